/*
 * Declares a final class with no fields or methods.
 */
package com.fennonia.client;

public final class EmptyHolder {
}
