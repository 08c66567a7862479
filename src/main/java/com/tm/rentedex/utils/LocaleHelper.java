/*
 * Declares an empty class with no fields or methods.
 */
package com.tm.rentedex.utils;

public class LocaleHelper {
}
