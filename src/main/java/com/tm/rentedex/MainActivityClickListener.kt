/*
 * Click handler for MainActivity that chooses its action by clickType. 0 switches the stored theme
 * between light and dark, saves it, applies it and recreates the activity; every other value
 * toggles the drawer.
 */
package com.tm.rentedex

import android.content.Context
import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import app.ui.ThemeMode

class MainActivityClickListener(
    val activity: MainActivity,
    val clickType: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (clickType) {
            0 -> {
                val storedTheme =
                    activity.applicationContext
                        .getSharedPreferences("app_settings", Context.MODE_PRIVATE)
                        .getString("theme_mode", null)
                // Read the same way as BaseLocalizedActivity does, so "system" or unset counts as
                // light and the first tap switches to dark.
                val currentMode =
                    when (storedTheme) {
                        ThemeMode.DARK.value() -> ThemeMode.DARK
                        "system", null -> ThemeMode.LIGHT
                        else -> ThemeMode.LIGHT
                    }
                val nextMode = if (currentMode != ThemeMode.LIGHT) ThemeMode.LIGHT else ThemeMode.DARK
                // apply updates the in-memory preferences at once, so the recreated activity's
                // attachBaseContext already reads the new mode.
                activity.applicationContext
                    .getSharedPreferences("app_settings", Context.MODE_PRIVATE)
                    .edit()
                    .putString("theme_mode", nextMode.value())
                    .apply()
                AppCompatDelegate.setDefaultNightMode(nextMode.nightMode())
                activity.recreate()
            }
            1, 2, 3 -> activity.toggleDrawer()
            else -> activity.toggleDrawer()
        }
    }
}
