package com.tm.rentedex.carProduct.marketPrice

import android.app.Application
import android.content.Context
import com.tm.rentedex.network.ApiRepository
import com.tm.rentedex.settings.SettingsStore
import org.json.JSONObject

/**
 * Blank text and the word null in any letter case also count as missing, so callers never receive
 * placeholder text.
 */
class MarketPriceRepository(application: Application) {
    val context: Context = application.applicationContext
    val settings = SettingsStore(application)
    val network = ApiRepository(application, settings)

    companion object {
        /** Returns the value for [key], or null when it is missing, blank or the text "null". */
        @JvmStatic
        fun optNonBlankString(key: String, json: JSONObject): String? =

            if (!json.has(key) || json.isNull(key)) null
            else json.optString(key).takeIf {
                it.isNotBlank() && !it.equals("null", ignoreCase = true)
            }
    }
}
