/*
 * No fields or methods; only Object's members are available here.
 */
package com.GarteLio;

public class ModelOperator {
}
