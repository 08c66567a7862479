/*
 * When the popup was opened and has a non-blank id, deletes its history on the IO dispatcher
 * before dismissing; otherwise it just dismisses the dialog.
 */
package com.tm.rentedex.popup

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PopupClosedAction(
    private val opened: Boolean,
    private val dialog: PopupDialogFragment,
    private val popup: PopupAdv
) {
    suspend fun run() {
        if (opened) {
            dialog.lazyLoader.value
            val id = popup.id
            if(id.isNotBlank())
                withContext(Dispatchers.IO) { RemovePopupAction(id).run() }
        }
        dialog.dismissPopup()
    }
}
