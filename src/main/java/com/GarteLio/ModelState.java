/*
 * Holds no data and defines no methods beyond Object's own.
 */
package com.GarteLio;

public class ModelState {
}
