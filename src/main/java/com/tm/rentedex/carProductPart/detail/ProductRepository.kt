/*
 * Turns a product-detail JSON response into a CarProductPartDetail, and owns the settings store
 * and API client that ProductFetchJob uses to request it. Each parse reads a Russian-language flag
 * from saved preferences. It then walks the root object, an optional sender object and an
 * attribute array, choosing localized or fallback keys. The private extensions treat absent, null,
 * blank and "null" values as missing, so the mapping can use elvis chains. They also coerce
 * booleans and ints from numbers or strings.
 */
package com.tm.rentedex.carProductPart.detail

import android.app.Application
import android.content.Context
import com.tm.rentedex.common.heroImageViewer.ProductMainVideoParser
import com.tm.rentedex.network.ApiRepository
import com.tm.rentedex.otherProduct.detail.OtherProductDetailAttribute
import com.tm.rentedex.otherProduct.detail.OtherProductDetailSender
import com.tm.rentedex.settings.SettingsStore
import language.AppLanguage
import org.json.JSONArray
import org.json.JSONObject
import com.tm.rentedex.R

class ProductRepository(application: Application) {
    val settings = SettingsStore(application)
    private val appContext = application.applicationContext
    val apiClient = ApiRepository(application, settings = settings)

    /**
     * Most fields accept a long key and a short fallback key, such as name or n, price or pr, and
     * brandName or bn. A body that is not a JSON object makes the JSONObject constructor throw
     * JSONException.
     */
    fun parseProduct(body: String): CarProductPartDetail {
        // The language is read on every call, so a language change affects the next parse; only
        // RUSSIAN switches to the *Ru keys.
        val isRu = AppLanguage.fromCode(
            appContext.getSharedPreferences(
                "app_settings",
                Context.MODE_PRIVATE
            ).getString("app_language", null)
        ) == AppLanguage.RUSSIAN

        val root = JSONObject(body)
        // The id is the only required field; without it the whole parse fails with
        // IllegalStateException.
        val id = root.readString("id")
            ?: throw IllegalStateException("Missing product id")
        // When both name and n are missing or blank, the title becomes an empty string, not null.
        val name = root.readString("name") ?: root.readString("n").orEmpty()
        val description = root.readString("description").orEmpty()
        val publishedDate = root.readString("publishedDate") ?: root.readString("pd").orEmpty()
        val numericViewCount = root.optLong("viewCount", 0L)
        // A positive numeric viewCount wins, then a positive vc, then the raw text. For example,
        // viewCount "1.2k" makes optLong fall back to 0; with vc absent, the text "1.2k" is used.
        val viewCount = when {
            numericViewCount > 0L -> numericViewCount.toString()
            root.optLong("vc", 0L) > 0L -> root.optLong("vc", 0L).toString()
            else -> root.readString("viewCount") ?: root.readString("vc").orEmpty()
        }
        val rawPrice = root.readString("price") ?: root.readString("pr")
        // A zero price is treated as no price.
        val displayPrice = rawPrice?.takeIf { price ->
            val numeric = price.toDoubleOrNull()
            // Numeric text is compared by value, so "0.00" is dropped while "12.5" is kept.
            // Non-numeric text is kept unless it is exactly "0". Blank prices never reach here,
            // because readString already returns null for them.
            numeric?.let { it != 0.0 } ?: (price != "0")
        }
        // The set removes duplicates and keeps first-seen order, so ["a","b","a"] becomes [a, b].
        // The single img or imgSmall fallback is used only when imgs gives no usable entries.
        val imageUrls = LinkedHashSet<String>().apply {
            root.optJSONArray("imgs")?.readStringList()?.let { addAll(it) }
            if (isEmpty()) {
                val singleImage = root.readString("img") ?: root.readString("imgSmall")
                if (singleImage != null) add(singleImage)
            }
        }.toList()
        // A sender object takes priority over the root-level pName fields. With Russian selected,
        // each source tries its Ru name first.
        val sender = root.optJSONObject("sender")
        val senderName = if (sender != null) {
            if (isRu) sender.readString("nameRu") ?: sender.readString("name") else sender.readString("name")
        } else if (isRu) {
            root.readString("pNameRu") ?: root.readString("pName")
        } else {
            root.readString("pName")
        }
        val senderImageUrl = sender?.readString("imageUrl")
        val attributes = mutableListOf<OtherProductDetailAttribute>()
        val attrs = root.optJSONArray("attrs")
        if (attrs != null) {
            for (i in 0 until attrs.length()) {
                // Non-object entries and entries without a key are skipped; a missing value
                // becomes an empty string.
                val item = attrs.optJSONObject(i) ?: continue
                val key = if (isRu) item.readString("optRu") ?: item.readString("opt") else item.readString("opt")
                if (key != null) {
                    val value = if (isRu) item.readString("valRu") ?: item.readString("val") else item.readString("val")
                    attributes += OtherProductDetailAttribute(key, value.orEmpty())
                }
            }
        }
        // The localized condition attribute is appended after the server attributes. Through
        // readBoolean, true, 1 and "1" read as new, and any other present value reads as used.
        if (root.has("newProduct") && !root.isNull("newProduct")) {
            val value = root.readBoolean("newProduct")
            attributes += OtherProductDetailAttribute(
                appContext.getString(R.string.part_detail_condition),
                appContext.getString(if (value) R.string.part_detail_condition_new else R.string.part_detail_condition_used),
            )
        }
        // fullImageUrls falls back to imageUrls when fullImgs is absent or empty. A missing or
        // non-numeric cupdate gives 0.
        return CarProductPartDetail(
            id = id,
            title = name,
            description = description,
            priceAmount = displayPrice,
            brandName = root.readString("brandName") ?: root.readString("bn"),
            modelName = root.readString("modelName") ?: root.readString("mn"),
            partCategory = root.readString("partCategory"),
            partCategoryRu = root.readString("partCategoryRu"),
            partType = root.readString("partType"),
            partTypeRu = root.readString("partTypeRu"),
            parentCityName = root.readString("parentCityName"),
            parentCityNameRu = root.readString("parentCityNameRu"),
            subCityName = root.readString("subCityName"),
            subCityNameRu = root.readString("subCityNameRu"),
            publishedDate = publishedDate,
            viewCount = viewCount,
            imageUrls = imageUrls,
            fullImageUrls = root.optJSONArray("fullImgs")?.readStringList()?.takeIf { it.isNotEmpty() } ?: imageUrls,
            isVip = root.readBoolean("vip"),
            isFavorite = root.readBoolean("isLiked"),
            favoriteCount = root.readInt("favCount"),
            reviewsEnabled = if (root.has("reviewEnabled") && !root.isNull("reviewEnabled")) {
                // A Boolean is used directly, and a String enables reviews only if it equals
                // "true". Any other type, such as the number 0, enables them.
                when (val rawValue = root.opt("reviewEnabled")) {
                    is Boolean -> rawValue
                    is String -> rawValue.equals("true", ignoreCase = true)
                    else -> true
                }
            } else {
                // Reviews default to enabled when the key is absent or null.
                true
            },
            sellerName = senderName,
            sellerImageUrl = senderImageUrl,
            phoneNumber = root.readString("sellerPhoneNumber") ?: root.readString("pn"),
            extraPhoneNumbers = root.readString("extraPhoneNumbers")
                ?.takeIf { it.isNotBlank() }
                ?.split(",")
                ?.let { parts ->
                    val cleaned = ArrayList<String>(parts.size)
                    // Each comma-separated piece is trimmed, and pieces of one character or less
                    // are then filtered out. For example, "123, ,x,456" gives [123, 456].
                    for (part in parts) {
                        cleaned.add(part.trim())
                    }
                    cleaned
                }
                ?.filter { it.length > 1 }
                .orEmpty(),
            businessSender = sender?.let {
                // A business sender is built only when a localized name exists. A sender object
                // without any name yields null here.
                val localizedName = if (isRu) it.readString("nameRu") ?: it.readString("name") else it.readString("name")
                localizedName?.let { senderDisplayName ->
                    OtherProductDetailSender(
                        profileId = it.readString("pId") ?: it.readString("id"),
                        profileType = it.readString("pType"),
                        name = senderDisplayName,
                        description = (if (isRu) {
                            // Russian descriptions try four keys, Ru variants first, and end at an
                            // empty string if none is set.
                            it.readString("descRu")
                                ?: it.readString("descriptionRu")
                                ?: it.readString("desc")
                                ?: it.readString("description")
                        } else {
                            it.readString("desc") ?: it.readString("description")
                        }).orEmpty(),
                        imageUrl = it.readString("imageUrl"),
                    )
                }
            },
            reviewCount = root.readInt("reviewCount"),
            attributes = attributes,
            shareSiteUrl = root.readString("shareSiteUrl") ?: root.readString("shareUrl"),
            mainVideo = ProductMainVideoParser.parse(root),
            hdImgExist = root.readBoolean("hdImgExist"),
            note = root.readString("info"),
            contactUpdate = root.readString("cupdate")?.toLongOrNull() ?: 0L,
        )
    }

    private companion object {
        /**
         * Returns null for a missing key, a JSON null, blank text or the text "null" in any case.
         * optString turns numbers into their text form.
         */
        fun JSONObject.readString(key: String): String? {
            if (!has(key) || isNull(key)) return null
            return optString(key).takeUnless { it.isBlank() || it.equals("null", ignoreCase = true) }
        }

        /**
         * Numeric strings go through Long, so "12.5" gives 0, while the number 12.9 truncates to
         * 12.
         */
        fun JSONObject.readInt(key: String): Int {
            if (!has(key) || isNull(key)) return 0
            return when (val value = opt(key)) {
                is Number -> value.toInt()
                is String -> value.toLongOrNull()?.toInt() ?: 0
                else -> 0
            }
        }

        /**
         * Returns true only for true, a number whose Int value is non-zero, "true" in any case, or
         * "1". So 0.5 and "yes" both give false.
         */
        fun JSONObject.readBoolean(key: String): Boolean {
            if (!has(key) || isNull(key)) return false
            return when (val value = opt(key)) {
                is Boolean -> value
                is Number -> value.toInt() != 0
                is String -> value.equals("true", ignoreCase = true) || value == "1"
                else -> false
            }
        }

        /**
         * Blank and "null" entries are skipped, so the list can be shorter than the array.
         */
        fun JSONArray.readStringList(): List<String> = buildList(length()) {
            for (index in 0 until length()) {
                optString(index).takeUnless { it.isBlank() || it.equals("null", ignoreCase = true) }?.let { add(it) }
            }
        }
    }
}
