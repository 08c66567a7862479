/*
 * Loads car body type lists from the API through ApiRepository and keeps the full list in a JSON
 * file in the app's private "profile" directory. The time it was last saved is stored as a
 * timestamp in SettingsStore preferences and the list is treated as valid for 24 hours.
 * getBodyTypes is the shared source: filterBodyTypes and resolveBodyTypeName both call it, so
 * either may start a network request when the cache is stale. Raw responses pass through
 * parseJsonArray and then parseBodyTypeList, which builds CarBodyTypeItem trees. Lists fetched per
 * brand and model are written to their own files.
 */
package com.tm.rentedex.carProduct.body

import android.content.Context
import com.tm.rentedex.network.ApiRepository
import com.tm.rentedex.settings.SettingsStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject
import java.io.File
import java.util.concurrent.TimeUnit

class BodyTypeRepository(context: Context) {
    private val context = context.applicationContext
    val settings = SettingsStore(context)
    val apiClient = ApiRepository(context, settings)

    /**
     * Runs on the IO dispatcher and serves the cached list when both the file parses and the
     * timestamp is under 24 hours old; otherwise it asks the server. An unreadable response gives
     * an empty list with nothing cached. An empty array is returned but neither cached nor
     * timestamped, so the next call asks the server again.
     */
    suspend fun getBodyTypes(): List<CarBodyTypeItem> {
        return withContext(Dispatchers.IO) {
            val cache = readCache()
            if (!isCacheExpired() && cache != null) {
                return@withContext parseBodyTypeList(cache.toString())
            }
            val response = apiClient.postRequest(
                apiEndPoint = "path.list_car_body_types",
                params = emptyMap(),
                multiPartParams = mapOf("withTranslates" to "true")
            )
            val array = parseJsonArray(response) ?: return@withContext emptyList()
            if (array.length() > 0) {
                writeCache(array)
                settings.prefs.edit().putLong(KEY_Update_DATE, System.currentTimeMillis()).apply()
            }
            parseBodyTypeList(array.toString())
        }
    }

    /**
     * Any exception, including a failure writing the per-model file, makes this return null rather
     * than an empty list. Null ids are sent as empty strings.
     */
    suspend fun fetchBodyTypes(brandId: String?, modelId: String?): List<CarBodyTypeItem>? {
        return try {
            val response = apiClient.postRequest(
                apiEndPoint = "path.list_car_model_body_types",
                params = mapOf(
                    "brandId" to brandId.orEmpty(),
                    "modelId" to modelId.orEmpty(),
                ),
                multiPartParams = mapOf("withTranslates" to "true"),
            )
            val array = parseJsonArray(response) ?: return null
            if (array.length() > 0) {
                writeModelCache(brandId, modelId, array)
            }
            parseBodyTypeList(array.toString())
        } catch (_: Exception) {
            null
        }
    }

    /**
     * Matches the codes of the given models and their direct children against the full list,
     * ignoring case. For example, a parent "sedan" with children "sedan_2d" and "sedan_4d", given
     * only "SEDAN_4D", comes back as "sedan" holding just "sedan_4d". Given only "sedan", it comes
     * back with no children.
     */
    suspend fun filterBodyTypes(models: List<CarBodyTypeItem>): List<CarBodyTypeItem> {
        val modelCodes = linkedSetOf<String>()
        models.forEach { model ->
            modelCodes.add(model.code)
            model.children.forEach { child ->
                modelCodes.add(child.code)
            }
        }

        // With no codes, the full list is never loaded.
        if (modelCodes.isEmpty()) return emptyList()

        val allBodyTypes = getBodyTypes()
        val codeSet = modelCodes.map { it.lowercase() }.toSet()

        val directMatches = if (modelCodes.isNotEmpty()) {
            allBodyTypes.mapNotNull { bodyType ->
                if (bodyType.hasChildren()) {
                    val filteredChildren = bodyType.children.filter { child ->
                        codeSet.contains(child.code.lowercase())
                    }
                    when {
                        filteredChildren.isNotEmpty() -> bodyType.copy(children = filteredChildren)
                        codeSet.contains(bodyType.code.lowercase()) -> bodyType.copy(children = emptyList())
                        else -> null
                    }
                } else {
                    // A body type without children is kept only when its own code matches.
                    if (codeSet.contains(bodyType.code.lowercase())) bodyType else null
                }
            }
        } else {
            emptyList()
        }

        if (directMatches.isNotEmpty()) return directMatches

        // No known body type matched: use the given models, naming unnamed ones by their code.
        return models.map { model ->
            if (model.name.isNullOrBlank() && model.nameRu.isNullOrBlank()) {
                model.copy(name = model.code, nameRu = model.code)
            } else {
                model
            }
        }
    }

    /**
     * Blank input and the literal text "null" give null. An empty full list gives the code back
     * unchanged. A code with no match, or a match with a blank display name, gives null.
     */
    suspend fun resolveBodyTypeName(code: String?, isRussian: Boolean): String? {
        if (code.isNullOrBlank() || code.equals("null", ignoreCase = true)) return null

        val allBodyTypes = getBodyTypes()
        if (allBodyTypes.isEmpty()) return code

        val found = CarBodyTypeLookup.findByCode(code, allBodyTypes)
        return found?.getDisplayName(isRussian)?.takeIf { it.isNotBlank() }
    }

    /**
     * Accepts either a bare array or an object holding the array under "bodyTypes", "data" or
     * "items", tried in that order. Blank or malformed text gives null.
     */
    fun parseJsonArray(text: String): JSONArray? {
        val trimmed = text.trim()
        if (trimmed.isEmpty()) return null
        return try {
            if (trimmed.startsWith("[")) {
                JSONArray(trimmed)
            } else {
                val json = JSONObject(trimmed)
                json.optJSONArray("bodyTypes")
                    ?: json.optJSONArray("data")
                    ?: json.optJSONArray("items")
            }
        } catch (_: Exception) {
            null
        }
    }

    /**
     * Object entries are parsed as full items. Plain entries become code-only items with no names
     * or children, and blank or "null" entries are skipped. JSON null also reads as "null" here
     * and is dropped.
     */
    fun parseBodyTypeList(text: String): List<CarBodyTypeItem> {
        val array = try {
            JSONArray(text)
        } catch (_: Exception) {
            return emptyList()
        }

        return buildList(array.length()) {
            for (i in 0 until array.length()) {
                val obj = array.optJSONObject(i)
                if (obj != null) {
                    parseBodyType(obj)?.let { add(it) }
                } else {
                    val code = array.optString(i).takeIf { it.isNotBlank() && !it.equals("null", true) }
                    if (code != null) {
                        add(CarBodyTypeItem(code, null, null, emptyList()))
                    }
                }
            }
        }
    }

    /**
     * Recurses through "child" arrays. An entry with no usable code is dropped together with
     * everything beneath it.
     */
    private fun parseBodyType(obj: JSONObject): CarBodyTypeItem? {
        val code = obj.optNonBlankString("code") ?: return null
        val children = mutableListOf<CarBodyTypeItem>()
        obj.optJSONArray("child")?.let { childArray ->
            for (i in 0 until childArray.length()) {
                val childObj = childArray.optJSONObject(i) ?: continue
                parseBodyType(childObj)?.let { children.add(it) }
            }
        }
        return CarBodyTypeItem(
            code = code,
            name = obj.optNonBlankString("name"),
            nameRu = obj.optNonBlankString("nameRu"),
            children = children,
        )
    }

    /**
     * Treats a missing key, JSON null, blank text and the literal "null" all as absent.
     */
    private fun JSONObject.optNonBlankString(key: String): String? {
        if (!has(key) || isNull(key)) return null
        val value = optString(key)
        if (value.isBlank() || value.equals("null", true)) return null
        return value
    }

    /**
     * Uses the same three wrapper keys as parseJsonArray. Any read or parse error gives null,
     * which makes getBodyTypes fetch again.
     */
    private fun readCache(): JSONArray? {
        val file = File(context.getDir("profile", Context.MODE_PRIVATE), FILE_NAME)
        if (!file.exists()) return null
        return runCatching {
            val text = file.readText(Charsets.UTF_8).trim()
            if (text.startsWith("[")) {
                JSONArray(text)
            } else {
                val json = JSONObject(text)
                json.optJSONArray("bodyTypes")
                    ?: json.optJSONArray("data")
                    ?: json.optJSONArray("items")
            }
        }.getOrNull()
    }

    private fun writeCache(data: JSONArray) {
        try {
            cacheFile().writeText(data.toString(), Charsets.UTF_8)
        } catch (_: Exception) {
            // Ignore cache write errors.
        }
    }

    /**
     * Null ids appear literally in the name, so brand null with model "5" gives
     * "body_types_null_5.json".
     */
    fun modelCacheFile(brandId: String?, modelId: String?): File =
        File(context.getDir("profile", Context.MODE_PRIVATE), "$FILE_NAME_PREFIX$brandId$FILE_NAME_SEPARATOR$modelId.json")

    private fun writeModelCache(brandId: String?, modelId: String?, data: JSONArray) {
        val file = modelCacheFile(brandId, modelId)
        file.parentFile?.mkdirs()
        file.writeText(data.toString(), Charsets.UTF_8)
    }

    /**
     * A missing or zero timestamp counts as expired. A timestamp from 25 hours ago is expired,
     * since 25 h ≥ 24 h.
     */
    fun isCacheExpired(): Boolean {
        val updateDate = settings.prefs.getLong(KEY_Update_DATE, 0L).takeIf { it > 0 }
        return updateDate == null || System.currentTimeMillis() - updateDate >= CACHE_MAX_AGE_MILLIS
    }

    fun cacheFile(): File = File(context.getDir("profile", Context.MODE_PRIVATE), FILE_NAME)

    companion object {
        private const val FILE_NAME = "body_types.json"
        private const val KEY_Update_DATE = "bodyTypesLastUpdated"
        private const val FILE_NAME_PREFIX = "body_types_"
        private const val FILE_NAME_SEPARATOR = "_"
        private val CACHE_MAX_AGE_MILLIS = TimeUnit.HOURS.toMillis(24)
    }
}
