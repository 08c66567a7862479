/*
 * A parent category paired with one of its child categories.
 */
package com.tm.rentedex.carProductPart

data class ParentChild(
    val parent: PartCategoryItem,
    val child: PartCategoryItem
) : CarProductPartBase() {
    override fun toString(): String = "Child(parent=$parent, child=$child)"
}
