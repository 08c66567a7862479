/*
 * One node of a serializable category tree; children hold subcategories, and children, options and
 * image all default to empty or null.
 */
package com.tm.rentedex.carProductPart

import com.tm.rentedex.otherProduct.OtherProductCategoryOption
import java.io.Serializable

data class PartCategoryItem(
    val id: String,
    val name: String,
    val imageUrl: String? = null,
    val children: List<PartCategoryItem> = emptyList(),
    val options: List<OtherProductCategoryOption> = emptyList(),
) : Serializable
