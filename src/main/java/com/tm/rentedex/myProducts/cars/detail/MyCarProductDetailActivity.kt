/*
 * Shows the detail screen for one of the user's car listings, named by the "id" extra, with three
 * pager pages and a matching row of tab labels. onCreate closes at once when the id is blank.
 * Otherwise it wires the views and pager, then collects the view model's UI state for as long as
 * the activity lives. Each state, and each page change, decides whether the bottom bar shows. A
 * state marked canceled returns RESULT_OK and closes the screen. onDeactivate starts the take-down
 * in the view model's scope and ignores repeat calls while one is already running.
 */
package com.tm.rentedex.myProducts.cars.detail

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import android.widget.Toast
import com.tm.rentedex.R
import androidx.viewpager2.widget.ViewPager2
import androidx.core.view.WindowCompat
import androidx.lifecycle.ViewModelProvider
import com.tm.rentedex.databinding.ActivityConfirmationCodeBinding
import com.tm.rentedex.BaseLocalizedActivity
import com.tm.rentedex.ad.ActivityCallbackDispatcher
import com.tm.rentedex.carProduct.search.SearchPagerAdapter
import com.tm.rentedex.carProduct.trim.InsetsPaddingListener
import databinding.ActivityMyCarDetailBinding
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

class MyCarProductDetailActivity : BaseLocalizedActivity() {

    private lateinit var binding: ActivityMyCarDetailBinding
    /**
     * Trimmed "id" extra; a missing extra becomes an empty string, which onCreate treats as blank
     * and answers by finishing.
     */
    val productId: String by lazy {

        intent.getStringExtra("id")?.trim() ?: ""
    }

    private val viewModel: CarDetailViewModel by viewModels { DetailValueProvider(this, 1)() as ViewModelProvider.Factory }

    private var dialog: AlertDialog? = null

    /**
     * Registered in onCreate and unregistered in onDestroy; the bottom bar is re-evaluated on
     * every page change because its visibility depends on the current page, not only on the UI
     * state.
     */
    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            updateTabs(position)
            updateBottomBarVisibility(this@MyCarProductDetailActivity, viewModel.uiState.value)
        }
    }

    companion object {

        const val DEFAULT_TAB = 0

        @JvmStatic
        fun updateTabColors(tabBinding: ActivityConfirmationCodeBinding, activity: MyCarProductDetailActivity, selected: Ref.BooleanRef) {
            tabBinding.firstText.setTextColor(ContextCompat.getColor(activity, if (selected.element) R.color.selected_text else R.color.label_unselected))

            tabBinding.cancelText.setTextColor(ContextCompat.getColor(activity, if (selected.element) R.color.label_unselected else R.color.selected_text))

            tabBinding.firstIcon.isVisible = selected.element
            tabBinding.cancelIcon.isVisible = !selected.element
        }
    }

    /**
     * Visible only on page 0 with a loaded detail, no loading and no error; for example, page 1
     * with a fully loaded detail still hides the bar.
     */
    fun updateBottomBarVisibility(activity: MyCarProductDetailActivity, state: MyCarProductDetailUiState) {
        val isFirstTab = activity.binding.viewPager.currentItem == DEFAULT_TAB
        activity.binding.myCarDetailBottomBar.isVisible =
            isFirstTab && state.detail != null && !state.isLoading && !state.error
    }

    internal fun getViewModel(): CarDetailViewModel = viewModel

    /** Shows a state of the listing: the bottom bar, and closing once the listing is taken down. */
    internal fun consumeViewState(state: MyCarProductDetailUiState) {
        updateBottomBarVisibility(this, state)
        // Shown for every collected state that carries cancelFailed, so each such emission brings
        // its own toast.
        if (state.cancelFailed) Toast.makeText(this, R.string.error, Toast.LENGTH_SHORT).show()
        if (state.canceled) {
            // The result is set before finish() so the calling screen receives RESULT_OK.
            setResult(RESULT_OK)
            finish()
        }
    }

    /** Takes the listing down; [isSold] is true when the first choice (sold) was kept. */
    internal fun onDeactivate(isSold: Boolean) {
        // A second request while a take-down is still running is dropped.
        if (viewModel.uiState.value.isCanceling) return
        // Runs in the view model's scope, so the take-down is not cancelled together with this
        // activity's lifecycle scope.
        viewModel.viewModelScope.launch { CancelMyCarTask(viewModel, isSold)() }
    }

    internal fun selectTab(index: Int) {
        binding.viewPager.setCurrentItem(index, true)
    }

    internal fun setTabStyle(view: TextView, selected: Boolean) {
        view.setBackgroundResource(if (selected) R.drawable.bg_segment_selected else R.drawable.bg_segment_unselected)

        view.setTextColor(
            ContextCompat.getColor(this, if (selected) R.color.selected_text else R.color.hint_unselected),
        )
    }

    fun updateTabs(position: Int) {
        // Positions 0, 1 and 2 map to info, options and stories; any other position leaves all
        // three styled as unselected.
        setTabStyle(binding.myCarDetailTabInfo, position == 0)
        setTabStyle(binding.myCarDetailTabOptions, position == 1)
        setTabStyle(binding.myCarDetailTabStories, position == 2)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Finishing before inflation leaves binding uninitialized, which is why onDestroy checks
        // it first.
        if (productId.isBlank()) {
            finish()
            return
        }

        binding = ActivityMyCarDetailBinding.inflate(layoutInflater).apply {
            setContentView(root)
        }

        // Content is drawn edge to edge, so the inset listeners below supply the system-bar
        // padding.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        ViewCompat.setOnApplyWindowInsetsListener(binding.root, InsetsPaddingListener(27))
        ViewCompat.setOnApplyWindowInsetsListener(binding.shadow, InsetsPaddingListener(26))
        ViewCompat.setOnApplyWindowInsetsListener(binding.myCarDetailBottomBar, ActivityCallbackDispatcher(15, this))

        binding.closeButton.setOnClickListener(DetailClickListener2(this, 
0))

        binding.nextButton.setOnClickListener(DetailClickListener2(this, 
1))

        binding.headerText.setOnClickListener(DetailClickListener2(this, 
2))

        binding.footerText.setOnClickListener(DetailClickListener2(this, 
3))

        binding.myCarDetailTabInfo.setOnClickListener(DetailClickListener2(this, 
4))

        binding.myCarDetailTabOptions.setOnClickListener(DetailClickListener2(this, 
5))

        binding.myCarDetailTabStories.setOnClickListener(DetailClickListener2(this, 
6))

        binding.viewPager.adapter = SearchPagerAdapter(this)
        // With three pages, a limit of 2 keeps every page alive from any current position.
        binding.viewPager.offscreenPageLimit = 2
        binding.viewPager.registerOnPageChangeCallback(pageChangeCallback)
        // Styles the tabs for the starting page without waiting for a page change.
        updateTabs(binding.viewPager.currentItem)

        lifecycleScope.launch {
            // Collection ends when the activity is destroyed; every state passes through
            // consumeViewState.
            viewModel.uiState.collect { state ->
                consumeViewState(state)
            }
        }
    }

    override fun onDestroy() {
        // Guards against the early finish in onCreate, where binding was never assigned.
        if (::binding.isInitialized) {
            binding.viewPager.unregisterOnPageChangeCallback(pageChangeCallback)
        }
        dialog?.dismiss()
        super.onDestroy()
    }
}
