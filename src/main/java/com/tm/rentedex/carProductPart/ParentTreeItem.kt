/*
 * Marks a part category as a tree parent with its expanded flag.
 */
package com.tm.rentedex.carProductPart

data class ParentTreeItem(
    val item: PartCategoryItem,
    val expanded: Boolean
) : CarProductPartBase() {
    override fun toString(): String = "Parent(item=$item, expanded=$expanded)"
}
