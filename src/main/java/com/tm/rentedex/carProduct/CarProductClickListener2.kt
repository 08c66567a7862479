/*
 * Handles clicks on the car screen's tabs. Indexes 0 to 2 switch the pager with smooth scrolling.
 * Any other index opens the car favourites for a logged-in user, or shows a login-needed toast
 * otherwise.
 */
package com.tm.rentedex.carProduct

import android.view.View
import com.tm.rentedex.utils.ShortToast
import com.tm.rentedex.R
import com.tm.rentedex.favorite.FavoritesActivity

class CarProductClickListener2(
    private val fragment: CarProductFragment3,
    private val tabIndex: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (tabIndex) {
            // binding!! throws if the fragment's view is gone when the click arrives.
            0 -> fragment.binding!!.pager.setCurrentItem(0, true)
            1 -> fragment.binding!!.pager.setCurrentItem(1, true)
            2 -> fragment.binding!!.pager.setCurrentItem(2, true)
            else -> {
                if (!fragment.filterLazy.value.isLoggedIn()) {
                    run {
                        ShortToast.show(fragment.requireActivity(), R.string.error_need_login)
                    }
                } else {
                    run {
                        // Uses the extension below, which puts "CAR" under the "favorites_type"
                        // extra.
                        FavoritesActivity.show(
                            fragment.requireActivity(),
                            "CAR"
                        )
                    }
                }
            }
        }
    }
}

/** Opens the favourites on the page of [type] ("CAR", "PART" or "OTHER"), as the screen reads it. */
fun FavoritesActivity.Companion.show(activity: android.app.Activity, type: String) =
    activity.startActivity(
        android.content.Intent(activity, FavoritesActivity::class.java).putExtra("favorites_type", type)
    )
