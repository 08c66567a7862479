/*
 * Calls fetch only when needed returns true; cancellation is rethrown so the coroutine still
 * stops, while other exceptions are swallowed.
 */
package com.tm.rentedex.common

import java.util.concurrent.CancellationException

suspend fun NeededThenFetchCoroutine(needed: suspend () -> Boolean, fetch: suspend () -> Any?) {
    try {
        if (needed()) fetch()
    } catch (e: CancellationException) {
        throw e
    } catch (ignored: Exception) {
        // failures of either step are ignored
    }
}
