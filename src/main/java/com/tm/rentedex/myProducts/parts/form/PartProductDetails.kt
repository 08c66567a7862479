package com.tm.rentedex.myProducts.parts.form

import com.tm.rentedex.myProducts.cars.form.CarProductEditImage

/*
 * The loaded part listing under the field names the form activity reads when it fills the form
 * from it (the draft that loadPartProduct returns).
 */

/** One photo of a loaded listing: its address and its server id. */
val CarProductEditImage.id: String get() = serverId

val PartProductEditDraft.title: String? get() = partName
val PartProductEditDraft.description: String? get() = shortDescription
val PartProductEditDraft.phone: String? get() = sellerPhoneNumber
val PartProductEditDraft.extraPhones: List<String> get() = extraPhoneNumbers
val PartProductEditDraft.reviewsEnabled: Boolean get() = reviewEnabled
val PartProductEditDraft.videoUploadAllowed: Boolean get() = videoUpload
val PartProductEditDraft.videoPreview: String? get() = videoThumbnail
val PartProductEditDraft.mainPhoto: CarProductEditImage? get() = mainImage
val PartProductEditDraft.photos: List<CarProductEditImage> get() = extraImages

/** The city, and its sub-city as the region. */
val PartProductEditDraft.regionId: String? get() = subCityId
val PartProductEditDraft.cityNameTm: String? get() = parentCityName
val PartProductEditDraft.cityNameRu: String? get() = parentCityNameRu
val PartProductEditDraft.regionNameTm: String? get() = subCityName
val PartProductEditDraft.regionNameRu: String? get() = subCityNameRu

/** The category, and its part type in the place the category pick keeps it (its typeId). */
val PartProductEditDraft.categoryNameTm: String? get() = categoryName
val PartProductEditDraft.parentCategoryId: String? get() = typeId
val PartProductEditDraft.parentCategoryNameTm: String? get() = typeName
val PartProductEditDraft.parentCategoryNameRu: String? get() = typeNameRu
