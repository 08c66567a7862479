/*
 * Shows a searchable list of car parts, a horizontal row of saved searches above it and, in
 * layouts that have a detail container, an embedded detail pane for the chosen part. Filter state
 * lives in a PartFilterViewModel owned by the parent fragment, and each emission of its
 * filterStateFlow goes through updateStatusIcon and then applyState, which together redraw the
 * filter icon and the saved-search row. Clicks, refreshes and activity results are handed to
 * CarProductPartsEventHandler, CarPartsClickListener and CarPartsFragmentCallbacks, each picked by
 * an integer code. Most methods dereference binding with !!, so they may only run between
 * onCreateView and onDestroyView.
 */
package com.tm.rentedex.carProductPart

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.ListLoadStateAdapter
import app.rentedex.dispatch.DispatchHolder
import session.store.SearchController
import com.tm.rentedex.carProduct.search.SavedSearchParams
import com.tm.rentedex.utils.EmptyStateHelper
import com.tm.rentedex.MainActivity
import com.tm.rentedex.ad.AdvStatisticHelper
import com.tm.rentedex.carProduct.search.CarSavedSearch
import com.tm.rentedex.carProduct.search.LoadSavedSearchesCoroutine
import com.tm.rentedex.carProduct.search.SavedSearchRepository
import com.tm.rentedex.carProduct.search.ScrollListenerUtil
import com.tm.rentedex.carProduct.search.SearchRowAdapter
import com.tm.rentedex.carProduct.search.SearchType
import app.rentedex.support.RentedexUtil
import com.tm.rentedex.carProductPart.detail.ProductPartDetailFragment
import com.tm.rentedex.common.city.CityHelper
import com.tm.rentedex.common.city.CitySelection
import com.tm.rentedex.common.city.SelectCityActivity
import com.tm.rentedex.otherProduct.OtherProductRepository2
import com.tm.rentedex.search.FilterChip
import com.tm.rentedex.search.FilterField
import com.tm.rentedex.search.SearchHistory
import com.tm.rentedex.search.SearchSection
import com.tm.rentedex.settings.SettingsStore
import app.ui.binding.MainBinding
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import com.tm.rentedex.R

class CarProductPartFragment : Fragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView. Late callbacks read it with ?. so they do
     * nothing once the view is gone.
     */
    var binding: MainBinding? = null
    val searchViewModel: CarProductPartViewModel by viewModels()
    /**
     * Scoped to the parts screen (CarPartsFragment), so the filter state is shared with the other
     * tabs there and survives recreation of this fragment.
     */
    val detailViewModel: PartFilterViewModel by viewModels(ownerProducer = { requireParentFragment() })
    /**
     * Neither lazy object is created until its value is first read. The repository needs the
     * fragment to be attached to a context.
     */
    val lazyFilter = lazy { AdvStatisticHelper() }
    val lazyRecent = lazy { OtherProductRepository2(requireContext()) }
    lateinit var adapter: CarProductPartsAdapter
    var loadedAt = 0L
    /**
     * lastQuery and lastFilters form a pair. applyState reuses lastQuery as the row's selection
     * text only while lastFilters still equals the current filters, and clears both when no
     * selection text results.
     */
    var lastQuery: String? = null
    var lastFilters: Map<String, String>? = null
    var hasLastQuery = false
    var lastSearchId = 0L
    /**
     * Holds the last selection text applied to the row, so the row scrolls only when that text
     * changes.
     */
    private var selectedPartName: String? = null
    var isSearching = false
    /**
     * These three are put back to their starting values by resetFilters.
     */
    var selectedIndex = 0
    var hasResults = false
    var firstLoad = true
    var searchField: SearchController? = null
    /**
     * Holds the saved searches shown in the row. applyState matches their ids and parsed params
     * against the filter state.
     */
    var allItems: List<CarSavedSearch> = emptyList()
    /**
     * The footer's retry asks this fragment's own view model for the next page, not the shared
     * filter model.
     */
    val footerAdapter = ListLoadStateAdapter { searchViewModel.loadMore() }
    val lazyRepository by lazy {
        SavedSearchRepository(requireContext())
    }
    /**
     * The row's three event handlers differ only in their integer codes.
     */
    private val resultAdapter = SearchRowAdapter(
        CarProductPartsEventHandler(this, 2),
        CarProductPartsEventHandler(this, 1),
        CarProductPartsEventHandler(this, 3)
    )
    /**
     * Registered at construction, as the Activity Result API requires before the fragment is
     * created. The search screen's criteria are applied by CarPartsFragmentCallbacks.
     */
    val pickerLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(), CarPartsFragmentCallbacks(this)
    )

    /** The city picker's choice becomes the search's city; a cancelled pick changes nothing. */
    private val cityLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode != Activity.RESULT_OK) return@registerForActivityResult
        // A missing extra, or one of another type, becomes null and is still passed on.
        val picked = result.data?.getSerializableExtra("city_selection") as? CitySelection
        // Runs in the fragment's scope rather than the view's, so it is not cancelled when the
        // view is torn down.
        lifecycleScope.launch { applyPickedCityCoroutine(picked) }
    }

    // Looks up the display name of a saved part search by its id.
    suspend fun findPart(partId: String?): String? {
        // A null or blank id returns early and skips the load.
        if (partId.isNullOrBlank()) return null
        // Loads every saved PART search on each call and returns the name of the first one whose
        // id matches, or null if none does.
        return LoadSavedSearchesCoroutine(SearchType.PART, lazyRepository).invoke().firstOrNull { it.searchId == partId }?.name
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity as? MainActivity)?.let { parent ->
            val feed = parent.feedPreferences
            feed.markReadDate("partsReadDate", feed.displayFormat, "carEnjamsCount")
            // Badges are refreshed only after the activity's own binding exists.
            if (parent.binding != null) parent.updateBadges()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val bind = MainBinding.inflate(inflater, container, false)
        binding = bind
        return bind.root
    }

    override fun onDestroyView() {
        // Dropped before the view is destroyed, so the controller no longer refers to the old
        // view.
        searchField = null
        super.onDestroyView()
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // Without a view there is nothing to refresh.
        binding ?: return
        updateCityButton()
        viewLifecycleOwner.lifecycleScope.launch {
            // Runs on every resume and is tied to the view's lifecycle, so it is cancelled when
            // the view is destroyed.
            loadParts()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Read once, synchronously. The saved search's name is then looked up off this path and
        // written into the search field, which also lets the text watcher show the clear button.
        val pid = detailViewModel.filterStateFlow.value.savedSearchId

        viewLifecycleOwner.lifecycleScope.launch {
            findPart(pid)?.let { binding?.searchField?.setText(it) }
        }
        adapter = CarProductPartsAdapter(
            viewLifecycleOwner.lifecycleScope,
            DispatchHolder(0, this),
            CarProductPartsEventHandler(this, 0)
        )
        binding!!.listView.layoutManager = LinearLayoutManager(requireContext())
        binding!!.secondaryListView.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding!!.secondaryListView.adapter = resultAdapter
        ScrollListenerUtil.attachScrollListener(binding!!.secondaryListView)
        binding!!.listView.adapter = ConcatAdapter(adapter, footerAdapter)
        // The container exists only in the two-pane layout. After recreation, the selected id is
        // recovered from the arguments of the detail child that is still attached.
        binding!!.fragmentContainer?.let { container ->
            val current = childFragmentManager.findFragmentById(container.id)
            val currentArgs = current?.arguments
            val partId = currentArgs?.getString("car_product_part_id")
            if (partId.isNullOrBlank()) {
                val titleView = binding!!.titleView
                titleView?.visibility = View.VISIBLE
            } else {
                // The list is redrawn only when the highlighted part actually changes.
                if (adapter.selectedPartId != partId) {
                    adapter.selectedPartId = partId
                    adapter.notifyDataSetChanged()
                }
                binding!!.titleView?.visibility = View.GONE
            }
        }
        // Set once here, because the watcher reacts only to later edits.
        binding!!.searchButton.visibility =
            if (binding!!.searchField.text.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
        binding!!.searchField.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(value: Editable?) {
                binding?.searchButton?.visibility =
                    if (value.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
            }
        })
        // The controller's callback reapplies the current filter state to the row.
        searchField = SearchController(
            binding!!.searchField,
            SearchSection.PARTS,
            viewLifecycleOwner.lifecycleScope,
            SearchHistory(requireContext(), SearchSection.PARTS),
            { applyState(detailViewModel.filterStateFlow.value) },
            CarProductPartsEventHandler(this, 4)
        )
        binding!!.searchButton.setOnClickListener {
            searchField?.closeNow()
            binding?.searchField?.text?.clear()
            // Clearing also forgets the remembered query and the saved searches. applyState then
            // hides the row unless a last-used chip remains.
            lastQuery = null; lastFilters = null; allItems =
                emptyList(); selectedPartName = null; applyState(detailViewModel.filterStateFlow.value)
        }
        binding!!.actionButton.setOnClickListener(CarPartsClickListener(this, 1))
        binding!!.closeButton.setOnClickListener {
            // The picker opens on the search's current city.
            viewLifecycleOwner.lifecycleScope.launch {
                // The picker is opened on the city currently stored for the search.
                val city = loadPickedCityCoroutine()
                cityLauncher.launch(
                    Intent(view.context, SelectCityActivity::class.java)
                        .putExtra("preselectedCityId", city.cityId)
                        .putExtra("preselectedSubIds", city.subCityIds)
                )
            }
        }
        updateCityButton()
        binding!!.fab.setOnClickListener(CarPartsClickListener(this, 2))
        binding!!.listView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val fab = binding?.fab ?: return
                // A dy of 0 leaves the button as it is.
                if (dy > 0) fab.hide() else if (dy < 0) fab.show()
            }
        })
        viewLifecycleOwner.lifecycleScope.launch {
            // With collectLatest, a new state cancels the handling of the previous one if it has
            // not finished.
            detailViewModel.filterStateFlow.collectLatest { updateStatusIcon(it) }
        }
        binding!!.refreshLayout.setOnRefreshListener(CarPartsFragmentCallbacks(this))
        binding!!.stateHolder.emptyIcon.setImageResource(R.drawable.ic_type_part)
        binding!!.stateHolder.retryButton.setOnClickListener(CarPartsClickListener(this, 3))
        updateStatusIcon(detailViewModel.filterStateFlow.value)
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnStartCoroutine()
        }
    }

    // The city button is tinted while a city filter is set.
    fun updateCityButton() {
        val holder = binding ?: return
        SettingsStore(requireContext())
        val cityButton = holder.closeButton
        val state = detailViewModel.filterStateFlow.value
        // The city name comes from the cityId filter, or else from resolveKey. The button is
        // tinted whenever either one yields a value.
        val cityName = CityHelper.findCityName(state.filterParams["cityId"] as String?)
            ?: state.resolveKey
        CityHelper.setSelectionTint(cityButton, cityName != null)
    }

    /**
     * Works out which chip in the saved-search row is selected and keeps the row's visibility and
     * scroll position in line with it.
     */
    fun applyState(state: CarProductPartSelection) {
        val filters = state.filterParams
        // This holds a searchId despite its name: the first saved search whose parsed params equal
        // the filters exactly.
        var selectedName: String? =
            allItems.firstOrNull { SavedSearchParams.parse(it.params) == filters }?.searchId ?: null
        val selectedId = state.savedSearchId
        // An explicit savedSearchId wins, but only if that search is still in allItems.
        if (selectedId?.takeIf { sid -> allItems.any { it.searchId == sid } } != null) {
            selectedName = selectedId
        }
        val chip = state.filterChip
        val lastItem = chip?.displayName?.let { FilterChip(FilterField.LAST, it) }
        // The last-used chip counts as selected only when it is flagged as selected and no saved
        // search id is set.
        val showLast = lastItem != null && state.filterChipSelected && selectedId == null
        // Example: filters are non-empty, no saved search matches them and lastFilters equals
        // them, so lastQuery is reused. With empty filters, queryText is null and the remembered
        // pair is cleared.
        val queryText = if (!filters.isEmpty() && !showLast) {
            selectedName ?: if (lastFilters == filters) lastQuery else null
        } else null
        if (queryText == null) {
            lastQuery = null; lastFilters = null
        }
        resultAdapter.setRows(lastItem, showLast, allItems, queryText)
        val holder = binding!!
        // The row is hidden only when it has neither a last-used chip nor any saved searches.
        holder.secondaryListView.visibility =
            if (lastItem == null && allItems.isEmpty()) View.GONE else View.VISIBLE
        EmptyStateHelper.bindFilterReset(holder.stateHolder, state.hasFilters()) {
            detailViewModel.resetFilter()
        }
        if (queryText != selectedPartName) {
            selectedPartName = queryText
            queryText?.let { name ->
                val index = resultAdapter.indexOfKey(name)
                if (index >= 0) {
                    // Posted so the scroll happens after the row has laid out its new rows.
                    holder.secondaryListView.post {
                        binding?.secondaryListView?.smoothScrollToPosition(index)
                    }
                }
            }
        }
    }

    fun resetFilters() {
        selectedIndex = 0; firstLoad = true; hasResults = false
        // The adapter is lateinit and is first assigned in onViewCreated.
        if (::adapter.isInitialized) {
            val errors = adapter
            // Each removeAll drops only the entries past the last section (FilterPredicate).
            errors.headerPositions.removeAll(FilterPredicate(errors, 0))
            errors.highlightedPositions.removeAll(FilterPredicate(errors, 1))
            errors.profiles.removeAll(FilterPredicate(errors, 2))
            // lastKey falls back to lastSectionIndex when no header positions are left.
            errors.lastKey = errors.headerPositions.firstOrNull() ?: errors.lastSectionIndex
            errors.notifyDataSetChanged()
        }
    }

    fun showPartDetail(productId: String) {
        val container = binding?.fragmentContainer
        // In the single-pane layout, the detail opens as a separate activity instead.
        if (container == null) {
            startActivity(
                RentedexUtil.carProductPartIntent(
                    requireContext(),
                    productId,
                    true,
                    0
                )
            )
            return
        }
        // Does nothing if the same part is already shown in the pane.
        if (adapter.selectedPartId == productId && childFragmentManager.findFragmentById(container.id) != null) {
            return
        }
        if (adapter.selectedPartId != productId) {
            adapter.selectedPartId = productId; adapter.notifyDataSetChanged()
        }
        binding?.titleView?.visibility = View.GONE
        val detail = ProductPartDetailFragment()
        detail.arguments = bundleOf(
            "car_product_part_id" to productId,
            "showSimilars" to true,
            "embedded" to true,
            "similarDepth" to 0
        )
        // replace keeps at most one detail fragment in the container.
        childFragmentManager.beginTransaction().replace(container.id, detail).commit()
    }

    /**
     * The filter icon is active when the filters hold anything beyond city params, or when a
     * category or type is set. Afterwards applyState runs, so every filter state update also
     * redraws the row.
     */
    fun updateStatusIcon(state: CarProductPartSelection) {
        binding!!.actionButton.setImageResource(
            when {
                !state.filterParams.isEmpty() && !CityHelper.hasOnlyCityParams(state.filterParams) -> R.drawable.part_filter_active
                state.categoryId.isNullOrBlank().not() -> R.drawable.part_filter_active
                state.typeId.isNullOrBlank().not() -> R.drawable.part_filter_active
                else -> R.drawable.part_filter_idle
            }
        )
        applyState(state)
    }
}
