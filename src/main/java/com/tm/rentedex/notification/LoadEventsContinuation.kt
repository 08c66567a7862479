/*
 * Fetches one page of events, merges it into the chip state stored under key, and on an unfiltered
 * full reload also merges the page's groups; failures are shown against the base state.
 */
package com.tm.rentedex.notification

import java.util.concurrent.CancellationException

internal suspend fun NotificationViewModel.loadEvents(
    replace: Boolean,
    base: NotificationChipState,
    eventType: String?,
    key: String
) {
    // A replace starts again at zero, and otherwise paging goes on from the raw row count already
    // consumed.
    val offset = if (replace) 0 else base.serverOffset
    try {
        val page = localStore.fetchEvents(offset, eventType)
        updateState(key) {
            MergePageTransform(
                0,
                page,
                replace
            ).invoke(it) as NotificationChipState
        }
        if (replace && eventType.isNullOrBlank()) {
            mergeItems(page.groups)
        }
        if (!restoreInFlight) {
            restoreInFlight = true
            feedStore.resetEventsRead()
        }
    } catch (error: CancellationException) {
        // Cancellation is rethrown so the coroutine stops instead of showing an error.
        throw error
    } catch (error: CodedException) {
        showLoadError(key, base, NotificationLoadError(error.isNetwork, error.code))
    } catch (error: Exception) {
        showLoadError(key, base, NotificationLoadError(false, null))
    }
}
