/*
 * Shows the premium sheet over the main screen with no server, waits for the network-error dialog,
 * then checks that the sheet's spinner is hidden and that no premium data was written to the
 * "app_settings" preferences.
 */
package com.tm.rentedex.premium

import android.view.View
import androidx.appcompat.app.AlertDialog
import com.tm.rentedex.AppStart
import com.tm.rentedex.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** The premium sheet over the main screen: without the server its plans fail to load, nothing is bought. */
@RunWith(RobolectricTestRunner::class)
class PremiumSheetTest {

    @Test
    fun thePlansFailToLoadAndTheAccountStaysWithoutPremium() {
        val main = AppStart.main()
        val sheet = PremiumSheetFragment()
        sheet.show(main.supportFragmentManager, "premium")
        var error: AlertDialog? = null
        // The lambda keeps the latest shown AlertDialog in error on each poll, so its message can
        // be checked after the wait ends.
        assertTrue(AppStart.idleUntil {
            error = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().lastOrNull()
            error?.isShowing == true
        })
        assertEquals(main.getString(R.string.network_error), error!!.findViewById<android.widget.TextView>(android.R.id.message)!!.text.toString())
        assertEquals(View.GONE, sheet.binding!!.premiumLoading.visibility)
        assertFalse(main.getSharedPreferences("app_settings", 0).contains("premiumData"))
    }
}
