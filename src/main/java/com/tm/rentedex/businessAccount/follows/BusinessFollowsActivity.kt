/*
 * Shows the follows list of a business account in a pager with a search field, plus a second page
 * with a follower count when the settings store holds business data. onCreate lays the screen out
 * edge-to-edge, builds the list page binding by hand, wires the tabs to the pager and then
 * collects the view model's state while started. Each state is pushed into a ConcatAdapter of the
 * business rows and a load-state footer, and also drives the header, retry and clear views.
 * Opening a profile goes through an activity-result launcher that can trigger a reload. The
 * selected page is saved across recreation, and tab styling follows the pager through a callback
 * that is removed in onDestroy.
 */
package com.tm.rentedex.businessAccount.follows

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import com.tm.rentedex.databinding.PageBusinessFollowsBinding
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.tm.rentedex.utils.ListScrollListener
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import com.tm.rentedex.databinding.ListStateBinding
import com.tm.rentedex.databinding.ActivityBusinessFollowsBinding
import androidx.core.view.WindowCompat
import app.ui.ErrorViewUtils
import com.tm.rentedex.utils.KeyboardHelper
import com.tm.rentedex.BaseLocalizedActivity
import com.tm.rentedex.R
import com.tm.rentedex.businessAccount.BusinessAccountAdapter
import com.tm.rentedex.businessAccount.BusinessAccountItem
import com.tm.rentedex.businessAccount.BusinessProfileDetailActivity
import com.tm.rentedex.businessAccount.MultiTextWatcher
import com.tm.rentedex.otherProduct.detail.DetailDefaultsFactory
import com.tm.rentedex.settings.SettingsStore
import kotlinx.coroutines.launch
import app.ui.ListLoadStateAdapter
import app.ui.binding.RowBinding

class BusinessFollowsActivity : BaseLocalizedActivity() {

    val viewModel: BusinessFollowsViewModel by viewModels()
    private val settings by lazy { SettingsStore(this) }

    lateinit var binding: ActivityBusinessFollowsBinding
    /**
     * Yields null instead of throwing while binding is not yet assigned, so callers can test for
     * it.
     */
    val _binding get() = if (::binding.isInitialized) binding else null
    lateinit var listPage: PageBusinessFollowsBinding
    private lateinit var followersPage: RowBinding

    /**
     * Only the description feeds the label, so the result is that text trimmed, or an empty
     * string: "  Cafe " gives "Cafe", and null or blank gives "".
     */
    private fun typeLabel(item: BusinessAccountItem): String = listOf(item.description)
        .map { it.orEmpty().trim() }
        .filter { it.isNotBlank() }
        .distinct()
        .joinToString(" ")

    private fun openProfile(item: BusinessAccountItem) {
        // A null id is passed as an empty string; name, type and image go through unchanged.
        followsLauncher.launch(
            BusinessProfileDetailActivity.newIntent(this, item.id.orEmpty(), item.name, item.pType, item.imageUrl)
        )
    }

    /**
     * The click callback casts the clicked item to BusinessAccountItem before opening its profile.
     */
    private val businessAdapter = BusinessAccountAdapter(::typeLabel) { openProfile(it as BusinessAccountItem) }
    private val loadStateAdapter = ListLoadStateAdapter { viewModel.retry() }
    /**
     * Registered in a field initializer, so registration happens at construction, before the
     * activity reaches STARTED as the result API requires.
     */
    private val followsLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        FollowsCallbacks(this)
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Screens under 600dp smallest width are locked to portrait; wider screens keep free
        // rotation.
        if (resources.configuration.smallestScreenWidthDp < 600) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        
        // Let content draw behind the system bars
        WindowCompat.setDecorFitsSystemWindows(window, false)

        binding = ActivityBusinessFollowsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Apply WindowInsets to padding of container for edge-to-edge support
        ViewCompat.setOnApplyWindowInsetsListener(binding.root, FollowsCallbacks(this))
        // Forces an inset pass so the listener runs and the padding is applied right after it is
        // attached.
        ViewCompat.requestApplyInsets(binding.root)
        
        // Ensure text colors adapt to light/dark mode
        val isDarkMode = (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
        // Bar colours are fixed for both modes; only the icon appearance below switches with dark
        // mode.
        window.statusBarColor = ContextCompat.getColor(this, R.color.dark)
        window.navigationBarColor = ContextCompat.getColor(this, R.color.light2)
        val insetsController = WindowInsetsControllerCompat(window, window.decorView)
        // Light appearance means dark icons, so dark icons are used only outside dark mode.
        insetsController.isAppearanceLightStatusBars = !isDarkMode
        insetsController.isAppearanceLightNavigationBars = !isDarkMode

        // Inflate the list page and bind its views, failing on the first missing one
        val listView = layoutInflater.inflate(R.layout.page_business_follows, null, false)
        // The layout root must be a LinearLayout, or this cast throws.
        val listRoot = listView as LinearLayout
        // Returns Nothing, so it can stand on the right of each ?: below and make each lookup
        // non-null.
        fun missing(id: Int): Nothing = throw NullPointerException(
            "Missing required view with ID: " + listView.resources.getResourceName(id)
        )
        val progressBar = ViewBindings.findChildViewById<ProgressBar>(listView, R.id.business_follows_progress) ?: missing(R.id.business_follows_progress)
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(listView, R.id.business_follows_list) ?: missing(R.id.business_follows_list)
        val clearButton = ViewBindings.findChildViewById<ImageButton>(listView, R.id.business_follows_search_clear) ?: missing(R.id.business_follows_search_clear)
        val searchInput = ViewBindings.findChildViewById<EditText>(listView, R.id.business_follows_search_input) ?: missing(R.id.business_follows_search_input)
        val headerView = ViewBindings.findChildViewById<View>(listView, R.id.header) ?: missing(R.id.header)
        listPage = PageBusinessFollowsBinding(listRoot, clearButton, searchInput, progressBar, recyclerView, ListStateBinding.bind(headerView))
        followersPage = RowBinding.inflate(layoutInflater)

        // Without business data the container is hidden and the pager gets only the list page.
        val hasBusiness = settings.hasBusinessData()
        binding.container.visibility = if (hasBusiness) android.view.View.VISIBLE else android.view.View.GONE

        binding.backButton.setOnClickListener { finish() }
        binding.firstTab.setOnClickListener { binding.pager.setCurrentItem(0, true) }
        binding.secondTab.setOnClickListener { binding.pager.setCurrentItem(1, true) }

        // The count is passed twice: once to choose the plural form and once as the format
        // argument.
        followersPage.rowText.text = resources.getQuantityString(
            R.plurals.follower_account_count,
            settings.getFollowerCount(),
            settings.getFollowerCount()
        )

        val pages = if (hasBusiness) {
            listOf(listPage.root, followersPage.rowLayout)
        } else {
            listOf(listPage.root)
        }

        binding.pager.adapter = ChatMessageAdapter(pages)
        binding.pager.offscreenPageLimit = 1
        binding.pager.registerOnPageChangeCallback(pageChangeRouter)

        // The saved page is clamped to the current page count, so a saved 1 becomes 0 when only
        // the list page exists.
        val startPage = savedInstanceState?.getInt(KEY_PAGE, 0) ?: 0
        binding.pager.setCurrentItem(startPage.coerceIn(0, pages.lastIndex), false)
        // Called directly because no page change happens, and no callback fires, when the pager is
        // already on the start page.
        updateTabs(binding.pager.currentItem)

        val listRecycler = listPage.list
        listRecycler.layoutManager = LinearLayoutManager(this)
        listRecycler.adapter = ConcatAdapter(businessAdapter, loadStateAdapter)
        // With no item animator, list updates are drawn without change animations.
        listRecycler.itemAnimator = null
        listRecycler.addOnScrollListener(ListScrollListener(2, this))

        KeyboardHelper.clearFocusOnKeyboardHidden(listPage.searchInput, DetailDefaultsFactory(8))
        (listPage.searchInput).addTextChangedListener(MultiTextWatcher(1, this))
        // Clearing the text goes through the registered text watcher like any other edit.
        listPage.searchClear.setOnClickListener { (listPage.searchInput).setText(null) }
        listPage.header.retryButton.setOnClickListener { viewModel.loadFollows(true, false) }

        lifecycleScope.launch {
            // The block restarts each time the activity is started and is cancelled on stop, so
            // the load check and the collection repeat after returning.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Skips a new load when one is running or a refresh is shown, so a restart does
                // not duplicate work.
                if (!viewModel.isLoadInProgress() && !viewModel.state.value.isRefreshing) {
                    viewModel.loadFollows(true, true)
                }

                viewModel.state.collect { state ->
                    businessAdapter.submitList(state.items)
                    // The footer receives whether rows exist, whether more is loading and the
                    // paging error.
                    loadStateAdapter.setState(state.items.isNotEmpty(), state.isLoadingMore, state.pageError)
                    ErrorViewUtils.bindStateViewsDefault(listPage.header, state.items.isEmpty(), state.isRefreshing, state.loadError)
                    // Retry is shown only for a full error; the header views are bound by the call
                    // above.
                    listPage.header.retryButton.visibility = if (state.isFullError) View.VISIBLE else View.GONE
                    listPage.searchClear.visibility = if (state.hasQuery) View.VISIBLE else View.GONE
                }
            }
        }
    }

    /**
     * Initialised at construction, so it already exists when onCreate registers it.
     */
    private val pageChangeRouter = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            updateTabs(position)
        }
    }

    override fun onDestroy() {
        // onDestroy can run before onCreate has assigned binding, so the callback is only removed
        // when it exists.
        if (::binding.isInitialized) {
            binding.pager.unregisterOnPageChangeCallback(pageChangeRouter)
        }
        super.onDestroy()
    }

    /**
     * Any position other than 0 or 1 leaves both tabs styled as unselected.
     */
    fun updateTabs(position: Int) {
        fun apply(text: android.widget.TextView, selected: Boolean) {
            text.setBackgroundResource(if (selected) R.drawable.ic_done else R.drawable.ic_delete)
            text.setTextColor(ContextCompat.getColor(this, if (selected) R.color.the_f else R.color.gray_600))
        }
        apply(binding.firstTab, position == 0)
        apply(binding.secondTab, position == 1)
    }


    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Read back in onCreate under the same key to restore the page.
        outState.putInt(KEY_PAGE, binding.pager.currentItem)
    }

    companion object {
        private const val KEY_PAGE = "page"
    }
}
