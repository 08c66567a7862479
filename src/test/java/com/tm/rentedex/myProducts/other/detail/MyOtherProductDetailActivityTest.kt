/*
 * Robolectric tests of my other product's detail screen. They cover the MY_PRODUCT_DETAIL push
 * landing on an error block and tabs switching pages. They also inject a detail to check its
 * description and show that a blank id closes the screen.
 */
package com.tm.rentedex.myProducts.other.detail

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.tm.rentedex.AppStart
import com.tm.rentedex.R
import com.tm.rentedex.notification.NotificationHelper
import com.tm.rentedex.otherProduct.detail.OtherProductDetailParser
import com.tm.rentedex.settings.SettingsStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** My other product's detail, opened by the MY_PRODUCT_DETAIL push. */
@RunWith(RobolectricTestRunner::class)
class MyOtherProductDetailActivityTest {

    private val context: Context get() = RuntimeEnvironment.getApplication()

    @Test
    fun thePushOpensTheDetailWhichEndsInItsErrorAndWhoseTabsSwitchThePages() {
        // A signed-in seller is needed before the push target is built.
        SettingsStore(context).saveLogin("ann", "Bearer", "t-ann")
        val push = Intent().putExtra("type", "MY_PRODUCT_DETAIL").putExtra("id", "42")
        // buildIntents takes a ContextWrapper, hence the cast of the application context.
        val target = NotificationHelper.buildIntents(context as android.content.ContextWrapper, push).last()
        val activity = Robolectric.buildActivity(MyOtherProductDetailActivity::class.java, target).setup().get()
        // No server: the detail page shows its error block.
        assertTrue(AppStart.idleUntil { activity.findViewById<View>(R.id.myOtherInfoErrorLayout)?.isShown == true })

        // The options tab should move the pager to page 1, and the stories tab to page 2.
        activity.binding.myOtherDetailTabOptions.performClick()
        // Idling delivers the page change that the click posted.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, activity.binding.viewPager.currentItem)
        activity.binding.myOtherDetailTabStories.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, activity.binding.viewPager.currentItem)
    }

    @Test
    fun aListingWithoutPhotosShowsItsDescription() {
        SettingsStore(context).saveLogin("ann", "Bearer", "t-ann")
        val activity = Robolectric.buildActivity(MyOtherProductDetailActivity::class.java, MyOtherProductDetailIntents.newIntent(context, "42")).setup().get()
        // The failed load settles first, so it can't overwrite the state set below.
        assertTrue(AppStart.idleUntil { !activity.viewModel.uiState.value.isLoading })
        val product = OtherProductDetailParser(RuntimeEnvironment.getApplication()).parseProduct("""{"id":"42","n":"Lamp","dsc":"Bright and new"}""")
        // Only the product is given; the other detail fields are null, false or empty.
        activity.viewModel.uiState.value = MyOtherProductDetailUiState(isLoading = false, detail = MyOtherProductDetail(product, null, null, null, false, null, emptyList(), false, false, null, null))
        shadowOf(Looper.getMainLooper()).idle()
        // The description is expected in the view that this id names.
        assertEquals("Bright and new", activity.findViewById<TextView>(R.id.myOtherInfoLikesText).text.toString())
    }

    @Test
    fun aBlankListingIdClosesTheScreen() {
        // An id of a single space closes the screen during setup.
        assertTrue(Robolectric.buildActivity(MyOtherProductDetailActivity::class.java, MyOtherProductDetailIntents.newIntent(context, " ")).setup().get().isFinishing)
    }
}
