package com.tm.rentedex.ad

import android.util.Log
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/** Prefetch of the ad data (banners + featured). Each load catches its own
 *  exceptions, so a failure in one can't break the other or surface to the caller. */
object AdsRefresher {
    /**
     * SupervisorJob keeps a failed child from cancelling other coroutines launched in this shared
     * scope.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Suspends until both loads have finished; cancelling the caller cancels both.
     */
    suspend fun refresh(deps: AdDependencies) {
        coroutineScope {
            launch { runSafely { loadBanners(deps) } }
            launch { runSafely { loadFeatured(deps) } }
        }
    }

    /**
     * Starts the prefetch in the shared scope, so that it goes on when the caller stops waiting;
     * the etags of what was stored go into the settings.
     */
    fun loadIntoPrefs(deps: AdDependencies): Deferred<Unit> = scope.async { refresh(deps) }

    // Logs load failures instead of propagating them; cancellation is still rethrown.
    private suspend fun runSafely(block: suspend () -> Unit) {
        try {
            block()
        } catch (e: CancellationException) {
            // Rethrown so cancellation still stops the load instead of being logged as a failure.
            throw e
        } catch (e: Exception) {
            Log.w("AdsRefresh", "ads load failed", e)
        }
    }
}
