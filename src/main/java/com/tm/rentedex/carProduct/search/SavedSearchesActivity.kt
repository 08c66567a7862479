/*
 * Shows saved searches as three tabbed pages in a ViewPager2 on an edge-to-edge window. onCreate
 * inflates the layout, finds each view by hand to build the binding, and throws at once if one is
 * missing. It then colors the system bars, wires the tabs and the pager, and styles the tabs for
 * the starting page. The tab text views and the pager use different numbering: TabClickListener
 * turns a tab click into a page index, and updateTabs turns a page index back into tab styles. The
 * contract methods show and hide a single blocking progress dialog; the others do nothing.
 */
package com.tm.rentedex.carProduct.search

import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.tm.rentedex.databinding.ActivitySavedSearchesBinding
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import com.tm.rentedex.BaseLocalizedActivity
import com.tm.rentedex.R
import com.tm.rentedex.ad.ActivityCallbackDispatcher
import com.tm.rentedex.carProduct.CarProductPagerAdapter
import app.pager.PageChangeRouter

class SavedSearchesActivity : BaseLocalizedActivity(), SavedSearchesContract {

    lateinit var binding: ActivitySavedSearchesBinding
    var progressDialog: AlertDialog? = null
    /**
     * This callback is registered in onCreate and removed in onDestroy, so the same instance must
     * be used both times.
     */
    val pageChangeCallback = PageChangeRouter(9, this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Phones (smallest width under 600dp) are locked to portrait, while larger screens may
        // rotate.
        if (resources.configuration.smallestScreenWidthDp < 600) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        WindowCompat.setDecorFitsSystemWindows(window, false)
        val view = layoutInflater.inflate(R.layout.activity_saved_searches, null, false)
        // Throws with the resource name of the missing view, so a layout without a required id
        // fails here instead of later.
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val backButton = ViewBindings.findChildViewById<View>(view, R.id.saved_searches_back) as ImageButton?
            ?: missingView(R.id.saved_searches_back)
        val pager = ViewBindings.findChildViewById<View>(view, R.id.saved_searches_pager) as ViewPager2?
            ?: missingView(R.id.saved_searches_pager)
        val root = view as LinearLayout
        val tabCars = ViewBindings.findChildViewById<View>(view, R.id.saved_searches_tab_cars) as TextView?
            ?: missingView(R.id.saved_searches_tab_cars)
        val tabOther = ViewBindings.findChildViewById<View>(view, R.id.saved_searches_tab_other) as TextView?
            ?: missingView(R.id.saved_searches_tab_other)
        val tabParts = ViewBindings.findChildViewById<View>(view, R.id.saved_searches_tab_parts) as TextView?
            ?: missingView(R.id.saved_searches_tab_parts)
        val statusBarSpace = ViewBindings.findChildViewById<View>(view, R.id.status_bar_space) as View?
            ?: missingView(R.id.status_bar_space)
        // binding.root is the LinearLayout that takes the insets below.
        binding = ActivitySavedSearchesBinding(root, statusBarSpace, backButton, tabCars, tabOther, tabParts, pager)
        setContentView(root)
        // The layout draws behind the system bars, so insets are applied through this listener;
        // requestApplyInsets makes them arrive right after setContentView.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root, ActivityCallbackDispatcher(4, this))
        ViewCompat.requestApplyInsets(binding.root)

        val isDarkMode = (resources.configuration.uiMode
                and android.content.res.Configuration.UI_MODE_NIGHT_MASK) ==
                android.content.res.Configuration.UI_MODE_NIGHT_YES

        window.statusBarColor = ContextCompat.getColor(this, R.color.neutral_background)
        window.navigationBarColor =
            ContextCompat.getColor(this, R.color.navigation_bar_background)
        val insetsController = WindowInsetsControllerCompat(window, window.decorView)
        // In night mode the bars are not marked light, so their icons are drawn light on the dark
        // bar colors.
        insetsController.isAppearanceLightStatusBars = !isDarkMode
        insetsController.isAppearanceLightNavigationBars = !isDarkMode

        // Action 0 closes the screen. The tab actions 1, 2 and 3 map to pages 0, 1 and 2, so Cars
        // is page 0, Parts is page 1 and Other is page 2.
        binding.savedSearchesBack.setOnClickListener(TabClickListener(this, 0))

        binding.savedSearchesTabCars.setOnClickListener(TabClickListener(this, 1))
        binding.savedSearchesTabOther.setOnClickListener(TabClickListener(this, 3))
        binding.savedSearchesTabParts.setOnClickListener(TabClickListener(this, 2))

        binding.savedSearchesPager.setAdapter(
            CarProductPagerAdapter(
                supportFragmentManager,
                lifecycle,
                1
            )
        )
        // Keeps pages within two of the current one alive, so moving among the three tabs does not
        // recreate their fragments.
        binding.savedSearchesPager.setOffscreenPageLimit(2)
        binding.savedSearchesPager.registerOnPageChangeCallback(pageChangeCallback)
        // Styles the tabs once for the starting page; after that, page changes go through
        // pageChangeCallback.
        updateTabs(binding.savedSearchesPager.currentItem)
    }

    override fun onDestroy() {
        // Dismissing here keeps the dialog from outliving its activity window.
        progressDialog?.dismiss()
        progressDialog = null
        // binding is still unset if onCreate threw while looking up a view, and reading it would
        // throw again.
        if (::binding.isInitialized) {
            binding.savedSearchesPager.unregisterOnPageChangeCallback(pageChangeCallback)
        }
        super.onDestroy()
    }

    override fun showProgress() {
        // Calling this twice leaves one dialog; hideProgress drops the reference so the next call
        // builds a new one.
        if (progressDialog?.isShowing == true) return
        val builder = AlertDialog.Builder(this)
        // The dialog can't be cancelled by the user and stays until hideProgress or onDestroy.
        builder.setCancelable(false)
        builder.setTitle(R.string.submit_for_price_loading_title)
        builder.setMessage(R.string.submit_for_price_loading_message)
        progressDialog = builder
            .setView(ProgressBar(this))
            .create()
        progressDialog?.show()
    }

    override fun hideProgress() {
        progressDialog?.dismiss()
        progressDialog = null
    }

    override fun onItemSelected(item: CarSavedSearch) {
    }

    override fun isRefreshing(): Boolean {
        return false
    }

    override fun onPageChanged(position: Int) {
    }

    /** The binding once the screen is built, for the page-change callback. */
    val _binding: ActivitySavedSearchesBinding? get() = if (::binding.isInitialized) binding else null

    fun selectTab(page: Int) = updateTabs(page)

    /**
     * Page indices match TabClickListener: 0 is Cars, 1 is Parts and 2 is Other. Exactly one tab
     * is styled as selected for pages 0 to 2, and none for any other index.
     */
    fun updateTabs(index: Int) {
        styleTab(binding.savedSearchesTabCars, index == 0)
        styleTab(binding.savedSearchesTabOther, index == 2)
        styleTab(binding.savedSearchesTabParts, index == 1)
    }

    fun styleTab(view: TextView, selected: Boolean) {
        view.setBackgroundResource(
            if (selected) R.drawable.bg_tab_selected else R.drawable.bg_tab_unselected
        )
        view.setTextColor(
            ContextCompat.getColor(
                this,
                if (selected) R.color.primary else R.color.neutral
            )
        )
    }
}
