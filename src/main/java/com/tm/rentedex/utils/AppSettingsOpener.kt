/*
 * Builds the standard app-details intent for this package and starts it from the given context.
 */
package com.tm.rentedex.utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings

/** Opens this app's page in the system settings, where a refused permission can be granted. */
object AppSettingsOpener {

    @JvmStatic
    fun open(context: Context) {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            .setData(Uri.fromParts("package", context.packageName, null))
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // A device without that settings page: the permission stays refused.
        }
    }
}
