/*
 * Fetches a listing's contacts on the IO dispatcher and parses the JSON reply; runCatching turns
 * every failure, parsing errors included, into a failed Result.
 */
package com.tm.rentedex.carProductPart.detail

import android.app.Application
import com.tm.rentedex.network.ApiRepository
import com.tm.rentedex.network.ContactRequestDeniedException
import com.tm.rentedex.settings.SettingsStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

internal class ContactLookup(application: Application) {
    val settings = SettingsStore(application)
    val network = ApiRepository(application, settings)

    internal suspend fun fetchContacts(
        phoneId: String,
    ): Result<CarProductPartDetailContacts> = withContext(Dispatchers.IO) {
        runCatching {
            parseContacts(network.getRequest("path.get_phone", mutableMapOf("phoneId" to phoneId)))
        }
    }

    internal fun parseContacts(payload: String): CarProductPartDetailContacts {
        val json = JSONObject(payload)
        // A missing or false status is treated as a denied request.
        if (!json.optBoolean("status", false)) {
            throw ContactRequestDeniedException()
        }
        val contactsJson = json.optJSONObject("contacts")
            ?: throw IllegalStateException("Missing contacts object")
        val phoneNumber = contactsJson.optNonBlankString("phoneNumber")
            ?: throw IllegalStateException("Missing phone number")
        // extra is a comma-separated list; parts are trimmed and any of one character or fewer are
        // dropped, e.g. "a, 8612, " gives [8612], and a missing field gives an empty list.
        val extra = contactsJson.optNonBlankString("extra")
            .orEmpty()
            .split(",")
            .map { it.trim() }
            .filter { it.length > 1 }
        return CarProductPartDetailContacts(phoneNumber, extra)
    }

    /**
     * Treats an absent key, JSON null or the literal text null in any letter case as missing.
     */
    private fun JSONObject.optNonBlankString(name: String): String? {
        if (!has(name) || isNull(name)) {
            return null
        }
        return optString(name)
            .takeIf { it.isNotBlank() && !it.equals("null", ignoreCase = true) }
    }
}
