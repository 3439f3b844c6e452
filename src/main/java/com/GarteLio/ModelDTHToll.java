/*
 * Empty class; it declares no state and no behaviour at all.
 */
package com.GarteLio;

public class ModelDTHToll {
}
