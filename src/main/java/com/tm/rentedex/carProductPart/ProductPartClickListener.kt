package com.tm.rentedex.carProductPart

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.tm.rentedex.favorite.FavoritesLauncher
import com.tm.rentedex.utils.ShortToast
/**
 * Switches the pager to one of the first three tabs; any other kind opens the
 * part favorites, or shows a login message when the user is not logged in.
 */
class ProductPartClickListener(
    private val fragment: CarPartsFragment,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            // Each tab constant equals its pager page index; the page change is animated.
            TAB_NORMAL -> fragment.binding!!.pager.setCurrentItem(0, true)
            TAB_PERIUM -> fragment.binding!!.pager.setCurrentItem(1, true)
            TAB_TIZER -> fragment.binding!!.pager.setCurrentItem(2, true)
            else -> {
                // Any kind other than the three tab constants needs a logged-in user before
                // opening favorites.
                if (!fragment.settingsStore.value.isLoggedIn()) {
                    ShortToast.show(fragment.requireContext(), com.tm.rentedex.R.string.login_required)
                } else {
                    FavoritesLauncher.open(fragment.requireContext(), "PART")
                }
            }
        }
    }

    /**
     * These values double as ViewPager2 page indices.
     */
    companion object {
        const val TAB_NORMAL = 0
        const val TAB_PERIUM = 1
        const val TAB_TIZER = 2
    }
}
