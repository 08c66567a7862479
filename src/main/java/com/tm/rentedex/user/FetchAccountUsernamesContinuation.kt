/*
 * Asks the server which other saved accounts on this device have activity newer than their local
 * backups, and returns their normalized usernames. Local settings and backups build a
 * username-to-date map. The map and the device id are posted as JSON, and the reply is filtered.
 * Any non-cancellation failure yields an empty list.
 */
package com.tm.rentedex.user

import app.rentedex.support.RentedexUtil
import java.util.concurrent.CancellationException
import org.json.JSONObject

private suspend fun fetchAccountUsernames(dependencies: UserDependencies): List<String> {
        // No current user or a logged-out state means nothing is sent.
        val currentUsername = dependencies.settings.getUsername() ?: return emptyList()
        if (!dependencies.settings.isLoggedIn()) {
            return emptyList()
        }
        val dates = JSONObject()
        dependencies.settings.getSavedAccounts()
            .asSequence()
            .map { it.username }
            .filterNot { RentedexUtil.normalizeIdentifier(it) == RentedexUtil.normalizeIdentifier(currentUsername) }
            .mapNotNull { username ->
                val backup = dependencies.repository.loadBackup(username) ?: return@mapNotNull null
                // A blank today value falls back to updatedAt.
                val dateString = backup.today.takeIf { it.isNotBlank() } ?: backup.updatedAt
                username to dateString
            }
            .take(5)
            .forEach { (username, dateString) ->
                dates.put(username, dateString)
            }
        // If no account qualifies, no request is made.
        if (dates.length() == 0) {
            return emptyList()
        }
        val request = JSONObject()
            .put("devId", dependencies.settings.getAndroidId())
            .put("dates", dates)
        return try {
            val response = dependencies.network.postJson(
                apiEndPoint = "path.device_accounts",
                body = request.toString()
            )
            val accounts = JSONObject(response).optJSONArray("accounts") ?: return emptyList()
            val result = mutableListOf<String>()
            for (index in 0 until accounts.length()) {
                val item = accounts.optJSONObject(index) ?: continue
                val username = item.optString("username").trim()
                // Entries with a blank username or a count of zero or less are skipped.
                if (username.isEmpty() || item.optInt("count") <= 0) {
                    continue
                }
                result += RentedexUtil.normalizeIdentifier(username)
            }
            result
        } catch (exception: Exception) {
            if (exception is CancellationException) {
                // Cancellation is rethrown so the coroutine stops instead of treating it as an
                // empty result.
                throw exception
            }
            emptyList()
        }
    }

/** Loads the usernames of the other saved accounts that have something new (see fetchAccountUsernames). */
internal class FetchAccountUsernamesContinuation(private val dependencies: UserDependencies) {
    /**
     * Duplicate normalized names from the server collapse into one.
     */
    suspend operator fun invoke(): Set<String> = fetchAccountUsernames(dependencies).toSet()
}
