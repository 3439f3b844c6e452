/*
 * Empty class with no fields, constructors or methods declared.
 */
package com.GarteLio;

public class ModelProduct {
}
