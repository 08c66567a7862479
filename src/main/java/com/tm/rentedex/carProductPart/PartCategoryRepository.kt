/*
 * Fetches the part category list from the server, reduces it to a bare JSON array, and stores it
 * in a file under the app's private "profile" directory, with the fetch time kept in shared
 * preferences. fetchRemoteCategories is the only writer of both the file and the timestamp:
 * isCacheExpired reads the timestamp, and readCachedCategories and findCategory read the file.
 * parseCategories turns the array into a tree of categories, each holding its types and filter
 * options. matchCategory and findCategory locate a listing's category or type by id or by a
 * case-insensitive name in either language.
 */
package com.tm.rentedex.carProductPart

import android.content.Context
import android.content.SharedPreferences
import com.tm.rentedex.R
import com.tm.rentedex.network.ApiRepository
import com.tm.rentedex.otherProduct.OtherProductCategoryOption
import com.tm.rentedex.otherProduct.OtherProductCategoryOptionValue
import com.tm.rentedex.settings.SettingsStore
import language.AppLanguage
import java.io.File
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

class PartCategoryRepository(context: Context) {
    /**
     * Only the application context is kept; the preferences and the cache directory are resolved
     * from it.
     */
    val context: Context = context.applicationContext
    val prefs: SharedPreferences = this.context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
    /**
     * Here context is the constructor parameter, not the stored application context.
     */
    private val apiClient = ApiRepository(context, SettingsStore(context))

    /**
     * Reads the file whatever its age and returns null when it is missing, zero-length, unreadable
     * or only whitespace.
     */
    fun readCachedCategories(): String? {
        val file = File(context.getDir("profile", Context.MODE_PRIVATE), CATEGORY_FILE_NAME)
        if (!file.exists() || file.length() == 0L) return null
        return runCatching { file.readText(Charsets.UTF_8) }
            .getOrNull()
            ?.takeIf { it.isNotBlank() }
    }

    suspend fun fetchRemoteCategories(): String? {
        // A thrown exception and a null response both return null, leaving the existing cache and
        // timestamp untouched.
        val json = try {
            apiClient.postRequest("path.list_part_categories")
        } catch (e: Exception) {
            null
        } ?: return null

        return try {
            // Accepts either an object wrapping a "partCategories" array or a bare array: "[...]"
            // makes the JSONObject parse throw and falls through to JSONArray, and if that throws
            // too the outer catch returns null.
            val jsonArray = runCatching { JSONObject(json).optJSONArray("partCategories") }.getOrNull() ?: JSONArray(json)
            // An empty list is not cached, so an older non-empty cache survives.
            if (jsonArray.length() == 0) return null
            // Only the array is stored, so the cache always holds a bare array, the shape that
            // parseCategories and findCategory expect.
            val normalized = jsonArray.toString()
            saveCategoriesToCache(normalized)
            // The timestamp is stamped only after the file write succeeds; a failing write lands
            // in the catch and returns null.
            prefs.edit().putLong(KEY_LAST_UPDATED, System.currentTimeMillis()).apply()
            normalized
        } catch (e: Exception) {
            null
        }
    }

    fun isCacheExpired(): Boolean {
        val lastUpdated = prefs.getLong(KEY_LAST_UPDATED, 0L)
        // Zero means never fetched. With a 24-hour TTL, a fetch at 10:00 counts as expired at
        // exactly 10:00 the next day, since the test is >=.
        return lastUpdated == 0L || System.currentTimeMillis() - lastUpdated >= CACHE_TTL_MILLIS
    }

    // Writes through a temporary file first, falling back to a direct write if the rename fails
    private fun saveCategoriesToCache(json: String) {
        val targetFile = File(context.getDir("profile", Context.MODE_PRIVATE), CATEGORY_FILE_NAME)
        targetFile.parentFile?.mkdirs()
        val tempFile = File(targetFile.parentFile, "${targetFile.name}.tmp")
        tempFile.writeText(json, Charsets.UTF_8)
        // When renameTo returns false, the temp file is deleted and the same text is written
        // straight to the target.
        if (!tempFile.renameTo(targetFile)) {
            tempFile.delete()
            targetFile.writeText(json, Charsets.UTF_8)
        }
    }

    /**
     * Throws JSONException when the text is not an array; entries that are not objects or have no
     * usable id are skipped, and server order is kept.
     */
    fun parseCategories(json: String, allowRuDisplay: Boolean, includeEllipsisType: Boolean): ArrayList<PartCategoryItem> {
        val jsonArray = JSONArray(json)
        val result = ArrayList<PartCategoryItem>(jsonArray.length())
        for (index in 0 until jsonArray.length()) {
            val categoryObj = jsonArray.optJSONObject(index) ?: continue
            val parsedCategory = parseCategoryObject(categoryObj, allowRuDisplay, includeEllipsisType) ?: continue
            result.add(parsedCategory)
        }
        return result
    }

    private fun parseCategoryObject(categoryObj: JSONObject, allowRuDisplay: Boolean, includeEllipsisType: Boolean): PartCategoryItem? {
        // A category with no usable id is dropped entirely, children included.
        val categoryId = categoryObj.optIdWithFallback(PART_CATEGORY_ID_KEY) ?: return null
        val nameEn = categoryObj.optNonEmptyString(PART_CATEGORY_NAME_KEY)
        val nameRu = categoryObj.optNonEmptyString(PART_CATEGORY_NAME_RU_KEY)
        // The preferred language falls back to the other one, then to "". For example,
        // allowRuDisplay true with only an English name yields the English name.
        val resolvedCategoryName = when {
            allowRuDisplay -> nameRu ?: nameEn
            else -> nameEn ?: nameRu
        }.orEmpty()

        val parsedTypes = ArrayList<PartCategoryItem>()
        categoryObj.optJSONArray(PART_TYPES_KEY)?.let { typesArray ->
            for (typeIndex in 0 until typesArray.length()) {
                val typeObj = typesArray.optJSONObject(typeIndex) ?: continue
                // Types without a usable id are skipped, and their options go with them.
                val typeId = typeObj.optIdWithFallback(PART_TYPE_ID_KEY) ?: continue
                val typeNameEn = typeObj.optNonEmptyString(PART_TYPE_NAME_KEY)
                val typeNameRu = typeObj.optNonEmptyString(PART_TYPE_NAME_RU_KEY)
                parsedTypes.add(
                    PartCategoryItem(
                        id = typeId,
                        name = if (allowRuDisplay) {
                            typeNameRu ?: typeNameEn.orEmpty()
                        } else {
                            typeNameEn ?: typeNameRu.orEmpty()
                        },
                        options = parseOptions(typeObj)
                    )
                )
            }
        }

        // The ellipsis entry goes at index 0, and only when the category has at least one real
        // type. Its id "0" is rejected by every id reader here, so it never collides with an id
        // from the server.
        if (includeEllipsisType && parsedTypes.isNotEmpty()) {
            parsedTypes.add(
                0, PartCategoryItem(
                    id = PART_TYPE_ELLIPSIS_ID,
                    name = context.getString(R.string.placeholder_ellipsis_unicode)
                )
            )
        }

        return PartCategoryItem(
            id = categoryId,
            name = resolvedCategoryName,
            imageUrl = categoryObj.optNonEmptyString("img") ?: categoryObj.optNonEmptyString("imgUrl"),
            children = parsedTypes,
            options = parseOptions(categoryObj)
        )
    }

    /**
     * Null for a missing key, a JSON null, a blank value or the literal text "null" in any case.
     */
    fun JSONObject.optNonEmptyString(key: String): String? {
        if (!has(key) || isNull(key)) return null
        return optString(key).takeIf { it.isNotBlank() && !it.equals("null", ignoreCase = true) }
    }

    // Uses the generic "id" key when the specific key is absent or null
    private fun JSONObject.optIdWithFallback(primaryKey: String): String? {
        val key = when {
            has(primaryKey) && !isNull(primaryKey) -> primaryKey
            has("id") && !isNull("id") -> "id"
            else -> return null
        }
        // Numbers become their text, so 42 gives "42". Unlike extractPartCategoryId, there is no
        // trim here, and "null" is matched only in lower case. When the specific key is present
        // but holds "0", the result is null without trying "id".
        return opt(key)?.toString()?.takeIf { it.isNotBlank() && it != "null" && it != "0" }
    }

    private fun parseOptions(source: JSONObject): List<OtherProductCategoryOption> {
        // A missing, null or non-array "options" gives an empty list.
        if (!source.has("options") || source.isNull("options")) return emptyList()
        val optionsArray = source.optJSONArray("options") ?: return emptyList()
        val options = ArrayList<OtherProductCategoryOption>(optionsArray.length())
        for (optionIndex in 0 until optionsArray.length()) {
            val optionObject = optionsArray.optJSONObject(optionIndex) ?: continue
            // Options and values without an id are dropped; missing names become "", while nameRu
            // stays null.
            val optionId = optionObject.optNonEmptyString("id") ?: continue
            val optionValues = ArrayList<OtherProductCategoryOptionValue>()
            optionObject.optJSONArray("optVals")?.let { valuesArray ->
                for (valueIndex in 0 until valuesArray.length()) {
                    val valueObject = valuesArray.optJSONObject(valueIndex) ?: continue
                    val valueId = valueObject.optNonEmptyString("id") ?: continue
                    optionValues.add(
                        OtherProductCategoryOptionValue(
                            id = valueId,
                            name = valueObject.optNonEmptyString("name").orEmpty(),
                            nameRu = valueObject.optNonEmptyString("nameRu")
                        )
                    )
                }
            }
            options.add(
                OtherProductCategoryOption(
                    id = optionId,
                    name = optionObject.optNonEmptyString("name").orEmpty(),
                    nameRu = optionObject.optNonEmptyString("nameRu"),
                    values = optionValues
                )
            )
        }
        return options
    }

    /**
     * Fetches the categories from the server and caches them; null when the fetch fails. Names are
     * in the saved app language; injectAllChild puts the "all types" entry first in each category.
     */
    suspend fun loadCategories(injectAllChild: Boolean): List<PartCategoryItem>? = withContext(Dispatchers.IO) {
        loadPartCategories(injectAllChild)
    }

    /**
     * The cached categories, whatever their age (isCacheExpired tells when to load them again);
     * null when nothing is cached.
     */
    suspend fun refreshCategories(injectAllChild: Boolean): List<PartCategoryItem>? = withContext(Dispatchers.IO) {
        refreshPartCategories(injectAllChild)
    }

    /**
     * The category id comes from partCategoryId alone, with no "id" fallback, so categories that
     * parseCategoryObject accepts through "id" are rejected here.
     */
    fun matchCategory(root: JSONObject, allowRuDisplay: Boolean, targetPartCategoryId: String?, queryNamesForTypeMatch: Collection<String>): MatchedPartCategory? {
        val categoryId = extractPartCategoryId(root) ?: return null
        val categoryNameEn = root.optNonEmptyString(PART_CATEGORY_NAME_KEY)
        val categoryNameRu = root.optNonEmptyString(PART_CATEGORY_NAME_RU_KEY)

        var resolvedTypeId: String? = null
        var resolvedTypeNameEn: String? = null
        var resolvedTypeNameRu: String? = null

        val typesArray = root.optJSONArray(PART_TYPES_KEY)
        if (typesArray != null) {
            // An exact id match wins and ends the scan. Otherwise the first type whose name
            // matches a query is kept, but the scan goes on in case a later type matches the id.
            // Example: types [A named "Brakes", B with id "7"], target "7", query "brakes": A is
            // taken first, then replaced by B.
            typeScan@ for (index in 0 until typesArray.length()) {
                val typeObject = typesArray.optJSONObject(index) ?: continue
                val typeId = extractPartTypeId(typeObject) ?: continue
                val typeNameEn = typeObject.optNonEmptyString(PART_TYPE_NAME_KEY)
                val typeNameRu = typeObject.optNonEmptyString(PART_TYPE_NAME_RU_KEY)

                // A null or blank target disables id matching, leaving only name matching.
                if (!targetPartCategoryId.isNullOrBlank() && typeId == targetPartCategoryId) {
                    resolvedTypeId = typeId
                    resolvedTypeNameEn = typeNameEn
                    resolvedTypeNameRu = typeNameRu
                    break@typeScan
                }

                if (resolvedTypeId == null && queryNamesForTypeMatch.any { query -> matchesQuery(query, typeNameEn, typeNameRu) }) {
                    resolvedTypeId = typeId
                    resolvedTypeNameEn = typeNameEn
                    resolvedTypeNameRu = typeNameRu
                }
            }
        }

        val displayName = when {
            allowRuDisplay -> categoryNameRu ?: categoryNameEn
            else -> categoryNameEn ?: categoryNameRu
        }.orEmpty()

        // name and typeName are in the display language chosen by allowRuDisplay.
        return MatchedPartCategory(
            id = categoryId,
            name = displayName,
            typeId = resolvedTypeId,
            typeName = when {
                // No matched type means no type name, even when names are present.
                resolvedTypeId == null -> null
                allowRuDisplay -> resolvedTypeNameRu ?: resolvedTypeNameEn
                else -> resolvedTypeNameEn ?: resolvedTypeNameRu
            }
        )
    }

    /**
     * Finds a listing's category in the category list (cached, else fetched): a type under the
     * category [parentId] (or named one of [parentNames]) whose id is [categoryId] or whose name
     * is one of [names], else a top-level category with that id or name. Names are in the saved
     * app language; null when nothing matches or no list can be had.
     */
    suspend fun findCategory(categoryId: String?, parentId: String?, parentNames: Collection<String>, names: Collection<String>): MatchedPartCategory? = withContext(Dispatchers.IO) {
        // The cache is used whatever its age; the network is tried only when nothing is cached,
        // and both failing gives null.
        val json = readCachedCategories() ?: fetchRemoteCategories() ?: return@withContext null
        val roots = runCatching { JSONArray(json) }.getOrNull() ?: return@withContext null
        // Only the stored Russian code selects Russian-first names; any other value or none gives
        // English first.
        val isRussian = context.getSharedPreferences("app_settings", Context.MODE_PRIVATE)
            .getString("app_language", null) == AppLanguage.RUSSIAN.code
        // Blank and "0" count as no id, in line with the id readers rejecting "0".
        val wantedId = categoryId?.trim()?.takeIf { it.isNotEmpty() && it != "0" }
        val wantedParentId = parentId?.trim()?.takeIf { it.isNotEmpty() && it != "0" }
        // With neither a parent id nor parent names, every root qualifies in the first pass.
        val anyParent = wantedParentId == null && parentNames.isEmpty()
        for (index in 0 until roots.length()) {
            val root = roots.optJSONObject(index) ?: continue
            val rootId = extractPartCategoryId(root) ?: continue
            val parentFits = anyParent || rootId == wantedParentId || parentNames.any {
                matchesQuery(it, root.optNonEmptyString(PART_CATEGORY_NAME_KEY), root.optNonEmptyString(PART_CATEGORY_NAME_RU_KEY))
            }
            if (!parentFits) continue
            val match = matchCategory(root, isRussian, wantedId, names) ?: continue
            // A root with no matching type is passed over, so the first pass returns type matches
            // only.
            val typeId = match.typeId ?: continue
            // The type becomes id and name, typeId and typeName are null, and the root's id and
            // display name fill the last two arguments.
            return@withContext MatchedPartCategory(typeId, match.typeName.orEmpty(), null, null, rootId, match.name)
        }
        // The second pass ignores the parent filter and matches top-level categories. A null
        // wantedId never equals a root id, since extracted ids are non-null.
        for (index in 0 until roots.length()) {
            val root = roots.optJSONObject(index) ?: continue
            val rootId = extractPartCategoryId(root) ?: continue
            val nameEn = root.optNonEmptyString(PART_CATEGORY_NAME_KEY)
            val nameRu = root.optNonEmptyString(PART_CATEGORY_NAME_RU_KEY)
            if (rootId == wantedId || names.any { matchesQuery(it, nameEn, nameRu) }) {
                return@withContext MatchedPartCategory(rootId, (if (isRussian) nameRu ?: nameEn else nameEn ?: nameRu).orEmpty(), null, null)
            }
        }
        null
    }

    /**
     * Trims before checking, unlike optIdWithFallback. For example, " 12 " gives "12", and "0" or
     * "NULL" gives null.
     */
    fun extractPartCategoryId(categoryObj: JSONObject): String? {
        if (!categoryObj.has(PART_CATEGORY_ID_KEY) || categoryObj.isNull(PART_CATEGORY_ID_KEY)) return null
        return categoryObj.opt(PART_CATEGORY_ID_KEY)
            ?.toString()
            ?.trim()
            ?.takeIf { it.isNotEmpty() && !it.equals("null", ignoreCase = true) && it != "0" }
    }

    private fun extractPartTypeId(typeObject: JSONObject): String? {
        if (!typeObject.has(PART_TYPE_ID_KEY) || typeObject.isNull(PART_TYPE_ID_KEY)) return null
        return typeObject.opt(PART_TYPE_ID_KEY)
            ?.toString()
            ?.trim()
            ?.takeIf { it.isNotEmpty() && !it.equals("null", ignoreCase = true) && it != "0" }
    }

    fun matchesQuery(query: String, englishName: String?, russianName: String?): Boolean {
        // Only the names are trimmed, not the query. "brakes" matches " Brakes ", but " brakes"
        // does not match "Brakes"; a null name never matches.
        return query.equals(englishName?.trim(), ignoreCase = true) || query.equals(russianName?.trim(), ignoreCase = true)
    }

    /** The options a search may filter by for the type (or else the category) chosen. */
    suspend fun loadTypeOptions(typeId: String?, categoryId: String?): List<OtherProductCategoryOption> =
        findPartTypeOptions(typeId, categoryId)

    companion object {
        private const val PREFS_NAME = "part_categories_cache"
        private const val KEY_LAST_UPDATED = "lastUpdated"
        private const val CATEGORY_FILE_NAME = "partCategories.json"
        private const val PART_CATEGORY_ID_KEY = "partCategoryId"
        private const val PART_CATEGORY_NAME_KEY = "partCategoryName"
        private const val PART_CATEGORY_NAME_RU_KEY = "partCategoryNameRu"
        private const val PART_TYPES_KEY = "partTypes"
        private const val PART_TYPE_ID_KEY = "partTypeId"
        private const val PART_TYPE_NAME_KEY = "partTypeName"
        private const val PART_TYPE_NAME_RU_KEY = "partTypeNameRu"
        // "0" is the one id that every id reader here rejects, so this entry can't shadow a real
        // type.
        private const val PART_TYPE_ELLIPSIS_ID = "0"
        private val CACHE_TTL_MILLIS = TimeUnit.HOURS.toMillis(24)
    }
}
