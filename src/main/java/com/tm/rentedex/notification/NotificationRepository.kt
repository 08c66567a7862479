/*
 * Fetches customer events from the server in pages of 40 and turns the JSON reply into a
 * NotificationPage. fetchEvents builds request parameters from settings, the stored language and
 * the feeds cache date, posts them and hands the reply to parseEvents. Any failure other than
 * cancellation leaves as a CodedException with an optional code and a network flag. Groups are
 * parsed only for the first page of the unfiltered list.
 */
package com.tm.rentedex.notification

import android.app.Application
import android.content.Context
import com.tm.rentedex.feeds.FeedsCache
import com.tm.rentedex.network.ApiRepository
import com.tm.rentedex.settings.SettingsStore
import language.AppLanguage
import org.json.JSONObject
import retrofit2.HttpException
import java.io.IOException
import java.util.concurrent.CancellationException

internal class NotificationRepository(context: Application) {
    private val appContext = context.applicationContext
    private val settings = SettingsStore(appContext)
    private val feeds = FeedsCache(appContext)
    private val network = ApiRepository(appContext, settings)

    /**
     * offset is the number of raw rows already received, and eventType is sent only when it is not
     * blank.
     */
    suspend fun fetchEvents(offset: Int, eventType: String?): NotificationPage {
        return try {
            // If the stored language code equals the Russian code, Russian is sent; any other
            // value, including no setting, sends Turkmen.
            val params = mutableMapOf<String, String>(
                "max" to "40",
                "offset" to offset.toString(),
                "devId" to settings.getAndroidId(),
                "lang" to (
                    if (appContext.getSharedPreferences("app_settings", Context.MODE_PRIVATE)
                            .getString("app_language", null) == AppLanguage.RUSSIAN.code
                    ) AppLanguage.RUSSIAN else AppLanguage.TURKMEN
                    ).apiValue(),
                "appType" to "android",
                "appVersion" to "4.0.7",
            )
            if (!eventType.isNullOrBlank()) {
                params["eventType"] = eventType
            }
            // The cache date is sent only when the feeds cache holds one.
            feeds.notifCacheDate?.let { params["notifCacheDate"] = it }
            val raw = network.postRequest("path.customer_events", params)
            // Groups are wanted only for offset 0 with no filter, so offset 40 or any eventType
            // gives an empty group list.
            parseEvents(raw, includeGroups = eventType.isNullOrBlank() && offset == 0)
        } catch (error: CancellationException) {
            throw error
        } catch (error: CodedException) {
            // A CodedException from parseEvents passes through unchanged instead of being
            // rewrapped by the generic branch below.
            throw error
        } catch (error: IOException) {
            // I/O failures are marked as network errors with no code.
            throw CodedException(null, true)
        } catch (error: HttpException) {
            // The code comes from the errorCode field of the error body. If the body is empty,
            // unparsable or lacks the field, the HTTP status is used, so 500 becomes "500".
            val code = runCatching {
                val body = error.response()?.errorBody()?.string().orEmpty()
                if (body.isBlank()) null else NotificationJson.optStringOrNull("errorCode", JSONObject(body))
            }.getOrNull() ?: error.code().takeIf { it > 0 }?.toString()
            throw CodedException(code, false)
        } catch (_: Exception) {
            throw CodedException(null, false)
        }
    }

    private fun parseEvents(raw: String, includeGroups: Boolean): NotificationPage {
        val root = JSONObject(raw)
        val errorCode = NotificationJson.optStringOrNull("errorCode", root)
        val listArray = root.optJSONArray("list")
        // A reply with no list but with an errorCode is treated as a server error, while a reply
        // with neither gives an empty page.
        if (listArray == null && errorCode != null) {
            throw CodedException(errorCode, false)
        }
        val notifications = buildList {
            if (listArray != null) {
                for (index in 0 until listArray.length()) {
                    // Entries that are not objects are skipped, but they still count in rawCount,
                    // so the offset stays aligned with the server's rows.
                    val item = listArray.optJSONObject(index) ?: continue
                    // The creation time prefers dateCreatedUtc and falls back to dateCreated when
                    // the first is absent or yields null.
                    add(
                        NotificationItem(
                            id = NotificationJson.optStringOrNull("id", item),
                            title = NotificationJson.optStringOrNull("title", item).orEmpty(),
                            body = NotificationJson.optStringOrNull("body", item).orEmpty(),
                            createdAtMillis = NotificationJson.optStringOrNull("dateCreatedUtc", item)?.let { NotificationJson.parseServerTime(it) }
                                ?: NotificationJson.optStringOrNull("dateCreated", item)?.let { NotificationJson.parseServerTime(it) },
                            objectId = NotificationJson.optStringOrNull("objectId", item),
                            objectType = NotificationJson.optStringOrNull("objectType", item),
                            iconUrl = NotificationJson.optStringOrNull("iconUrl", item),
                            openUrl = NotificationJson.optStringOrNull("openUrl", item),
                        )
                    )
                }
            }
        }
        val groups = if (!includeGroups) {
            emptyList()
        } else {
            val groupsArray = root.optJSONArray("groups")
            buildList {
                if (groupsArray != null) {
                    for (index in 0 until groupsArray.length()) {
                        val item = groupsArray.optJSONObject(index) ?: continue
                        // Groups missing eventType or eventText are dropped.
                        val eventType = NotificationJson.optStringOrNull("eventType", item) ?: continue
                        val eventText = NotificationJson.optStringOrNull("eventText", item) ?: continue
                        // A missing or null count is 0. Otherwise the int value is used when it is
                        // non-negative, then the text parsed as an int, then 0.
                        val count = when {
                            !item.has("count") || item.isNull("count") -> 0
                            else -> item.optInt("count", -1)
                                .takeIf { it >= 0 }
                                ?: item.optString("count").toIntOrNull()
                                ?: 0
                        }
                        add(
                            NotificationGroup(
                                eventType = eventType,
                                eventText = eventText,
                                count = count,
                            )
                        )
                    }
                }
            }
        }
        // rawCount is the full list length, including skipped entries, and the merger adds it to
        // serverOffset.
        return NotificationPage(
            items = notifications,
            groups = groups,
            rawCount = listArray?.length() ?: 0,
        )
    }
}
