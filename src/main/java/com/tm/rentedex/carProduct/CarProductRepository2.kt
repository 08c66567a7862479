/*
 * Bundles a settings store, an API client built on it, and the application context that
 * CarBrandFiltersLoader reads preferences from.
 */
package com.tm.rentedex.carProduct

import android.app.Application
import android.content.Context
import com.tm.rentedex.network.ApiRepository
import com.tm.rentedex.settings.SettingsStore

class CarProductRepository2(context: Application) {
    val settings = SettingsStore(context)
    val network = ApiRepository(context, settings)
    val appContext: Context = context.applicationContext
}
