package com.tm.rentedex.carProductPart

/**
 * id and name are always present. The type fields may be null.
 */
data class MatchedPartCategory(
    val id: String,
    val name: String,
    val typeId: String?,
    val typeName: String?
)
