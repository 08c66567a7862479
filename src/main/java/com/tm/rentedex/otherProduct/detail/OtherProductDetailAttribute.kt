/*
 * One name and value pair from a product's attributes, both kept as text.
 */
package com.tm.rentedex.otherProduct.detail

data class OtherProductDetailAttribute(
    val name: String,
    val value: String
)
