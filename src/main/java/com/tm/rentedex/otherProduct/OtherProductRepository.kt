/*
 * Holds what product loading needs from the application: a settings store, an API repository built
 * on that same store, and the application context.
 */
package com.tm.rentedex.otherProduct

import android.app.Application
import android.content.Context
import com.tm.rentedex.network.ApiRepository
import com.tm.rentedex.settings.SettingsStore

class OtherProductRepository(application: Application) {
    val settings = SettingsStore(application)
    val network = ApiRepository(application, settings)
    val context: Context = application.applicationContext

    companion object {
        /**
         * Allowed published_date_range values, the strings "1" to "4".
         */
        val publishedDateRanges = (1..4).map { it.toString() }.toSet()
    }
}
