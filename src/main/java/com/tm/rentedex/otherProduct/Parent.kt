/*
 * A top-level category row, carrying the category and its expanded flag.
 */
package com.tm.rentedex.otherProduct

data class Parent(val item: OtherProductCategoryItem, val expanded: Boolean): OtherProductItem()
