package com.tm.rentedex.otherProduct.detail

/** A product's info block as ReviewRepository parses it; owners nest with the same fields. */
data class ProductDetailInfo(
    val id: String?,
    val productTitle: String?,
    val productPrice: String?,
    val currency: String?,
    val creationDate: String?,
    val imageId: String?,
    val imageList: List<String>,
    val createdBy: String?,
    val type: String?,
    val ownerList: List<ProductDetailInfo>,
    val ownerDevId: String?,
    val brandFk: String?,
    val brandName: String?,
    val categoryFk: String?,
    val categoryName: String?,
    val status: String?,
    val statusInfo: String?,
    val staticUrl: String?,
    val images: List<ProductGalleryImage?>,
    val imageIdList: List<String>,
    val isShown: String?
)
