package com.tm.rentedex.businessAccount

import com.tm.rentedex.settings.SettingsStore
import com.tm.rentedex.utils.Utils

/**
 * Whether the service can take an account action such as a follow: there is a server to send it
 * to. Without one the profile page shows its down-time message instead of sending.
 */
fun SettingsStore.isServiceAvailable(): Boolean = !Utils.getAvailableServerUrl(null).isNullOrBlank()
