/*
 * Runs an OkHttp call on the IO dispatcher, blocking until it completes, and returns the body
 * text, or throws IllegalStateException naming the code when unsuccessful.
 */
package com.tm.rentedex.common.upload

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Call

internal object ResponseReader {
    suspend fun read(call: Call): String = withContext(Dispatchers.IO) {
        call.execute().use { response ->
            val body = response.body?.string().orEmpty()
            if (!response.isSuccessful) {
                error("upload http ${response.code}")
            }
            body
        }
    }
}
