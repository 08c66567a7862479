package com.tm.rentedex

import android.view.View
import androidx.drawerlayout.widget.DrawerLayout

/**
 * Switches the system bar styling when drawer callbacks a and b fire.
 */
internal class MainDrawerListener(private val activity: MainActivity) : DrawerLayout.DrawerListener {
    override fun a(drawerView: View) {
        activity.applyDayBars()
    }

    override fun b(drawerView: View) {
        activity.applyNightBars()
    }

    override fun c(drawerView: View) {}
}
