package com.tm.rentedex.common

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

object AsyncLauncher {
    /** The reference-data preload, once started. */
    @JvmStatic
    var scope: Deferred<Unit>? = null

    /**
     * Built once at class load; nothing here cancels it.
     */
    @JvmField
    val coroutineScope: CoroutineScope = CoroutineScope(Job() + Dispatchers.IO)

    /**
     * Returns at once. The coroutine runs in the caller's scope and fetches with syncCoroutine
     * only when checkCoroutine says the cached data is missing or stale.
     */
    @JvmStatic
    fun launch(scope: CoroutineScope, checkCoroutine: suspend () -> Boolean, syncCoroutine: suspend () -> Any?): Job =
        scope.launch { NeededThenFetchCoroutine(checkCoroutine, syncCoroutine) }

    /**
     * The reference-data preload ([PreloadAllJob]): started by the first call, in [coroutineScope],
     * and shared by later ones. It completes when every list has been checked and, where needed,
     * fetched.
     */
    @JvmStatic
    @Synchronized
    fun getOrStartReferenceData(context: Context): Deferred<Unit> =
        scope ?: coroutineScope.async {
            coroutineScope { PreloadAllJob(context.applicationContext).preloadAll(this) }
        }.also { scope = it }
}
