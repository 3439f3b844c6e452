/*
 * Empty class with no fields or methods beyond Object's.
 */
package com.GarteLio;

public class ModelBanner {
}
