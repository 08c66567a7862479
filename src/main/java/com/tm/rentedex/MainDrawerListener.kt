package com.tm.rentedex

import android.view.View
import androidx.drawerlayout.widget.DrawerLayout

/**
 * Switches the system bar styling when the drawer opens and closes.
 */
internal class MainDrawerListener(private val activity: MainActivity) : DrawerLayout.SimpleDrawerListener() {
    override fun onDrawerOpened(drawerView: View) {
        activity.applyDayBars()
    }

    override fun onDrawerClosed(drawerView: View) {
        activity.applyNightBars()
    }

    fun c(drawerView: View) {}
}
