/*
 * Reacts to AppBarLayout scroll offsets for one of several detail screens, picked by [type], and
 * casts [fragment] to the screen that type expects, so a mismatched pair throws ClassCastException
 * on the first callback. For types 1, 2 and any type above 3, the bar counts as collapsed once it
 * has scrolled its full range. In that branch the fragment is told, its toolbar is refreshed, and,
 * when its shouldRefreshOnCollapse holds true, the content adapter's h() is called. Type 3 instead
 * shows the toolbar title only while the bar is collapsed.
 */
package com.tm.rentedex.businessAccount

import androidx.fragment.app.Fragment
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.tm.rentedex.carProduct.detail.CarProductDetailFragment
import com.tm.rentedex.carProductPart.detail.ProductPartDetailFragment as CarProductPartDetailFragment
import com.tm.rentedex.news.detail.NewsDetailFragment
import com.tm.rentedex.otherProduct.detail.OtherProductDetailFragment
import kotlin.math.abs

class AppBarOffsetListener(
    val type: Int,
    val fragment: Fragment,
) : AppBarLayout.OnOffsetChangedListener {
    override fun onOffsetChanged(
        appBarLayout: AppBarLayout,
        verticalOffset: Int,
    ) {
        when (type) {
            0 -> {
                val fragment = fragment as BusinessAccountDetailFragment
                // Only reads the container's visibility; the value is not used.
                fragment.binding?.contentFrame?.visibility
            }
            1 -> {
                val fragment = fragment as CarProductDetailFragment
                // AppBarLayout reports offsets from 0 down to -totalScrollRange, so with a range
                // of 300 an offset of -300 gives collapsed and -120 gives expanded.
                fragment.isAppBarCollapsed = abs(verticalOffset) >= appBarLayout.totalScrollRange
                fragment.onAppBarCollapseChanged(fragment.isAppBarCollapsed)
                fragment.refreshToolbar()
                // A null value fails the == true check, so nothing is called until the value is
                // set to true.
                if (fragment.shouldRefreshOnCollapse.value == true && fragment.isAppBarCollapsed) {
                    fragment.contentAdapter().h()
                }
            }
            2 -> {
                val fragment = fragment as CarProductPartDetailFragment
                fragment.isAppBarCollapsed = abs(verticalOffset) >= appBarLayout.totalScrollRange
                fragment.onAppBarCollapseChanged(fragment.isAppBarCollapsed)
                fragment.refreshToolbar()
                if (fragment.shouldRefreshOnCollapse.value == true && fragment.isAppBarCollapsed) {
                    fragment.contentAdapter().h()
                }
            }
            3 -> {
                val fragment = fragment as NewsDetailFragment
                if (!fragment.isToolbarTitleEnabled) return
                val shouldShowTitle = abs(verticalOffset) >= appBarLayout.totalScrollRange
                // Returning when the state is unchanged means the title and callback run only when
                // the bar crosses between expanded and collapsed, not on every offset during a
                // scroll.
                if (shouldShowTitle == fragment.isTitleShown) return

                fragment.isTitleShown = shouldShowTitle
                (fragment.binding.Y as MaterialToolbar).title =
                    if (shouldShowTitle) fragment.toolbarTitle else ""
                fragment.onTitleVisibilityChanged(shouldShowTitle)
            }
            else -> {
                val fragment = fragment as OtherProductDetailFragment
                fragment.isAppBarCollapsed = abs(verticalOffset) >= appBarLayout.totalScrollRange
                fragment.onAppBarCollapseChanged(fragment.isAppBarCollapsed)
                fragment.refreshToolbar()
                if (fragment.shouldRefreshOnCollapse.value == true && fragment.isAppBarCollapsed) {
                    fragment.contentAdapter().h()
                }
            }
        }
    }
}
