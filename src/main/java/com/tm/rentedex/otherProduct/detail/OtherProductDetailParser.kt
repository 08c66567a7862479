/*
 * Turns the JSON body of a single-product response into an OtherProductDetail, picking Russian or
 * Turkmen fields by the stored app language. Every field is read through the companion helpers,
 * which treat a missing key, JSON null, blank text and the literal text "null" alike, so a missing
 * id is the only field that makes parsing fail. The class also holds the settings store and
 * ApiRepository that OtherProductFetcher uses to send the request before it calls parseProduct.
 */
package com.tm.rentedex.otherProduct.detail

import android.app.Application
import android.content.Context
import com.tm.rentedex.common.heroImageViewer.ProductMainVideoParser
import language.AppLanguage
import com.tm.rentedex.network.ApiRepository
import com.tm.rentedex.settings.SettingsStore
import org.json.JSONArray
import org.json.JSONObject

internal class OtherProductDetailParser(application: Application) {

    internal val settings = SettingsStore(application)
    internal val apiClient = ApiRepository(application, settings)
    private val appContext = application.applicationContext

    fun parseProduct(body: String): OtherProductDetail {
        // Russian only when the stored language code matches it; anything else falls back to Turkmen.
        val languageCode = appContext.getSharedPreferences("app_settings", Context.MODE_PRIVATE)
            .getString("app_language", null)
        val language = if (languageCode == AppLanguage.RUSSIAN.code) AppLanguage.RUSSIAN else AppLanguage.TURKMEN
        val isRussian = language == AppLanguage.RUSSIAN
        // A body that is not a JSON object throws JSONException before any field is read.
        val json = JSONObject(body)
        // The id is the only required field; without it, error throws IllegalStateException.
        val id = json.getStringOrNull("id") ?: error("Missing product id")
        val title = json.getStringOrNull("n").orEmpty()
        val description = json.getStringOrNull("dsc").orEmpty()
        // The pd text is passed on as publishedDate in the result.
        val priceDetail = json.getStringOrNull("pd").orEmpty()
        // A positive numeric vc becomes its decimal string; otherwise the raw text is used. For
        // example, vc 15 or "15" gives "15", vc 0 gives "0", and a non-numeric "12k" stays "12k".
        val viewCount = json.optLong("vc", 0L).takeIf { it > 0 }?.toString()
            ?: json.getStringOrNull("vc").orEmpty()
        // A price that parses to zero (or is literally "0") is treated as missing.
        val price = json.getStringOrNull("price")?.let { raw ->
            val normalized = raw.toDoubleOrNull()
            // For example, "0.00" parses to 0.0 and becomes null, "150" stays "150", and
            // non-numeric text is kept as written.
            val isZero = if (normalized != null) normalized == 0.0 else raw == "0"
            if (isZero) null else raw
        }
        val imagesArray = json.optJSONArray("imgs")
        // The set drops duplicate URLs while keeping the order in which they first appear.
        val images = mutableSetOf<String>()
        if (imagesArray != null) {
            images.addAll(imagesArray.parseStringList())
        }
        // Only when imgs yields nothing is img used, and imgSmall is used only if img is also
        // missing.
        if (images.isEmpty()) {
            json.getStringOrNull("img")?.let { images.add(it) }
                ?: json.getStringOrNull("imgSmall")?.let { images.add(it) }
        }
        val senderObject = json.optJSONObject("sender")
        // The seller name comes from the sender object when one exists, otherwise from the
        // top-level pName fields; in Russian mode, a missing Russian name falls back to the plain
        // name.
        val senderName = if (senderObject != null) {
            if (isRussian) {
                senderObject.getStringOrNull("nameRu") ?: senderObject.getStringOrNull("name")
            } else {
                senderObject.getStringOrNull("name")
            }
        } else {
            if (isRussian) {
                json.getStringOrNull("pNameRu") ?: json.getStringOrNull("pName")
            } else {
                json.getStringOrNull("pName")
            }
        }
        val senderImage = senderObject?.getStringOrNull("imageUrl")
        // A sender object with no usable name gives a null businessSender, while senderImage is
        // still taken from that object.
        val sender = senderObject?.let {
            val senderProfileName = if (isRussian) {
                it.getStringOrNull("nameRu") ?: it.getStringOrNull("name")
            } else {
                it.getStringOrNull("name")
            } ?: return@let null
            // In Russian mode the description falls back through descRu, descriptionRu, desc and
            // then description, and ends as an empty string if all are missing.
            val senderProfileDescription = if (isRussian) {
                it.getStringOrNull("descRu")
                    ?: it.getStringOrNull("descriptionRu")
                    ?: it.getStringOrNull("desc")
                    ?: it.getStringOrNull("description").orEmpty()
            } else {
                it.getStringOrNull("desc")
                    ?: it.getStringOrNull("description").orEmpty()
            }
            OtherProductDetailSender(
                profileId = it.getStringOrNull("pId") ?: it.getStringOrNull("id"),
                profileType = it.getStringOrNull("pType"),
                name = senderProfileName,
                description = senderProfileDescription.orEmpty(),
                imageUrl = it.getStringOrNull("imageUrl")
            )
        }
        val parentCityName = json.getStringOrNull("parentCityName")
        val parentCityNameRu = json.getStringOrNull("parentCityNameRu")
        val subCityName = json.getStringOrNull("subCityName")
        val subCityNameRu = json.getStringOrNull("subCityNameRu")
        val categoryName = json.getStringOrNull("categoryName")
        val categoryNameRu = json.getStringOrNull("categoryNameRu")
        val fullImgsArray = json.optJSONArray("fullImgs")
        val fullImages = fullImgsArray?.parseStringList().orEmpty()
        // When fullImgs is absent or empty, the deduplicated preview images are reused as the
        // full-size list.
        val finalFullImages = if (fullImages.isEmpty()) images.toList() else fullImages
        val isVip = json.optBoolean("vip", false)
        val isLiked = json.optBoolean("isLiked", false)
        val favoriteCount = json.getIntOrDefault("favCount")
        // Reviews are enabled by default. Only a false boolean, or a string other than "true"
        // (case ignored, so "yes" counts as false), disables them; numbers and other types count
        // as enabled.
        val reviewEnabled = when {
            json.has("reviewEnabled") && !json.isNull("reviewEnabled") -> {
                when (val value = json.opt("reviewEnabled")) {
                    is Boolean -> value
                    is String -> value.equals("true", ignoreCase = true)
                    else -> true
                }
            }
            else -> true
        }
        // The pn field becomes phoneNumber in the result.
        val reviewPn = json.getStringOrNull("pn")
        // A count given as the string "7" becomes 7, while a missing or unparsable count gives 0.
        val reviewCount = json.getIntOrDefault("reviewCount")
        val attrsArray = json.optJSONArray("attrs")
        val attributes = if (attrsArray == null) {
            emptyList()
        } else {
            val attrs = ArrayList<OtherProductDetailAttribute>(attrsArray.length())
            for (index in 0 until attrsArray.length()) {
                val item = attrsArray.optJSONObject(index) ?: continue
                // Attributes without a usable key are skipped, and a missing value becomes an
                // empty string.
                val key = if (isRussian) {
                    item.getStringOrNull("optRu") ?: item.getStringOrNull("opt")
                } else {
                    item.getStringOrNull("opt")
                } ?: continue
                val value = if (isRussian) {
                    item.getStringOrNull("valRu") ?: item.getStringOrNull("val")
                } else {
                    item.getStringOrNull("val")
                }
                attrs.add(OtherProductDetailAttribute(key, value ?: ""))
            }
            attrs
        }
        val videoInfo = ProductMainVideoParser.parse(json)
        val hdImg = json.optBoolean("hdImgExist", false)
        val info = json.getStringOrNull("info")
        // A missing or non-numeric cupdate becomes 0.
        val cupdate = json.getStringOrNull("cupdate")?.toLongOrNull() ?: 0L
        val shareSiteUrl = json.getStringOrNull("shareSiteUrl")
        // The extra phone numbers are always empty from this parser.
        return OtherProductDetail(
            id = id,
            title = title,
            description = description,
            priceAmount = price,
            categoryName = categoryName,
            categoryNameRu = categoryNameRu,
            parentCityName = parentCityName,
            parentCityNameRu = parentCityNameRu,
            subCityName = subCityName,
            subCityNameRu = subCityNameRu,
            publishedDate = priceDetail,
            viewCount = viewCount,
            imageUrls = images.toList(),
            fullImageUrls = finalFullImages,
            isVip = isVip,
            isFavorite = isLiked,
            favoriteCount = favoriteCount,
            reviewsEnabled = reviewEnabled,
            phoneNumber = reviewPn,
            sellerName = senderName,
            sellerImageUrl = senderImage,
            extraPhoneNumbers = emptyList(),
            businessSender = sender,
            reviewCount = reviewCount,
            attributes = attributes,
            shareSiteUrl = shareSiteUrl,
            mainVideo = videoInfo,
            hdImgExist = hdImg,
            note = info,
            contactUpdate = cupdate
        )
    }

    private companion object {
        /**
         * Returns null for a missing key, JSON null, blank text, or "null" in any case; other
         * values come back as optString renders them, so numbers arrive as strings.
         */
        private fun JSONObject.getStringOrNull(key: String): String? {
            if (!has(key) || isNull(key)) return null
            val value = optString(key)
            return value.takeIf { it.isNotBlank() && !it.equals("null", ignoreCase = true) }
        }

        /**
         * A JSON number is truncated by toInt, so 2.5 gives 2, whereas the string "2.5" fails
         * toLongOrNull and gives 0.
         */
        private fun JSONObject.getIntOrDefault(key: String): Int {
            if (!has(key) || isNull(key)) return 0
            val raw = opt(key)
            return when (raw) {
                is Number -> raw.toInt()
                is String -> raw.toLongOrNull()?.toInt() ?: 0
                else -> 0
            }
        }

        /**
         * JSON null entries read as the text "null" and are dropped together with blank entries;
         * non-string elements are kept in their string form.
         */
        private fun JSONArray.parseStringList(): List<String> {
            val list = ArrayList<String>(length())
            for (index in 0 until length()) {
                val value = optString(index).takeIf { it.isNotBlank() && !it.equals("null", ignoreCase = true) }
                if (value != null) list.add(value)
            }
            return list
        }
    }
}
