/*
 * Shows the user's own products in a paged list with an active tab and, for premium or business
 * accounts, an archive tab. loadProducts fetches a page from MyProductsRepository in the view's
 * lifecycle scope and tags the request with requestId and the tab, so late answers are dropped. A
 * successful answer fills items and is drawn by renderProducts through BusinessAccountAdapter; a
 * failed one goes to showEmptyState, which uses the ListLoadStateAdapter footer, a toast or a
 * full-screen view. Switching tabs saves the list, offset and scroll into states and restores the
 * target tab's snapshot when one exists, otherwise it loads afresh. Code that dereferences binding
 * with !! must run between onCreateView and onDestroyView.
 */
package com.tm.rentedex.myProducts.other

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.tm.rentedex.utils.ListScrollListener
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import com.tm.rentedex.myProducts.EmptyListArrow
import com.tm.rentedex.R
import com.tm.rentedex.businessAccount.BusinessAccountAdapter
import com.tm.rentedex.myProducts.MyProductsLimitCounts
import com.tm.rentedex.myProducts.MyProductsRepository
import com.tm.rentedex.myProducts.MyProductsViewModel
import com.tm.rentedex.myProducts.MyProductFacelet
import com.tm.rentedex.myProducts.ProductStatus2
import com.tm.rentedex.otherProduct.OtherProductItem2
import com.tm.rentedex.settings.SettingsStore
import databinding.ActivityMyProductsOtherBinding as DashboardBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.ui.ErrorViewUtils
import app.ui.ListLoadError
import app.ui.ListLoadStateAdapter

class OtherProductsFragment : Fragment() {

    /**
     * Holds an item offset, not a page number: after a load it is the previous offset plus the
     * number of items received, and the next load-more request sends it.
     */
    var currentPage = 0
    var currentTab = ProductStatus2.ACTIVE
    var canArchive = false
    var hasMore = true
    /**
     * Only blocks load-more calls; a fresh load always cancels whatever is running and starts
     * again.
     */
    private var isLoading = false
    /**
     * Incremented by every fresh load and every tab switch; a finished request whose captured id
     * no longer matches is ignored.
     */
    private var requestId = 0
    /**
     * True when the last successful load left the list empty, which makes renderProducts show the
     * empty view instead of the recycler.
     */
    var showingError = false
    /**
     * Set only after a successful load or a snapshot restore, so saveState never stores a list
     * that never arrived.
     */
    var hasSavedState = false

    private var reloadJob: Job? = null
    private var searchJob: Job? = null
    /**
     * Sent as the search term only when the account has business data; otherwise the request
     * carries null.
     */
    var pendingQuery: String? = null
    var header: MyProductsLimitCounts? = null

    var binding: DashboardBinding? = null

    /**
     * Scoped to the parent fragment, so this fragment gets the same instance as the parent and any
     * sibling using that owner.
     */
    val viewModel: MyProductsViewModel by viewModels({ requireParentFragment() })

    /**
     * Lazy because requireContext only works once the fragment is attached, not while it is being
     * constructed.
     */
    private val repository by lazy {
        MyProductsRepository(requireContext())
    }

    val settings by lazy {
        SettingsStore(requireContext())
    }

    /**
     * Footer placed after the items in the ConcatAdapter; its callback asks for the next page, for
     * example when the user retries after a load-more error.
     */
    private val listAdapter = ListLoadStateAdapter {
        loadProducts(loadMore = true)
    }

    /**
     * Working list for the current tab; renderProducts hands the adapter a copy, so later clears
     * and appends do not change a list the adapter already holds.
     */
    internal val items = ArrayList<OtherProductItem2>()
    lateinit var adapter: BusinessAccountAdapter

    // Per tab: the filter options and the id of the selected one
    val tabData = LinkedHashMap<ProductStatus2, List<MyProductFacelet>>()
    val queries = LinkedHashMap<ProductStatus2, String>()
    /**
     * Snapshot of each tab's list, offset and scroll, written by saveState and read by switchTab;
     * a fresh load of a tab removes that tab's entry.
     */
    internal val states = LinkedHashMap<ProductStatus2, StatusListSnapshot>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.activity_my_products_other, container, false)
        binding = DashboardBinding.bind(view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        ErrorViewUtils.attachFocusHandler(
            binding!!.myProductsEmpty.parent as View,
            arrayOf<View>(binding!!.myProductsEmpty, binding!!.myProductsError),
            true
        )

        // Archiving, the status bar and the archive tab are available only to premium or business
        // accounts; the pending tab is always hidden here.
        canArchive = settings.hasPremiumData() || settings.hasBusinessData()
        binding!!.myProductsStatusBar.isVisible = canArchive
        binding!!.statusArchive.isVisible = canArchive
        binding!!.statusPending.isVisible = false

        adapter = BusinessAccountAdapter({ item -> OtherProductItemAction(this, 1)(item) }, OtherProductItemAction(this, 2))

        // Both listeners are tied to viewLifecycleOwner, so they stop when the view is destroyed;
        // a changed filter reloads only the current tab, while a moved item also drops the other
        // tab's snapshot.
        parentFragmentManager.setFragmentResultListener("my_other_list_options_changed", viewLifecycleOwner) { _, _ ->
            loadProducts(loadMore = false)
        }
        parentFragmentManager.setFragmentResultListener("my_other_list_item_moved", viewLifecycleOwner) { _, _ ->
            resetAndReload()
        }

        binding!!.myProductsRecycler.layoutManager = LinearLayoutManager(requireContext())

        binding!!.myProductsRecycler.adapter = ConcatAdapter(adapter, listAdapter)
        // The footer must come after the product adapter in the ConcatAdapter so load-more state
        // appears below the last item.
        binding!!.myProductsRecycler.addOnScrollListener(ListScrollListener(10, this))

        binding!!.statusActive.setOnClickListener { switchTab(ProductStatus2.ACTIVE) }
        binding!!.statusArchive.setOnClickListener { switchTab(ProductStatus2.ARCHIVE) }
        binding!!.myProductsFilterButton.setOnClickListener(OtherProductMenuClickListener(this, 1))
        // Must run after the listeners are set and before the first load, because it reads tabData
        // and the selected filter for the starting tab.
        refreshArchiveSectionView()
        binding!!.myProductsFab.setOnClickListener(OtherProductMenuClickListener(this, 2))
        binding!!.myProductsRetry.setOnClickListener { loadProducts(loadMore = false) }

        binding!!.myProductsSwipeRefresh.setOnRefreshListener { resetAndReload() }

        binding!!.setupSearch()
        updateTabStatus()
        // First load is always a fresh one starting at offset 0.
        loadProducts(loadMore = false)
    }

    override fun onResume() {
        super.onResume()

        // Reads the flag straight from preferences under KEY_REFRESH_OTHER and clears it before
        // reloading, so one request for a refresh causes one reload; without a view the flag is
        // still cleared but nothing reloads.
        if (settings.prefs.getBoolean(KEY_REFRESH_OTHER, false)) {
            settings.setRefreshMyOtherProducts(refreshMyOtherProducts = false)
            if (binding != null) {
                resetAndReload()
            }
        }
    }

    override fun onPause() {
        // Moves focus to the root and hides the keyboard, so the search field is not left focused
        // with the keyboard open when the user returns.
        val current = binding
        if (current != null) {
            val search = current.myProductsSearch
            current.root.isFocusableInTouchMode = true
            binding!!.root.requestFocus()
            search.clearFocus()
            val manager = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            manager?.hideSoftInputFromWindow(search.windowToken, 0)
        }
        super.onPause()
    }

    override fun onDestroy() {
        // Clears the refresh flag so a request left over from this instance does not reload a
        // later one.
        settings.setRefreshMyOtherProducts(refreshMyOtherProducts = false)
        super.onDestroy()
    }

    override fun onDestroyView() {
        // Cancels both jobs before binding is cleared; a request that still finishes sees binding
        // == null and does nothing.
        searchJob?.cancel()
        reloadJob?.cancel()
        binding = null
        super.onDestroyView()
    }

    private fun DashboardBinding.setupSearch() = apply {
        // Search is shown and wired only for business accounts; without a listener the query never
        // changes.
        val hasSearch = settings.hasBusinessData()
        myProductsSearch.isVisible = hasSearch
        if (hasSearch) {
            val input = myProductsSearch.findViewById<EditText>(androidx.appcompat.R.id.search_src_text)
            input?.setTextColor(ContextCompat.getColor(requireContext(), R.color.gray))
            input?.setHintTextColor(ContextCompat.getColor(requireContext(), R.color.search_hint))
            // Limits typed search text to 20 characters.
            input?.filters = arrayOf(InputFilter.LengthFilter(20))
            myProductsSearch.findViewById<ImageView?>(androidx.appcompat.R.id.search_button)
                ?.setColorFilter(ContextCompat.getColor(requireContext(), R.color.search_hint))
            binding!!.myProductsSearch.setOnQueryTextListener(OtherProductSearchListener(this@OtherProductsFragment))
        }
    }

    fun searchProducts(text: String?) {
        // Cancels the previous search job so only the latest text is applied; null text is passed
        // on as an empty string.
        searchJob?.cancel()
        searchJob = viewLifecycleOwner.lifecycleScope.launch {
            applySearchQuery(text.orEmpty())
        }
    }

    fun loadProducts(loadMore: Boolean) {
        // A second load-more while one is running is ignored, which stops the scroll listener from
        // asking for the same page twice.
        if (isLoading && loadMore) return

        reloadJob?.cancel()
        // Captures the request id and tab before the coroutine starts; both are compared again
        // when the answer arrives.
        val reqId = ++requestId
        val tab = currentTab
        isLoading = true

        if (loadMore) {
            listAdapter.setState(
                active = items.isNotEmpty(), loading = true, error = null
            )
        } else {
            listAdapter.clearState()
            // A fresh load makes the tab's saved snapshot stale: it is removed, and hasSavedState
            // stays false until this request succeeds.
            hasSavedState = false
            states.remove(tab)
            showingError = false
            hideStatusViews()

            // During pull-to-refresh the swipe indicator is already showing, so the center spinner
            // appears only when there is nothing on screen.
            if (!binding!!.myProductsSwipeRefresh.isRefreshing) {
                binding!!.myProductsProgress.isVisible = items.isEmpty()
            }
        }

        // Asks for archived items only on the archive tab and only when the account may archive.
        val archived = tab == ProductStatus2.ARCHIVE && canArchive
        val offset = if (loadMore) currentPage else 0
        val query = queries[tab]
        val search = if (settings.hasBusinessData()) pendingQuery else null

        reloadJob = viewLifecycleOwner.lifecycleScope.launch {
            // Any exception, including cancellation, becomes a null result; cancelled requests are
            // then dropped because every cancelling path also bumps requestId or clears binding.
            val result = runCatching {
                repository.other(offset, archived, query, search)
            }.getOrNull()

            // Drops the answer if a newer request started, the tab changed or the view is gone, so
            // an old page never lands in another tab's list.
            if (reqId != requestId || tab != currentTab || binding == null) return@launch
            binding!!.myProductsSwipeRefresh.isRefreshing = false
            binding!!.myProductsProgress.isVisible = false
            isLoading = false

            // A thrown request (null result) counts as active, while a non-200 reply passes its
            // message; on a load-more the current list is kept.
            if (result == null || result.statusMessageCode != 200) {
                showEmptyState(search, result?.statusMessage, isActive = result == null, keepList = loadMore)
                return@launch
            }

            val list = result.items ?: emptyList()
            if (!loadMore) items.clear()
            items += list
            // Example: offset 20 and 10 new items give currentPage 30, the offset for the next
            // page.
            currentPage = offset + list.size
            // More pages are expected only if this page was not empty and fewer items are held
            // than the paginator's total; a missing paginator counts as 0 and stops paging.
            hasMore = list.isNotEmpty() && items.size < (result.paginator?.totalItems ?: 0)
            showingError = items.isEmpty()
            header = result.limits
            hasSavedState = true
            showHeader(header)
            renderProducts(null)
        }
    }

    /**
     * Picks how to show a failed load: a retryable footer error under a list that has items, a
     * toast when items exist or a load-more came back empty, or a full-screen view when there is
     * nothing at all.
     */
    fun showEmptyState(
        displayHeader: String?,
        error: String?,
        isActive: Boolean,
        keepList: Boolean
    ) {
        // The coroutine may finish after the view is gone or the fragment is detached, so nothing
        // is shown then.
        if (binding == null || !isAdded) return

        if (keepList && items.isNotEmpty()) {
            listAdapter.setState(
                true,
                false,
                ListLoadError(
                    isActive,
                    displayHeader,
                    message = error
                )
            )
            return
        }

        listAdapter.clearState()
        // A load-more on an empty list, or a fresh load that failed over existing items, keeps
        // what is on screen and only shows a toast: server_error when isActive, loadingData
        // otherwise.
        if (keepList || items.isNotEmpty()) {
            Toast.makeText(
                requireContext(),
                if (isActive) R.string.server_error else R.string.loadingData,
                Toast.LENGTH_SHORT
            ).show()
            return
        }

        // With isActive (the request threw), the image variant with the publish prompt is shown;
        // otherwise the dotted card says no products were found.
        if (isActive) {
            hideStatusViews()
            binding!!.myProductsProgress.isVisible = false
            binding!!.myProductsRecycler.isVisible = false
            binding!!.myProductsErrorFrame.background = null
            binding!!.myProductsErrorImage.isVisible = true
            binding!!.myProductsErrorIcon.isVisible = false
            binding!!.myProductsErrorTitle.setText(R.string.publish_your_car)
            binding!!.myProductsErrorSubtitle.setText(R.string.publish_your_car_hint)
            binding!!.myProductsErrorCode.isVisible = false
            binding!!.myProductsError.isVisible = true
        } else {
            hideStatusViews()
            binding!!.myProductsProgress.isVisible = false
            binding!!.myProductsRecycler.isVisible = false
            binding!!.myProductsErrorFrame.setBackgroundResource(R.drawable.dotted_card)
            binding!!.myProductsErrorImage.isVisible = false
            binding!!.myProductsErrorIcon.isVisible = true
            binding!!.myProductsErrorTitle.setText(R.string.no_products)
            binding!!.myProductsErrorSubtitle.setText(R.string.products_not_found)
            // The search text (displayHeader) is trimmed and shown as a code line only when
            // something is left; null or blank hides it.
            val trimmed = displayHeader?.trim() ?: ""
            binding!!.myProductsErrorCode.isVisible = trimmed.isNotEmpty()
            if (trimmed.isNotEmpty()) {
                binding!!.myProductsErrorCode.text = getString(R.string.car_list_code_text, trimmed)
            }
            binding!!.myProductsError.isVisible = true
        }
    }

    // Drops the other tab's cached list and reloads the current one
    fun resetAndReload() {
        // Removes the other tab's snapshot; loadProducts then removes the current tab's, so
        // afterwards no tab holds cached data.
        states.remove(if (currentTab == ProductStatus2.ARCHIVE) ProductStatus2.ACTIVE else ProductStatus2.ARCHIVE)
        loadProducts(loadMore = false)
    }

    /**
     * Shows the filter container only for accounts that may archive, and only if a filter is
     * already selected or the current tab offers more than one option.
     */
    fun refreshArchiveSectionView() {
        val data = tabData[currentTab].orEmpty()
        val shouldShow = canArchive &&
                (query != null || tabData[currentTab].orEmpty().size > 1)
        binding!!.myProductsFilterContainer.isVisible = shouldShow

        // The badge needs a selected id that matches an option with a non-blank displayName; an id
        // missing from the options shows no badge.
        val selected = query
        val displayName = selected?.let { id ->
            data.firstOrNull { it.productId == id }?.displayName
        }
        binding!!.myProductsFilterBadge.isVisible = selected != null &&
                !displayName.isNullOrBlank() &&
                binding!!.myProductsFilterContainer.isVisible
    }

    fun saveState() {
        // Saves nothing before the first successful load of this tab, or once the view is gone.
        if (!hasSavedState || binding == null) return
        // Stores a copy of items, because the working list is cleared and refilled for the next
        // tab.
        states[currentTab] = StatusListSnapshot(
            items = items.toList(),
            offset = currentPage,
            hasMore = hasMore,
            emptyFromServer = showingError,
            header = header,
            scroll = binding!!.myProductsRecycler.layoutManager?.onSaveInstanceState()
        )
    }

    fun switchTab(target: ProductStatus2) {
        // Tapping the current tab, or the archive tab without archive rights, does nothing.
        if (currentTab == target || (target == ProductStatus2.ARCHIVE && !canArchive)) {
            return
        }

        // Must run before currentTab changes, because saveState stores under currentTab.
        saveState()

        // Invalidates the running request by id and cancels it, so an answer for the old tab can't
        // fill the new one.
        requestId++
        reloadJob?.cancel()
        reloadJob = null
        isLoading = false
        binding!!.myProductsSwipeRefresh.isRefreshing = false
        binding!!.myProductsProgress.isVisible = false
        listAdapter.clearState()

        currentTab = target
        updateTabStatus()
        refreshArchiveSectionView()

        val snapshot = states[target]
        // Without a snapshot the old tab's list is cleared at once and a fresh load starts, so the
        // old items never appear under the new tab.
        if (snapshot == null) {
            items.clear()
            adapter.submitList(emptyList())
            currentPage = 0
            hasMore = true
            showingError = false
            hasSavedState = false
            header = null
            loadProducts(loadMore = false)
            return
        }

        items.clear()
        items.addAll(snapshot.items)
        currentPage = snapshot.offset
        hasMore = snapshot.hasMore
        showingError = snapshot.emptyFromServer
        header = snapshot.header
        // A restored snapshot counts as loaded, so it can be saved again when the user leaves the
        // tab.
        hasSavedState = true

        showHeader(snapshot.header)
        renderProducts(snapshot.scroll)
    }

    fun renderProducts(scroll: Parcelable?) {
        listAdapter.clearState()
        // Scroll is restored in the commit callback, after the list is applied, so the saved
        // positions exist when the layout manager uses them.
        adapter.submitList(items.toList()) {
            if (scroll != null) {
                binding?.myProductsRecycler?.layoutManager?.onRestoreInstanceState(scroll)
            }
        }
        hideStatusViews()

        // Only the current tab's count badge is updated; the count is the number of loaded items,
        // and a count of 0 hides the badge.
        if (currentTab == ProductStatus2.ARCHIVE) {
            val countView = binding!!.statusArchiveCount
            val size = items.size
            countView.isVisible = size > 0
            countView.text = size.toString()
        } else {
            val countView = binding!!.statusActiveCount
            val size = items.size
            countView.isVisible = size > 0
            countView.text = size.toString()
        }

        // An empty result shows the empty view; the hint under it appears only outside the archive
        // tab.
        if (showingError) {
            hideStatusViews()
            binding!!.myProductsProgress.isVisible = false
            binding!!.myProductsRecycler.isVisible = false
            binding!!.myProductsEmptyHint.isVisible = currentTab != ProductStatus2.ARCHIVE
            binding!!.myProductsEmpty.isVisible = true
            EmptyListArrow.update(
                binding!!.myProductsEmptyArrow,
                query == null,
                binding!!.myProductsFab,
                binding!!.myProductsEmpty
            )
            return
        }

        // Without an empty result the recycler shows whenever items exist; showEmptyState hides
        // it, and this line shows it again.
        binding!!.myProductsRecycler.isVisible = items.isNotEmpty()
    }

    private fun updateTabStatus() {
        styleStatusTab(
            holder = binding!!.statusActive,
            image = binding!!.statusActiveIcon,
            title = binding!!.statusActiveLabel,
            count = binding!!.statusActiveCount,
            selected = currentTab == ProductStatus2.ACTIVE
        )
        styleStatusTab(
            holder = binding!!.statusArchive,
            image = binding!!.statusArchiveIcon,
            title = binding!!.statusArchiveLabel,
            count = binding!!.statusArchiveCount,
            selected = currentTab == ProductStatus2.ARCHIVE
        )
        // The floating action button is hidden on the archive tab.
        binding!!.myProductsFab.isGone = currentTab == ProductStatus2.ARCHIVE
    }

    /**
     * Applies the selected or unselected drawables and colors to one tab; the same tint is used
     * for the icon and the label.
     */
    private fun styleStatusTab(
        holder: LinearLayout,
        image: ImageView,
        title: TextView,
        count: TextView,
        selected: Boolean
    ) {
        holder.setBackgroundResource(
            if (selected) R.drawable.action_view_bg else R.drawable.action_view_bg2
        )
        val tint = if (selected) R.color.white else R.color.gray1
        image.imageTintList = ContextCompat.getColorStateList(requireContext(), tint)
        title.setTextColor(ContextCompat.getColor(requireContext(), tint))
        count.setBackgroundResource(
            if (selected) R.drawable.tab_bookmark2 else R.drawable.tab_bookmark2a
        )
        count.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                if (selected) R.color.gray3 else R.color.gray2
            )
        )
    }

    fun showHeader(header: MyProductsLimitCounts?) {
        // Without limits from the server the bar is hidden entirely.
        if (header == null) {
            binding!!.myProductsLimitBar.isVisible = false
            return
        }

        binding!!.myProductsLimitBar.isVisible = true
        binding!!.myProductsLimitBar.clipToOutline = true
        binding!!.myProductsLimitText.text = getString(
            R.string.tariff_limit_hint,
            header.limit,
            header.current
        )
        val bar = binding!!.myProductsLimitBar
        val fill = binding!!.myProductsLimitFill
        val current = header.current
        val limit = header.limit
        // Posted so the bar has been laid out and has a width; the check skips the update if the
        // view was destroyed before it ran.
        bar.post {
            if (binding == null) return@post
            val used = current ?: 0
            val total = limit ?: 0
            // Multiplies before dividing so integer math keeps precision: width 300, 7 of 10 used
            // gives 210; 12 of 10 is capped at 300; a limit of 0 or null gives 0.
            val fillWidth = if (total > 0) bar.width * used.coerceAtMost(total) / total else 0
            fill.updateLayoutParams {
                width = fillWidth
            }
        }
    }

    /**
     * Hides the empty view, error view and arrow; the recycler and progress are set separately by
     * each caller.
     */
    private fun hideStatusViews() {
        binding!!.myProductsEmpty.isVisible = false
        binding!!.myProductsError.isVisible = false
        binding!!.myProductsEmptyArrow.isVisible = false
    }

    /**
     * The id of the filter option selected on the current tab, or null when none is selected.
     */
    val query: String?
        get() = queries[currentTab]

    private val settingsStore: SettingsStore
        get() = settings

    companion object {
        /**
         * Read directly from the settings preferences in onResume; it is cleared through
         * setRefreshMyOtherProducts.
         */
        private const val KEY_REFRESH_OTHER = "refreshMyOtherProducts"
    }
}
