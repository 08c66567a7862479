/*
 * Loads a profile's listings page by page, saves their order, and turns the server's JSON replies
 * into BusinessAccountEvent results. Listing requests go to BusinessCategoryLoader and reordering
 * goes to saveSortOrders, and both use this loader's application context, settings and
 * ApiRepository. parseResponse and joinMessages turn a reply into Success, or into Failed with a
 * localized message that falls back to a generic technical-work text.
 */
package com.tm.rentedex.businessAccount

import android.content.Context
import language.AppLanguage
import app.ui.ErrorViewUtils
import com.tm.rentedex.R
import com.tm.rentedex.network.ApiRepository
import com.tm.rentedex.settings.SettingsStore
import org.json.JSONObject

class BusinessAccountLoader(context: Context) {
    /**
     * Keeping the application context means the loader does not hold on to the Activity or
     * Fragment it was created from.
     */
    internal val appContext: Context = context.applicationContext
    internal val settings = SettingsStore(context)
    internal val network = ApiRepository(context, settings)

    /** One page of [profileId]'s listings of [listingType], filtered by the facelet [faceletId]. */
    suspend fun fetchListings(profileId: String, listingType: String?, faceletId: String?, limit: Int, offset: Int): ProductsPage =
        BusinessCategoryLoader(this, profileId, listingType, faceletId, limit, offset).load()

    /** Saves [ids] as the new order of the profile's listings of [listingType]. */
    suspend fun order(listingType: String?, ids: List<String>): BusinessAccountEvent = saveSortOrders(ids, listingType)

    /**
     * Unparseable JSON gives the generic failure. A reply counts as success only when status is
     * present, non-null and true.
     */
    internal fun parseResponse(json: String): BusinessAccountEvent {
        val root = runCatching { JSONObject(json) }.getOrElse {
            return Failed(appContext.getString(R.string.technical_work))
        }
        if (root.has("status") && !root.isNull("status") && root.optBoolean("status")) {
            return Success
        }

        val prefs = appContext.getSharedPreferences("app_settings", Context.MODE_PRIVATE)
        val lang = prefs.getString("app_language", null)
        // Error text is Russian only when the stored language code matches Russian; any other
        // value, or none, selects Turkmen.
        val appLanguage = if (lang == AppLanguage.RUSSIAN.code) AppLanguage.RUSSIAN else AppLanguage.TURKMEN
        val parsed = ErrorViewUtils.parseErrorBody(root, appLanguage == AppLanguage.RUSSIAN)
        val statusPart = parsed.code?.let { appContext.getString(R.string.error_status_code_format, it.toString()) }.orEmpty()
        val messagePart = parsed.message?.trim().orEmpty()
        return Failed(joinMessages(statusPart, messagePart))
    }

    fun joinMessages(statusPart: String, messagePart: String): String {
        // Blank parts are dropped before joining. For example, a status line plus a message gives
        // two lines, a lone message stays as it is, and two blanks fall back to the technical-work
        // text.
        val merged = listOf(statusPart, messagePart).filter { it.isNotBlank() }.joinToString(separator = "\n")
        return merged.ifBlank { appContext.getString(R.string.technical_work) }
    }
}
