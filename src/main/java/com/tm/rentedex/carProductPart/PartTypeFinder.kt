/*
 * Returns a category's options, narrowed to a child type group's options when one is requested.
 * Groups come from refreshCategories, else loadCategories; no groups, or no category id equal to
 * rawCategoryId, gives an empty list.
 */
package com.tm.rentedex.carProductPart

import com.tm.rentedex.otherProduct.OtherProductCategoryOption

suspend fun PartCategoryRepository.findPartTypeOptions(
    rawTypeId: String?,
    rawCategoryId: String?
): List<OtherProductCategoryOption> {
    val groups = refreshCategories(false)
        ?: loadCategories(false)
        ?: return emptyList()

    val group = groups.firstOrNull { it.id == rawCategoryId } ?: return emptyList()
    // Only the first comma-separated id counts: "7,9" gives "7".
    val requestedTypeId = rawTypeId?.split(',')?.firstOrNull()?.trim()?.takeIf { it.isNotEmpty() && it != "0" }
    if (requestedTypeId != null) {
        val typeGroup = group.children.firstOrNull { typeGroup -> typeGroup.id == requestedTypeId }
            ?.takeIf { categoryGroup -> categoryGroup.options.isNotEmpty() }
        if (typeGroup != null) {
            return typeGroup.options
        }
    }
    return group.options
}
