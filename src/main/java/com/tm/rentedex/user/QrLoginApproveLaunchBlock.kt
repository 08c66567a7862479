/*
 * Suspends while the activity runs its QR approval through startQrApprove.
 */
package com.tm.rentedex.user


/** Запускает корутину подтверждения QR-входа. */
class QrLoginApproveLaunchBlock(private val activity: QrLoginApproveActivity) {
    suspend fun run() {
        activity.startQrApprove()
    }
}
