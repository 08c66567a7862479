/*
 * Holds every value an edit form for an existing car product needs, as one immutable snapshot that
 * CarProductEditRepository builds from the server reply.
 */
package com.tm.rentedex.myProducts.cars.form

/**
 * Nullable fields are null when the server value was missing, blank or the text null; lists are
 * empty instead of null, and flags default to false.
 */
data class CarProductEditDraft(
    val brandId: String?,
    val modelId: String?,
    val year: Int?,
    val trim: String?,
    val bodyType: String?,
    val driveType: String?,
    val transmissionType: String?,
    val engine: String?,
    val carColorId: String?,
    val cityId: String?,
    val subCityId: String?,
    val parentCityName: String?,
    val parentCityNameRu: String?,
    val subCityName: String?,
    val subCityNameRu: String?,
    val price: String?,
    val mileage: String?,
    val vin: String?,
    val shortDescription: String?,
    val sellerPhoneNumber: String?,
    val extraPhoneNumbers: List<String>,
    val isSwap: Boolean,
    val isCredit: Boolean,
    val reviewEnabled: Boolean,
    val videoUpload: Boolean,
    val mainImage: CarProductEditImage?,
    val extraImages: List<CarProductEditImage>,
    val videoId: String?,
    val videoThumbnail: String?,
    val tagIds: List<String>
)
