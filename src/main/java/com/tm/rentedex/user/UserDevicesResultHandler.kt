/*
 * Function object for UserDevicesActivity whose kind picks the action. Kind 0 receives a scanned
 * Barcode. If the barcode holds a valid QR login token, kind 0 opens QrLoginApproveActivity with
 * the trimmed token; otherwise it shows a toast. Every other kind finishes the activity unless it
 * is already destroyed. Every branch returns Unit.
 */
package com.tm.rentedex.user

import android.content.Intent
import android.widget.Toast
import com.google.mlkit.vision.barcode.common.Barcode
import com.tm.rentedex.R

class UserDevicesResultHandler(
    private val activity: UserDevicesActivity,
    private val kind: Int,
) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                val scannedCode = value as Barcode
                // The flag is cleared before the destroyed check, so it resets even when the
                // activity is gone.
                activity.scanStarted = false
                if (activity.isDestroyed) {
                    return Unit
                }
                val rawValue = scannedCode.rawValue
                if (!QrLoginParser.isValidQrToken(rawValue)) {
                    Toast.makeText(activity, R.string.qr_code_invalid, Toast.LENGTH_LONG).show()
                } else {
                    // The value has already passed validation; surrounding whitespace is stripped,
                    // so " abc " is sent as "abc".
                    val qrToken = (rawValue ?: "").trim()
                    val intent = Intent(activity, QrLoginApproveActivity::class.java).putExtra("qr_token", qrToken)
                    // The intent is launched through permissionLauncher, so its result arrives at
                    // the callback registered for that launcher.
                    activity.permissionLauncher.launch(intent)
                }
                return Unit
            }

            1 -> {
                if (!activity.isDestroyed) {
                    activity.finish()
                }
                return Unit
            }

            else -> {
                if (!activity.isDestroyed) {
                    activity.finish()
                }
                return Unit
            }
        }
    }
}
