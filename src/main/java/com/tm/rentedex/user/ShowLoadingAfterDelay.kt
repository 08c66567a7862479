/*
 * Waits three seconds, then, if the activity still exists, shows loading and reloads the devices.
 */
package com.tm.rentedex.user

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

suspend fun UserDevicesActivity.showLoadingAfterDelay() {
    delay(3000L)
    if (!isDestroyed) {
        setLoading(true)
        lifecycleScope.launch { loadAndShowDevices() }
    }
}
