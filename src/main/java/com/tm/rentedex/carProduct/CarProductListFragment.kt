/*
 * Shows a paged list of car products with a search box, a horizontal row of saved-search chips,
 * filter and city buttons, and an optional embedded detail pane. onCreateView looks up each view
 * by hand and throws if a required one is missing; onViewCreated then wires the adapters,
 * listeners and SearchController and launches the coroutines that load and observe data. Filter
 * state is read from carProductViewModel, scoped to the parent fragment, and applyUiState turns it
 * into the chip row and the highlighted saved search. binding is set only between onCreateView and
 * onDestroyView, so the binding!! calls assume a live view. openDetails embeds
 * CarProductDetailFragment when the layout has a container and otherwise starts the detail
 * activity.
 */
package com.tm.rentedex.carProduct

import app.ui.ListLoadStateAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import com.tm.rentedex.utils.ListScrollListener
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBindings
import com.tm.rentedex.databinding.CarProductListBinding
import com.tm.rentedex.databinding.ListStateBinding
import session.store.SearchController
import app.dispatch3.ActionHandler as ItemCallback
import com.tm.rentedex.utils.EmptyStateHelper
import com.tm.rentedex.carProduct.search.SavedSearchParams
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.tm.rentedex.ClickDispatcher
import com.tm.rentedex.MainActivity
import com.tm.rentedex.R
import com.tm.rentedex.businessAccount.MultiTextWatcher
import com.tm.rentedex.carProduct.detail.CarProductDetailFragment
import com.tm.rentedex.carProduct.detail.CarProductDetails
import com.tm.rentedex.carProduct.search.CarSavedSearch
import com.tm.rentedex.carProduct.search.SavedSearchRepository
import com.tm.rentedex.carProduct.search.SearchRowAdapter
import com.tm.rentedex.carProduct.search.SearchType
import com.tm.rentedex.carProduct.search.ScrollListenerUtil
import com.tm.rentedex.common.city.CityHelper
import com.tm.rentedex.search.FilterChip
import com.tm.rentedex.search.FilterField
import com.tm.rentedex.search.SearchSection
import com.tm.rentedex.search.SectionSearchState
import com.tm.rentedex.settings.SettingsStore
import app.json.serializers.ProviderFunction
import kotlinx.coroutines.launch

class CarProductListFragment : Fragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView; updateCityButton and onResume return early
     * when it is null, while the other methods dereference it with !! and so must only run while
     * the view exists.
     */
    var binding: CarProductListBinding? = null
    /**
     * Scoped to this fragment; onListEndReached calls loadMore on it on every end-of-list event.
     */
    val searchViewModel: CarFilterViewModel by viewModels()
    /**
     * The filter state shared with the tab host and its other tabs, so it outlives this fragment's
     * view and instance; searchViewModel above is per fragment and pages the list.
     */
    val carProductViewModel: CarFilterViewModel by viewModels(ownerProducer = { requireParentFragment() })
    /**
     * Created in onViewCreated, so resetAdapterState checks isInitialized before touching it.
     */
    lateinit var adapter: CarProductAdapter
    var loadStartTime = 0L
    /**
     * Read together with lastFilters: applyUiState reuses this name only while lastFilters equals
     * the current filterParams, and it clears both to null whenever no preferred name is chosen.
     */
    var lastSelectedName: String? = null
    var lastFilters: Map<String, String>? = null
    val listLazy = lazy { ProviderFunction(7).invoke() as com.tm.rentedex.ad.AdvStatisticHelper }
    val footerLazy = lazy { CarProductActionLambda(this, 2).invoke() as com.tm.rentedex.otherProduct.OtherProductRepository2 }
    /** The business rows' repository, as the list's action handler reads it. */
    val repositoryLazy get() = footerLazy
    /**
     * Appended after the car rows through the ConcatAdapter built in onViewCreated.
     */
    val footerAdapter = ListLoadStateAdapter { CarProductActionLambda(this, 3).invoke() }
    var pendingRefresh = false
    var lastRefreshTime = 0L
    /**
     * The preferred chip key that was last scrolled to, so the chip row scrolls only when that key
     * changes.
     */
    var lastScrolledName: String? = null
    var scrollPending = false
    /**
     * Reset to 0 by resetAdapterState.
     */
    var scrollPosition = 0
    /**
     * Set before loadMoreCars is launched so that repeated end-of-list callbacks do not launch it
     * again; resetAdapterState clears it.
     */
    var ignoreScroll = false
    /**
     * Saved car searches; applyUiState matches their parsed params against the current filters and
     * passes them to resultAdapter as rows.
     */
    var searchResults: List<CarSavedSearch> = emptyList()
    /**
     * onListEndReached launches loadMoreCars only while this is true; resetAdapterState sets it
     * back to true.
     */
    var firstLoad = true
    val searchServiceLazy = lazy(CarProductActionLambda(this, 4))
    /**
     * Created in onViewCreated around the search input and dropped in onDestroyView, so it holds
     * no view after the view is gone.
     */
    var processController: SearchController? = null
    /**
     * Adapter for the horizontal chips list; applyUiState supplies its rows and looks up chip
     * positions with indexOfKey.
     */
    val resultAdapter = SearchRowAdapter(
        CarProductActionHandler(this, 3),
        CarProductActionHandler(this, 2),
        CarProductActionHandler(this, 4)
    )
    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the fragment is created. The same callback class also serves as the swipe-refresh listener.
     */
    val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        SearchResultCallback(this)
    )

    // Looks up the title of the saved car search with the given id
    suspend fun findSavedSearchTitle(searchId: String?): String? {
        // A null or blank id returns null without querying the repository.
        if (searchId == null || searchId.isBlank()) return null
        val savedSearches = (searchServiceLazy.value as SavedSearchRepository).savedSearchesOnDevice(SearchType.CAR)
        // The first saved search with a matching id wins; the result is null when none matches.
        return savedSearches.firstOrNull { it.searchId == searchId }?.name
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When the host is not MainActivity, the read marking and the badge update are both
        // skipped.
        val mainActivity = activity as? MainActivity ?: return
        val prefs = mainActivity.getFeedPreferences()
        // Records the car list as read in the feed preferences, under the car-products date and
        // count keys, before the badges are refreshed.
        prefs.markReadDate(
            "carProductsReadDate",
            prefs.displayFormat,
            "carProductsCount"
        )
        // Badges are updated only once the activity's own binding exists.
        if (mainActivity.binding != null) {
            mainActivity.updateBadges()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_car_product_list, container, false)
        // Id of the first required view that could not be found
        var missingId = R.id.car_list_city_button
        // Each lookup first sets missingId, so the exception at the end names the first required
        // view that was absent.
        val cityButton = ViewBindings.findChildViewById<ImageButton>(view, R.id.car_list_city_button)
        if (cityButton != null) {
            // Neither of these is checked and both may be null. A null container later makes
            // openDetails start the detail activity instead of embedding the fragment.
            val filterContainer = ViewBindings.findChildViewById<FragmentContainerView>(view, R.id.car_list_filter_container)
            val emptyText = ViewBindings.findChildViewById<TextView>(view, R.id.car_list_empty_text)
            missingId = R.id.car_list_filter_icon
            val filterIconButton = ViewBindings.findChildViewById<ImageButton>(view, R.id.car_list_filter_icon)
            if (filterIconButton != null) {
                missingId = R.id.car_list_fab
                val fab = ViewBindings.findChildViewById<FloatingActionButton>(view, R.id.car_list_fab)
                if (fab != null) {
                    missingId = R.id.car_list_app_bar
                    val appBar = ViewBindings.findChildViewById<AppBarLayout>(view, R.id.car_list_app_bar)
                    if (appBar != null) {
                        missingId = R.id.car_list_results
                        val resultsList = ViewBindings.findChildViewById<RecyclerView>(view, R.id.car_list_results)
                        if (resultsList != null) {
                            missingId = R.id.car_list_chips
                            val chipsList = ViewBindings.findChildViewById<RecyclerView>(view, R.id.car_list_chips)
                            if (chipsList != null) {
                                missingId = R.id.car_list_suggestions
                                // The suggestions layout must exist, but it is not kept in the
                                // binding.
                                if (ViewBindings.findChildViewById<LinearLayout>(view, R.id.car_list_suggestions) != null) {
                                    missingId = R.id.car_list_clear_search
                                    val clearSearchButton = ViewBindings.findChildViewById<ImageButton>(view, R.id.car_list_clear_search)
                                    if (clearSearchButton != null) {
                                        missingId = R.id.car_list_search_input
                                        val searchInput = ViewBindings.findChildViewById<AutoCompleteTextView>(view, R.id.car_list_search_input)
                                        if (searchInput != null) {
                                            missingId = R.id.car_list_action_button
                                            val actionButton = ViewBindings.findChildViewById<ImageButton>(view, R.id.car_list_action_button)
                                            if (actionButton != null) {
                                                missingId = R.id.car_list_refresh
                                                val swipeRefresh = ViewBindings.findChildViewById<SwipeRefreshLayout>(view, R.id.car_list_refresh)
                                                if (swipeRefresh != null) {
                                                    missingId = R.id.header
                                                    val headerView = ViewBindings.findChildViewById<View>(view, R.id.header)
                                                    if (headerView != null) {
                                                        val header = ListStateBinding.bind(headerView)
                                                        this.binding = CarProductListBinding(
                                                            view,
                                                            cityButton,
                                                            filterContainer,
                                                            emptyText,
                                                            filterIconButton,
                                                            fab,
                                                            appBar,
                                                            resultsList,
                                                            chipsList,
                                                            clearSearchButton,
                                                            searchInput,
                                                            actionButton,
                                                            swipeRefresh,
                                                            header
                                                        )
                                                        return view
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full resource name for the error message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        this.processController = null
        super.onDestroyView()
        this.binding = null
    }

    override fun onResume() {
        super.onResume()
        // onResume can run when no view exists. In that case the city tint and the list load are
        // skipped.
        if (this.binding == null) return
        updateCityButton()
        viewLifecycleOwner.lifecycleScope.launch(block = LoadCarListCoroutine(this, null))
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        // Launches SavedSearchLogCoroutine with the saved search id current when the view is
        // created.
        val savedSearchId = carProductViewModel.filterState.value.savedSearchId
        viewLifecycleOwner.lifecycleScope.launch(block = SavedSearchLogCoroutine(this, savedSearchId, null))
        val lifecycleOwner = viewLifecycleOwner
        val scope = lifecycleOwner.lifecycleScope
        val lambda = ItemCallback(6, this)
        val handler = CarProductActionHandler(this, 0)
        // The adapter is created here, together with its item callback and action handler, on the
        // view lifecycle scope.
        adapter = CarProductAdapter(scope, lambda, handler)
        binding!!.resultsList.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        binding!!.chipsList.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding!!.chipsList.adapter = resultAdapter
        ScrollListenerUtil.attachScrollListener(binding!!.chipsList)
        // ConcatAdapter places the load-state footer after the car rows.
        binding!!.resultsList.adapter = ConcatAdapter(adapter, footerAdapter)
        val filterContainer = binding!!.contentView
        if (filterContainer != null) {
            // Restores the selection from a detail fragment that is already in the container. Its
            // car_product_id argument, written by openDetails, highlights that row and hides the
            // empty text; without one, the empty text is shown.
            val findFragmentById = childFragmentManager.findFragmentById(filterContainer.id)
            val carProductId = findFragmentById?.arguments?.getString("car_product_id")
            if (carProductId?.isNotBlank() == true) {
                if (adapter.selectedCode != carProductId) {
                    adapter.selectedCode = carProductId
                    adapter.notifyDataSetChanged()
                }
                binding!!.emptyText?.visibility = View.GONE
            } else {
                binding!!.emptyText?.visibility = View.VISIBLE
            }
        }
        val searchText = binding!!.searchInput.text
        // INVISIBLE rather than GONE keeps the button's layout space when the input is empty.
        binding!!.clearSearchButton.visibility = if (searchText?.isNotEmpty() == true) View.VISIBLE else View.INVISIBLE
        binding!!.searchInput.addTextChangedListener(MultiTextWatcher(2, this))
        val searchInput = binding!!.searchInput
        val searchType = SearchSection.CARS
        val scope2 = viewLifecycleOwner.lifecycleScope
        val sectionSearchState = com.tm.rentedex.search.SearchHistory(requireContext(), searchType)
        val lambda2 = CarProductActionLambda(this, 1)
        val handler2 = CarProductActionHandler(this, 1)
        // Wraps the input with the CARS search history; the lambda and handler of kind 1 receive
        // its results.
        this.processController = SearchController(searchInput, searchType, scope2, sectionSearchState, lambda2, handler2)
        binding!!.clearSearchButton.setOnClickListener(CarProductClickHandler(this, 0))
        binding!!.filterIconButton.setOnClickListener(CarProductClickHandler(this, 1))
        binding!!.cityButton.setOnClickListener(ClickDispatcher(this, 15, view))
        updateCityButton()
        binding!!.actionButton.setOnClickListener(CarProductClickHandler(this, 2))
        binding!!.fab.setOnClickListener(CarProductClickHandler(this, 3))
        binding!!.resultsList.addOnScrollListener(ListScrollListener(3, this))
        viewLifecycleOwner.lifecycleScope.launch(block = LoadPositionsCoroutine(this, null))
        binding!!.refreshView.setOnRefreshListener(SearchResultCallback(this))
        binding!!.header.emptyIcon.setImageResource(R.drawable.ic_car_search)
        binding!!.header.retryButton.setOnClickListener(CarProductClickHandler(this, 4))
        // Sets the filter icon, and through it calls applyUiState, so the chip row is filled
        // before the state-collecting coroutine runs.
        updateFilterIcon(carProductViewModel.filterState.value)
        viewLifecycleOwner.lifecycleScope.launch(block = RepeatOnStartCoroutine(this, null))
    }

    /**
     * The list scrolled to its last rows (its scroll listener, kind 3): the next page of cars is
     * asked for, and the next business rows while they have more and none are loading.
     */
    fun onListEndReached() {
        searchViewModel.loadMore()
        // Only the first end-of-list event per reset launches loadMoreCars; ignoreScroll blocks
        // the rest until resetAdapterState clears it.
        if (firstLoad && !ignoreScroll) {
            ignoreScroll = true
            viewLifecycleOwner.lifecycleScope.launch { loadMoreCars(this@CarProductListFragment) }
        }
    }

    fun updateCityButton() {
        val binding2 = binding ?: return
        val context = requireContext()
        SettingsStore(context)
        val button = binding2.cityButton
        val carProductSelection = carProductViewModel.filterState.value
        val value = carProductSelection.filterParams["cityId"]
        // The button is tinted as selected only when the normalized city id is non-null.
        val cityId: String? = CityHelper.normalizeCityId(value)
        CityHelper.setSelectionTint(button, cityId != null)
    }

    fun applyUiState(state: CarProductSelection) {
        val filters = state.filterParams
        // The first saved search whose parsed params equal the current filter map exactly.
        val selectedName = searchResults.firstOrNull {
            SavedSearchParams.parse(it.params) == filters
        }?.searchId
        // A saved search id is kept only while that search is still in searchResults, so an id
        // whose search is gone is ignored.
        val savedSearchId = state.savedSearchId?.takeIf { searchResults.any { item -> item.searchId == it } }
        val searchState = carProductViewModel.searchState.value
        // A search chip built from searchState's label takes priority over the chip built from the
        // last filter's summary.
        val selectedChip = searchState.chipLabel?.let { FilterChip(FilterField.SEARCH, it) }
            ?: state.filterChip?.detailedSummary?.let { FilterChip(FilterField.LAST, it) }
        // A SEARCH chip counts as selected when searchState.chipOn is set; a LAST chip counts only
        // when it is flagged selected and no saved search id is set.
        val chipSelected = when (selectedChip?.field) {
            null -> false
            FilterField.SEARCH -> searchState.chipOn
            FilterField.LAST -> state.filterChipSelected && state.savedSearchId == null
        }
        // Priority example for filters {cityId=5} with no selected chip: a savedSearchId "a"
        // present in the results gives "a". Otherwise, a saved search "b" whose params parse to
        // {cityId=5} gives "b". Otherwise, lastSelectedName is used if lastFilters is {cityId=5}.
        // Empty filters or a selected chip always give null.
        val preferredName = if (filters.isEmpty() || chipSelected) {
            null
        } else if (savedSearchId != null) {
            savedSearchId
        } else if (selectedName != null) {
            selectedName
        } else if (lastFilters == filters) {
            lastSelectedName
        } else {
            null
        }
        if (preferredName == null) {
            lastSelectedName = null
            lastFilters = null
        }
        resultAdapter.setRows(selectedChip, chipSelected, searchResults, preferredName)
        binding!!.chipsList.visibility =
            if (selectedChip == null && searchResults.isEmpty()) View.GONE else View.VISIBLE
        // The filter-reset action in the header is offered once the state's revision is non-zero.
        EmptyStateHelper.bindFilterReset(binding!!.header, state.revision != 0L, CarProductActionLambda(this, 5))
        if (preferredName != lastScrolledName) {
            lastScrolledName = preferredName
            if (preferredName != null) {
                val position = resultAdapter.indexOfKey(preferredName)
                if (position >= 0) {
                    // Posted so the scroll runs after setRows has been laid out. binding is read
                    // again inside because the view may be destroyed by then.
                    binding!!.chipsList.post {
                        binding?.chipsList?.scrollToPosition(position)
                    }
                }
            }
        }
    }

    // Resets paging and drops the adapter's cached positions
    fun resetAdapterState() {
        scrollPosition = 0
        firstLoad = true
        ignoreScroll = false
        if (::adapter.isInitialized) {
            val adapterList = adapter.groupKeys
            // Drops the entries matched by the ThresholdFilter kinds from groupKeys, nonEmptyKeys
            // and profiles. lastSplitIndex then falls back to splitIndex when groupKeys ends up
            // empty.
            adapterList.removeAll(ThresholdFilter(adapter, 0))
            adapter.nonEmptyKeys.removeAll(ThresholdFilter(adapter, 1))
            adapter.profiles.removeAll(ThresholdFilter(adapter, 2))
            adapter.lastSplitIndex = adapterList.lastOrNull() ?: adapter.splitIndex
            adapter.notifyDataSetChanged()
        }
    }


    fun openDetails(productId: String) {
        val container = binding?.contentView
        // Without a detail container, the details open in CarProductDetails as a separate
        // activity.
        if (container == null) {
            startActivity(CarProductDetails.newIntent(requireContext(), productId, true, 0))
            return
        }
        // Tapping the product already shown in the pane does nothing.
        if (adapter.selectedCode == productId && childFragmentManager.findFragmentById(container.id) != null) {
            return
        }
        // The list is redrawn only when the highlighted product changes.
        if (adapter.selectedCode != productId) {
            adapter.selectedCode = productId
            adapter.notifyDataSetChanged()
        }
        binding?.emptyText?.visibility = View.GONE
        // replace swaps out any detail fragment already in the pane. Its car_product_id argument
        // is what onViewCreated reads to restore the highlight after the view is recreated.
        childFragmentManager.beginTransaction()
            .replace(
                container.id,

                CarProductDetailFragment().apply {
                    arguments = bundleOf(
                        "car_product_id" to productId,
                        "showSimilars" to true,
                        "embedded" to true,
                        "similarDepth" to 0
                    )
                },
            )
            .commit()

    }

    fun updateFilterIcon(state: CarProductSelection) {
        binding!!.filterIconButton.setImageResource(
            if (state.filterParams.isNotEmpty() && !CityHelper.hasOnlyCityParams(state.filterParams)) {
                R.drawable.ic_filter_active
            } else {
                val cityId = state.filterParams["cityId"]
                if (cityId.isNullOrBlank()) R.drawable.ic_filter else R.drawable.ic_filter_active
            },
        )
        // Every icon update also recomputes the chip row from the same state.
        applyUiState(state)
    }

}
