/*
 * Declares the empty abstract base type ProductAction, which has no members.
 */
package com.tm.rentedex.myProducts.common;

public abstract class ProductAction {}
