/*
 * Node of the other-products category tree, with children of the same type; Serializable, so the
 * tree can travel in a Bundle.
 */
package com.tm.rentedex.otherProduct

import java.io.Serializable

data class OtherProductCategoryItem(
    val id: String = "0",
    val name: String,
    val imageUrl: String? = null,
    val children: List<OtherProductCategoryItem> = emptyList(),
    val isPriced: Boolean = false,
    val options: List<OtherProductCategoryOption> = emptyList(),
) : Serializable {
    companion object { private const val serialVersionUID: Long = 1L }
}
