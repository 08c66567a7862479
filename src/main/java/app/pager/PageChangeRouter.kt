/*
 * Routes ViewPager2 page events to one of many screens, picked by an integer kind fixed at
 * construction. Kind 0 stops a SwipeRefreshLayout's spinner, kind 1 forwards every event to a list
 * of callbacks, and each other kind casts the target to one screen type. Selection events go to
 * every kind. Scroll-state events go only to kinds 0 and 1, and scroll-offset events only to kind
 * 1. The kind and the target's type must match, or the cast fails with a ClassCastException on the
 * first event.
 */
package app.pager

import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout
import com.google.firebase.analytics.FirebaseAnalytics
import com.tm.rentedex.businessAccount.BusinessAccountFragment
import com.tm.rentedex.businessAccount.BusinessProfileDetailActivity
import com.tm.rentedex.businessAccount.BusinessProfileGalleryFragment
import com.tm.rentedex.businessAccount.follows.BusinessFollowsActivity
import com.tm.rentedex.carProduct.CarProductFragment3
import com.tm.rentedex.carProduct.detail.CarProductDetailFragment
import com.tm.rentedex.carProduct.search.CarProductSearchActivity
import com.tm.rentedex.carProduct.search.SavedSearchesActivity
import com.tm.rentedex.carProductPart.CarPartsFragment
import com.tm.rentedex.carProductPart.detail.ProductPartDetailFragment
import com.tm.rentedex.carProductPart.search.CarProductPartSearchActivity
import com.tm.rentedex.common.heroImageViewer.HeroImageViewerFragment
import com.tm.rentedex.favorite.FavoritesActivity
import com.tm.rentedex.myProducts.MyProductsFragment
import com.tm.rentedex.myProducts.cars.detail.CarDetailFragment
import com.tm.rentedex.myProducts.cars.detail.MyCarProductDetailActivity
import com.tm.rentedex.myProducts.common.MyCarStoryFragment
import com.tm.rentedex.myProducts.other.detail.MyOtherProductDetailActivity
import com.tm.rentedex.myProducts.other.detail.ProductDetailFragment2
import com.tm.rentedex.myProducts.parts.detail.MyPartProductDetailActivity
import com.tm.rentedex.myProducts.parts.detail.PartDetailFragment3
import com.tm.rentedex.news.NewsFragment
import com.tm.rentedex.news.detail.NewsDetailFragment
import com.tm.rentedex.notification.NotificationChip
import com.tm.rentedex.notification.NotificationsActivity
import com.tm.rentedex.notification.NotificationsUiState
import com.tm.rentedex.otherProduct.OtherProductFragment
import com.tm.rentedex.otherProduct.detail.OtherProductDetailFragment
import com.tm.rentedex.otherProduct.search.OtherProductSearchActivity
import java.util.ConcurrentModificationException
import language.AppLanguage
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback as PageChangeListener

/**
 * Page-change callback that routes events by [kind] to the owning screen in [target].
 * Kind 1 fans the events out to a list of other callbacks.
 */
class PageChangeRouter(
    val kind: Int,
    val target: Any,
) : PageChangeListener() {
    /**
     * The no-argument form builds a kind 1 router around an empty list with initial capacity 3.
     * Callbacks are added to that list through target, and dispatch reads each element as a
     * page-change callback.
     */
    constructor() : this(1, ArrayList<Any>(3))
    /**
     * Only branches 2, 3, 5, 6, 9, 10, 14, 15 and 26 check the target's binding before acting. The
     * others call into the target directly.
     */
    override fun onPageSelected(page: Int) {
        when (kind) {
            0 -> (target as SwipeRefreshLayout).setRefreshing(false)
            1 -> {
                try {
                    // Callbacks run in list order. Any list change made during the loop makes the
                    // iterator throw ConcurrentModificationException, which is rethrown below as
                    // an IllegalStateException that keeps the original as its cause.
                    for (listener in target as ArrayList<PageChangeListener>) {
                        listener.onPageSelected(page)
                    }
                } catch (e: ConcurrentModificationException) {
                    throw IllegalStateException(
                        "Adding and removing callbacks during dispatch to callbacks is not supported",
                        e
                    )
                }
            }
            2 -> {
                (target as BusinessAccountFragment).apply {
                    if (_binding != null) {
                        updateTabs(page)
                    }
                }
            }
            3 -> {
                (target as BusinessProfileDetailActivity).apply {
                    if (_binding != null) {
                        selectTab(page)
                    }
                }
            }
            4 -> {
                (target as BusinessProfileGalleryFragment).apply {
                    // The pager adapter learns of the new position first. The thumbnail strip is
                    // then kept in step with it.
                    pagerAdapter.selectPosition(page)
                    // Refresh the previously and the newly selected thumbnails
                    val previous = thumbnailAdapter.selectedPosition
                    // Only the two affected rows are refreshed. For example, going from 2 to 5
                    // sets the selection to 5 and redraws rows 2 and 5. With no earlier selection
                    // (-1), only row 5 is redrawn. Reselecting the same page redraws nothing, but
                    // the strip still scrolls.
                    if (previous != page) {
                        thumbnailAdapter.selectedPosition = page
                        if (previous != -1) {
                            thumbnailAdapter.notifyItemChanged(previous)
                        }
                        val current = thumbnailAdapter.selectedPosition
                        if (current != -1) {
                            thumbnailAdapter.notifyItemChanged(current)
                        }
                    }
                    binding.recycler.scrollToPosition(page)
                }
            }
            5 -> {
                (target as BusinessFollowsActivity).apply {
                    if (_binding != null) {
                        updateTabs(page)
                        // Any page other than the first hides the soft keyboard for the search
                        // input and clears its focus. If the system service is not an
                        // InputMethodManager, return@let leaves the block, so focus is also left
                        // as it was.
                        if (page != 0)
                            (listPage.searchInput as EditText).let {
                                ((getSystemService(android.content.Context.INPUT_METHOD_SERVICE) as? android.view.inputmethod.InputMethodManager)
                                    ?: return@let).hideSoftInputFromWindow(it.windowToken, 0)
                                it.clearFocus()
                            }
                    }
                }
            }
            6 -> {
                (target as CarProductFragment3).apply {
                    if (_binding != null) {
                        updateTabSelection(page)
                    }
                }
            }
            7 -> {
                (target as CarProductDetailFragment).updateImageCounter(page)
            }
            8 -> {
                (target as CarProductSearchActivity).updateTabSelection(page)
            }
            9 -> {
                (target as SavedSearchesActivity).apply {
                    if (_binding != null) {
                        selectTab(page)
                    }
                }
            }
            10 -> {
                (target as CarPartsFragment).apply {
                    if (binding != null) {
                        updateTabs(page)
                    }
                }
            }
            11 -> {
                (target as ProductPartDetailFragment).updateImageControls(page)
            }
            12 -> {
                (target as CarProductPartSearchActivity).selectTab(page)
            }
            13 -> {
                (target as HeroImageViewerFragment).apply {
                    updateCounter(page)
                    (binding!!.hdButtonContainer as LinearLayout).apply {
                        // The HD container's visibility is set to 8 when the adapter reports a
                        // video at this page and to VISIBLE otherwise. After that, the HD button
                        // visibility and the video playback are updated for the same page.
                        visibility = if (viewerAdapter.isVideoAt(page)) 8 else android.view.View.VISIBLE
                    }
                    updateHdButtonVisibility(page)
                    updateVideoPlayback(page)
                }
            }
            14 -> {
                (target as FavoritesActivity).apply {
                    if (_binding != null) {
                        selectTab(page)
                    }
                }
            }
            15 -> {
                (target as MyProductsFragment).apply {
                    if (_binding != null) {
                        updateTabs(page)
                    }
                }
            }
            16 -> {
                (target as MyCarProductDetailActivity).apply {
                    updateTabs(page)
                    // The bottom bar is recomputed from the view model's current state value each
                    // time the page changes, not only when that state changes. Branches 19 and 21
                    // follow the same pattern.
                    updateBottomBarVisibility(this, getViewModel().uiState.value)
                }
            }
            17 -> {
                (target as CarDetailFragment).updatePageIndicator(page)
            }
            18 -> {
                (target as MyCarStoryFragment).apply {
                    // currentPage is stored before the dots are redrawn and the item at this page
                    // is played.
                    currentPage = page
                    updateDots(page)
                    pagerAdapter.playItemAt(page)
                }
            }
            19 -> {
                (target as MyOtherProductDetailActivity).apply {
                    updateTabStyles(page)
                    updateBottomBar(viewModel.uiState.value)
                }
            }
            20 -> {
                (target as ProductDetailFragment2).updatePageIndicator(page)
            }
            21 -> {
                (target as MyPartProductDetailActivity).apply {
                    updateTabs(page)
                    updateBottomBar(viewModel.uiState.value)
                }
            }
            22 -> {
                (target as PartDetailFragment3).updatePageCounter(page)
            }
            23 -> {
                (target as NewsFragment).apply {
                    // Chips are rebuilt only when the page differs from lastPosition. Each chip is
                    // copied so that only the one at index page is marked selected. For example,
                    // page 2 of four chips gives false, false, true, false.
                    if (page != chipAdapter!!.lastPosition) {
                        chipAdapter!!.lastPosition = page
                        chipAdapter!!.submitList(
                            chipAdapter!!.currentList.mapIndexed { index, tab -> tab.copy(selected = index == page) }
                        )
                        chipAdapter!!.recyclerView?.smoothScrollToPosition(page)
                    }
                    // The first selection after isFirstPage was set is not logged and only clears
                    // the flag. Every later selection may send an analytics event.
                    if (isFirstPage) {
                        isFirstPage = false
                    } else {
                        // getOrNull makes a page with no matching news category skip logging
                        // instead of throwing.
                        val newsCategory = newsItems.getOrNull(page)
                        if (newsCategory != null) {
                            val savedLanguage =
                                requireContext().getSharedPreferences("app_settings", 0).getString("app_language", null)
                            // Anything other than Russian falls back to Turkmen
                            val currentLang =
                                if (savedLanguage == AppLanguage.RUSSIAN.code) AppLanguage.RUSSIAN else AppLanguage.TURKMEN
                            val string = newsCategory.getLocalizedName(currentLang)
                            // A blank localized name sends no event. categoryName is cut to its
                            // first 100 characters, so a 130-character name is logged as its first
                            // 100.
                            if (!string.isBlank()) {
                                FirebaseAnalytics.getInstance(requireContext().applicationContext).logEvent(
                                    "view_item_list",
                                    Bundle().apply {
                                        putString("item_id", "NEWS")
                                        putString("item_name", "Habarlar")
                                        string.takeIf { !it.isBlank() }?.let {
                                            putString("categoryName", it.take(100))
                                        }
                                    }
                                )
                            }
                        }
                    }
                }
            }
            24 -> {
                (target as NewsDetailFragment).updatePagerControls(page)
            }
            25 -> {
                (target as NotificationsActivity).apply {
                    // eventType is null when the page is out of range or its item is null. The as
                    // NotificationChip? cast throws if the item is of another type.
                    val pendingText = (pagerAdapter.items.getOrNull(page) as NotificationChip?)?.eventType
                    // The chip list is reloaded from the current screen state, which must be a
                    // NotificationsUiState. The selected key is then set and every chip is
                    // redrawn, so the highlight follows the swipe.
                    chipAdapter.dataList = (viewModel.screenState.value as NotificationsUiState).chips
                    chipAdapter.selectedKey = pendingText
                    chipAdapter.notifyDataSetChanged()
                    // The chip list is scrolled to the same index as the page, which assumes chip
                    // positions line up with pager pages.
                    binding.recyclerList.smoothScrollToPosition(page)
                }
            }
            26 -> {
                (target as OtherProductFragment).apply {
                    if (binding != null) {
                        updateTabStyles(page)
                    }
                }
            }
            27 -> {
                (target as OtherProductDetailFragment).updateImageControls(page)
            }
            else -> {
                (target as OtherProductSearchActivity).updateTabSelection(page)
            }
        }
    }
    /**
     * Both kind 0 and kind 1 act on scroll-state changes. Kind 0 stops refreshing on any state,
     * whichever state value arrives.
     */
    override fun onPageScrollStateChanged(state: Int) {
        when (kind) {
            0 -> (target as SwipeRefreshLayout).setRefreshing(false)
            1 -> {
                try {
                    for (listener in target as ArrayList<PageChangeListener>) {
                        listener.onPageScrollStateChanged(state)
                    }
                } catch (e: ConcurrentModificationException) {
                    throw IllegalStateException(
                        "Adding and removing callbacks during dispatch to callbacks is not supported",
                        e
                    )
                }
            }
            else -> {
                // Screen-specific kinds react only to page selection, so scroll-state changes are
                // dropped here.
                return
            }
        }
    }
    /**
     * Only the fan-out list receives scroll offsets. Even kind 0 ignores them, because stopping
     * the refresh on each scroll frame is not done here.
     */
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        when (kind) {
            1 -> {
                try {
                    // As in the other fan-out loops, changing the list during dispatch surfaces as
                    // an IllegalStateException that wraps the iterator's
                    // ConcurrentModificationException.
                    for (listener in target as ArrayList<PageChangeListener>) {
                        listener.onPageScrolled(position, positionOffset, positionOffsetPixels)
                    }
                } catch (e: ConcurrentModificationException) {
                    throw IllegalStateException(
                        "Adding and removing callbacks during dispatch to callbacks is not supported",
                        e
                    )
                }
            }
            else -> {
                return
            }
        }
    }
}
