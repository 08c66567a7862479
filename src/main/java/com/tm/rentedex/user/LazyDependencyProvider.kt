/*
 * Builds a dependency on demand for PackageDetailsActivity: kind 0 yields a SettingsStore on the
 * application context, any other kind a DeviceListAdapter.
 */
package com.tm.rentedex.user

import android.content.Context
import com.tm.rentedex.settings.SettingsStore

class LazyDependencyProvider(
    val activity: PackageDetailsActivity,
    val kind: Int
) : Function0<Any> {
    override fun invoke(): Any {
        val context: Context = activity
        return when (kind) {
            0 -> SettingsStore(context.applicationContext)
            else -> DeviceListAdapter()
        }
    }
}
