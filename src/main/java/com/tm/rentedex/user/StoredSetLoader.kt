/*
 * Loads stored account usernames on the IO dispatcher, then sets them as the fragment's items and
 * refreshes it back on the calling context; a null host throws at once.
 */
package com.tm.rentedex.user

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class StoredSetLoader(
    private val fragment: UserAuthDialogFragment,
    private val host: Context?,
) {
    suspend operator fun invoke() {
        val dependencies = UserDependencies(host!!)
        val loaded = withContext(Dispatchers.IO) {
            FetchAccountUsernamesContinuation(dependencies)()
        }
        fragment.items = loaded
        fragment.refresh()
    }
}
