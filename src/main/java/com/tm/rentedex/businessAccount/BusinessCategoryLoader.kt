/*
 * Loads one page of a business profile's listings of one type and, on the first page only, the
 * facet list that comes in the same response. load() picks an endpoint, item array and facet array
 * by type, then posts the query through repository.network. Each listing is turned into a
 * BusinessProfileListingItem with the parser for its type. The facets are normalized into
 * BusinessProfileFacelet entries. The result is a ProductsPage carrying a guessed hasMore flag and
 * the server's total when one is present.
 */
package com.tm.rentedex.businessAccount

import com.tm.rentedex.carProductPart.CarProductPartJson
import language.AppLocale
import com.tm.rentedex.utils.JsonAndRecyclerHelper
import com.tm.rentedex.carProduct.parseCarProductItem
import com.tm.rentedex.network.ApiEndpoints
import com.tm.rentedex.otherProduct.OtherProductHelper
import language.AppLanguage
import org.json.JSONObject
import com.tm.rentedex.utils.JsonAndGlideHelper

/**
 * Категории профиля: список объявлений по [type] (PART / CAR / OTHER) и фасеты
 * из того же JSON-ответа `list_*`, без отдельного запроса категорий.
 */
internal class BusinessCategoryLoader(
    private val repository: BusinessAccountLoader,
    private val profileId: String,
    private val type: String?,
    private val faceletId: String?,
    private val max: Int,
    private val offset: Int,
) {
    /**
     * Fails with IllegalArgumentException before any network call when the profile id is blank;
     * errors from the request and from JSON parsing go to the caller.
     */
    suspend fun load(): ProductsPage {
        val id = profileId.trim()
        require(id.isNotEmpty()) { "Profile id is required" }

        // Matches the type regardless of case and surrounding spaces (" car " gives CAR); null,
        // blank or unknown values fall back to PART.
        val t = when (type?.trim()?.uppercase()) {
            "CAR" -> "CAR"
            "OTHER" -> "OTHER"
            else -> "PART"
        }
        val isCar = t == "CAR"
        val isOther = t == "OTHER"

        val lang = AppLocale.storedLanguage(repository.appContext).languageCode()
        val isRu = AppLocale.storedLanguage(repository.appContext) == AppLanguage.RUSSIAN
        // Blank and "0" both mean no facet filter and become null.
        val faceletIdSafe = faceletId?.trim()?.takeIf { it.isNotEmpty() && it != "0" }

        val queryParams = ApiEndpoints.params(
            "query.max" to max.toString(),
            "query.offset" to offset.toString(),
            "query.dev_id" to repository.settings.deviceId(),
            "query.lang" to lang,
            "query.app_version" to "4.0.7",
            "query.app_type" to "android",
            "query.sort_in_profile" to "true",
            "query.p_id" to id,
        ).toMutableMap()

        // Each branch of the when assigns these once: CAR uses list_car_products, cars and brands;
        // OTHER uses list_other_products, products and subCategories; PART uses list_car_parts,
        // parts and categories.
        val path: String
        val adsArrayKey: String
        val facetArrayKey: String
        when {
            isCar -> {
                path = "path.list_car_products"
                adsArrayKey = "cars"
                facetArrayKey = "brands"
                queryParams.putAll(
                    ApiEndpoints.params(
                        "query.brand_facelets" to "true",
                        "query.brand_id" to faceletIdSafe,
                    ),
                )
            }
            isOther -> {
                path = "path.list_other_products"
                adsArrayKey = "products"
                facetArrayKey = "subCategories"
                queryParams.putAll(
                    ApiEndpoints.params(
                        "query.sub_category_facelets" to "true",
                        "query.sub_category_id" to faceletIdSafe,
                    ),
                )
            }
            else -> {
                path = "path.list_car_parts"
                adsArrayKey = "parts"
                facetArrayKey = "categories"
                queryParams.putAll(
                    ApiEndpoints.params(
                        "query.category_facelets" to "true",
                        "query.part_category_id" to faceletIdSafe,
                    ),
                )
            }
        }

        val body = repository.network.postRequest(
            path,
            params = queryParams,
        )

        // JSONObject throws JSONException when the body is not a JSON object; a missing item array
        // just gives an empty list.
        val json = JSONObject(body)
        val adsArray = json.optJSONArray(adsArrayKey)
        val items = ArrayList<BusinessProfileListingItem>(adsArray?.length() ?: 0)
        if (adsArray != null) {
            for (i in 0 until adsArray.length()) {
                // Non-object entries, and entries that the type's parser returns null for, are
                // skipped, so items can be shorter than the array.
                val obj = adsArray.optJSONObject(i) ?: continue
                val item = when (t) {
                    "CAR" -> {
                        val car = parseCarProductItem(obj, isRu) ?: continue
                        // Cars have no description here, so an empty string is passed.
                        BusinessProfileListingItem(
                            car.id, t, car.title, "", car.city, car.time,
                            car.priceAmount, car.imageUrl, car.accountName, car.isVip, car.hasVideo,
                        )
                    }
                    "OTHER" -> {
                        val product = OtherProductHelper.parseProduct(obj, isRu) ?: continue
                        BusinessProfileListingItem(
                            product.id, t, product.title, product.description, product.city, product.time,
                            product.priceAmount, product.imageUrl, product.accountName, product.isVip, product.hasVideo,
                        )
                    }
                    else -> {
                        val part = CarProductPartJson.parse(obj, isRu) ?: continue
                        BusinessProfileListingItem(
                            part.id, t, part.title, part.description, part.city, part.time,
                            part.priceAmount, part.imageUrl, part.accountName, part.isVip, part.hasVideo,
                        )
                    }
                }
                items.add(item)
            }
        }

        var facelets: List<BusinessProfileFacelet> = emptyList()
        // Facets are read only when offset is 0; later pages return an empty list, so the caller
        // must keep the first page's facets.
        if (offset == 0) {
            val facetArray = json.optJSONObject("facelets")?.optJSONArray(facetArrayKey)
            if (facetArray != null && facetArray.length() != 0) {
                val list = ArrayList<BusinessProfileFacelet>(facetArray.length())
                // The list is assigned before it is filled, so every entry added below ends up in
                // the result.
                facelets = list
                for (i in 0 until facetArray.length()) {
                    val obj = facetArray.optJSONObject(i) ?: continue
                    // id приходит числом или строкой; строку приводим к целому виду, если получается
                    val facetId = if (obj.has("id") && !obj.isNull("id")) {
                        when (val raw = obj.opt("id")) {
                            is Number -> raw.toLong().toString()
                            is String -> {
                                val s = raw.trim()
                                if (s.isBlank() || s.equals("null", ignoreCase = true)) {
                                    null
                                } else {
                                    s.toLongOrNull()?.toString()
                                        ?: s.toDoubleOrNull()?.toLong()?.toString()
                                        ?: s
                                }
                            }
                            else -> null
                        }
                    } else {
                        null
                    }
                    if (facetId == null) continue
                    // The order of fallback names depends on the language, and the chain ends at
                    // facetId, so name is never null.
                    val name = if (isRu) {
                        JsonAndGlideHelper.optStringOrNull("name_ru", obj)
                            ?: JsonAndGlideHelper.optStringOrNull("categoryNameRu", obj)
                            ?: JsonAndGlideHelper.optStringOrNull("name", obj)
                            ?: JsonAndGlideHelper.optStringOrNull("categoryName", obj)
                            ?: JsonAndGlideHelper.optStringOrNull("code", obj)
                            ?: facetId
                    } else {
                        JsonAndGlideHelper.optStringOrNull("name", obj)
                            ?: JsonAndGlideHelper.optStringOrNull("categoryName", obj)
                            ?: JsonAndGlideHelper.optStringOrNull("name_ru", obj)
                            ?: JsonAndGlideHelper.optStringOrNull("categoryNameRu", obj)
                            ?: JsonAndGlideHelper.optStringOrNull("code", obj)
                            ?: facetId
                    }
                    // A missing or null docCount counts as 0; optInt also returns 0 for values it
                    // cannot convert.
                    val docCount = if (obj.has("docCount") && !obj.isNull("docCount")) {
                        obj.optInt("docCount", 0)
                    } else {
                        0
                    }
                    list.add(BusinessProfileFacelet(facetId, docCount, name))
                }
            }
        }

        // A page counts as full when the parsed item count reaches max: with max 20, 20 items
        // gives true and 19 gives false. A total that is an exact multiple of max therefore leads
        // to one more request, which comes back empty.
        val hasMore = items.size >= max
        return ProductsPage(
            items = items,
            facelets = facelets,
            hasMore = hasMore,
            totalCount = JsonAndRecyclerHelper.optIntOrNull("totalCount", json) ?: JsonAndRecyclerHelper.optIntOrNull("count", json),
        )
    }
}
