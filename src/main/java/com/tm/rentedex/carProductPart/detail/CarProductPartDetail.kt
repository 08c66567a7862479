/*
 * Immutable value holding one car part listing: text, price, location and category names in plain
 * and Ru variants, images, counters, seller and contact data, attributes, an optional main video
 * and a contactUpdate timestamp.
 */
package com.tm.rentedex.carProductPart.detail

import com.tm.rentedex.common.heroImageViewer.ProductMainVideo
import com.tm.rentedex.otherProduct.detail.OtherProductDetailAttribute
import com.tm.rentedex.otherProduct.detail.OtherProductDetailSender

/**
 * Counters are typed differently: viewCount is a String, while favoriteCount and reviewCount are
 * Int.
 */
data class CarProductPartDetail(
    val id: String,
    val title: String,
    val description: String,
    val priceAmount: String?,
    val brandName: String?,
    val modelName: String?,
    val partCategory: String?,
    val partCategoryRu: String?,
    val partType: String?,
    val partTypeRu: String?,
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
    val contactUpdate: Long
)
