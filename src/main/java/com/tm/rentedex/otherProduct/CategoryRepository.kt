/*
 * Keeps the category tree as JSON in a file in the app's private "profile" directory and turns
 * that JSON into category items. writeCategoriesFile stores the fetched text. loadCachedCategories
 * reads it back on the IO dispatcher and chooses Russian or English names by the saved app
 * language. If parsing fails, it deletes the file and passes null to the settings' last-updated
 * setter. isCacheExpired compares the saved time with a 24-hour limit. fetchCategories and
 * loadCategoryOptions hand their work to loader classes that receive this repository.
 */
package com.tm.rentedex.otherProduct

import android.content.Context
import com.tm.rentedex.R
import com.tm.rentedex.network.ApiRepository
import com.tm.rentedex.settings.SettingsStore
import java.io.File
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import language.AppLanguage
import org.json.JSONArray
import org.json.JSONObject

class CategoryRepository(context: Context) {
    val settings = SettingsStore(context)
    val network = ApiRepository(context, settings)
    val appContext: Context = context.applicationContext
    /**
     * The file and string lookups below use the application context, so the repository does not
     * depend on the Context it was given.
     */
    private val context = appContext

    companion object {
        val CACHE_TTL_MS = TimeUnit.HOURS.toMillis(24)
    }

    /**
     * A missing key or a stored time of 0 or less counts as expired. Example: saved 25 hours ago
     * gives 25h >= 24h, so true; exactly 24 hours is also expired.
     */
    fun isCacheExpired(): Boolean {
        val lastUpdated = settings.prefs
            .takeIf { it.contains("categoriesLastUpdated") }
            ?.getLong("categoriesLastUpdated", 0L)
            ?.takeIf { it > 0L }
            ?: return true
        return (System.currentTimeMillis() - lastUpdated) >= CACHE_TTL_MS
    }

    suspend fun fetchCategories(injectAllChild: Boolean): List<OtherProductCategoryItem>? =
        withContext(Dispatchers.IO) { CategoryListLoader(this@CategoryRepository, injectAllChild).load() }

    /** The options of the sub-category, else of the category, from the cached or fetched tree. */
    suspend fun loadCategoryOptions(subCategoryId: String?, categoryId: String?): List<OtherProductCategoryOption> =
        CategoryOptionsLoader(this, subCategoryId, categoryId).load()

    /**
     * Entries that are not objects or have no usable id are skipped, so the result can be shorter
     * than the array. Malformed JSON throws here, and loadCachedCategories catches that.
     */
    fun parseCategories(json: String, isRu: Boolean, injectAllChild: Boolean): List<OtherProductCategoryItem> {
        val arr = JSONArray(json)
        return buildList(arr.length()) {
            for (index in 0 until arr.length()) {
                val obj = arr.optJSONObject(index) ?: continue
                parseCategory(obj, isRu, injectAllChild)?.let(::add)
            }
        }
    }

    private fun parseCategory(obj: JSONObject, isRu: Boolean, injectAllChild: Boolean): OtherProductCategoryItem? {
        val id = obj.optIdField() ?: return null
        val nameEn = obj.optStringField("categoryName")
        val nameRu = obj.optStringField("categoryNameRu")
        // With isRu, the Russian name is used, then the English one, then "". Example:
        // categoryNameRu missing and categoryName "Tools" gives "Tools".
        val name = if (isRu) nameRu ?: nameEn.orEmpty() else nameEn ?: nameRu.orEmpty()
        val children = buildList {
            // The "select all" entry has only a localized name, and all its other fields take
            // constructor defaults. It is added at the top level only, because the recursive call
            // passes false.
            if (injectAllChild) add(OtherProductCategoryItem(name = context.getString(R.string.select_all_included_categories)))
            obj.optJSONArray("categories")?.let { childArray ->
                for (index in 0 until childArray.length()) {
                    val child = childArray.optJSONObject(index) ?: continue
                    parseCategory(child, isRu, injectAllChild = false)?.let(::add)
                }
            }
        }
        // A missing "options" array yields an empty list.
        val options = obj.optJSONArray("options")?.let { arr ->
            buildList(arr.length()) {
                for (index in 0 until arr.length()) {
                    val optionObj = arr.optJSONObject(index) ?: continue
                    // Options and values without an id are dropped. A missing name becomes "",
                    // while a missing nameRu stays null.
                    val optionId = optionObj.optStringField("id") ?: continue
                    val values = buildList {
                        val optVals = optionObj.optJSONArray("optVals")
                        if (optVals != null) {
                            for (valIndex in 0 until optVals.length()) {
                                val valueObj = optVals.optJSONObject(valIndex) ?: continue
                                val valId = valueObj.optStringField("id") ?: continue
                                val valName = valueObj.optStringField("name").orEmpty()
                                val valNameRu = valueObj.optStringField("nameRu")
                                add(OtherProductCategoryOptionValue(valId, valName, valNameRu))
                            }
                        }
                    }
                    add(
                        OtherProductCategoryOption(
                            id = optionId,
                            name = optionObj.optStringField("name").orEmpty(),
                            nameRu = optionObj.optStringField("nameRu"),
                            values = values
                        )
                    )
                }
            }
        }.orEmpty()
        return OtherProductCategoryItem(
            id = id,
            name = name,
            imageUrl = obj.optStringField("imgUrl"),
            children = children,
            isPriced = obj.optBoolean("isPriced", false),
            options = options
        )
    }

    // Falls back to the numeric form when the string form is blank or "null".
    private fun JSONObject.optIdField(): String? {
        // An explicit JSON null gives null. Example: "id": 42 gives "42", while "id": "" falls to
        // optLong, which yields 0 and therefore null.
        if (!has("id") || isNull("id")) return null
        return optString("id").takeIf { it.isNotBlank() && it != "null" }
            ?: optLong("id").takeIf { it != 0L }?.toString()
    }

    private fun JSONObject.optStringField(name: String): String? {
        if (!has(name) || isNull(name)) return null
        val value = optString(name)
        // Blank text and "null" in any letter case, such as "NULL", are treated as absent.
        return value.takeIf { it.isNotBlank() && !it.equals("null", ignoreCase = true) }
    }

    // Writes to a temporary file and renames it; writes directly if the rename fails.
    fun writeCategoriesFile(bodyText: String) {
        // loadCachedCategories reads and deletes this same path.
        val file = File(context.getDir("profile", Context.MODE_PRIVATE), "categories.json")
        file.parentFile?.mkdirs()
        // The temporary file sits next to the target. If the rename fails, the temporary file is
        // removed and the text is written straight to the target.
        val temp = File(file.parentFile, "${file.name}.tmp")
        temp.writeText(bodyText, Charsets.UTF_8)
        if (!temp.renameTo(file)) {
            temp.delete()
            file.writeText(bodyText, Charsets.UTF_8)
        }
    }

    suspend fun loadCachedCategories(injectAllChild: Boolean): List<OtherProductCategoryItem>? =
        withContext(Dispatchers.IO) {
            val file = File(context.getDir("profile", Context.MODE_PRIVATE), "categories.json")
            // A missing or empty file gives null, which lets CategoryOptionsLoader fall back to a
            // fetch.
            if (!file.exists() || file.length() == 0L) return@withContext null
            // Read errors become null instead of propagating.
            val json = runCatching { file.readText(Charsets.UTF_8) }.getOrNull()
                ?.takeIf(String::isNotBlank) ?: return@withContext null
            // isRu is true only when the stored code equals the Russian code; an unset language
            // counts as not Russian.
            val isRu = context.getSharedPreferences("app_settings", Context.MODE_PRIVATE)
                .getString("app_language", null) == AppLanguage.RUSSIAN.code
            // After a parse failure the broken file is removed, so the next read returns null at
            // the existence check instead of failing again.
            runCatching { parseCategories(json, isRu, injectAllChild) }.getOrElse {
                File(context.getDir("profile", Context.MODE_PRIVATE), "categories.json").delete()
                settings.setCategoriesLastUpdated(null)
                null
            }
        }
}
