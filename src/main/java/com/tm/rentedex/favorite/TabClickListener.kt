/*
 * Click handler for the favorites screen's controls. Index 0 closes the activity, 1 and 2 move the
 * pager to pages 0 and 1 with animation, and any other index moves it to page 2.
 */
package com.tm.rentedex.favorite

import android.view.View
import androidx.viewpager2.widget.ViewPager2

class TabClickListener(
    private val activity: FavoritesActivity,
    private val tabIndex: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (tabIndex) {
            0 -> this.activity.finish()

            1 -> (this.activity.binding.pagerContainer as ViewPager2).setCurrentItem(0, true)
            2 -> (this.activity.binding.pagerContainer as ViewPager2).setCurrentItem(1, true)
            else -> (this.activity.binding.pagerContainer as ViewPager2).setCurrentItem(2, true)
        }
    }
}
