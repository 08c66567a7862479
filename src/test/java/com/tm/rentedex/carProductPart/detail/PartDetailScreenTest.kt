/*
 * Drives the part detail screen through its two ways in, a tapped notification and a view link,
 * with no server to answer. The open helper starts the details activity above the main screen and
 * takes the fragment out of its container. Both tests then check the id the fragment parsed, and
 * the push test also waits until the failed load has drawn its retry view. An intent with no id
 * shows that the activity closes itself.
 */
package com.tm.rentedex.carProductPart.detail

import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.content.ContextWrapper
import android.view.View
import com.tm.rentedex.AppStart
import com.tm.rentedex.MainActivity
import com.tm.rentedex.R
import com.tm.rentedex.notification.NotificationHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Opening a part, from a tapped push or a link; with no server the screen ends in its error view. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PartDetailScreenTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    private fun open(intent: Intent): ProductPartDetailFragment {
        // Opened above the main screen, so not the task root (a root screen first restarts behind home).
        val activity = AppStart.above(CarProductPartDetails::class.java, intent)
        return activity.supportFragmentManager.findFragmentById(R.id.part_detail_container) as ProductPartDetailFragment
    }

    @Test
    fun aPartPushOpensThePartWhichEndsInTheErrorViewWithRetryWithoutAServer() {
        // The tapped push opens the main screen with the part above it, as NotificationHelper builds it.
        val stack = NotificationHelper.buildIntents(context as ContextWrapper, Intent().putExtra("type", "PART_DETAIL").putExtra("id", " 77 "))
        // The stack has the main screen first and the detail last, and only the last intent is
        // passed to open.
        assertEquals(MainActivity::class.java.name, stack.first().component!!.className)
        val fragment = open(stack.last())
        assertEquals("77", fragment.partId)
        // The request ends on a worker thread; its failure is drawn on the main looper.
        assertTrue(AppStart.idleUntil { !fragment.viewModel.uiState.value.isLoading && fragment.binding.errorLayout.retryButton.isShown })
        // The scroll that holds the part's content stays hidden while the error view is up.
        assertEquals(View.GONE, fragment.binding.carProductPartDetailScroll.visibility)
    }

    @Test
    fun aPartLinkOpensThatPartAndAScreenWithoutAnIdCloses() {
        // The id is read from the link's path, and the trailing query does not end up in it, so
        // "1234" comes back.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://example.invalid/tm/parts/1234?ref=share"))
            .setClass(context, CarProductPartDetails::class.java)
        assertEquals("1234", open(link).partId)

        // This intent has neither extras nor data, so the screen gets no id and is already
        // finishing once it is set up.
        val empty = AppStart.above(CarProductPartDetails::class.java, Intent(context, CarProductPartDetails::class.java))
        assertTrue(empty.isFinishing)
    }
}
