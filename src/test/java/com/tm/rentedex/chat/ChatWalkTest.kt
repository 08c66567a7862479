/*
 * Opens the support chat the way the profile row does and checks what the chat shows when nothing
 * answers. The row's click is caught as a started-activity intent, which the test launches by
 * hand. The test then idles until the history's error view appears and checks the socket banner
 * and the message list in that same moment.
 */
package com.tm.rentedex.chat

import android.view.View
import android.widget.LinearLayout
import com.tm.rentedex.AppStart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The support chat from the profile's row: without a server the history request fails (error
 * view) and the socket keeps its connecting banner while it retries.
 */
@RunWith(RobolectricTestRunner::class)
class ChatWalkTest {

    @Test
    fun theChatFromTheProfileShowsItsErrorAndConnectingState() {
        // The details row is the profile's way into the chat, and the test expects the click to
        // start ChatActivity.
        AppStart.profile().binding.detailsLayout.performClick()
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(ChatActivity::class.java.name, intent.component!!.className)
        // Opened above the profile, the chat is not the first screen of its task.
        val chat = AppStart.above(ChatActivity::class.java, intent)
        assertTrue(AppStart.idleUntil { (chat.binding.chatError as LinearLayout).visibility == View.VISIBLE })
        // Both states show at once: the error view is up, the connecting banner stays visible, and
        // the message list is gone.
        assertEquals(View.VISIBLE, (chat.binding.chatConnecting as LinearLayout).visibility)
        assertEquals(View.GONE, (chat.binding.chatList as View).visibility)
    }
}
