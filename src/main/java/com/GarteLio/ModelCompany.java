/*
 * Holds nothing: no fields, constructors or methods of its own.
 */
package com.GarteLio;

public class ModelCompany {
}
