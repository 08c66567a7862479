/*
 * True when cached colors are expired or absent; a null context throws.
 */
package com.tm.rentedex.common

import android.content.Context

import com.tm.rentedex.carProduct.color.CarColorRepository

suspend fun ColorCacheCheckCoroutine(context: Context?): Boolean {
    val repo = CarColorRepository(context!!)
    return repo.isCacheExpired() || repo.readCachedColors() == null
}
