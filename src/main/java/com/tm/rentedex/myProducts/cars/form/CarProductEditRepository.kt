/*
 * Fetches one car product's current values from the backend and turns the JSON reply into a
 * CarProductEditDraft for an edit form. The single suspend method validates the id and posts the
 * query through ApiRepository. It then reads each field with local helpers that trim text, accept
 * numbers, and treat missing, blank or literal null values as absent. Images and tags are built
 * from parallel or plain JSON arrays, and entries without usable values are dropped.
 */
package com.tm.rentedex.myProducts.cars.form

import android.content.Context
import com.tm.rentedex.myProducts.ExtraPhoneNumbers
import com.tm.rentedex.network.ApiEndpoints
import com.tm.rentedex.network.ApiRepository
import com.tm.rentedex.settings.SettingsStore
import org.json.JSONArray
import org.json.JSONObject

/**
 * Loads the editable draft of an existing car product from the backend.
 */
class CarProductEditRepository(
    context: Context,
    private val prefs: SettingsStore
) {
    private val apiClient = ApiRepository(context, prefs)

    /**
     * Throws IllegalArgumentException for an id that is blank after trimming, and lets a
     * JSONException escape when the reply is not a JSON object; no other error handling happens
     * here.
     */
    suspend fun fetchProductEditDraft(productId: String): CarProductEditDraft {
        val id = productId.trim()
        require(id.isNotEmpty()) { "Product id is required" }

        val query = ApiEndpoints.params(
            "query.product_id" to id,
            "query.dev_id" to prefs.getAndroidId(),
            "query.app_type" to "android",
            "query.app_version" to "4.0.7"
        )
        val response = apiClient.postRequest(
            "path.car_edit",
            query
        )
        val root = JSONObject(response)
        val mainVideo = root.optJSONObject("mainVideo")

        // Returns the value as trimmed text and converts JSON numbers with toString, so 2019
        // becomes "2019" and " Red " becomes "Red"; an empty result or the word null in any case
        // yields null.
        fun optTrimmedString(key: String): String? {
            if (!root.has(key) || root.isNull(key)) return null
            val raw = root.opt(key)
            val s = when (raw) {
                is Number -> raw.toString()
                else -> root.optString(key)
            }.trim()
            return s.takeIf { it.isNotEmpty() && !it.equals("null", ignoreCase = true) }
        }

        // Same rules as optTrimmedString, applied to one array slot instead of an object key.
        fun optTrimmedStringAt(array: JSONArray, index: Int): String? {
            if (array.isNull(index)) return null
            val raw = array.opt(index)
            val s = when (raw) {
                is Number -> raw.toString()
                else -> array.optString(index)
            }.trim()
            return s.takeIf { it.isNotEmpty() && !it.equals("null", ignoreCase = true) }
        }

        // Accepts true, any nonzero number, or the strings true and 1; a missing key, null, 0 or
        // text such as yes all give false.
        fun optBooleanFlag(key: String): Boolean {
            if (!root.has(key) || root.isNull(key)) return false
            val o = root.opt(key)
            return when (o) {
                is Boolean -> o
                is Number -> o.toInt() != 0
                else -> {
                    val s = root.optString(key)
                    s.equals("true", ignoreCase = true) || s == "1"
                }
            }
        }

        val brandId = optTrimmedString("brandId")
        val modelId = optTrimmedString("modelId")
        val yearStr = optTrimmedString("year")
        // A year that is not a whole number, such as "20x9", becomes null instead of failing the
        // load.
        val year = yearStr?.toIntOrNull()
        val trim = optTrimmedString("trim")
        val bodyType = optTrimmedString("bodyType")
        val driveType = optTrimmedString("driveType")
        val transmissionType = optTrimmedString("transmissionType")
        val engine = optTrimmedString("engine")
        val carColorId = optTrimmedString("carColorId")
        val cityId = optTrimmedString("cityId")
        val subCityId = optTrimmedString("subCityId")
        val parentCityName = optTrimmedString("parentCityName")
        val parentCityNameRu = optTrimmedString("parentCityNameRu")
        val subCityName = optTrimmedString("subCityName")
        val subCityNameRu = optTrimmedString("subCityNameRu")
        val price = optTrimmedString("price")
        val mileage = optTrimmedString("mileage")
        val vin = optTrimmedString("vin")
        val shortDescription = optTrimmedString("shortDescription")
        val sellerPhoneNumber = optTrimmedString("sellerPhoneNumber")
        val extraPhoneNumbers = ExtraPhoneNumbers.fromJson(root)
        val isSwap = optBooleanFlag("isSwap")
        val isCredit = optBooleanFlag("isCredit")
        val reviewEnabled = optBooleanFlag("reviewEnabled")
        val videoUpload = optBooleanFlag("videoUpload")

        val mainImageUrl = optTrimmedString("mainImageUrl")
        // The id is only read when a URL exists, and the image is kept only when both are present.
        val mainImageId = mainImageUrl?.let { optTrimmedString("mainImageId") }
        val mainImage = when {
            mainImageUrl == null -> null
            mainImageId == null -> null
            else -> CarProductEditImage(url = mainImageUrl, serverId = mainImageId)
        }

        val imageUrlsArr = root.optJSONArray("imageUrls")
        val imageIdsArr = root.optJSONArray("imageIds")
        val extraImages: List<CarProductEditImage> = if (imageUrlsArr != null && imageIdsArr != null) {
            // The arrays are paired by index, so with 3 URLs and 2 ids only the first two
            // positions are checked.
            val n = minOf(imageUrlsArr.length(), imageIdsArr.length())
            val list = ArrayList<CarProductEditImage>(n)
            for (i in 0 until n) {
                // A slot with a blank URL or id drops just that pair, and later pairs still match
                // by position.
                val u = optTrimmedStringAt(imageUrlsArr, i) ?: continue
                val s = optTrimmedStringAt(imageIdsArr, i) ?: continue
                list.add(CarProductEditImage(url = u, serverId = s))
            }
            list
        } else {
            emptyList()
        }

        // The video id and thumbnail come from the nested mainVideo object with the same blank and
        // null-text filtering; both stay null when that object is absent.
        val videoId = mainVideo?.let { v ->
            if (!v.has("id") || v.isNull("id")) null else v.optString("id").trim().takeIf { it.isNotEmpty() && !it.equals("null", ignoreCase = true) }
        }
        val videoThumbnail = mainVideo?.let { v ->
            if (!v.has("thumbnail") || v.isNull("thumbnail")) null else v.optString("thumbnail").trim().takeIf { it.isNotEmpty() && !it.equals("null", ignoreCase = true) }
        }

        // A missing tagIds array gives an empty list; blank or null entries are skipped and the
        // rest keep their order.
        val tagIds: List<String> = when (val tagsArr = root.optJSONArray("tagIds")) {
            null -> emptyList()
            else -> {
                val list = ArrayList<String>(tagsArr.length())
                for (i in 0 until tagsArr.length()) {
                    val t = optTrimmedStringAt(tagsArr, i) ?: continue
                    list.add(t)
                }
                list
            }
        }

        return CarProductEditDraft(
            brandId = brandId,
            modelId = modelId,
            year = year,
            trim = trim,
            bodyType = bodyType,
            driveType = driveType,
            transmissionType = transmissionType,
            engine = engine,
            carColorId = carColorId,
            cityId = cityId,
            subCityId = subCityId,
            parentCityName = parentCityName,
            parentCityNameRu = parentCityNameRu,
            subCityName = subCityName,
            subCityNameRu = subCityNameRu,
            price = price,
            mileage = mileage,
            vin = vin,
            shortDescription = shortDescription,
            sellerPhoneNumber = sellerPhoneNumber,
            extraPhoneNumbers = extraPhoneNumbers,
            isSwap = isSwap,
            isCredit = isCredit,
            reviewEnabled = reviewEnabled,
            videoUpload = videoUpload,
            mainImage = mainImage,
            extraImages = extraImages,
            videoId = videoId,
            videoThumbnail = videoThumbnail,
            tagIds = tagIds
        )
    }
}
