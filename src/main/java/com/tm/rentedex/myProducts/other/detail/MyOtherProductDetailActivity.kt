/*
 * Shows one of the user's own listings, chosen by the "id" intent extra, as a three-page
 * ViewPager2 with a matching tab row, a bottom bar and a take-down flow. All screen data comes
 * from the view model's uiState. One collector shows or hides the bottom bar. A second collector
 * runs only while the screen is started and drives the progress dialog, the close with RESULT_OK,
 * and the failure toast. Swipes and tab taps both go through the pager, whose callback restyles
 * the tabs and rechecks the bottom bar. onCreate may finish before binding exists, so teardown
 * checks that binding was set first.
 */
package com.tm.rentedex.myProducts.other.detail

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.repeatOnLifecycle
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.viewpager2.widget.ViewPager2
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.lifecycle.lifecycleScope
import com.tm.rentedex.BaseLocalizedActivity
import com.tm.rentedex.R
import com.tm.rentedex.carProduct.search.SearchPagerAdapter
import com.tm.rentedex.myProducts.common.stats.ContactsStatInsetsPadder
import databinding.ActivityMyOtherDetailBinding
import kotlinx.coroutines.launch

class MyOtherProductDetailActivity : BaseLocalizedActivity() {
    val viewModel by viewModels<OtherProductDetailViewModel> { DetailLazyInitializer(this, 1)() as ViewModelProvider.Factory }
    lateinit var binding: ActivityMyOtherDetailBinding
    /**
     * Holds the progress dialog while a take-down runs; while it is non-null, repeated canceling
     * emissions don't stack a second dialog.
     */
    var dialog: AlertDialog? = null
    /**
     * Read once, on first access. A missing extra becomes an empty string, which onCreate rejects.
     */
    private val mAppCompatDelegate by lazy { intent.getStringExtra("id").orEmpty() }

    /**
     * Reads uiState.value because the collectors only run when the state changes, not when the
     * page changes; registered in onCreate and removed in onDestroy.
     */
    val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            updateTabStyles(position)
            updateBottomBar(viewModel.uiState.value)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // With no id there is nothing to load, so the screen closes before binding is inflated;
        // this is why onDestroy guards on isInitialized.
        if (mAppCompatDelegate.isBlank()) {
            finish()
            return
        }

        binding = ActivityMyOtherDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Content now draws behind the system bars, so the listeners below have to add that
        // padding themselves.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        ViewCompat.setOnApplyWindowInsetsListener(binding.rootLayout, ContactsStatInsetsPadder(3))
        ViewCompat.setOnApplyWindowInsetsListener(binding.shadow, ContactsStatInsetsPadder(2))

        // Lifts the bar above the navigation bar by the system bars' bottom inset; returning the
        // insets unchanged lets child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.myOtherDetailBottomBar) { bar, insets ->
            bar.updatePadding(bottom = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom)
            insets
        }

        // Click listeners
        binding.closeButton.setOnClickListener { finish() }
        binding.nextButton.setOnClickListener(DetailClickListener(this, 1))
        binding.headerText.setOnClickListener(DetailClickListener(this, 2))
        binding.footerText.setOnClickListener { setCurrentPage(1) }
        binding.myOtherDetailTabInfo.setOnClickListener { setCurrentPage(0) }
        binding.myOtherDetailTabOptions.setOnClickListener { setCurrentPage(1) }
        binding.myOtherDetailTabStories.setOnClickListener { setCurrentPage(2) }

        // ViewPager setup
        binding.viewPager.adapter = SearchPagerAdapter(this)
        // With three pages, a limit of 2 keeps every page created whichever page is current.
        binding.viewPager.offscreenPageLimit = 2
        binding.viewPager.registerOnPageChangeCallback(pageChangeCallback)
        // Styles the tabs once at start instead of waiting for a page change.
        updateTabStyles(binding.viewPager.currentItem)

        // Collect state
        lifecycleScope.launch {
            viewModel.uiState.collect { state -> updateBottomBar(state) }
        }
        observeCancel()
    }

    override fun onDestroy() {
        if (::binding.isInitialized) {
            binding.viewPager.unregisterOnPageChangeCallback(pageChangeCallback)
        }
        super.onDestroy()
    }

    // The bottom bar is shown only on the first page once the detail has loaded without error
    fun updateBottomBar(state: MyOtherProductDetailUiState) {
        val isFirstPage = binding.viewPager.currentItem == 0
        // For example, on page 0 with detail loaded, not loading and no error the bar is VISIBLE;
        // moving to page 1, or any of those checks failing, gives GONE.
        binding.myOtherDetailBottomBar.visibility =
            if (!isFirstPage || state.detail == null || state.isLoading || state.error) View.GONE else View.VISIBLE
    }

    /** The listing's id, from the "id" extra. */
    val productId: String get() = mAppCompatDelegate

    /**
     * The listing's take-down (from the confirmation): a running one shows a progress dialog; once
     * done the screen closes with RESULT_OK, and a failure says so.
     */
    private fun observeCancel() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collect { state ->
                    if (state.isCanceling && dialog == null) {
                        dialog = AlertDialog.Builder(this@MyOtherProductDetailActivity)
                            .setMessage(R.string.loading_please_wait)
                            .setCancelable(false)
                            .show()
                    } else if (!state.isCanceling) {
                        dialog?.dismiss()
                        dialog = null
                    }
                    // If both flags are set, canceled wins and the caller receives RESULT_OK.
                    if (state.canceled) {
                        setResult(RESULT_OK)
                        finish()
                    } else if (state.cancelFailed) {
                        Toast.makeText(this@MyOtherProductDetailActivity, R.string.something_went_wrong, Toast.LENGTH_SHORT).show()
                        // Clears the flag in the shared state so the toast isn't shown again on
                        // the next emission or when repeatOnLifecycle starts collecting again
                        // after a restart.
                        viewModel.uiState.value = state.copy(cancelFailed = false)
                    }
                }
            }
        }
    }

    fun setCurrentPage(i: Int) {
        // Animated scroll; pageChangeCallback then restyles the tabs and the bottom bar.
        binding.viewPager.setCurrentItem(i, true)
    }

    fun updateTabStyles(position: Int) {
        styleTab(binding.myOtherDetailTabInfo, position == HEADER_TAB)
        styleTab(binding.myOtherDetailTabOptions, position == 1)
        styleTab(binding.myOtherDetailTabStories, position == 2)
    }

    /**
     * A selected tab gets the first background and colour; any other tab gets the second pair.
     */
    fun styleTab(tab: TextView, selected: Boolean) {
        tab.setBackgroundResource(
            if (selected) {
                R.drawable.launcher_logo
            } else {
                R.drawable.text_calendar_dates_rounded
            }
        )
        tab.setTextColor(
            ContextCompat.getColor(
                this,
                if (selected) {
                    R.color.web_surface
                } else {
                    R.color.dark_grey_2
                }
            )
        )
    }


    companion object {
        internal const val HEADER_TAB = 0
    }
}
