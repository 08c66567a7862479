/*
 * Gives the phone screens one object over UserPhoneRepository: every method hands its work to the
 * repository, and several come in pairs under two names with the same result.
 */
package com.tm.rentedex.user

import android.content.Context
import org.json.JSONObject

/**
 * The signed-in user's phones for the screens that list and add them: the cached list, its
 * refresh and the add, confirm and delete requests of [UserPhoneRepository].
 */
class UserPhonesViewModel(context: Context) {
    /**
     * Built on the application context, so the repository does not keep the activity that created
     * this object.
     */
    val repository = UserPhoneRepository(context.applicationContext)

    /** PhonesContent with the fresh list, or FailedState2. */
    suspend fun fetchPhones(): UserSettingsBase = repository.fetchPhones()

    suspend fun loadPhones(): UserSettingsBase = fetchPhones()

    /** The list cached by the last successful fetch, or null. */
    suspend fun cachedPhones(): List<UserPhone>? = LoadCachedPhonesCoroutine(repository)()

    suspend fun getCachedPhones(): List<UserPhone>? = cachedPhones()

    /** True when the cached list is an hour old or there is none. */
    fun isCacheStale(): Boolean = repository.isCacheExpired()

    fun needsRefresh(): Boolean = isCacheStale()

    /**
     * sendCode also ends here, passing only phone; its display argument is dropped.
     */
    suspend fun addPhone(phone: String): UserPhoneBase = repository.addPhone(phone)

    /** Asks for a code for [phone]; [display] is the number as the user typed it. */
    suspend fun sendCode(phone: String, @Suppress("UNUSED_PARAMETER") display: String): UserPhoneBase = addPhone(phone)

    suspend fun confirmPhone(confirmationId: String, code: String): UserPhoneBase =
        repository.confirmPhone(confirmationId, code)

    suspend fun sendPhoneRequest(path: String, payload: JSONObject, method: HttpMethod): UserPhoneBase =
        repository.sendPhoneRequest(path, payload, method)
}
