package com.tm.rentedex.myProducts.other.form

/**
 * A filled attribute of a loaded listing: [valueId] is the saved attribute's own id (sent back as
 * "upd_opts.<id>"), [attributeId] the category option it fills, [value] the chosen value id.
 */
data class ProductAttribute(
    val valueId: String,
    val attributeId: String,
    val value: String?,
)
