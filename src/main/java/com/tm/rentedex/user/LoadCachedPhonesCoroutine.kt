/*
 * Reads back the phones cache written by FetchUserPhonesCoroutine and parses it into a list. It
 * returns null instead of throwing when the file is missing, empty, unreadable, blank or not a
 * valid JSON array.
 */
package com.tm.rentedex.user

import android.content.Context
import java.io.File
import org.json.JSONArray

internal class LoadCachedPhonesCoroutine(
    private val repository: UserPhoneRepository,
) {
    internal suspend operator fun invoke(): List<UserPhone>? {
        val cacheFile = File(
            repository.appContext.getDir("profile", Context.MODE_PRIVATE),
            "user_phones.json",
        )
        val cached = cacheFile
            .takeIf { it.exists() && it.length() != 0L }
            ?.let { runCatching { it.readText(Charsets.UTF_8) }.getOrNull() }
            ?.takeIf { it.isNotBlank() }

        if (cached == null) {
            return null
        }

        return runCatching {
            JSONArray(cached)
        }.getOrNull()
            ?.let { UserPhoneRepository.parsePhoneList(it) }
    }
}
