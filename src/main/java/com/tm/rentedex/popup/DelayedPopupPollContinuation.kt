/*
 * Waits ten seconds, then runs popupRepository.sendPopupHistory on the IO dispatcher.
 */
package com.tm.rentedex.popup

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun PopupChecker.pollPopupAfterDelay() {
        delay(10000)
        withContext(Dispatchers.IO) {
            popupRepository.sendPopupHistory()
        }
    }
