/*
 * Empty class that adds nothing to Object, neither state nor methods.
 */
package com.GarteLio;

public class ModelOperatorDth {
}
