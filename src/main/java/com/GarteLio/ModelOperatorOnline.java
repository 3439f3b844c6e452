/*
 * Declares no members; instances carry no data of their own.
 */
package com.GarteLio;

public class ModelOperatorOnline {
}
