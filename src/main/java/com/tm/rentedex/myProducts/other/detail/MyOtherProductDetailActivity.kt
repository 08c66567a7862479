package com.tm.rentedex.myProducts.other.detail

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.u_2
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.internal.mlkit_code_scanner.o4
import com.tm.rentedex.BaseLocalizedActivity
import com.tm.rentedex.R
import com.tm.rentedex.ad.ActivityCallbackDispatcher
import com.tm.rentedex.carProduct.search.SearchPagerAdapter
import com.tm.rentedex.myProducts.common.stats.ContactsStatInsetsPadder
import app.ui.binding.PagerBinding
import kotlinx.coroutines.launch
import app.pager.PageChangeRouter

/**
 * Three-page detail screen for one listing, identified by the "id" intent extra.
 */
internal class MyOtherProductDetailActivity : BaseLocalizedActivity() {
    val viewModel by viewModels<OtherProductDetailViewModel>()
    lateinit var binding: PagerBinding
    var dialog: u_2? = null
    /**
     * Empty when the extra is absent, so the blank check in onCreate covers both a missing and a
     * blank id.
     */
    private val mAppCompatDelegate by lazy { intent.getStringExtra("id").orEmpty() }

    val pageChangeCallback = PageChangeRouter(19, this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Finishing before inflation leaves binding uninitialized, which is why onDestroy checks
        // isInitialized.
        if (mAppCompatDelegate.isBlank()) {
            finish()
            return
        }

        binding = PagerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        o4.b(window, false)

        ViewCompat.setOnApplyWindowInsetsListener(binding.rootLayout, ContactsStatInsetsPadder(3))
        ViewCompat.setOnApplyWindowInsetsListener(binding.shadow, ContactsStatInsetsPadder(2))

        ViewCompat.setOnApplyWindowInsetsListener(binding.myOtherDetailBottomBar, ActivityCallbackDispatcher(16, this))

        // Click listeners
        binding.closeButton.setOnClickListener { finish() }
        binding.nextButton.setOnClickListener { finish() }
        binding.headerText.setOnClickListener { setCurrentPage(0) }
        binding.footerText.setOnClickListener { setCurrentPage(1) }
        binding.myOtherDetailTabInfo.setOnClickListener { setCurrentPage(0) }
        binding.myOtherDetailTabOptions.setOnClickListener { setCurrentPage(1) }
        binding.myOtherDetailTabStories.setOnClickListener { setCurrentPage(2) }

        // ViewPager setup
        binding.viewPager.adapter = SearchPagerAdapter(this)
        // Keeps pages up to two away alive, so all three tab pages stay created while switching.
        binding.viewPager.offscreenPageLimit = 2
        binding.viewPager.registerOnPageChangeCallback(pageChangeCallback)
        // Styles the tabs for the starting page before any page-change event arrives.
        updateTabStyles(binding.viewPager.currentItem)

        // Collect state
        lifecycleScope.launch {
            // Visibility is recomputed only when a new state is emitted, using the page current at
            // that moment.
            viewModel.uiState.collect { state -> updateBottomBar(state) }
        }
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
        binding.myOtherDetailBottomBar.visibility =
            if (!isFirstPage || state.detail == null || state.isLoading || state.error) View.GONE else View.VISIBLE
    }

    fun setCurrentPage(i: Int) {
        binding.viewPager.setCurrentItem(i, true)
    }

    fun updateTabStyles(position: Int) {
        // Tab indexes match the click handlers: 0 info, 1 options, 2 stories.
        styleTab(binding.myOtherDetailTabInfo, position == HEADER_TAB)
        styleTab(binding.myOtherDetailTabOptions, position == 1)
        styleTab(binding.myOtherDetailTabStories, position == 2)
    }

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
