/*
 * Shows one part listing in a three-page ViewPager2 with segmented tab labels, a bottom action bar
 * and a cancel flow. The product id comes from the "id" extra, and a blank one closes the screen
 * before anything is inflated. Two collectors of viewModel.uiState run while the screen is
 * STARTED. One shows or hides the bottom bar. The other drives the cancel progress dialog, the
 * RESULT_OK close and the failure toast. A page-change callback keeps the tab styles and the
 * bottom bar in step with swipes and tab taps, and it is unregistered in onDestroy.
 */
package com.tm.rentedex.myProducts.parts.detail

import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import databinding.ActivityMyPartDetailBinding
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.core.view.updatePadding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewpager2.widget.ViewPager2
import com.tm.rentedex.BaseLocalizedActivity
import com.tm.rentedex.carProduct.search.SearchPagerAdapter
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import com.tm.rentedex.R

class MyPartProductDetailActivity : BaseLocalizedActivity() {
  /**
   * Trimmed once on first access; a missing extra becomes an empty string, which onCreate treats
   * as blank.
   */
  val productId by lazy { intent.getStringExtra("id")?.trim().orEmpty() }
  /**
   * The ViewModel is created on first access with the factory obtained from
   * ProductIdProvider(this, 1) and cast to ViewModelProvider.Factory.
   */
  val viewModel: PartDetailViewModel by viewModels { ProductIdProvider(this, 1)() as ViewModelProvider.Factory }
  private lateinit var binding: ActivityMyPartDetailBinding
  /**
   * Non-null only while a cancel is in progress; the null check in observeCancel keeps repeated
   * state emissions from stacking dialogs.
   */
  private var loadingDialog: AlertDialog? = null
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // The check runs before inflation, so binding can stay uninitialized here; onDestroy guards
    // for that case.
    if (productId.isBlank()) {
      finish()
      return
    }
    binding = ActivityMyPartDetailBinding.inflate(layoutInflater)
    setContentView(binding.root)

    // Draws edge to edge; the three listeners below give the space back: the root takes the side
    // insets, the top spacer the top inset and the bottom bar the bottom inset. Each returns the
    // insets unconsumed so child views still receive them.
    WindowCompat.setDecorFitsSystemWindows(window, false)

    androidx.core.view.ViewCompat.setOnApplyWindowInsetsListener(binding.myPartDetailRoot) { root, insets ->
      val insetsSystem = insets.getInsets(androidx.core.view.WindowInsetsCompat.Type.systemBars())
      root.updatePadding(
        left = insetsSystem.left,
        right = insetsSystem.right,
      )
      insets
    }
    androidx.core.view.ViewCompat.setOnApplyWindowInsetsListener(binding.myPartDetailTopSpace) { view, insets ->
      val systemBars = insets.getInsets(androidx.core.view.WindowInsetsCompat.Type.systemBars())
      view.updatePadding(
        top = systemBars.top,
      )
      insets
    }
    androidx.core.view.ViewCompat.setOnApplyWindowInsetsListener(binding.myPartDetailBottomBar) { view, insets ->
      view.updatePadding(
        bottom = insets.getInsets(androidx.core.view.WindowInsetsCompat.Type.systemBars()).bottom,
      )
      insets
    }

    binding.myPartDetailBack.setOnClickListener(DetailButtonClickListener(this, 0))
    binding.myPartDetailMenu.setOnClickListener(DetailButtonClickListener(this, 2))
    binding.myPartDetailPrimaryAction.setOnClickListener(DetailButtonClickListener(this, 3))
    binding.myPartDetailSecondaryAction.setOnClickListener(DetailButtonClickListener(this, 1))
    // Tabs only move the pager; their styling follows through pageChangeCallback, so swipes and
    // taps share one code path.
    binding.myPartDetailTabInfo.setOnClickListener { selectTab(0) }
    binding.myPartDetailTabOptions.setOnClickListener { selectTab(1) }
    binding.myPartDetailTabStories.setOnClickListener { selectTab(2) }

    binding.myPartDetailPager.adapter = SearchPagerAdapter(this)
    // With three pages, a limit of 2 keeps both other pages alive, so switching tabs does not
    // recreate their fragments.
    binding.myPartDetailPager.offscreenPageLimit = 2
    binding.myPartDetailPager.registerOnPageChangeCallback(pageChangeCallback)
    // Styles the tabs for the starting page right away instead of waiting for a page change.
    updateTabs(binding.myPartDetailPager.currentItem)
    observeCancel()

    // repeatOnLifecycle stops the collection below STARTED and restarts it on return;
    // collectLatest drops work for a state once a newer one arrives.
    lifecycleScope.launch {
      repeatOnLifecycle(Lifecycle.State.STARTED) {
        viewModel.uiState.collectLatest { state ->
          updateBottomBar(state)
        }
      }
    }
  }

  // The bottom bar is only shown on the first tab once a loaded, error-free detail is present.
  fun updateBottomBar(state: MyPartProductDetailUiState) {
    // For example, on page 1 the bar is GONE whatever the state holds; on page 0 it also needs a
    // loaded detail, no loading and no error.
    val isInfoTab = binding.myPartDetailPager.currentItem == INITIAL_TAB
    binding.myPartDetailBottomBar.visibility =
      if (!isInfoTab || state.detail == null || state.isLoading || state.error) View.GONE else View.VISIBLE
  }

  /**
   * Positions 0 to 2 match the three tabs; any other value leaves all three unselected.
   */
  fun updateTabs(position: Int) {
    setTabStyle(binding.myPartDetailTabInfo, position == 0)
    setTabStyle(binding.myPartDetailTabOptions, position == 1)
    setTabStyle(binding.myPartDetailTabStories, position == 2)
  }

  /**
   * Property initializers run at construction, so this object already exists when onCreate
   * registers it, even though it is declared later.
   */
  private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
      updateTabs(position)
      // Reads the current state directly, because a page change does not make uiState emit again.
      updateBottomBar(viewModel.uiState.value)
    }
  }

  /**
   * The listing's cancellation (from the menu's confirmation): a running one shows a progress
   * dialog; once done the screen closes with RESULT_OK, and a failure says so.
   */
  private fun observeCancel() {
    lifecycleScope.launch {
      repeatOnLifecycle(Lifecycle.State.STARTED) {
        viewModel.uiState.collectLatest { state ->
          if (state.isCanceling && loadingDialog == null) {
            loadingDialog = AlertDialog.Builder(this@MyPartProductDetailActivity)
              .setMessage(R.string.loading_please_wait)
              .setCancelable(false)
              .show()
          } else if (!state.isCanceling) {
            loadingDialog?.dismiss()
            loadingDialog = null
          }
          // canceled is checked first, so a state with both flags closes the screen without a
          // toast.
          if (state.canceled) {
            setResult(RESULT_OK)
            finish()
          } else if (state.cancelFailed) {
            Toast.makeText(this@MyPartProductDetailActivity, R.string.something_went_wrong, Toast.LENGTH_SHORT).show()
            // Clearing the flag stops the toast from repeating on the next emission or when
            // collection restarts after STARTED.
            viewModel.updateState { it.copy(cancelFailed = false) }
          }
        }
      }
    }
  }

  private fun setTabStyle(

    view: TextView,
    selected: Boolean,
  ) {
    view.setBackgroundResource(
      if (selected) R.drawable.bg_segment_selected else R.drawable.bg_segment_unselected,
    )
    view.setTextColor(
      ContextCompat.getColor(this, if (selected) R.color.selected_text else R.color.hint_unselected),
    )
  }

  private fun selectTab(index: Int) {
    // Smooth scrolling still fires onPageSelected, which updates the tabs and the bottom bar.
    binding.myPartDetailPager.setCurrentItem(index, true)
  }

  /** The bottom bar's and the tabs' actions: each opens the tab at [index]. */
  fun handleAction(index: Int) = selectTab(index)


  override fun onDestroy() {
    // Skipped when onCreate finished early on a blank id, because touching an uninitialized
    // lateinit binding would throw.
    if (this::binding.isInitialized) {
      binding.myPartDetailPager.unregisterOnPageChangeCallback(pageChangeCallback)
    }
    super.onDestroy()
  }

  companion object {
    const val INITIAL_TAB = 0
  }
}
