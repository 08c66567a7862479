/*
 * Waits 1.5 seconds, syncs popup settings on IO, then runs checkAdvPopup on the caller's
 * dispatcher.
 */
package com.tm.rentedex.popup

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun PopupChecker.reloadPopupAfterDelay() {
        delay(1500)
        withContext(Dispatchers.IO) {
            popupRepository.syncSettings()
        }
        checkAdvPopup()
    }
