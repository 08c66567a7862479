package com.tm.rentedex.myProducts.parts.form

import com.tm.rentedex.myProducts.cars.form.CarProductEditImage
import com.tm.rentedex.myProducts.other.form.ProductAttribute

/** All fields of an existing part listing, ready to pre-fill the form. */
data class PartProductEditDraft(
    val partName: String?,
    val shortDescription: String?,
    val price: String?,
    val cityId: String?,
    val subCityId: String?,
    val parentCityName: String?,
    val parentCityNameRu: String?,
    val subCityName: String?,
    val subCityNameRu: String?,
    val brandId: String?,
    val modelId: String?,
    val categoryId: String?,
    val typeId: String?,
    val categoryName: String?,
    val categoryNameRu: String?,
    val typeName: String?,
    val typeNameRu: String?,
    val sellerPhoneNumber: String?,
    val extraPhoneNumbers: List<String>,
    val reviewEnabled: Boolean,
    val videoUpload: Boolean,
    /** Main photo `(imageUrl, imageId)`, or null if missing. */
    val mainImage: CarProductEditImage?,
    val extraImages: List<CarProductEditImage>,
    val videoId: String?,
    val videoThumbnail: String?,
    val attributes: List<ProductAttribute>,
)
