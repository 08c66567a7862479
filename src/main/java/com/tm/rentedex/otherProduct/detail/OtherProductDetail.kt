/*
 * Holds one product's detail as immutable data: listing text, price, category and city names each
 * with a separate Ru variant, images in two URL lists, seller and contact fields, attributes,
 * review settings and counts, and an optional main video.
 */
package com.tm.rentedex.otherProduct.detail

import com.tm.rentedex.common.heroImageViewer.ProductMainVideo

/**
 * The nullable fields may be absent, but the list fields cannot be null and can only be empty.
 */
data class OtherProductDetail(
    val id: String,
    val title: String,
    val description: String,
    val priceAmount: String?,
    val categoryName: String?,
    val categoryNameRu: String?,
    val parentCityName: String?,
    val parentCityNameRu: String?,
    val subCityName: String?,
    val subCityNameRu: String?,
    val publishedDate: String,
    val viewCount: String,
    val imageUrls: List<String>,
    val fullImageUrls: List<String>,
    val isVip: Boolean,
    val isFavorite: Boolean,
    val favoriteCount: Int,
    val reviewsEnabled: Boolean,
    val sellerName: String?,
    val sellerImageUrl: String?,
    val phoneNumber: String?,
    val extraPhoneNumbers: List<String>,
    val businessSender: OtherProductDetailSender?,
    val reviewCount: Int,
    val attributes: List<OtherProductDetailAttribute>,
    val shareSiteUrl: String?,
    val mainVideo: ProductMainVideo?,
    val hdImgExist: Boolean,
    val note: String?,
    val contactUpdate : Long
)
