/*
 * Fetches a product's stories and sends story updates over the API, with both network calls run on
 * the IO dispatcher. requestStories builds query parameters from the device id and the stored app
 * language. It throws MyProductsException when a JSON object reply carries a false status, and
 * otherwise passes the raw text to StoryJson.parseStories. updateStory sends a PUT body and turns
 * the reply or failure into a ProductSummary through parseResponse and parseHttpError. Error texts
 * are picked by language from the "error" and "errorRu" fields, using the other field when the
 * preferred one is empty.
 */
package com.tm.rentedex.myProducts.common

import android.content.Context
import com.tm.rentedex.story.StoryJson
import com.tm.rentedex.R
import com.tm.rentedex.myProducts.MyProductsException
import com.tm.rentedex.network.ApiEndpoints
import com.tm.rentedex.network.ApiRepository
import com.tm.rentedex.settings.SettingsStore
import com.tm.rentedex.story.StoryAudio
import com.tm.rentedex.story.StoryItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import language.AppLanguage
import org.json.JSONArray
import org.json.JSONObject
import retrofit2.HttpException
import java.io.IOException

class MyProductStoriesRepository(context: Context) {
    private val appContext = context.applicationContext
    val settings = SettingsStore(context)
    val api = ApiRepository(context, settings)

    suspend fun requestStories(productType: String, productId: String): List<StoryItem> {
        return withContext(Dispatchers.IO) {
            // Trimming makes a whitespace-only id count as empty, so "  " is rejected before any
            // request is made.
            val safeProductId = productId.trim()
            if (safeProductId.isEmpty()) {
                throw IllegalArgumentException("Product id is required")
            }
            val headerParams = mapOf(
                "productType" to productType,
                "productId" to safeProductId
            )
            val prefs = appContext.getSharedPreferences("app_settings", Context.MODE_PRIVATE)
            val currentLanguage = prefs.getString("app_language", null)
            // Any stored value other than the Russian code, including no stored value at all,
            // falls back to Turkmen.
            val language = if (currentLanguage == AppLanguage.RUSSIAN.code) {
                AppLanguage.RUSSIAN
            } else {
                AppLanguage.TURKMEN
            }
            val base = ApiEndpoints.params(
                "query.max" to "5",
                "query.dev_id" to settings.androidId,
                "query.lang" to language.apiValue,
                "query.app_version" to "4.0.7",
                "query.app_type" to "android"
            )

            val raw = api.sendRequest(
                apiEndPoint = "path.my_product_stories",
                params = base,
                headers = headerParams
            )
            // Leading whitespace is skipped so a reply such as "  {...}" is still checked for a
            // failed status.
            val responseText = raw.trimStart().toString()
            // Only object replies are checked for status; array or other bodies go straight to the
            // story parser.
            if (responseText.startsWith("{")) {
                val json = JSONObject(raw)
                // The exception is thrown only when status is present, not JSON null and false; a
                // reply without status is parsed as stories. For {"status":false,"errorCode":404}
                // the exception carries "404".
                if (json.has("status") && !json.isNull("status") && !json.optBoolean("status")) {
                    val errorCode = if (json.has("errorCode") && !json.isNull("errorCode")) {
                        // A blank code or the literal text "null" becomes a null code instead of a
                        // misleading value.
                        json.opt("errorCode")?.toString()?.takeIf {
                            !it.isBlank() && !it.equals("null", ignoreCase = true)
                        }
                    } else {
                        null
                    }
                    throw MyProductsException(errorCode, null)
                }
            }

            StoryJson.parseStories(raw)
        }
    }

    suspend fun updateStory(
        storyId: Long,
        imageUrls: List<String>,
        audioFile: StoryAudio?
    ): ProductSummary {
        return withContext(Dispatchers.IO) {
            // Non-positive ids return NoData without any request.
            if (storyId <= 0L) return@withContext NoData
            try {
                val imagesArray = JSONArray()
                // Blank URLs are dropped, so ["a", " ", "b"] is sent as ["a","b"].
                imageUrls.forEach { url ->
                    if (!url.isBlank()) {
                        imagesArray.put(url)
                    }
                }
                val body = JSONObject()
                    .put("imageUrls", imagesArray)
                    .put("audioFile", audioFile?.toJson() ?: JSONObject())

                val raw = api.putJson(
                    apiEndPoint = "path.story_update",
                    headers = mapOf("storyId" to storyId.toString()),
                    params = ApiEndpoints.params(
                        "query.dev_id" to settings.androidId,
                        "query.lang" to run {
                            val prefs = appContext.getSharedPreferences("app_settings", Context.MODE_PRIVATE)
                            val currentLanguage = prefs.getString("app_language", null)
                            val language = if (currentLanguage == AppLanguage.RUSSIAN.code) {
                                AppLanguage.RUSSIAN
                            } else {
                                AppLanguage.TURKMEN
                            }
                            language.apiValue
                        },
                        "query.app_version" to "4.0.7",
                        "query.app_type" to "android"
                    ),
                    body = body.toString()
                )
                parseResponse(raw)
            } catch (e: IOException) {
                NetworkFailure
            } catch (e: HttpException) {
                parseHttpError(e) ?: NoData
            } catch (e: Exception) {
                NoData
            }
        }
    }

    /**
     * A body that is not a JSON object gives NoData. A true status gives RefreshRequired.
     * Otherwise the localized error text is used, or the generic retry string when none is usable,
     * so {"status":false} yields the retry message.
     */
    fun parseResponse(raw: String): ProductSummary {
        val json = try {
            JSONObject(raw)
        } catch (e: Exception) {
            null
        } ?: return NoData
        return when {
            json.optBoolean("status") -> RefreshRequired
            else -> {
                val error = getErrorMessage(json)
                MessageResult(error ?: appContext.getString(R.string.app_global_error_with_retry))
            }
        }
    }

    /**
     * Returns null when the error body is missing, is not JSON, or has no usable error text;
     * updateStory then maps null to NoData.
     */
    fun parseHttpError(e: HttpException): MessageResult? {
        // The error body is read as a string here, so it is read once and parsed from that string.
        val raw = e.response()?.errorBody()?.string()
        val json = try {
            JSONObject(raw ?: "")
        } catch (ex: Exception) {
            null
        }
        if (json != null) {
            val errorMessage = getErrorMessage(json)
            if (errorMessage != null) {
                return MessageResult(errorMessage)
            }
        }
        return null
    }

    /**
     * With Russian selected, {"error":"a","errorRu":"b"} gives "b"; with any other setting it
     * gives "a". A blank preferred field falls through to the other one.
     */
    private fun getErrorMessage(json: JSONObject): String? {
        val prefs = appContext.getSharedPreferences("app_settings", Context.MODE_PRIVATE)
        val currentLanguage = prefs.getString("app_language", null)
        val language = if (currentLanguage == AppLanguage.RUSSIAN.code) {
            AppLanguage.RUSSIAN
        } else {
            AppLanguage.TURKMEN
        }
        return if (language == AppLanguage.RUSSIAN) {
            optNonBlankString("errorRu", json) ?: optNonBlankString("error", json)
        } else {
            optNonBlankString("error", json) ?: optNonBlankString("errorRu", json)
        }
    }

    /**
     * Missing keys, JSON null, blank text and the literal "null" all give null. optString turns
     * non-string values such as numbers into their text.
     */
    private fun optNonBlankString(key: String, json: JSONObject): String? {
        if (!json.has(key) || json.isNull(key)) return null
        val value = json.optString(key)
        if (value.isBlank() || value.equals("null", ignoreCase = true)) {
            return null
        }
        return value
    }
}
