/*
 * A single listener object serves many screens: the constructor fixes an integer kind and a target
 * object, and each interface method picks a branch from kind, casts target to the type that branch
 * expects, and calls into it. Both fields are set once and never change, so one instance always
 * drives the same host. The visibility, scroll and run callbacks ignore kind and always cast
 * target to one fixed type. Callers must pair each kind with a matching target (and payload) or
 * the cast in that branch throws ClassCastException at callback time.
 */
package com.tm.rentedex.ad

import android.view.View
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.core.widget.NestedScrollView
import androidx.media3.ui.PlayerView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.json.serializers.SwitchLambda
import com.tm.rentedex.businessAccount.BusinessAccountDetailFragment
import com.tm.rentedex.businessAccount.BusinessProfilesFragment
import com.tm.rentedex.businessAccount.GalleryCallback
import com.tm.rentedex.carProduct.ActionRunner
import com.tm.rentedex.carProduct.search.CarProductSearchActivity
import com.tm.rentedex.carProduct.search.SavedSearchesActivity
import com.tm.rentedex.carProductPart.search.CarProductPartSearchActivity
import com.tm.rentedex.carProductPart.search.PartSelectCategoryActivity
import com.tm.rentedex.chat.StompLifecycleHandler
import com.tm.rentedex.common.city.CityItem
import com.tm.rentedex.common.city.SelectCityActivity
import com.tm.rentedex.favorite.FavoritesActivity
import com.tm.rentedex.myProducts.cars.CarListFragment
import com.tm.rentedex.myProducts.cars.detail.MyCarProductDetailActivity
import com.tm.rentedex.myProducts.other.detail.MyOtherProductDetailActivity
import com.tm.rentedex.myProducts.parts.detail.MyPartProductDetailActivity
import com.tm.rentedex.news.NewsListFragment
import com.tm.rentedex.news.detail.NewsDetailFragment
import com.tm.rentedex.notification.NotificationFragment
import com.tm.rentedex.notification.NotificationsActivity
import com.tm.rentedex.otherProduct.OtherProductSelectCategoryActivity
import com.tm.rentedex.otherProduct.search.OtherProductSearchActivity
import com.tm.rentedex.popup.PopupDialogFragment
import com.tm.rentedex.review.ReviewsActivity
import com.tm.rentedex.settings.SettingsActivity
import com.tm.rentedex.story.StoryCommentsFragment
import com.tm.rentedex.user.PackageDetailsActivity
import com.tm.rentedex.user.QrLoginApproveActivity
import com.tm.rentedex.utils.AppSettingsOpener

/**
 * Shared listener that forwards each callback to the host selected by [kind].
 */
class ActivityCallbackDispatcher(
    private val kind: Int,
    private val target: Any,
) : SwipeRefreshLayout.OnRefreshListener,
    PlayerView.ControllerVisibilityListener,
    ActivityResultCallback<Any>,
    OnApplyWindowInsetsListener,
    io.reactivex.functions.Consumer<Any?>,
    io.reactivex.functions.Action,
    NestedScrollView.OnScrollChangeListener {

    /**
     * Ignores kind and needs a BusinessAccountDetailFragment target. Only VISIBLE shows the back
     * button; INVISIBLE and GONE both map to GONE. A null binding makes the call do nothing.
     */
    override fun onVisibilityChanged(visibility: Int) {
        (target as BusinessAccountDetailFragment).binding?.backButton?.visibility = if (visibility == View.VISIBLE) View.VISIBLE else View.GONE
    }

    /**
     * Each kind casts payload and target to a fixed type, so a kind paired with the wrong target or
     * payload throws ClassCastException.
     */
    override fun onActivityResult(payload: Any) {
        when (kind) {
            // Boolean branches share one pattern: run the host's pending handler with the result,
            // clear it, and on false open the app's settings screen through AppSettingsOpener.
            3 -> {
                val result = payload as Boolean
                val host = target as CarProductSearchActivity
                host.permissionHandler?.invoke(result)
                // Clearing the handler makes it one-shot, so a later result cannot run the same
                // handler a second time.
                host.permissionHandler = null
                if (!result) AppSettingsOpener.open(host)
            }
            5 -> {
                val result = payload as Boolean
                val host = target as CarProductPartSearchActivity
                host.selectionCallback?.invoke(result)
                host.selectionCallback = null
                if (!result) AppSettingsOpener.open(host)
            }
            // Any result code other than RESULT_OK is ignored, and so is a host whose category is
            // still null; the early return leaves the activity open.
            6 -> {
                val activityResult = payload as ActivityResult
                if (activityResult.resultCode == android.app.Activity.RESULT_OK) {
                    val host = target as PartSelectCategoryActivity
                    val category = host.category ?: return
                    // If the extra is missing or is not an ArrayList, the list falls back to empty
                    // and the host is not finished.
                    val selectedTypes = activityResult.data?.getSerializableExtra("selectedPartTypes") as? ArrayList<*> ?: emptyList()
                    if (selectedTypes.isNotEmpty()) host.finishWithResult(category, selectedTypes)
                }
            }
            12 -> {
                val activityResult = payload as ActivityResult
                if (activityResult.resultCode == android.app.Activity.RESULT_OK) {
                    // Same flow as kind 6, keyed on "selectedSubCities" and the host's
                    // selectedCity.
                    val host = target as SelectCityActivity
                    val city = host.selectedCity ?: return
                    val selectedSubCities = activityResult.data?.getSerializableExtra("selectedSubCities") as? ArrayList<*> ?: emptyList()
                    if (selectedSubCities.isNotEmpty()) host.returnSelection(city, selectedSubCities as List<CityItem>)
                }
            }
            22 -> {
                val activityResult = payload as ActivityResult
                if (activityResult.resultCode == android.app.Activity.RESULT_OK) {
                    val host = target as OtherProductSelectCategoryActivity
                    // loadJob is passed on as the category argument to finishWithSelection.
                    val category = host.loadJob ?: return
                    val selected = activityResult.data?.getSerializableExtra("selectedSubCategories") as? ArrayList<*> ?: emptyList()
                    if (selected.isNotEmpty()) host.finishWithSelection(category, selected)
                }
            }
            else -> {
                val result = payload as Boolean
                val host = target as OtherProductSearchActivity
                host.callback?.invoke(result)
                host.callback = null
                if (!result) AppSettingsOpener.open(host)
            }
        }
    }

    /**
     * RxJava consumer: the emitted value, which may be null, is passed to the target unchanged.
     * Kinds 7 and 9 both go to a GalleryCallback, 8 goes to a StompLifecycleHandler, and all other
     * kinds go to a SwitchLambda.
     */
    override fun accept(value: Any?) {
        when (kind) {
            7 -> (target as GalleryCallback).invoke(value)
            8 -> (target as StompLifecycleHandler).invoke(value)
            9 -> (target as GalleryCallback).invoke(value)
            else -> (target as SwitchLambda).invoke(value)
        }
    }

    /**
     * Each branch starts a reload on its host. The Boolean arguments are passed exactly as shown.
     */
    override fun onRefresh() {
        when (kind) {
            0 -> {
                val host = target as AdViewActivity
                val b = host.binding
                b.adViewRefresh.setRefreshing(true)
                // A blank URL skips the reload.
                if (!host.url.isBlank()) b.adViewWeb.loadUrl(host.url)
            }
            2 -> (target as BusinessProfilesFragment).viewModel.loadPage(true, false)
            14 -> (target as CarListFragment).loadProducts(false)
            18 -> (target as NewsListFragment).viewModel.load(true, false)
            else -> {
                val host = target as NotificationFragment
                host.viewModel.restartJob(host.eventType, true)
            }
        }
    }

    /**
     * Ignores kind and all four scroll coordinates. Each scroll event calls maybeLoadRelated on
     * the NewsDetailFragment.
     */
    override fun onScrollChange(scrollView: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        (target as NewsDetailFragment).maybeLoadRelated()
    }

    /**
     * Each branch reads the system bar, navigation bar or IME insets and turns them into padding
     * or view heights on its host.
     */
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        when (kind) {
            // The top inset goes to the statusBarSpace view's height instead of to padding.
            // Example: insets left 0, top 63, right 0, bottom 126 give the view padding (0, 0, 0,
            // 126) and a statusBarSpace height of 63.
            4 -> {
                val windowInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                view.setPadding(windowInsets.left, 0, windowInsets.right, windowInsets.bottom)
                val header = (target as SavedSearchesActivity).binding.statusBarSpace
                header.layoutParams = header.layoutParams.apply { height = windowInsets.top }
            }
            // Like kind 4, but the bottom padding is also zero and the top inset becomes
            // rootLayout's height.
            13 -> {
                val windowInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                view.setPadding(windowInsets.left, 0, windowInsets.right, 0)
                val b = (target as FavoritesActivity).binding
                b.rootLayout.layoutParams = b.rootLayout.layoutParams.apply { height = windowInsets.top }
            }
            15 -> {
                val windowInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
                // Bottom padding is rebuilt from scratch on every call, so repeated inset
                // dispatches do not stack. With density 2.75, 14 * 2.75 = 38.5, truncated to 38
                // px, plus windowInsets.bottom.
                view.setPadding(
                    view.getPaddingLeft(),
                    view.getPaddingTop(),
                    view.getPaddingRight(),
                    (14 * (target as MyCarProductDetailActivity).resources.displayMetrics.density).toInt() + windowInsets.bottom,
                )
            }
            // Same computation as kind 15, with density read from a MyOtherProductDetailActivity.
            16 -> {
                val windowInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
                view.setPadding(
                    view.getPaddingLeft(),
                    view.getPaddingTop(),
                    view.getPaddingRight(),
                    (14 * (target as MyOtherProductDetailActivity).resources.displayMetrics.density).toInt() + windowInsets.bottom,
                )
            }
            // Same computation as kind 15, with density read from a MyPartProductDetailActivity.
            17 -> {
                val windowInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
                view.setPadding(
                    view.getPaddingLeft(),
                    view.getPaddingTop(),
                    view.getPaddingRight(),
                    (14 * (target as MyPartProductDetailActivity).resources.displayMetrics.density).toInt() + windowInsets.bottom,
                )
            }
            // The overlay takes the top inset as its height. Only when the first child of
            // recyclerList is a RecyclerView does it get the side and bottom insets as padding;
            // otherwise only the overlay is resized.
            21 -> {
                val insetsObject = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                val b = (target as NotificationsActivity).binding
                b.overlay.layoutParams = b.overlay.layoutParams.apply { height = insetsObject.top }
                val child = b.recyclerList.getChildAt(0)
                val rv = child as? RecyclerView
                rv?.setPadding(insetsObject.left, 0, insetsObject.right, insetsObject.bottom)
                // Turning off clipToPadding lets items scroll into the padded bottom area instead
                // of being cut off at it.
                rv?.clipToPadding = false
            }
            // Same rule as kinds 15 to 17, but the 14 is converted by the fragment's own dpToPx.
            24 -> {
                val windowInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
                val bottom = (target as PopupDialogFragment).dpToPx(14) + windowInsets.bottom
                view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), bottom)
            }
            // Same layout rule as kind 21, applied to ReviewsActivity views.
            25 -> {
                val windowInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                val b = (target as ReviewsActivity).binding
                b.overlay.layoutParams = b.overlay.layoutParams.apply { height = windowInsets.top }
                val child = b.recyclerList.getChildAt(0)
                val rv = child as? RecyclerView
                rv?.setPadding(windowInsets.left, 0, windowInsets.right, windowInsets.bottom)
                rv?.clipToPadding = false
            }
            // The toolbar height takes the top inset. The content keeps its existing top padding
            // and takes the side and bottom insets.
            26 -> {
                val windowInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                val b = (target as SettingsActivity).binding
                b.toolbarLayout.layoutParams = b.toolbarLayout.layoutParams.apply { height = windowInsets.top }
                // The cast throws if contentView is not a ScrollView.
                val content = b.contentView as ScrollView
                content.setPadding(windowInsets.left, content.paddingTop, windowInsets.right, windowInsets.bottom)
            }
            // Only IME visibility is read; no padding changes here. binding!! throws if the
            // fragment's binding is null when insets arrive.
            27 -> {
                val imeVisible = insets.isVisible(WindowInsetsCompat.Type.ime())
                val host = target as StoryCommentsFragment
                val b = host.binding!!
                // Posting to the root view's queue runs the keyboard handler after the current
                // inset dispatch has returned.
                b.root.post { host.onKeyboardVisibilityChanged(imeVisible) }
            }
            // The top inset sets the topInset view's height, and the bottom inset replaces only
            // the bottom padding of content.
            28 -> {
                val windowInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                val b = (target as PackageDetailsActivity).binding
                val header = b.topInset as View
                header.layoutParams = header.layoutParams.apply { height = windowInsets.top }
                val content = b.content as LinearLayout
                content.setPadding(content.paddingLeft, content.paddingTop, content.paddingRight, windowInsets.bottom)
            }
            else -> {
                val windowInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                val b = (target as QrLoginApproveActivity).binding
                val scroll = b.cardLayout
                scroll.setPadding(windowInsets.left, scroll.paddingTop, windowInsets.right, windowInsets.bottom)
            }
        }
        // The insets are returned as they were received, so child views still get the same insets.
        return insets
    }

    /**
     * RxJava Action: ignores kind and always calls the target as an ActionRunner with no
     * arguments.
     */
    override fun run() {
        (target as ActionRunner).invoke()
    }
}
