/*
 * Turns a click into an action on the given SavedSearchesActivity, chosen by a fixed action code.
 */
package com.tm.rentedex.carProduct.search

import android.view.View
import androidx.viewpager2.widget.ViewPager2

class TabClickListener(val activity: SavedSearchesActivity, val action: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Code 0 finishes the activity, 1 shows page 0 and 2 shows page 1; any other code shows
        // page 2. The pager scrolls smoothly to the page.
        when (action) {
            0 -> activity.finish()

            1 -> (activity.binding.savedSearchesPager as ViewPager2).setCurrentItem(0, true)
            2 -> (activity.binding.savedSearchesPager as ViewPager2).setCurrentItem(1, true)
            else -> (activity.binding.savedSearchesPager as ViewPager2).setCurrentItem(2, true)
        }
    }
}
