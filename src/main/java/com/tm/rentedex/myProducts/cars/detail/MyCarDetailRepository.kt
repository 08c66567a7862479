/*
 * Holds the settings store, API client, car parser and application context that FetchMyCarDetail
 * reads, and runs that fetch on the IO dispatcher. It also provides the JSON string helper used
 * for optional fields.
 */
package com.tm.rentedex.myProducts.cars.detail

import android.app.Application
import android.content.Context
import com.tm.rentedex.carProduct.detail.CarProductParser
import com.tm.rentedex.network.ApiRepository
import com.tm.rentedex.settings.SettingsStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

class MyCarDetailRepository(application: Application) {
    val settings = SettingsStore(application)
    val api = ApiRepository(application, settings)
    internal val carProductRepository = CarProductParser(application)
    val appContext: Context = application.applicationContext

    suspend fun loadMyCarDetail(productId: String): MyCarProductDetail =
        withContext(Dispatchers.IO) { FetchMyCarDetail(productId, this@MyCarDetailRepository)() }

    // Missing, JSON null, blank and literal "null" values are all treated as absent
    internal fun optNonBlankString(json: JSONObject, key: String): String? {
        if (!json.has(key) || json.isNull(key)) return null
        // optString is reached only for present, non-null keys, so a number or boolean value comes
        // back as its text form.
        val v = json.optString(key)
        return if (v.isBlank() || v.equals("null", ignoreCase = true)) null else v
    }
}
