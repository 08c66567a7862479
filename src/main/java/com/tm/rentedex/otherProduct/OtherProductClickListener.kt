/*
 * A click handler whose index picks the action: indexes 0 to 2 move the fragment's pager to that
 * page with animation, and any other index opens favorites, but only for a logged-in user.
 */
package com.tm.rentedex.otherProduct

import android.view.View
import com.tm.rentedex.favorite.FavoritesLauncher
import com.tm.rentedex.utils.ShortToast
import com.tm.rentedex.R

class OtherProductClickListener(
    private val fragment: OtherProductFragment,
    private val index: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (index) {
            // binding!! throws NullPointerException if the click arrives after the fragment's view
            // binding has been cleared.
            0 -> fragment.binding!!.pager.setCurrentItem(0, true)
            1 -> fragment.binding!!.pager.setCurrentItem(1, true)
            2 -> fragment.binding!!.pager.setCurrentItem(2, true)
            else -> {
                // When not logged in, it stops after ShortToast.show and FavoritesLauncher.open is never reached.
                if (!com.tm.rentedex.settings.SettingsStore(fragment.requireContext()).isLoggedIn()) {
                    ShortToast.show(fragment.requireActivity(), R.string.other_login_to_add)
                    return
                }
                // Passes the fixed key "OTHER" along with the hosting activity.
                FavoritesLauncher.open(fragment.requireActivity(), "OTHER")
            }
        }
    }
}
