/*
 * Builds one settings dependency on demand: index 0 gives a SettingsStore on the application
 * context, and any other index gives a CityRepository.
 */
package com.tm.rentedex.settings

import com.tm.rentedex.common.city.CityRepository

class SettingsDependencyFactory(val activity: SettingsActivity, val index: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when (index) {
            0 -> SettingsStore(activity.applicationContext)
            else -> CityRepository(activity)
        }
    }
}
