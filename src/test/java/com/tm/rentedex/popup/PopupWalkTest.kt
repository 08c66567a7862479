/*
 * Feeds a push carrying a popup under the "popupAdv" data key into the messaging service, then
 * starts the main screen and waits for the popup dialog tagged "popup_adv". By the time the dialog
 * shows, the stored copy in the "popup" preferences is gone, so it shows once. The test then
 * checks the dialog's texts and that its button opens AdViewActivity with the popup's URL.
 */
package com.tm.rentedex.popup

import android.content.Context
import androidx.fragment.app.DialogFragment
import com.google.firebase.messaging.RemoteMessage
import com.tm.rentedex.AppStart
import com.tm.rentedex.notification.TmFirebaseMessagingService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A popup that a push brought is shown over the main screen once, then cleared. */
@RunWith(RobolectricTestRunner::class)
class PopupWalkTest {

    @Test
    fun aPushedTextPopupShowsOverTheMainScreen() {
        val popup = """{"id":"9","mediaType":"TEXT","type":"WEBVIEW_DETAIL","openUrl":"https://example.org/sale","title":"Sale","body":"Everything half price","buttonText":"Open"}"""
        // Robolectric builds and creates the service; the RemoteMessage is made locally, so no
        // messaging connection is involved.
        Robolectric.buildService(TmFirebaseMessagingService::class.java).create().get()
            .onMessageReceived(RemoteMessage.Builder("push").addData("popupAdv", popup).build())
        val main = AppStart.main()
        // The popup is shown after the main screen starts, so this polls until the tagged dialog
        // fragment's dialog is showing.
        assertTrue(AppStart.idleUntil { (main.supportFragmentManager.findFragmentByTag("popup_adv") as? DialogFragment)?.dialog?.isShowing == true })
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("popup", Context.MODE_PRIVATE)
        // Once the popup is shown, its stored JSON is removed from the "popup" preferences.
        assertNull(prefs.getString("popupAdv", null))
        // Its button opens the page the popup names.
        val popupDialog = main.supportFragmentManager.findFragmentByTag("popup_adv") as PopupDialogFragment
        // The footer text shows the popup's title, and the button shows its buttonText.
        assertEquals("Sale", popupDialog.binding!!.footerText.text.toString())
        assertEquals("Open", popupDialog.binding!!.actionButton.text.toString())
        // For a WEBVIEW_DETAIL popup, the button starts AdViewActivity with openUrl in the "url"
        // extra.
        popupDialog.binding!!.actionButton.performClick()
        val page = AppStart.follow()
        assertTrue(page is com.tm.rentedex.ad.AdViewActivity)
        assertEquals("https://example.org/sale", page.intent.getStringExtra("url"))
    }
}
