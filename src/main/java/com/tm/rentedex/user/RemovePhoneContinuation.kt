package com.tm.rentedex.user

import android.widget.Toast

/** Removes the device with [tokenId] and drops it from the shown list on success. */
internal suspend fun UserDevicesActivity.removeDevice(tokenId: String) {
    when (val result = DeviceCountFetcher(tokenId, devicesRepository)()) {
        is DeviceCountSuccess -> {
            // Only the removed token is dropped from the local list; the rest is not reloaded.
            devices = devices.filter { it.id != tokenId }
            renderDevices()
            val message = result.deviceCount
            if (message != null) {
                Toast.makeText(this, getString(2131952247, message), Toast.LENGTH_LONG).show()
            }
        }
        DeviceCountUnavailable -> Toast.makeText(this, 2131952114, Toast.LENGTH_LONG).show()
    }
    // Loading is cleared after both outcomes unless the activity was destroyed meanwhile.
    if (!isDestroyed) {
        setLoading(false)
    }
}
