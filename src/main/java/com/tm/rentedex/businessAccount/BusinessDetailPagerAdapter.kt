/*
 * Supplies the pages of a business-profile detail screen to a ViewPager2. There is always a detail
 * page and a contacts page, and a followers page is added only when showThirdPage is true.
 */
package com.tm.rentedex.businessAccount

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class BusinessDetailPagerAdapter(
    activity: BusinessProfileDetailActivity,
    private val showThirdPage: Boolean,
) : FragmentStateAdapter(
    activity.supportFragmentManager,
    activity.lifecycle,
) {
    override fun getItemCount(): Int = if (showThirdPage) 3 else 2

    override fun createFragment(position: Int): Fragment =
        when (position) {
            0 -> BusinessAccountDetailFragment()
            1 -> BusinessContactsFragment()
            // Position 2 can only be requested when getItemCount returns 3. Otherwise error throws
            // IllegalStateException, as it does for any other position.
            2 ->
                if (showThirdPage) {
                    BusinessFollowersFragment()
                } else {
                    error(message = "Unknown business-account detail page: $position")
                }
            else -> error("Unknown business-account detail page: $position")
        }
}
