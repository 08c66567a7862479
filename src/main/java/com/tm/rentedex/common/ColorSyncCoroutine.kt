/*
 * Fetches colors from the server on the IO dispatcher and returns that result; a null context
 * throws.
 */
package com.tm.rentedex.common

import android.content.Context

import com.tm.rentedex.carProduct.color.CarColorRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ColorSyncCoroutine(context: Context?): Any? {
    val repo = CarColorRepository(context!!)
    return withContext(Dispatchers.IO) { repo.fetchColorsFromServer() }
}
