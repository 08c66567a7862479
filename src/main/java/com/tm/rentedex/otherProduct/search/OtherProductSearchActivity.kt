package com.tm.rentedex.otherProduct.search

import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar

import androidx.activity.Q_2
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.T0_2
import androidx.core.view.U0_2
import androidx.core.view.V0_2
import androidx.core.view.X0_2
import androidx.core.view.Y0_2
import androidx.core.view.Z
import androidx.core.view.e_2
import androidx.fragment.app.W_2
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2

import app.ui.binding.ItemRowBinding
import com.google.android.gms.internal.mlkit_code_scanner.o4
import com.google.android.gms.internal.mlkit_code_scanner.q4_2
import com.tm.rentedex.BaseActivity
import com.tm.rentedex.carProduct.search.ProductSearchCallback
import com.tm.rentedex.carProduct.search.ProductSearchPagerAdapter
import com.tm.rentedex.carProduct.search.SearchItem
import kotlinx.coroutines.launch

/**
 * Search screen with two pager tabs; the first edits the draft and the second shows saved
 * searches.
 */
class OtherProductSearchActivity : BaseActivity(), ProductSearchCallback {

    companion object {
        const val NO_VALUE = 0
    }

    private lateinit var binding: ItemRowBinding

    private var resultHandler: ((Any?) -> Unit)? = null

    private val viewModel: OtherProductSearchViewModel by viewModels()

    private var loadingDialog: androidx.appcompat.app.u_2? = null

    private val firstTabLazy = lazy {
        FirstTabFragment()
    }
    private val secondTabLazy = lazy {
        SecondTabFragment()
    }
    private val resultLauncher = v({ result ->
        resultHandler?.invoke(result)
    }, W_2(7)) as androidx.activity.result.i_2
    // region lifecycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        o4.b(window, false)
        binding = ItemRowBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val isDarkMode = (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
        window.statusBarColor = ContextCompat.getColor(this, 2131099689)
        window.navigationBarColor = ContextCompat.getColor(this, 2131099689)

        val decorViewCompat = e_2(window.decorView, 5)
        val insetsController: q4_2 = when {
            Build.VERSION.SDK_INT >= 35 -> Y0_2(window, decorViewCompat)
            Build.VERSION.SDK_INT >= 30 -> X0_2(window, decorViewCompat)
            Build.VERSION.SDK_INT >= 26 -> V0_2(window, decorViewCompat)
            Build.VERSION.SDK_INT >= 23 -> U0_2(window, decorViewCompat)
            else -> T0_2(window, decorViewCompat)
        }
        insetsController.d(!isDarkMode)
        insetsController.c(!isDarkMode)

        Z.m(binding.llContent) { view, windowInsets ->
            windowInsets
        }

        Z.m(binding.rlHeader) { view, windowInsets ->
            windowInsets
        }
        // The typed overload exists only from API 33. Below that, "as?" turns a missing or
        // wrong-typed extra into null, and the adapter receives null.
        val initialDraft = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent?.getSerializableExtra("other_product_search_initial_draft", OtherProductSearchDraft::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent?.getSerializableExtra("other_product_search_initial_draft") as? OtherProductSearchDraft
        }
        val pagerAdapter = ProductSearchPagerAdapter(this, initialDraft)
        binding.vpContainer.apply {
            adapter = pagerAdapter
            // With only two tabs, a limit of 1 keeps both pages alive while either is shown.
            offscreenPageLimit = 1
            registerOnPageChangeCallback(pageChangeCallback)
        }
        // The callback does not fire for the starting page, so the initial tab styling is applied
        // by hand.
        updateTabSelection(binding.vpContainer.currentItem)
        binding.btnClose.setOnClickListener { handleCloseClick() }
        binding.otherProductSearchClear.setOnClickListener { handleClearClick() }
        binding.tvTabSearch.setOnClickListener { handleTabSelected(0) }
        binding.llTabSaved.setOnClickListener { handleTabSelected(1) }
        binding.btnApply.setOnClickListener { handleApplyClick() }
        binding.btnSearch.setOnClickListener { handleApplyClick() }
        // This runs in lifecycleScope, so it keeps collecting until destroy.
        lifecycleScope.launch {
            viewModel.draftStore.draft.collect { draft ->
                val filters = draft.toQueryParams()
                updateClearButton(filters.isNotEmpty())
                // Apply needs at least two query params; a single param leaves it disabled, while
                // Clear shows for any.
                updateApplyButton(filters.size > 1)
            }
        }
        t().a(this, Q_2(13, this))
    }
    // endregion lifecycle

    // region private helpers
    private fun updateTabSelection(selectedIndex: Int) {
        val isFirstTabSelected = selectedIndex == 0
        val selectedTextColor = ContextCompat.getColor(this, 2131099677)
        val unselectedTextColor = ContextCompat.getColor(this, 2131100491)
        binding.llActions.visibility = if (isFirstTabSelected) View.VISIBLE else View.GONE
        binding.tvTabSearch.setBackgroundResource(
            if (isFirstTabSelected) 2131231039 else 0
        )
        binding.tvTabSearch.setTextColor(if (isFirstTabSelected) selectedTextColor else unselectedTextColor)
        binding.llTabSaved.setBackgroundResource(
            if (isFirstTabSelected) 0 else 2131231039
        )
        binding.tvTabSaved.setTextColor(if (isFirstTabSelected) unselectedTextColor else selectedTextColor)

        // Only the first tab recomputes the buttons from the current draft; the saved tab always
        // hides Clear.
        if (isFirstTabSelected) {
            val draft = viewModel.draftStore.draft.value.toQueryParams()
            updateClearButton(draft.isNotEmpty())
            updateApplyButton(draft.size > 1)
        } else {
            binding.otherProductSearchClear.visibility = View.GONE
        }
    }

    private fun updateClearButton(isVisible: Boolean) {
        // Draft updates can arrive while the saved tab is shown, so the current page is rechecked
        // here.
        val isFirstTabSelected = binding.vpContainer.currentItem == 0
        binding.otherProductSearchClear.visibility = if (isVisible && isFirstTabSelected) View.VISIBLE else View.GONE
    }

    private fun updateApplyButton(isEnabled: Boolean) {
        binding.btnApply.isEnabled = isEnabled
        // Disabled Apply is drawn at 55% opacity.
        binding.btnApply.alpha = if (isEnabled) 1f else 0.55f
        binding.btnApply.setTextColor(
            ContextCompat.getColor(
                this,
                if (isEnabled) {
                    2131100489
                } else {
                    2131100491
                }
            )
        )
    }
    // endregion private helpers

    // region ui events
    private fun handleTabSelected(index: Int) {
        viewModel.selectTab(index)
        binding.vpContainer.currentItem = index
        updateTabSelection(index)
    }

    private fun handleClearClick() {
        viewModel.clearDraft()
    }

    private fun handleCloseClick() {
        finish()
    }

    private fun handleApplyClick() {
        viewModel.applyDraft()
    }
    // endregion ui events

    // region productCallback
    override fun isRefreshing(): Boolean {
        // This always reports true, whatever the load state.
        return true
    }

    override fun showProgress() {
        // This prevents stacking a second dialog over one already showing.
        if (loadingDialog?.isShowing == true) return
        loadingDialog = androidx.appcompat.app.t_2(this)
            .apply {
                a.m = false
                e(2131951818)
                b(2131951819)
                setView(ProgressBar(this@OtherProductSearchActivity))
            }
            .create()
        loadingDialog?.show()
    }

    override fun hideProgress() {
        loadingDialog?.dismiss()
        // Clearing the reference makes the next showProgress build a fresh dialog.
        loadingDialog = null
    }

    override fun onItemSelected(item: SearchItem) {
        lifecycleScope.launch {
            viewModel.selectItem(item)
        }
    }
    // endregion productCallback

    // region pager
    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            updateTabSelection(position)
        }
    }

    override fun onSavedCountChanged(count: Int) {
        // A zero or negative count hides the badge.
        binding.otherProductSearchSavedBadge.visibility = if (count > 0) View.VISIBLE else View.GONE
        binding.otherProductSearchSavedBadge.text = count.toString()
    }
    // endregion pager

    override fun onDestroy() {
        // Guard for a destroy before onCreate set the binding; touching an uninitialized lateinit
        // would throw.
        if (::binding.isInitialized) {
            binding.vpContainer.unregisterOnPageChangeCallback(pageChangeCallback)
        }
        // Dismisses any open progress dialog before the activity's window goes away.
        hideProgress()
        super.onDestroy()
    }
}
