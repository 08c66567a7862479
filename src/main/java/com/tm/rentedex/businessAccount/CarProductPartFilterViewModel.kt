/*
 * Click handler for the business profile detail screen whose action is fixed by the kind given at
 * construction: closing, paging or reloading.
 */
package com.tm.rentedex.businessAccount

import android.view.View

class CarProductPartFilterViewModel(
    private val activity: BusinessProfileDetailActivity,
    private val kind: Int,
) : View.OnClickListener {
    // 0 closes the screen, 1..3 switch to the matching pager page, anything else reloads.
    override fun onClick(v: View) {
        when (kind) {
            0 -> activity.finish()
            // Kinds are one-based while pager items are zero-based, so kind 1 shows page 0.
            1 -> activity.binding.businessAccountDetailPager.setCurrentItem(0, true)
            2 -> activity.binding.businessAccountDetailPager.setCurrentItem(1, true)
            3 -> activity.binding.businessAccountDetailPager.setCurrentItem(2, true)
            else -> activity.loadProfile()
        }
    }
}
