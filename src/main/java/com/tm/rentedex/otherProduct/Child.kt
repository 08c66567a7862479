/*
 * A child category row, paired with the parent category it sits under.
 */
package com.tm.rentedex.otherProduct

data class Child(val parent: OtherProductCategoryItem, val child: OtherProductCategoryItem): OtherProductItem()
