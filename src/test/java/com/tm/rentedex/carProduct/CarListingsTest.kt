/*
 * Opens the Cars section from the main screen and waits until its pager has created all three tab
 * fragments. It then checks the retry state of the list and brand tabs, and that the tab strip's
 * views switch the pages.
 */
package com.tm.rentedex.carProduct

import android.view.View
import com.tm.rentedex.AppStart
import com.tm.rentedex.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Browse car listings: the drawer's Cars section, its three tabs, each loading from the server. */
@RunWith(RobolectricTestRunner::class)
class CarListingsTest {

    @Test
    fun theCarsSectionShowsItsThreeTabsAndTheListsEndInTheirRetryState() {
        val cars = AppStart.section(AppStart.main(), R.id.car_products) as CarProductFragment3
        // All three pages must exist before the single() lookups below, which fail on a missing
        // page.
        assertTrue(AppStart.idleUntil { cars.childFragmentManager.fragments.size == 3 })
        val tabs = cars.childFragmentManager.fragments
        val list = tabs.filterIsInstance<CarProductListFragment>().single()
        val brands = tabs.filterIsInstance<CarProductFragment2>().single()

        // No server address: the car list shows its error text with a retry button, with the
        // sort button's icon (no order chosen) in the bar.
        val state = list.binding!!.header
        assertTrue(AppStart.idleUntil { state.retryButton.visibility == View.VISIBLE })
        assertEquals(View.VISIBLE, state.errorLayout.visibility)
        assertTrue(state.descriptionText.text.isNotBlank())
        // A retry asks again and ends in the same state.
        state.retryButton.performClick()
        assertTrue(AppStart.idleUntil { state.retryButton.visibility == View.VISIBLE })

        // The tab strip switches the pages; the brand groups end in their retry state too.
        cars.binding.subtitleView.performClick()
        // subtitleView selects page 2 and counterView selects page 1, with no wait in between, so
        // the pager changes at once.
        assertEquals(2, cars.binding.pager.currentItem)
        assertTrue(AppStart.idleUntil { brands.binding.header.retryButton.visibility == View.VISIBLE })
        cars.binding.counterView.performClick()
        assertEquals(1, cars.binding.pager.currentItem)
    }
}
