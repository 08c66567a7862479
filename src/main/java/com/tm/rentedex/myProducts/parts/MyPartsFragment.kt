/*
 * Shows a paged list of part items under an active tab and, when premium or business data is
 * present, an archive tab, with an optional search box, a category filter header and a usage-limit
 * bar. loadProducts runs one coroutine load at a time for the current tab, passing the tab,
 * offset, filter id and search text. The shown state lives in productList, pageOffset, hasMore and
 * emptyStateShown, and submitProducts hands a copy of the rows to the adapter. Switching tabs
 * stores this state in a StatusListSnapshot and either restores the other tab's snapshot or loads
 * that tab from the start. The top-level extensions expose the state and steps to listeners, and
 * most view methods read binding with !!, so they must run between onCreateView and onDestroyView.
 */
package com.tm.rentedex.myProducts.parts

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
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import com.tm.rentedex.R
import com.tm.rentedex.businessAccount.BusinessAccountAdapter
import com.tm.rentedex.myProducts.MyProductsLimitCounts
import com.tm.rentedex.myProducts.MyProductsRepository
import com.tm.rentedex.myProducts.MyProductsViewModel
import com.tm.rentedex.myProducts.MyProductFacelet
import com.tm.rentedex.myProducts.ProductStatus2
import com.tm.rentedex.settings.SettingsStore
import com.tm.rentedex.databinding.FragmentMyPartsBinding
import androidx.core.view.updateLayoutParams
import com.tm.rentedex.carProductPart.CarProductPartItem
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.ui.ErrorViewUtils
import app.ui.ListLoadError
import app.ui.ListLoadStateAdapter
import com.tm.rentedex.utils.DispatchRunnable
class MyPartsFragment : Fragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView; every binding!! read throws outside that
     * span, which is why onResume and updateEmptyView check it first.
     */
    var binding: FragmentMyPartsBinding? = null

    val myProductsViewModel = viewModels<MyProductsViewModel>({ requireParentFragment() })

    val sharedViewModel by lazy { MyProductsRepository(requireContext()) }

    val settingsStore by lazy { SettingsStore(requireContext()) }

    lateinit var adapter: BusinessAccountAdapter

    /**
     * Footer placed after the rows; its retry asks for the next page (reset = true), not a reload
     * from the start.
     */
    val pageLoader = ListLoadStateAdapter {
        loadProducts(reset = true)
    }

    /**
     * Rows of the tab on screen; adapter and snapshots only ever receive copies made with toList,
     * so later edits here do not change a submitted list.
     */
    val productList = ArrayList<CarProductPartItem>()

    var currentStatus: ProductStatus2 = ProductStatus2.ACTIVE

    var searchQuery: String? = null

    /**
     * Category facelets per tab, read by updateFilterHeader to decide whether the filter header is
     * worth showing and to find the chosen entry's name.
     */
    val listByStatus = linkedMapOf<ProductStatus2, List<MyProductFacelet>>()

    /**
     * Chosen productId filter per tab; a missing key means no filter, which currentQuery then
     * reports as null.
     */
    val queryByStatus = linkedMapOf<ProductStatus2, String>()

    /**
     * Offset sent with next-page loads; a reload always sends 0 instead.
     */
    var pageOffset = 0

    var hasMore = true

    var archiveEnabled = false

    /**
     * At most one snapshot per tab, written by reloadProducts and removed whenever that tab is
     * reloaded from the start.
     */
    internal val savedStates = linkedMapOf<ProductStatus2, StatusListSnapshot>()

    var selectedProduct: MyProductsLimitCounts? = null

    var loading = false

    /**
     * Bumped by every load and every tab switch; each load captures the value it took, so an older
     * load carries a smaller number than the latest one.
     */
    var requestId = 0

    var loadJob: Job? = null

    var searchJob: Job? = null

    /**
     * Only when true does reloadProducts snapshot the tab; a reload from the start sets it false
     * until markRestorable or a restore sets it back.
     */
    var restorable = false

    /**
     * When true, submitProducts shows the empty view instead of the list, and the flag travels
     * with the tab's snapshot.
     */
    var emptyStateShown = false

    val settings: SettingsStore get() = settingsStore

    val currentQuery: String? get() = queryByStatus[currentStatus]

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentMyPartsBinding.inflate(inflater, container, false)
        val root = binding!!.root
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val d = binding!!
        ErrorViewUtils.attachFocusHandler(
            d.myProductsEmpty.parent as View,
            arrayOf<View>(d.myProductsEmpty, d.myProductsError),
            includeImageViews = true,
        )
        // The archive tab, its count and archive loads all depend on this flag, which is read once
        // per view creation.
        archiveEnabled = settings.hasPremiumData() || settings.hasBusinessData()
        d.myProductsStatusTabs.visibility = if (archiveEnabled) View.VISIBLE else View.GONE
        d.statusArchive.visibility = if (archiveEnabled) View.VISIBLE else View.GONE
        d.statusOther.visibility = View.GONE
        // Hidden at first; updateFilterHeader below may show it again.
        d.myProductsFilterContainer.visibility = View.GONE

        adapter = BusinessAccountAdapter(
            { PartsResultListener2(this).invoke(it as CarProductPartItem) },
            PartsActionHandler(this),
        )
        // Both result keys get a listener bound to the view lifecycle, so they are dropped with
        // the view; the number picks which result is being handled.
        parentFragmentManager.setFragmentResultListener(
            "my_part_list_options_changed",
            viewLifecycleOwner,
            PartsResultListener(this, 1),
        )
        parentFragmentManager.setFragmentResultListener(
            "my_part_list_item_moved",
            viewLifecycleOwner,
            PartsResultListener(this, 2),
        )
        d.myProductsRecycler.layoutManager = LinearLayoutManager(requireContext())
        // The footer adapter comes second so its loading or error row always sits below the part
        // rows.
        d.myProductsRecycler.adapter = ConcatAdapter(adapter, pageLoader)
        d.myProductsRecycler.addOnScrollListener(com.tm.rentedex.utils.ListScrollListener(11, this))
        d.statusActive.setOnClickListener(PartsClickListener(this, 0))
        d.statusArchive.setOnClickListener(PartsClickListener(this, 1))
        d.myProductsFilterButton.setOnClickListener(PartsClickListener(this, 2))
        updateFilterHeader()
        d.myProductsFab.setOnClickListener(PartsClickListener(this, 3))
        d.myProductsRetry.setOnClickListener(PartsClickListener(this, 4))
        d.myProductsSwipeRefresh.setOnRefreshListener(PartsResultListener(this, 0))

        // The search box, and the search text sent with loads, exist only with business data.
        val useSearchBar = settings.hasBusinessData()
        d.myProductsSearch.visibility = if (useSearchBar) View.VISIBLE else View.GONE
        if (useSearchBar) {
            val editText: EditText? = d.myProductsSearch.findViewById<EditText>(R.id.search_src_text)
            editText?.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorPrimary))
            editText?.setHintTextColor(ContextCompat.getColor(requireContext(), R.color.colorHintTransparent))
            // Typed search text is cut at 20 characters.
            editText?.filters = arrayOf(InputFilter.LengthFilter(20))
            val searchIcon: ImageView? = d.myProductsSearch.findViewById<ImageView>(R.id.search_mag_icon)
            searchIcon?.setColorFilter(
                ContextCompat.getColor(requireContext(), R.color.colorHintTransparent),
            )
            d.myProductsSearch.setOnQueryTextListener(PartsSearchListener(this))
        }

        updateStatusTabs()
        // First load starts at offset 0 and shows the centre spinner while the list is empty.
        loadProducts(reset = false)
    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared before refreshing, so one request to refresh causes a single reload
        // even if the view is gone and it is skipped.
        if (settings.preferences.getBoolean("refreshMyPartProducts", false)) {
            settings.setRefreshMyPartProducts(false)
            if (binding != null) {
                refreshProducts()
            }
        }
    }

    override fun onPause() {
        val current = binding
        if (current != null) {
            val searchView = current.myProductsSearch
            // The root must accept focus in touch mode, otherwise requestFocus fails and the
            // search box keeps focus and its keyboard.
            current.root.isFocusableInTouchMode = true
            binding!!.root.requestFocus()
            searchView.clearFocus()
            val manager = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            manager?.hideSoftInputFromWindow(searchView.windowToken, 0)
        }
        super.onPause()
    }

    override fun onDestroyView() {
        // Both jobs are cancelled before binding is cleared.
        searchJob?.cancel()
        loadJob?.cancel()
        binding = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        // A pending refresh request is dropped when the fragment goes away for good.
        settings.setRefreshMyPartProducts(false)
        super.onDestroy()
    }

    fun onSearchQueryChanged(query: String) {
        // Cancelling the earlier job leaves only the newest query's filtering running.
        searchJob?.cancel()
        searchJob = viewLifecycleOwner.lifecycleScope.launch { applyFilterSuspend(query) }
    }

    fun showEmptyResult(companyName: String?, keepExistingList: Boolean, role: String?) {
        updateEmptyView(companyName, role, false, keepExistingList)
    }

    // reset = true loads the next page of the current list; false reloads it from the start.
    fun loadProducts(reset: Boolean) {
        // A next-page request while any load runs is ignored, but a reload from the start cancels
        // the running job and goes ahead.
        if (loading && reset) {
            return
        }
        loadJob?.cancel()
        // The captured request number and status travel with the load, since both may change
        // before it finishes.
        val request = ++requestId
        val status = currentStatus
        loading = true
        val items = productList
        if (reset) {
            // The footer is marked active only when rows exist; with an empty list it shows just
            // the loading state.
            pageLoader.setState(items.isNotEmpty(), loading = true, error = null)
        } else {
            pageLoader.clearState()
            restorable = false
            savedStates.remove(status)
            emptyStateShown = false
            hideEmptyViews()
            // The centre spinner is skipped during a swipe refresh, which already shows its own
            // indicator, and when rows are still on screen.
            if (!binding!!.myProductsSwipeRefresh.isRefreshing) {
                binding!!.myProductsLoading.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
            }
        }
        // A saved ARCHIVE status without archive access still loads as non-archive.
        val isArchiveLoad = status == ProductStatus2.ARCHIVE && archiveEnabled
        // With pageOffset 40, a next-page load asks from 40 while a reload asks from 0.
        val offset = if (reset) pageOffset else 0
        val filterId = queryByStatus[status]
        // Without business data any stored search text is ignored rather than sent.
        val search = if (settings.hasBusinessData()) searchQuery else null
        loadJob = viewLifecycleOwner.lifecycleScope.launch(
            block = { loadPartsSuspend(offset, isArchiveLoad, filterId, search, request, status, reset) },
        )
    }

    // Drops the cached list of the other tab so it is reloaded when shown again.
    fun refreshProducts() {
        savedStates.remove(
            if (currentStatus == ProductStatus2.ARCHIVE) ProductStatus2.ACTIVE else ProductStatus2.ARCHIVE,
        )
        // loadProducts(reset = false) also removes the current tab's snapshot, so after this
        // neither tab keeps one.
        loadProducts(reset = false)
    }

    fun reloadProducts() {
        // Only a tab marked restorable is saved, with its rows, paging, empty flag, limit counts
        // and the layout manager's scroll state.
        if (restorable && binding != null) {
            val state = currentStatus
            savedStates[state] = StatusListSnapshot(
                items = productList.toList(),
                offset = pageOffset,
                hasMore = hasMore,
                emptyFromServer = emptyStateShown,
                limitCounts = selectedProduct,
                scroll = binding!!.myProductsRecycler.layoutManager?.onSaveInstanceState(),
            )
        }
    }

    fun switchStatus(nextStatus: ProductStatus2) {
        // Choosing the shown tab, or the archive without access, leaves everything untouched.
        if (currentStatus == nextStatus) {
            return
        }
        if (nextStatus == ProductStatus2.ARCHIVE && !archiveEnabled) {
            return
        }

        reloadProducts()
        // The bump gives any load still running for the old tab an outdated number before it is
        // cancelled.
        requestId++
        loadJob?.cancel()
        loadJob = null
        // Clearing loading here keeps the new tab's first next-page request from being ignored.
        loading = false
        pageLoader.clearState()
        currentStatus = nextStatus
        updateStatusTabs()
        updateFilterHeader()

        val saved = savedStates[nextStatus]
        if (saved != null) {
            productList.clear()
            productList.addAll(saved.items)
            pageOffset = saved.offset
            hasMore = saved.hasMore
            emptyStateShown = saved.emptyFromServer
            selectedProduct = saved.limitCounts
            // Restored state stays restorable, so leaving the tab again saves it anew.
            restorable = true
            bindSelectedProduct(selectedProduct)
            submitProducts(saved.scroll)
            return
        }

        productList.clear()
        // The old tab's rows are cleared at once so they never show under the new tab while it
        // loads.
        adapter.submitList(emptyList())
        pageOffset = 0
        hasMore = true
        emptyStateShown = false
        restorable = false
        selectedProduct = null
        loadProducts(reset = false)
    }

    fun submitProducts(scroll: Parcelable?) {
        pageLoader.clearState()
        // The runnable receives the saved scroll state and runs once the list has been committed.
        adapter.submitList(
            productList.toList(),
            DispatchRunnable(this, 19, scroll),
        )
        hideEmptyViews()
        val d = binding!!
        val count = productList.size
        // Only the badge of the tab on screen is updated, showing the row count and hidden at
        // zero.
        if (currentStatus == ProductStatus2.ARCHIVE) {
            d.statusArchiveCount.visibility = if (count > 0) View.VISIBLE else View.GONE
            d.statusArchiveCount.text = count.toString()
        } else {
            d.statusActiveCount.visibility = if (count > 0) View.VISIBLE else View.GONE
            d.statusActiveCount.text = count.toString()
        }
        // A server-reported empty list wins over the row count: the recycler is hidden and the
        // empty view shown, with the subtitle only outside the archive.
        if (emptyStateShown) {
            hideEmptyViews()
            d.myProductsLoading.visibility = View.GONE
            d.myProductsRecycler.visibility = View.GONE
            d.myProductsEmptySubtitle.visibility =
                if (currentStatus != ProductStatus2.ARCHIVE) View.VISIBLE else View.GONE
            d.myProductsEmpty.visibility = View.VISIBLE
            com.tm.rentedex.myProducts.EmptyListArrow.update(
                d.myProductsEmptyArrow,
                currentQuery == null,
                d.myProductsFab,
                d.myProductsEmpty,
            )
            return
        }
        // With no rows and no empty flag the recycler is simply hidden, leaving the other views as
        // they are.
        d.myProductsRecycler.visibility = if (productList.isNotEmpty()) View.VISIBLE else View.GONE
    }

    fun updateFilterHeader() {
        val key = currentStatus
        val source = listByStatus[key] ?: emptyList()
        val d = binding!!
        // Header needs archive access plus either a chosen filter or more than one facelet; with
        // no filter and one facelet it stays hidden.
        d.myProductsFilterContainer.visibility =
            if (archiveEnabled && (currentQuery != null || source.size > 1)) View.VISIBLE else View.GONE
        val selected = if (currentQuery == null) {
            null
        } else {
            source.firstOrNull { it.productId == currentQuery }
        }
        val name = currentQuery != null && selected?.displayName?.isNotBlank() == true
        val d2 = binding!!
        // The badge appears only for a chosen filter whose facelet has a non-blank name, and only
        // while the header is visible.
        d2.myProductsFilterBadge.visibility =
            if (name && binding!!.myProductsFilterContainer.visibility == View.VISIBLE) View.VISIBLE else View.GONE
    }

    fun bindSelectedProduct(item: MyProductsLimitCounts?) {
        // Null counts hide the limit panel entirely.
        if (item == null) {
            binding!!.myProductsLimit.visibility = View.GONE
            return
        }
        val d = binding!!
        d.myProductsLimit.visibility = View.VISIBLE
        d.myProductsLimit.clipToOutline = true
        d.myProductsLimitText.text = getString(R.string.whats_yout_neural_processor_health, item.current, item.limit)
        val panel = d.myProductsLimit
        val shadow = d.myProductsLimitProgress

        // Posted so the panel has its laid-out width; with width 300, current 7 and limit 10 the
        // bar is 210, current 12 caps it at 300, and limit 0 gives 0 rather than dividing by zero.
        panel.post { shadow.updateLayoutParams { width = if (item.limit > 0) panel.width * minOf(item.current, item.limit) / item.limit else 0 } }
    }

    fun updateStatusTabs() {
        val d = binding!!
        styleStatusTab(
            d.statusActive, d.statusActiveIcon, d.statusActiveLabel, d.statusActiveCount,
            selected = currentStatus == ProductStatus2.ACTIVE,
        )
        styleStatusTab(
            d.statusArchive, d.statusArchiveIcon, d.statusArchiveLabel, d.statusArchiveCount,
            selected = currentStatus == ProductStatus2.ARCHIVE,
        )
        // The add button is hidden on the archive tab.
        d.myProductsFab.visibility =
            if (currentStatus != ProductStatus2.ARCHIVE) View.VISIBLE else View.GONE
    }

    fun styleStatusTab(
        container: LinearLayout,
        icon: ImageView,
        title: TextView,
        count: TextView,
        selected: Boolean,
    ) {
        // Selected tabs get the gray background, caption tint and primary count badge; others get
        // transparent, lighter gray and blue.
        container.setBackgroundResource(
            if (selected) R.drawable.background_rounded_gray else R.drawable.background_rounded_transparent,
        )
        val tone = if (selected) R.color.colorCaptionOnSurface else R.color.colorGrayLighter
        icon.imageTintList = ContextCompat.getColorStateList(requireContext(), tone)
        title.setTextColor(ContextCompat.getColor(requireContext(), tone))
        count.setBackgroundResource(
            if (selected) R.drawable.background_rounded_primary else R.drawable.background_rounded_blue,
        )
        count.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                if (selected) R.color.colorTextOr else R.color.colorWhite,
            ),
        )
    }

    fun updateEmptyView(
        companyName: String?,
        role: String?,
        showErrorState: Boolean,
        keepExistingList: Boolean,
    ) {
        // Guard for calls arriving after the view is gone or the fragment is detached.
        if (binding == null || !isAdded) {
            return
        }

        val currentList = productList
        // With rows on screen an appending failure only sets the footer's error, passing role as
        // its message.
        if (keepExistingList && currentList.isNotEmpty()) {
            pageLoader.setState(
                active = true,
                loading = false,
                error = ListLoadError(showErrorState, companyName, message = role),
            )
            return
        }

        pageLoader.clearState()

        // Appending with no rows, or failing a reload while rows exist, gives only a toast and
        // leaves the list as it is.
        if (keepExistingList || currentList.isNotEmpty()) {
            Toast.makeText(
                requireContext(),
                if (showErrorState) R.string.error_list_append else R.string.error_list_empty,
                Toast.LENGTH_SHORT,
            ).show()
            return
        }

        // Error state: failed icon on a plain frame, fixed texts and no detail line.
        if (showErrorState) {
            hideEmptyViews()
            binding!!.myProductsLoading.visibility = View.GONE
            binding!!.myProductsRecycler.visibility = View.GONE
            binding!!.myProductsErrorIconFrame.background = null
            binding!!.myProductsErrorIconFailed.visibility = View.VISIBLE
            binding!!.myProductsErrorIconEmpty.visibility = View.GONE
            binding!!.myProductsErrorTitle.setText(R.string.profile_search_error_message_top)
            binding!!.myProductsErrorMessage.setText(R.string.catalog_detail_value_empty_relevant)
            binding!!.myProductsErrorDetail.visibility = View.GONE
            binding!!.myProductsError.visibility = View.VISIBLE
            return
        }

        hideEmptyViews()
        binding!!.myProductsLoading.visibility = View.GONE
        binding!!.myProductsRecycler.visibility = View.GONE
        binding!!.myProductsErrorIconFrame.setBackgroundResource(R.drawable.background_rounded_violet_top)
        binding!!.myProductsErrorIconFailed.visibility = View.GONE
        binding!!.myProductsErrorIconEmpty.visibility = View.VISIBLE
        binding!!.myProductsErrorTitle.setText(R.string.profile_search_not_found_message_top)
        binding!!.myProductsErrorMessage.setText(R.string.profile_search_not_found_message_middle)
        // The detail line appears only for a name that is non-blank after trimming, so a name of
        // only spaces hides it.
        val safeName = companyName?.trim().orEmpty()
        binding!!.myProductsErrorDetail.visibility =
            if (safeName.isNotEmpty()) View.VISIBLE else View.GONE
        if (safeName.isNotEmpty()) {
            binding!!.myProductsErrorDetail.text = getString(
                R.string.profile_search_not_found_message_bottom_variable,
                safeName,
            )
        }
        binding!!.myProductsError.visibility = View.VISIBLE
    }

    /**
     * The loading spinner is not touched here; callers set it themselves.
     */
    fun hideEmptyViews() {
        val d = binding!!
        d.myProductsEmpty.visibility = View.GONE
        d.myProductsError.visibility = View.GONE
        d.myProductsEmptyArrow.visibility = View.GONE
    }

    companion object {
        /** Parts asked for per page. */
        const val PAGE_SIZE = 20

        /** The search box's text changed (or was sent): filter the list by it. */
        @JvmStatic
        fun startSearchLoad(fragment: MyPartsFragment, query: String) = fragment.onSearchQueryChanged(query)
    }
}

/** The part rows, under the name the loaders use. */
internal val MyPartsFragment.products get() = productList

/** Each tab's category facelets, under the name the loaders use. */
val MyPartsFragment.itemsByStatus get() = listByStatus

/** The category filter of the current tab; null when none is chosen. */
fun MyPartsFragment.getSearchQuery(): String? = currentQuery

/** The search text the list is narrowed to (two characters at least). */
internal var MyPartsFragment.searchMask: String?
    get() = searchQuery
    set(value) {
        // Only stores the text; no load is started here.
        searchQuery = value
    }

/** The views, while they exist. */
internal val MyPartsFragment.bindingOrNull get() = binding

/** A loaded list may be kept when the tab is left. */
internal fun MyPartsFragment.markRestorable() {
    // Lets the next reloadProducts or tab switch save this tab.
    restorable = true
}

/**
 * Throws if called while the views are gone, as updateFilterHeader reads binding!!.
 */
internal fun MyPartsFragment.updateFilterHeaderNow() = updateFilterHeader()

/**
 * Also needs the views; null counts hide the limit panel.
 */
internal fun MyPartsFragment.bindSelectedProductNow(item: MyProductsLimitCounts?) = bindSelectedProduct(item)

/** The server refused the list (with [code]): the empty or error view, or a footer when rows are shown. */
internal fun MyPartsFragment.refreshEmptyView(code: String?, append: Boolean, message: String?) =
    updateEmptyView(code, message, false, append)

/** The current load has ended. */
internal fun MyPartsFragment.clearLoading() {
    // Until this runs, next-page requests from the footer or scrolling are ignored.
    loading = false
}

/** Keeps this tab's rows and scroll position for when it is shown again. */
internal fun MyPartsFragment.saveScrollState() = reloadProducts()
