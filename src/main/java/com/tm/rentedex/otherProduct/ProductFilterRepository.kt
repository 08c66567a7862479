/*
 * Requests the product-filter list from the server on the IO dispatcher and maps each JSON object
 * to a filter item. Each name is localized by the saved app language, as in the category parsing.
 * Objects without a usable id are dropped. The short keys fn, fnru, c, img and oc supply the name,
 * Russian name, count, image and city flag.
 */
package com.tm.rentedex.otherProduct

import android.app.Application
import android.content.Context
import com.tm.rentedex.network.ApiEndpoints
import com.tm.rentedex.network.ApiRepository
import com.tm.rentedex.settings.SettingsStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import language.AppLanguage
import org.json.JSONArray
import org.json.JSONObject

class ProductFilterRepository(application: Application) {
    private val settings = SettingsStore(application)
    private val network = ApiRepository(application, settings)
    private val context = application.applicationContext

    suspend fun fetchFilters(): List<OtherProductFilterItem> = withContext(Dispatchers.IO) {
        val deviceId = settings.getDeviceId()
        val query = ApiEndpoints.params(
            "query.app_type" to "android",
            "query.app_version" to "4.0.7",
            "query.dev_id" to deviceId,
        )
        val body = network.getWithHeaders("path.list_other_product_filters", query)
        val isRu = context.getSharedPreferences("app_settings", Context.MODE_PRIVATE)
            .getString("app_language", null) == AppLanguage.RUSSIAN.code
        // JSONArray throws if the body is not a JSON array; nothing here catches that, so the
        // error reaches the caller.
        val root = JSONArray(body)
        buildList(root.length()) {
            for (index in 0 until root.length()) {
                val obj = root.optJSONObject(index) ?: continue
                val id = obj.optIdField() ?: continue
                val nameEn = obj.optStringField("fn")
                val nameRu = obj.optStringField("fnru")
                add(
                    OtherProductFilterItem(
                        id = id,
                        name = if (isRu) nameRu ?: nameEn.orEmpty() else nameEn ?: nameRu.orEmpty(),
                        productCount = when {
                            // Example: "c": 7 and "c": "7" both give 7, because optLong also
                            // parses numeric strings; "c": "abc" ends at 0.
                            obj.has("c") && !obj.isNull("c") -> obj.optLong("c").takeIf { it != 0L } ?: obj.optString("c").toLongOrNull() ?: 0L
                            else -> 0L
                        },
                        imageUrl = obj.optStringField("img"),
                        onlyCity = obj.optBoolean("oc", false),
                    )
                )
            }
        }
    }

    // Falls back to the numeric form when the string form is blank or "null".
    private fun JSONObject.optIdField(): String? {
        // An explicit null gives null; a blank or "null" string falls back to the numeric form,
        // and 0 becomes null.
        if (!has("id") || isNull("id")) return null
        return optString("id").takeIf { it.isNotBlank() && it != "null" }
            ?: optLong("id").takeIf { it != 0L }?.toString()
    }

    private fun JSONObject.optStringField(name: String): String? {
        if (!has(name) || isNull(name)) return null
        val value = optString(name)
        return value.takeIf { it.isNotBlank() && !it.equals("null", ignoreCase = true) }
    }
}
