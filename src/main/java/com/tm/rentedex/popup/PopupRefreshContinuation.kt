/*
 * Syncs popup settings on IO, then runs checkAdvPopup back on the caller's dispatcher.
 */
package com.tm.rentedex.popup

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun PopupChecker.refreshPopupSettings() {
        withContext(Dispatchers.IO) {
            popupRepository.syncSettings()
        }
        checkAdvPopup()
    }
