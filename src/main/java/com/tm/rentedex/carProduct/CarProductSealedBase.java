/*
 * Empty abstract base with no members; subclasses share only this type.
 */
package com.tm.rentedex.carProduct;

public abstract class CarProductSealedBase {}
