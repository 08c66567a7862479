package com.tm.rentedex.carProductPart

/**
 * id and name are always present. The type fields may be null. A match found for a listing's
 * own category ([PartCategoryRepository.findCategory]) names the category it sits under in
 * parentId and parentName (null for a top-level category).
 */
data class MatchedPartCategory(
    val id: String,
    val name: String,
    val typeId: String?,
    val typeName: String?,
    val parentId: String? = null,
    val parentName: String? = null,
)
