/*
 * Models one car listing as an immutable value for the detail screen and derives a display title
 * from its naming fields. Other code changes it only by copying, as the note-saving step does with
 * isFavorite, favoriteCount and note.
 */
package com.tm.rentedex.carProduct.detail

import com.tm.rentedex.carProduct.tag.CarTag
import com.tm.rentedex.common.heroImageViewer.ProductMainVideo

data class CarProductDetail(
    val id: String,
    val brandName: String,
    val modelName: String,
    val trimName: String?,
    val year: String?,
    val priceAmount: String?,
    val cityName: String?,
    val parentCityName: String?,
    val parentCityNameRu: String?,
    val subCityName: String?,
    val subCityNameRu: String?,
    val publishedDate: String,
    val elapsedTime: String?,
    val viewCount: String,
    val favoriteCount: Int,
    val imageUrls: List<String>,
    val fullImageUrls: List<String>,
    val driveTypeCode: String?,
    val mileage: String?,
    val transmissionTypeCode: String?,
    val colorName: String?,
    val bodyType: String?,
    val engine: String?,
    val isCredit: Boolean,
    val isSwap: Boolean,
    val isVip: Boolean,
    val videoUpload: Boolean,
    val autoUp: Boolean,
    val dateCreated: String?,
    val vin: String?,
    val description: String,
    val phoneNumber: String?,
    val extraPhoneNumbers: List<String>,
    val isFavorite: Boolean,
    val reviewsEnabled: Boolean,
    val reviewCount: Int,
    val shareSiteUrl: String?,
    val priceData: CarProductDetailPriceData?,
    val businessSender: CarProductDetailSender?,
    val mainVideo: ProductMainVideo?,
    val tags: List<CarTag>,
    val hdImgExist: Boolean,
    val note: String?,
    val contactUpdate: Long,
) {
    // "Brand Model Trim, Year", skipping blank parts
    val title: String
        get() {
            val builder = StringBuilder()
            // Brand goes in even when blank, and a blank brand trims to empty and leaves the
            // builder empty, so the next part gets no leading separator.
            builder.append(brandName.trim())
            if (!modelName.isBlank()) {
                // Separators are added only after earlier text, so the title never starts with a
                // space or comma.
                if (builder.isNotEmpty()) {
                    builder.append(' ')
                }
                builder.append(modelName.trim())
            }
            // isNullOrBlank lets the compiler treat trimName as non-null below, so trim() needs no
            // safe call.
            if (!trimName.isNullOrBlank()) {
                if (builder.isNotEmpty()) {
                    builder.append(' ')
                }
                builder.append(trimName.trim())
            }
            if (!year.isNullOrBlank()) {
                if (builder.isNotEmpty()) {
                    // Example: brand "Toyota", model "Camry", null trim and year " 2018 " give
                    // "Toyota Camry, 2018"; with blank brand and model only "2018".
                    builder.append(", ")
                }
                builder.append(year.trim())
            }
            // All parts blank yields an empty string.
            return builder.toString()
        }
}
