/*
 * Loads the user's own listings (cars, parts and other products) from the backend one page at a
 * time and turns each JSON reply into a page object. Each fetch method builds a parameter map,
 * either through buildQueryParams or inline with a top change source id. It then posts the map on
 * the IO dispatcher through ApiRepository and hands the raw reply text to the matching parse
 * method. Every parse method runs throwIfError first, then reads the item array, the limit counts
 * and one facelet list whose key depends on the product kind. The language stored in shared
 * preferences sets both the lang query value and whether names are read in Russian.
 */
package com.tm.rentedex.myProducts

import android.content.Context
import com.tm.rentedex.carProductPart.CarProductPartJson
import app.ui.ErrorViewUtils
import com.tm.rentedex.carProduct.CarProductItem
import com.tm.rentedex.carProductPart.CarProductPartItem
import com.tm.rentedex.network.ApiEndpoints
import com.tm.rentedex.network.ApiRepository
import com.tm.rentedex.otherProduct.OtherProductHelper
import com.tm.rentedex.otherProduct.OtherProductItem
import com.tm.rentedex.settings.SettingsStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import language.AppLanguage
import org.json.JSONArray
import org.json.JSONObject

class MyProductsRepository(context: Context) {

    /**
     * The application context is kept rather than the caller's context, so the repository does not
     * hold on to an activity.
     */
    private val appContext = context.applicationContext
    private val settings = SettingsStore(context)
    /**
     * The same SettingsStore instance is shared with ApiRepository, so both read the same device
     * id and account data.
     */
    private val api = ApiRepository(context, settings)

    /**
     * Builds the base request map shared by fetchCars, fetchParts and fetchOtherProducts.
     * isArchive and brandOrCategoryId only take effect for premium or business accounts; for other
     * accounts the result holds just the six base keys. A trimmed id of blank or "0" means no
     * brand filter, so " 12 " is sent as "12".
     */
    fun buildQueryParams(
        offset: Int,
        max: Int,
        brandOrCategoryId: String?,
        isArchive: Boolean
    ): LinkedHashMap<String, String> {
        // The language is read again on every call, so a language change applies to the next
        // request without rebuilding the repository.
        val prefs = appContext.getSharedPreferences("app_settings", android.content.Context.MODE_PRIVATE)
        val savedLanguageCode = prefs.getString("app_language", null)
        val codeForQuery = AppLanguage.fromCode(savedLanguageCode).queryCode()

        val params = LinkedHashMap<String, String>()
        // Copying into a LinkedHashMap keeps the order returned by ApiEndpoints.params and gives a
        // mutable map that the callers go on to extend.
        params.putAll(
            ApiEndpoints.params(
                "query.max" to max.toString(),
                "query.offset" to offset.toString(),
                "query.dev_id" to settings.getAndroidId(),
                "query.lang" to codeForQuery,
                "query.app_version" to "4.0.7",
                "query.app_type" to "android",
            )
        )

        // Facelets, limits and archive filtering are only requested for premium or business accounts
        if (settings.hasPremiumData() || settings.hasBusinessData()) {
            params["withOptions"] = "true"
            params["brandFacelets"] = "true"
            params["limitCounts"] = "true"
            if (isArchive) {
                params["isArchive"] = "true"
            }
            val id = brandOrCategoryId?.trim()
            if (!id.isNullOrEmpty() && id != "0") {
                params["brandId"] = id
            }
        }

        return params
    }

    /**
     * withContext(Dispatchers.IO) runs both the network call and the JSON parsing off the caller's
     * thread; the caller only resumes once the parsed page is ready.
     */
    internal suspend fun fetchCars(offset: Int, max: Int, isArchive: Boolean, brandId: String?): CarsPage =
        withContext(Dispatchers.IO) {
            val params = buildQueryParams(offset, max, brandId, isArchive)
            val response = api.postRequest(
                apiEndPoint = "path.my_cars",
                params = params
            )
            parseCarsResponse(response, max)
        }

    /**
     * Skips buildQueryParams, so no options, archive flag or brand facelets are requested here.
     * The brand filter is added whatever the account type, alongside the top change source id.
     */
    internal suspend fun fetchCarDetail(offset: Int, max: Int, sourceId: String?, brandId: String?): CarsPage =
        withContext(Dispatchers.IO) {
            val prefs = appContext.getSharedPreferences("app_settings", android.content.Context.MODE_PRIVATE)
            val savedLanguageCode = prefs.getString("app_language", null)
            val codeForQuery = AppLanguage.fromCode(savedLanguageCode).queryCode()

            val params = ApiEndpoints.params(
                "query.max" to max.toString(),
                "query.offset" to offset.toString(),
                "query.dev_id" to settings.getAndroidId(),
                "query.lang" to codeForQuery,
                "query.app_version" to "4.0.7",
                "query.app_type" to "android",
                "query.top_change_source_id" to sourceId,
            )
            // A separate LinkedHashMap is built so that brandId can be added after the fixed keys.
            val queryParams = LinkedHashMap(params)
            val id = brandId?.trim()
            if (!id.isNullOrEmpty() && id != "0") {
                queryParams["brandId"] = id
            }
            val response = api.postRequest(
                apiEndPoint = "path.my_cars",
                params = queryParams
            )
            parseCarsResponse(response, max)
        }

    /**
     * buildQueryParams is given a null brand, so brandId is never sent for parts. For premium or
     * business accounts, brand facelets are swapped for category facelets and the category filter
     * is applied under the same blank-or-"0" rule. The mask needs at least two characters after
     * trimming: " ab " is sent as "ab", while "a" sends no mask.
     */
    suspend fun fetchParts(
        offset: Int,
        max: Int,
        isArchive: Boolean,
        partCategoryId: String?,
        mask: String?
    ): PartsPage = withContext(Dispatchers.IO) {
        val baseParams = buildQueryParams(offset, max, null, isArchive)
        val params = LinkedHashMap(baseParams)
        if (settings.hasPremiumData() || settings.hasBusinessData()) {
            params.remove("brandFacelets")
            params[ApiEndpoints.name("query.category_facelets")] = "true"
            val catId = partCategoryId?.trim()
            if (!catId.isNullOrEmpty() && catId != "0") {
                params[ApiEndpoints.name("query.part_category_id")] = catId
            }
        }
        val m = mask?.trim()
        if (!m.isNullOrEmpty() && m.length > 1) {
            params[ApiEndpoints.name("query.mask")] = m
        }

        val response = api.postRequest(
            apiEndPoint = "path.my_parts",
            params = params
        )

        parsePartsResponse(response, max)
    }

    /**
     * Keeps the brand facelets and brand filter from buildQueryParams. The sub-category filter is
     * added for every account type, not only for premium or business ones.
     */
    suspend fun fetchOtherProducts(
        offset: Int,
        max: Int,
        isArchive: Boolean,
        brandId: String?,
        subCategoryId: String?,
        mask: String? = null
    ): OtherPage = withContext(Dispatchers.IO) {
        val params = buildQueryParams(offset, max, brandId, isArchive)
        val subId = subCategoryId?.trim()
        if (!subId.isNullOrEmpty() && subId != "0") {
            params[ApiEndpoints.name("query.sub_category_id")] = subId
        }
        // As for parts, a search text of at least two characters (trimmed) goes out as the mask.
        val m = mask?.trim()
        if (!m.isNullOrEmpty() && m.length > 1) {
            params[ApiEndpoints.name("query.mask")] = m
        }
        val response = api.postRequest(
            apiEndPoint = "path.my_products",
            params = params
        )
        parseOtherProductsResponse(response, max)
    }

    /**
     * Builds its own parameters, so subcategory facelets are requested for every account, with no
     * archive flag, brand or mask.
     */
    suspend fun fetchOtherProductsBySubCategory(
        offset: Int,
        max: Int,
        topChangeSourceId: String?,
        subCategoryId: String?
    ): OtherPage = withContext(Dispatchers.IO) {
        val prefs = appContext.getSharedPreferences("app_settings", android.content.Context.MODE_PRIVATE)
        val savedLanguageCode = prefs.getString("app_language", null)
        val codeForQuery = AppLanguage.fromCode(savedLanguageCode).queryCode()

        val params = ApiEndpoints.params(
            "query.max" to max.toString(),
            "query.offset" to offset.toString(),
            "query.dev_id" to settings.getAndroidId(),
            "query.lang" to codeForQuery,
            "query.app_version" to "4.0.7",
            "query.app_type" to "android",
            "query.sub_category_facelets" to "true",
            "query.top_change_source_id" to topChangeSourceId,
        )
        val queryParams = LinkedHashMap(params)
        val subId = subCategoryId?.trim()
        if (!subId.isNullOrEmpty() && subId != "0") {
            queryParams[ApiEndpoints.name("query.sub_category_id")] = subId
        }
        val response = api.postRequest(
            apiEndPoint = "path.my_products",
            params = queryParams
        )
        parseOtherProductsResponse(response, max)
    }

    /**
     * This is the parts counterpart of fetchOtherProductsBySubCategory: category facelets are
     * always requested, and the category id follows the same blank-or-"0" rule.
     */
    suspend fun fetchPartsByCategory(
        offset: Int,
        max: Int,
        topChangeSourceId: String?,
        partCategoryId: String?
    ): PartsPage = withContext(Dispatchers.IO) {
        val prefs = appContext.getSharedPreferences("app_settings", android.content.Context.MODE_PRIVATE)
        val savedLanguageCode = prefs.getString("app_language", null)
        val codeForQuery = AppLanguage.fromCode(savedLanguageCode).queryCode()

        val params = ApiEndpoints.params(
            "query.max" to max.toString(),
            "query.offset" to offset.toString(),
            "query.dev_id" to settings.getAndroidId(),
            "query.lang" to codeForQuery,
            "query.app_version" to "4.0.7",
            "query.app_type" to "android",
            "query.category_facelets" to "true",
            "query.top_change_source_id" to topChangeSourceId,
        )
        val queryParams = LinkedHashMap(params)
        val catId = partCategoryId?.trim()
        if (!catId.isNullOrEmpty() && catId != "0") {
            queryParams[ApiEndpoints.name("query.part_category_id")] = catId
        }
        val response = api.postRequest(
            apiEndPoint = "path.my_parts",
            params = queryParams
        )
        parsePartsResponse(response, max)
    }

    /**
     * Throws only when "status" is present, not null and reads as false. A reply with no status,
     * or a null one, passes through. Under org.json, a value that is neither a boolean nor the
     * string "true" also reads as false, so it throws too.
     */
    private fun throwIfError(obj: JSONObject) {
        if (obj.has("status") && !obj.isNull("status") && !obj.optBoolean("status")) {
            val prefs = appContext.getSharedPreferences("app_settings", android.content.Context.MODE_PRIVATE)
            // isRussian is true only when the stored code equals the Russian code; a missing
            // setting gives false.
            val isRussian = prefs.getString("app_language", null) == AppLanguage.RUSSIAN.code
            val parsed = ErrorViewUtils.parseErrorBody(obj, isRussian)
            throw MyProductsException(parsed.errorCode, parsed.message)
        }
    }

    /**
     * Returns an empty list when "facelets" is missing, null or not an object, or when the given
     * key holds no array. Entries that are not objects, or that have no non-empty id, are skipped.
     * For example, {"id":"5","code":"X"} becomes name "X" with docCount 0.
     */
    private fun parseFacelets(obj: JSONObject, key: String, isRussian: Boolean): List<MyProductFacelet> {
        if (!obj.has("facelets") || obj.isNull("facelets")) return emptyList()
        val facelets = obj.optJSONObject("facelets") ?: return emptyList()
        if (!facelets.has(key) || facelets.isNull(key)) return emptyList()
        val arr = facelets.optJSONArray(key) ?: return emptyList()
        val out = ArrayList<MyProductFacelet>(arr.length())
        for (i in 0 until arr.length()) {
            val item = arr.optJSONObject(i) ?: continue
            val id = with(OtherProductHelper) { item.optNonEmptyString("id") } ?: continue
            // Prefer the name in the current language, then fall back to the other one, the code and the id
            val name = if (isRussian) {
                with(OtherProductHelper) { item.optNonEmptyString("name_ru") }
                    ?: with(OtherProductHelper) { item.optNonEmptyString("categoryNameRu") }
                    ?: with(OtherProductHelper) { item.optNonEmptyString("name") }
                    ?: with(OtherProductHelper) { item.optNonEmptyString("categoryName") }
                    ?: with(OtherProductHelper) { item.optNonEmptyString("code") }
                    ?: id
            } else {
                with(OtherProductHelper) { item.optNonEmptyString("name") }
                    ?: with(OtherProductHelper) { item.optNonEmptyString("categoryName") }
                    ?: with(OtherProductHelper) { item.optNonEmptyString("name_ru") }
                    ?: with(OtherProductHelper) { item.optNonEmptyString("categoryNameRu") }
                    ?: with(OtherProductHelper) { item.optNonEmptyString("code") }
                    ?: id
            }
            // A missing or null docCount gives 0. org.json's optInt also turns a non-numeric value
            // into 0.
            val docCount = if (item.has("docCount") && !item.isNull("docCount")) item.optInt("docCount", 0) else 0
            out.add(MyProductFacelet(id = id, docCount = docCount, name = name))
        }
        return out
    }

    /**
     * Returns null when the block is missing, when limit is not a non-empty integer string, or
     * when current cannot be read. An unreadable available only makes that one field null. For
     * example, {"limit":"10","current":4} gives limit 10, current 4, available null.
     */
    private fun parseLimitCounts(obj: JSONObject): MyProductsLimitCounts? {
        if (!obj.has("limitCounts") || obj.isNull("limitCounts")) return null
        val o = obj.optJSONObject("limitCounts") ?: return null
        val limitStr = with(OtherProductHelper) { o.optNonEmptyString("limit") } ?: return null
        val limit = limitStr.toIntOrNull() ?: return null
        // A numeric current is truncated by toInt, so 3.9 becomes 3. A missing current reads as an
        // empty string, fails toIntOrNull and makes the whole result null.
        val current = when (o.opt("current")) {
            is Number -> (o.opt("current") as Number).toInt()
            else -> o.optString("current").toIntOrNull() ?: return null
        }
        val available = when (o.opt("available")) {
            is Number -> (o.opt("available") as Number).toInt()
            else -> o.optString("available").toIntOrNull()
        }
        return MyProductsLimitCounts(limit = limit, current = current, available = available)
    }

    private fun parseCarsResponse(responseText: String, max: Int): CarsPage {
        // The JSONObject constructor throws JSONException if the reply text is not a JSON object,
        // before any status check runs.
        val obj = JSONObject(responseText)
        throwIfError(obj)

        val prefs = appContext.getSharedPreferences("app_settings", android.content.Context.MODE_PRIVATE)
        val isRussian = prefs.getString("app_language", null) == AppLanguage.RUSSIAN.code

        val carsArray = obj.optJSONArray("cars")
        val out = ArrayList<CarProductItem>(carsArray?.length() ?: 0)
        if (carsArray != null) {
            for (i in 0 until carsArray.length()) {
                val item = carsArray.optJSONObject(i) ?: continue
                // Each entry is handed to the shared car parser; entries it rejects with null are
                // left out of the page.
                val parsed = com.tm.rentedex.carProduct.parseCarProductItem(item, isRussian)
                if (parsed != null) out.add(parsed)
            }
        }

        // hasMore compares the number of parsed items with the requested page size. With max 20, a
        // page of 20 parsed cars gives true and a page of 12 gives false.
        return CarsPage(
            items = out,
            hasMore = out.size >= max,
            limitCounts = parseLimitCounts(obj),
            brandFacelets = parseFacelets(obj, "brands", isRussian)
        )
    }

    private fun parsePartsResponse(responseText: String, max: Int): PartsPage {
        val obj = JSONObject(responseText)
        throwIfError(obj)

        val prefs = appContext.getSharedPreferences("app_settings", android.content.Context.MODE_PRIVATE)
        val isRussian = prefs.getString("app_language", null) == AppLanguage.RUSSIAN.code

        // A missing or non-array "parts" key gives an empty page, which still carries the limit
        // counts and facelets.
        val partsArray = obj.optJSONArray("parts")
        val out = ArrayList<CarProductPartItem>(partsArray?.length() ?: 0)
        if (partsArray != null) {
            for (i in 0 until partsArray.length()) {
                val item = partsArray.optJSONObject(i) ?: continue
                val parsed = CarProductPartJson.parse(item, isRussian)
                if (parsed != null) out.add(parsed)
            }
        }

        return PartsPage(
            items = out,
            hasMore = out.size >= max,
            limitCounts = parseLimitCounts(obj),
            categoryFacelets = parseFacelets(obj, "categories", isRussian)
        )
    }

    /**
     * This follows the same steps as parseCarsResponse, reading the "products" array and the
     * "subCategories" facelets instead.
     */
    private fun parseOtherProductsResponse(responseText: String, max: Int): OtherPage {
        val obj = JSONObject(responseText)
        throwIfError(obj)

        val prefs = appContext.getSharedPreferences("app_settings", android.content.Context.MODE_PRIVATE)
        val isRussian = prefs.getString("app_language", null) == AppLanguage.RUSSIAN.code

        val productsArray = obj.optJSONArray("products")
        val out = ArrayList<com.tm.rentedex.otherProduct.OtherProductItem2>(productsArray?.length() ?: 0)
        if (productsArray != null) {
            for (i in 0 until productsArray.length()) {
                val item = productsArray.optJSONObject(i) ?: continue
                val parsed = OtherProductHelper.parseProduct(item, isRussian)
                if (parsed != null) out.add(parsed)
            }
        }

        return OtherPage(
            items = out,
            hasMore = out.size >= max,
            limitCounts = parseLimitCounts(obj),
            subCategoryFacelets = parseFacelets(obj, "subCategories", isRussian)
        )
    }
}
