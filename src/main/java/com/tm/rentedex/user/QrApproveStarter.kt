/*
 * Starts two collectors that run at the same time in the activity's lifecycle scope, so both are
 * cancelled when that scope ends.
 */
package com.tm.rentedex.user

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

fun QrLoginApproveActivity.startQrApprove() {
    lifecycleScope.launch {
        launch {
            collectState()
        }
        launch {
            collectSecondaryState()
        }
    }
}
