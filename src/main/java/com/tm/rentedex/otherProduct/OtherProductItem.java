/*
 * Empty abstract base type; it declares no members.
 */
package com.tm.rentedex.otherProduct;

public abstract class OtherProductItem {
}
