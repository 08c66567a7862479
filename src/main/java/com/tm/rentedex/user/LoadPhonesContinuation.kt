package com.tm.rentedex.user

import android.view.View
import android.widget.Toast
import com.tm.rentedex.R

/**
 * Shows the loaded devices. When nothing could be loaded, a logged-out user
 * leaves the screen and a logged-in one sees an error.
 */
internal suspend fun UserDevicesActivity.loadAndShowDevices() {
    val result = devicesRepository.fetchSessions()
    // The activity can be destroyed while loading, and the binding must not be touched then.
    if (isDestroyed || !hasBinding) return
    setLoading(false)
    if (result == null) {
        if (!settings.isLoggedIn) {
            finish()
            return
        }
        Toast.makeText(this, R.string.something_went_wrong, Toast.LENGTH_LONG).show()
        return
    }
    val currentDevice = result.current
    // Hide the current-device block entirely when the result has none.
    binding.currentDeviceContainer.visibility = if (currentDevice != null) View.VISIBLE else View.GONE
    if (currentDevice != null) {
        bindDevice(DeviceItemBinding.bind(binding.currentDevice.root), currentDevice, false)
    }
    // Keep the list so removals can filter it without reloading.
    devices = result.others
    renderDevices()
}
