package com.tm.rentedex.user

import androidx.lifecycle.a0_2

/** Запускает корутину подтверждения QR-входа. */
class QrLoginApproveLaunchBlock(private val activity: QrLoginApproveActivity) {
    suspend fun run() {
        // Hands the activity and a new QrApproveStarter to a0_2.h.
        a0_2.h(activity, QrApproveStarter(activity))
    }
}
