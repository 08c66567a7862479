package com.tm.rentedex.otherProduct.search

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.tm.rentedex.BaseLocalizedActivity
import com.tm.rentedex.R
import com.tm.rentedex.carProduct.search.CarSavedSearch
import com.tm.rentedex.carProduct.search.SavedSearchRepository
import com.tm.rentedex.carProduct.search.SavedSearchesContract
import com.tm.rentedex.carProduct.search.SearchPagerAdapter
import com.tm.rentedex.settings.SettingsStore
import databinding.ActivityOtherProductSearchBinding
import kotlinx.coroutines.launch

/**
 * Search screen with two pager tabs; the first edits the draft and the second shows saved
 * searches. Apply returns the draft and its criteria to the list that opened it.
 */
class OtherProductSearchActivity : BaseLocalizedActivity(), SavedSearchesContract {

    companion object {
        const val NO_VALUE = 0
    }

    lateinit var binding: ActivityOtherProductSearchBinding
    val viewModel: OtherProductSearchViewModel by viewModels()

    /** The session, for the logged-in check of saving a search. */
    val firstTabLazy = lazy { SettingsStore(this) }
    /** The saved searches, for saving the current one. */
    val secondTabLazy = lazy { SavedSearchRepository(this) }

    /** Waits for the notification permission asked for by the save-search dialog. */
    var callback: ((Boolean) -> Unit)? = null
    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        callback?.invoke(granted)
        callback = null
    }
    private var loadingDialog: AlertDialog? = null

    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            updateTabSelection(position)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOtherProductSearchBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The typed overload exists only from API 33. Below that, "as?" turns a missing or
        // wrong-typed extra into null.
        val initialDraft = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent?.getSerializableExtra("other_product_search_initial_draft", OtherProductSearchDraft::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent?.getSerializableExtra("other_product_search_initial_draft") as? OtherProductSearchDraft
        }
        binding.viewPager.adapter = SearchPagerAdapter(this, initialDraft)
        // With only two tabs, a limit of 1 keeps both pages alive while either is shown.
        binding.viewPager.offscreenPageLimit = 1
        binding.viewPager.registerOnPageChangeCallback(pageChangeCallback)
        updateTabSelection(binding.viewPager.currentItem)

        binding.closeButton.setOnClickListener { handleCloseClick() }
        binding.clearButton.setOnClickListener { handleClearClick() }
        binding.tabSearch.setOnClickListener { handleTabSelected(0) }
        binding.tabSaved.setOnClickListener { handleTabSelected(1) }
        binding.saveButton.setOnClickListener(OtherProductSearchClickListener(this, 4))
        binding.applyButton.setOnClickListener(OtherProductSearchClickListener(this, 5))
        lifecycleScope.launch { launchObserver() }
    }

    /** Redraws the tabs and the buttons for the draft. */
    fun updateTabSelection(selectedIndex: Int) {
        val isSearchTab = selectedIndex == 0
        val selected = ContextCompat.getColor(this, R.color.primary)
        val unselected = ContextCompat.getColor(this, R.color.secondary_text)
        binding.actions.visibility = if (isSearchTab) View.VISIBLE else View.GONE
        binding.tabSearch.setTextColor(if (isSearchTab) selected else unselected)
        binding.tabSavedText.setTextColor(if (isSearchTab) unselected else selected)
        onDraftChanged(viewModel.state.value)
    }

    /** Clear shows on the search tab for any filter; apply and save need at least two params. */
    fun onDraftChanged(draft: OtherProductSearchDraft) {
        val params = draft.toQueryMap()
        val isSearchTab = binding.viewPager.currentItem == 0
        binding.clearButton.visibility = if (isSearchTab && params.isNotEmpty()) View.VISIBLE else View.GONE
        binding.applyButton.isEnabled = params.isNotEmpty()
        binding.saveButton.isEnabled = params.size > 1
    }

    /** Below API 33 no permission is needed; otherwise the answer goes to [result]. */
    fun requestNotificationPermission(result: (Boolean) -> Unit) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ||
            ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED
        ) {
            result(true)
            return
        }
        callback = result
        permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
    }

    // region ui events
    private fun handleTabSelected(index: Int) {
        binding.viewPager.currentItem = index
        updateTabSelection(index)
    }

    private fun handleClearClick() {
        viewModel.clearDraft()
    }

    private fun handleCloseClick() {
        finish()
    }
    // endregion ui events

    override fun isRefreshing(): Boolean = true

    override fun showProgress() {
        // This prevents stacking a second dialog over one already showing.
        if (loadingDialog?.isShowing == true) return
        loadingDialog = AlertDialog.Builder(this)
            .setCancelable(false)
            .setTitle(R.string.other_search_saving)
            .setView(ProgressBar(this))
            .create()
        loadingDialog?.show()
    }

    override fun hideProgress() {
        loadingDialog?.dismiss()
        loadingDialog = null
    }

    override fun onItemSelected(item: CarSavedSearch) {
        lifecycleScope.launch { resultSavedSearch(item) }
    }

    override fun onPageChanged(position: Int) = onSavedCountChanged(position)

    fun onSavedCountChanged(count: Int) {
        // A zero or negative count hides the badge.
        binding.savedBadge.visibility = if (count > 0) View.VISIBLE else View.GONE
        binding.savedBadge.text = count.toString()
    }

    override fun onDestroy() {
        if (::binding.isInitialized) {
            binding.viewPager.unregisterOnPageChangeCallback(pageChangeCallback)
        }
        // Dismisses any open progress dialog before the activity's window goes away.
        hideProgress()
        super.onDestroy()
    }
}
