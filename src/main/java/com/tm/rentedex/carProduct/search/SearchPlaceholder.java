/*
 * Empty abstract class with no members or behavior.
 */
package com.tm.rentedex.carProduct.search;

public abstract class SearchPlaceholder {}
