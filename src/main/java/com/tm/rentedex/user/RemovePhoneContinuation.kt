/*
 * Invokes a DeviceCountFetcher built from tokenId and devicesRepository; success re-renders the
 * filtered list and toasts any returned count, while DeviceCountUnavailable shows a generic error.
 */
package com.tm.rentedex.user

import android.widget.Toast
import com.tm.rentedex.R

/** Removes the device with [tokenId] and drops it from the shown list on success. */
internal suspend fun UserDevicesActivity.removeDevice(tokenId: String) {
    when (val result = DeviceCountFetcher(tokenId, devicesRepository)()) {
        is DeviceCountSuccess -> {
            devices = devices.filter { it.id != tokenId }
            renderDevices()
            val message = result.deviceCount
            if (message != null) {
                Toast.makeText(this, getString(R.string.logout_devices_count, message), Toast.LENGTH_LONG).show()
            }
        }
        DeviceCountUnavailable -> Toast.makeText(this, R.string.something_went_wrong, Toast.LENGTH_LONG).show()
    }
    // Runs after either outcome, skipped once the activity is destroyed.
    if (!isDestroyed) {
        setLoading(false)
    }
}
