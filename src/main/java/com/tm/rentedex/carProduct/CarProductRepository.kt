/*
 * Bundles a settings store, an API client built on those settings, and the application context for
 * car list requests.
 */
package com.tm.rentedex.carProduct

import android.content.Context
import com.tm.rentedex.network.ApiRepository
import com.tm.rentedex.settings.SettingsStore

class CarProductRepository(context: Context) {
    val settings: SettingsStore = SettingsStore(context)
    val apiClient: ApiRepository = ApiRepository(context, settings)
    val appContext: Context = context.applicationContext
}
