package com.tm.rentedex.otherProduct.detail

/** One entry of a product info block's images. */
data class ProductGalleryImage(
    val extension: String,
    val number: Int,
    val status: Int,
    val url: String?,
    val imageFk: String?
)
