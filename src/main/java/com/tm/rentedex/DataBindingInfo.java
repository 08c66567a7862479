/*
 * Declares an empty public class with no fields or methods, so it holds no state or behavior.
 */
package com.tm.rentedex;

public class DataBindingInfo {
}
