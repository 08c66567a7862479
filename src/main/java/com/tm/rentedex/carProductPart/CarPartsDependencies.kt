package com.tm.rentedex.carProductPart

import android.content.Context
import com.tm.rentedex.network.ApiRepository
import com.tm.rentedex.settings.SettingsStore

/**
 * One SettingsStore is shared with ApiRepository. appContext is the application-level context.
 */
class CarPartsDependencies(context: Context) {
    val settings = SettingsStore(context)
    val network = ApiRepository(context, settings)
    val appContext: Context = context.applicationContext
}
