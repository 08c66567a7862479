package com.tm.rentedex.carProductPart.detail

import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import com.tm.rentedex.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Opening a part, from a list's intent or a link; with no server the screen ends in its error view. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PartDetailScreenTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    private fun open(intent: Intent): ProductPartDetailFragment {
        // Opened from a list inside the app, so not the task root (a root screen first restarts behind home).
        val activity = Robolectric.buildActivity(CarProductPartDetails::class.java, intent)
            .also { shadowOf(it.get()).setIsTaskRoot(false) }.setup().get()
        return activity.supportFragmentManager.findFragmentById(R.id.part_detail_container) as ProductPartDetailFragment
    }

    @Test
    fun aPartOpenedWithoutAServerShowsTheErrorViewWithRetry() {
        val fragment = open(Intent(context, CarProductPartDetails::class.java).putExtra("car_product_part_id", " 77 "))
        assertEquals("77", fragment.partId)
        // The request ends on a worker thread; its failure is drawn on the main looper.
        val deadline = System.currentTimeMillis() + 10_000
        while (fragment.viewModel.uiState.value.isLoading && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, fragment.binding.errorLayout.retryButton.visibility)
        assertEquals(View.GONE, fragment.binding.carProductPartDetailScroll.visibility)
    }

    @Test
    fun aPartLinkOpensThatPartAndAScreenWithoutAnIdCloses() {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://example.invalid/tm/parts/1234?ref=share"))
            .setClass(context, CarProductPartDetails::class.java)
        assertEquals("1234", open(link).partId)

        val empty = Robolectric.buildActivity(CarProductPartDetails::class.java, Intent(context, CarProductPartDetails::class.java))
            .also { shadowOf(it.get()).setIsTaskRoot(false) }.setup().get()
        assertTrue(empty.isFinishing)
    }
}
