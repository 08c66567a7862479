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

    /** One page of the parts list; the arguments are those of CarPartsLoader. */
    suspend fun fetchParts(
        loadTime: String?,
        lastItemDate: String?,
        mask: String?,
        filterParams: Map<String, String>,
        filterId: String?,
        categoryId: String?,
        typeId: String?,
        cityId: String?,
        max: Int,
        offset: Int,
        searchParams: Map<String, String>,
    ): CarProductPartsPage = CarPartsLoader(
        this, loadTime, lastItemDate, mask, filterParams, filterId, categoryId, typeId, cityId, max, offset, searchParams
    ).load()

    /** How many parts the search [params] find; null when the count cannot be had. */
    suspend fun countParts(params: Map<String, String>): Int? = PartsCountLoader(this, params).load()
}
