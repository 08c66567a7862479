package com.tm.rentedex.businessAccount

import android.content.Context
import com.tm.rentedex.network.ApiRepository
import com.tm.rentedex.settings.SettingsStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class BusinessRepository(
    context: Context,
) {
    val settingsStore: SettingsStore
    val apiClient: ApiRepository
    /**
     * Stored as the application context, so this field does not tie the repository to a fragment
     * or activity.
     */
    val appContext: Context = context.applicationContext

    init {
        // Created before apiClient because ApiRepository takes the settings store.
        settingsStore = SettingsStore(context)
        apiClient = ApiRepository(context, settingsStore)
    }

    /**
     * Runs on Dispatchers.IO. max defaults to 40.
     */
    suspend fun requestJson(
        offset: Int,
        max: Int = 40,
        method: String,
        additionalPath: String? = null,
        includeLocation: Boolean = false,
        extraParams: Map<String, String> = emptyMap(),
    ): Any? =
        withContext(Dispatchers.IO) {
            ProfileListLoader(
                repository = this@BusinessRepository,
                method = method,
                max = max,
                offset = offset,
                additionalPath = additionalPath,
                extraParams = extraParams,
                includeLocation = includeLocation,
            )
        }
}
