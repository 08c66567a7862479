/*
 * Maps each pager position to a fresh list fragment chosen by its page type; FragmentStateAdapter
 * keeps and restores the pages it has created.
 */
package com.tm.rentedex.myProducts

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.tm.rentedex.myProducts.other.OtherProductsFragment
import com.tm.rentedex.myProducts.parts.MyPartsFragment

/** The pages of the My listings hub: my cars, my parts and my other products, in [pageTypes] order. */
class MyProductsPagerAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    private val pageTypes: List<AnalyticsEvent>,
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    /**
     * The page count follows pageTypes, so a shorter list means fewer pages.
     */
    override fun getItemCount(): Int = pageTypes.size

    /**
     * The pager asks only for positions below getItemCount. The when covers every AnalyticsEvent,
     * so a new constant needs a page here before this compiles.
     */
    override fun createFragment(position: Int): Fragment = when (pageTypes[position]) {
        // Fully qualified because the hub class in this package has the same name,
        // MyProductsFragment.
        AnalyticsEvent.CARS -> com.tm.rentedex.myProducts.cars.MyProductsFragment()
        AnalyticsEvent.PARTS -> MyPartsFragment()
        AnalyticsEvent.OTHER -> OtherProductsFragment()
    }
}
