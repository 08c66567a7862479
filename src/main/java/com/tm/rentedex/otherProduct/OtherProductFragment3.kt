/*
 * A fragment screen that lists other products vertically, shows a horizontal row of saved searches
 * with an optional filter chip, offers a search field with history, and can show a chosen product
 * in an embedded detail pane. onCreateView builds the MainBinding. onViewCreated wires the
 * adapters, listeners and SearchController, applies the current filterFlow value through
 * updateSearchState, updateCoverImage and updateSearchQueries, and then launches an observing job.
 * Most helpers call binding!!, so they must run between onCreateView and onDestroyView. The row
 * selection lives in lastQuery, lastFilters and lastSelection, and adapter.selectedCode marks the
 * product shown in the pane.
 */
package com.tm.rentedex.otherProduct

import app.ui.ListLoadStateAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBindings
import com.tm.rentedex.carProduct.search.SavedSearchParams
import com.tm.rentedex.utils.EmptyStateHelper
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.tm.rentedex.MainActivity
import com.tm.rentedex.R
import com.tm.rentedex.businessAccount.MultiTextWatcher
import com.tm.rentedex.carProduct.search.CarSavedSearch
import com.tm.rentedex.carProduct.search.SavedSearchRepository
import com.tm.rentedex.carProduct.search.ScrollListenerUtil
import com.tm.rentedex.carProduct.search.SearchRowAdapter
import com.tm.rentedex.carProduct.search.SearchType
import com.tm.rentedex.common.city.CityHelper
import com.tm.rentedex.myProducts.other.OtherProductClickListener2
import com.tm.rentedex.otherProduct.detail.OtherProductDetailFragment
import com.tm.rentedex.search.FilterChip
import com.tm.rentedex.search.FilterField
import com.tm.rentedex.search.SearchHistory
import com.tm.rentedex.search.SearchSection
import com.tm.rentedex.settings.SettingsStore
import app.ui.binding.MainBinding
import kotlinx.coroutines.launch
import com.tm.rentedex.ad.AdvStatisticHelper
import com.tm.rentedex.otherProduct.detail.OtherProductDetails
import app.gallery.GalleryHelper
import session.store.SearchController
import androidx.activity.result.contract.ActivityResultContracts

class OtherProductFragment3 : Fragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView; helpers that dereference it with !! fail
     * if called outside that window.
     */
    var binding: MainBinding? = null
    /**
     * Assigned in onViewCreated. resetAdapter guards with isInitialized, but showDetails does not,
     * so it must not run before the view is created.
     */
    lateinit var adapter: OtherProductAdapter
    var productDate = 0L
    /**
     * This and lastFilters act as a fallback selection key: updateSearchState reuses lastQuery
     * only while the current filter map equals lastFilters, and clears both when no key is chosen.
     */
    var lastQuery: String? = null
    var lastFilters: LinkedHashMap<String, Any?>? = null
    var lastUpdate = 0L
    /**
     * The key last passed to the row; updateSearchState scrolls only when the newly chosen key
     * differs from this.
     */
    var lastSelection: String? = null
    var hasSearched = false
    /**
     * This, isExpanded and isFirstLoad are returned to their start values together by
     * resetAdapter.
     */
    var scrollPosition = 0
    var isExpanded = false
    var isFirstLoad = true
    /**
     * Together with subcategoryCode this is written by updateSearchQueries, and holds null when
     * the id is blank or "0".
     */
    var categoryCode: String? = null
    var subcategoryCode: String? = null
    var isLoading = false
    val productViewModel: ProductViewModel by viewModels()
    val searchViewModel: SearchViewModel by viewModels(ownerProducer = { ProviderFunction(this, 2)() as androidx.lifecycle.ViewModelStoreOwner })

    var searchController: SearchController? = null
    /**
     * Saved searches shown in the horizontal row; updateSearchState also matches them against the
     * current filters to pick the highlighted row.
     */
    var suggestions: List<CarSavedSearch> = emptyList()
    val suggestionsLazy = lazy { AdvStatisticHelper() }


    val resultsLazy = lazy { ProviderFunction(this, 3)() as OtherProductRepository2 }

    val detailsAdapter = ListLoadStateAdapter { ProviderFunction(this, 4)() }


    /**
     * Created on first access to value; findSavedSearchName loads saved searches through it.
     */
    val searchLazy = lazy { ProviderFunction(this, 5)() as SavedSearchRepository }

    /**
     * A property of the fragment, so it outlives the view; each onViewCreated attaches it to the
     * new secondaryListView.
     */
    val resultsAdapter: SearchRowAdapter = SearchRowAdapter(OtherProductActionHandler(this, 3), OtherProductActionHandler(this, 2), OtherProductActionHandler(this, 4))

    /**
     * Registered as a property initializer, so registration happens while the fragment is
     * constructed, before it is created, as the Activity Result API requires.
     */
    val pickerLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), OtherProductSearchResultHandler(this))

    /** Looks up the display name of the saved search with the given id, or null when it is blank or unknown. */
    suspend fun findSavedSearchName(savedSearchId: String?): String? {
        // Null or blank ids return null without loading anything; for example, "  " yields null.
        val id = savedSearchId?.takeUnless { it.isBlank() } ?: return null
        // Loads every OTHER saved search on each call; nothing is cached here.
        val searches = com.tm.rentedex.carProduct.search.LoadSavedSearchesCoroutine(SearchType.OTHER, searchLazy.value).invoke()
        // The first search with an equal id wins; with no match the result is null.
        return searches.firstOrNull { it.searchId == id }?.name
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When the host is not a MainActivity, the read date and badges are left untouched.
        val activity = activity as? MainActivity ?: return
        val prefs = activity.feedPreferences
        prefs.markReadDate("productsReadDate", prefs.displayFormat, "productsCount")
        // Badges are refreshed only when the activity's binding already exists.
        if (activity.binding != null) {
            activity.updateBadges()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val v = inflater.inflate(R.layout.fragment_other_products, container, false)
        // Returns Nothing, so it can sit on the right side of ?: and throw with the resource name
        // of the absent view.
        fun missing(id: Int): Nothing = throw NullPointerException("Missing required view with ID: ${v.resources.getResourceName(id)}")
        val stateHolder = com.tm.rentedex.databinding.ListStateBinding.bind(
            ViewBindings.findChildViewById<View>(v, R.id.stateHolder) ?: missing(R.id.stateHolder)
        )
        val actionButton = ViewBindings.findChildViewById<ImageButton>(v, R.id.actionButton) ?: missing(R.id.actionButton)
        // fragmentContainer and titleView are nullable and never passed to missing; a null
        // container makes showDetails open a separate activity instead.
        val fragmentContainer = ViewBindings.findChildViewById<FragmentContainerView>(v, R.id.fragmentContainer)
        val titleView = ViewBindings.findChildViewById<TextView>(v, R.id.titleView)
        val closeButton = ViewBindings.findChildViewById<ImageButton>(v, R.id.closeButton) ?: missing(R.id.closeButton)
        val fab = ViewBindings.findChildViewById<FloatingActionButton>(v, R.id.fab) ?: missing(R.id.fab)
        val appBarLayout = ViewBindings.findChildViewById<AppBarLayout>(v, R.id.appBarLayout) ?: missing(R.id.appBarLayout)
        val listView = ViewBindings.findChildViewById<RecyclerView>(v, R.id.listView) ?: missing(R.id.listView)
        val secondaryListView = ViewBindings.findChildViewById<RecyclerView>(v, R.id.secondaryListView) ?: missing(R.id.secondaryListView)
        // Required by the layout but not kept in the binding.
        ViewBindings.findChildViewById<LinearLayout>(v, R.id.suggestionsPanel) ?: missing(R.id.suggestionsPanel)
        val searchButton = ViewBindings.findChildViewById<ImageButton>(v, R.id.searchButton) ?: missing(R.id.searchButton)
        val searchField = ViewBindings.findChildViewById<AutoCompleteTextView>(v, R.id.searchField) ?: missing(R.id.searchField)
        val refreshLayout = ViewBindings.findChildViewById<SwipeRefreshLayout>(v, R.id.refreshLayout) ?: missing(R.id.refreshLayout)
        val b = MainBinding(
            v,
            stateHolder,
            actionButton,
            fragmentContainer,
            titleView,
            closeButton,
            fab,
            appBarLayout,
            listView,
            secondaryListView,
            searchButton,
            searchField,
            refreshLayout
        )
        binding = b
        return v
    }

    override fun onDestroyView() {
        // Dropped before the view goes away, and a new controller is built in the next
        // onViewCreated.
        searchController = null
        super.onDestroyView()
        // Nulled after super returns, so helpers that check binding, such as updateLocationButton
        // and onResume, stop early once the view is gone.
        binding = null
    }



    override fun onResume() {
        super.onResume()
        // Without a view there is nothing to update or load into.
        if (binding == null) { return }
        updateLocationButton()
        // Tied to the view lifecycle scope, so the load is cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch { loadOtherResults() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val savedSearchId = searchViewModel.filterFlow.value.savedSearchId
        // The report runs only when the current filter came from a saved search.
        if (savedSearchId != null) viewLifecycleOwner.lifecycleScope.launch { SavedSearchReporter(this@OtherProductFragment3, savedSearchId).report() }
        adapter = OtherProductAdapter(
            viewLifecycleOwner.lifecycleScope,
            { profile -> openProfile(profile) },
            OtherProductActionHandler(this, 0)
        )
        binding!!.listView.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        binding!!.secondaryListView.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding!!.secondaryListView.adapter = resultsAdapter
        ScrollListenerUtil.attachScrollListener(binding!!.secondaryListView)
        // The product rows come first, and detailsAdapter's rows follow them in the same list.
        binding!!.listView.adapter = ConcatAdapter(adapter, detailsAdapter)
        // After recreation the child fragment may still be shown; its "other_product_id" argument,
        // written by showDetails, restores the highlighted row.
        binding!!.fragmentContainer?.let { fc ->
            val fragment = childFragmentManager.findFragmentById(fc.id)
            val id = fragment?.arguments?.getString("other_product_id")
            if (!id.isNullOrBlank()) {
                adapter.run {
                    // notifyDataSetChanged runs only when the code really changes, which avoids a
                    // full rebind.
                    if (selectedCode != id) {
                        selectedCode = id
                        notifyDataSetChanged()
                    }
                }
                // The title is hidden while a product detail fills the container and shown
                // otherwise.
                binding!!.titleView?.visibility = View.GONE
            } else {
                binding!!.titleView?.visibility = View.VISIBLE
            }
        }

        binding!!.fab.setOnClickListener(OtherProductActionClickListener(this, 0))

        binding!!.listView.addOnScrollListener(com.tm.rentedex.utils.ListScrollListener(15, this))

        viewLifecycleOwner.lifecycleScope.launch { LoadPositionsJob(this@OtherProductFragment3).load() }


        binding!!.refreshLayout.setOnRefreshListener(OtherProductSearchResultHandler(this))

        binding!!.stateHolder.retryButton.setOnClickListener(OtherProductActionClickListener(this, 1))

        val text = binding!!.searchField.text
        // INVISIBLE rather than GONE, so the button keeps its space while the field is empty.
        binding!!.searchButton.visibility = if (text.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
        binding!!.searchField.addTextChangedListener(MultiTextWatcher(10, this))

        searchController = SearchController(
            binding!!.searchField,
            SearchSection.OTHERS,
            viewLifecycleOwner.lifecycleScope,
            SearchHistory(requireContext(), SearchSection.OTHERS),
            ProviderFunction(this, 0),
            OtherProductActionHandler(this, 1)
        )

        binding!!.searchButton.setOnClickListener(OtherProductActionClickListener(this, 2))
        binding!!.actionButton.setOnClickListener(OtherProductActionClickListener(this, 3))
        binding!!.closeButton.setOnClickListener(OtherProductClickListener2(this, 20, view))

        // The current filter value is applied right away, before the observing job starts, so the
        // icons, chip row and codes match the state from the first frame.
        updateLocationButton()

        updateSearchState(searchViewModel.filterFlow.value)

        updateCoverImage(searchViewModel.filterFlow.value)
        updateSearchQueries(searchViewModel.filterFlow.value)
        viewLifecycleOwner.lifecycleScope.launch { ObserveScreenJob(this@OtherProductFragment3).observe(this) }
    }





    fun updateLocationButton() {
        val binding = binding ?: return
        SettingsStore(requireContext())
        val iconView = binding.closeButton
        val state = searchViewModel.filterFlow.value
        // The tint depends only on whether the normalized city id is non-null.
        val cityId = CityHelper.normalizeCityId(state.cityId)
        val isSet = cityId != null
        CityHelper.setSelectionTint(iconView, isSet)
    }


    /** Opens a business profile of the list. */
    fun openProfile(profile: BusinessProfileListAd) {
        // A null profileType falls back to "OTHER".
        startActivity(GalleryHelper.buildBusinessProfileIntentWithDefaults(requireContext(), profile.adId, profile.name, profile.profileType ?: "OTHER", profile.imageUrl, 0))
    }
    fun updateSearchState(state: OtherProductSelection) {
        val filterMap = OtherProductHelper.toQueryMap(state)
        // Picks the first suggestion whose parsed params equal the current query map; for example,
        // a map {category=5} matches a saved search whose params parse to exactly {category=5}.
        val match = suggestions.firstOrNull { suggestion ->
            val merged = SavedSearchParams.parse(suggestion.params)
            merged == filterMap
        }
        val derivedKeyBase: String? = match?.searchId
        // The saved id counts only when it is still among the suggestions; a deleted saved search
        // gives null here.
        val directKey: String? = state.savedSearchId?.takeIf { candidate ->
            suggestions.any { it.searchId == candidate }
        }
        // A chip appears only when the state's filterChip has a displayName.
        val chipState: FilterChip? = state.filterChip?.displayName?.let { FilterChip(FilterField.LAST, it) }
        // A selected chip that did not come from a saved search wins over matching, so no row is
        // highlighted.
        val customChipActive = chipState != null && state.filterChipSelected && state.savedSearchId == null
        val useFilters = filterMap.isNotEmpty() && !customChipActive
        // Precedence is the direct id, then the matched suggestion, then lastQuery. For example,
        // with no match, filterMap {category=5}, lastFilters {category=5} and lastQuery "abc", the
        // key is "abc"; an empty map always gives null.
        val selectionKey = if (useFilters) {
            directKey ?: derivedKeyBase ?: if (lastFilters == filterMap) lastQuery else null
        } else null
        // With no key, the fallback is forgotten, so a later equal filter map cannot revive a
        // stale lastQuery.
        if (selectionKey == null) {
            lastQuery = null
            lastFilters = null
        }
        resultsAdapter.setRows(chipState, customChipActive, suggestions, selectionKey)
        // The row hides only when there is neither a chip nor any suggestion.
        binding!!.secondaryListView.visibility = if (chipState == null && suggestions.isEmpty()) View.GONE else View.VISIBLE
        EmptyStateHelper.bindFilterReset(binding!!.stateHolder, state.hasFilter, ProviderFunction(this, 1))
        // Scrolling happens only when the key changes, so repeated emissions of the same state do
        // not move the row.
        if (selectionKey != lastSelection) {
            lastSelection = selectionKey
            if (selectionKey != null) {
                val index = resultsAdapter.indexOfKey(selectionKey)
                // A negative index means the key is not among the adapter's rows, so there is no
                // scroll.
                if (index >= 0) {
                    // Posted so it runs after the new rows are laid out; binding is read again
                    // inside because the view may be gone by then.
                    binding!!.secondaryListView.post { binding?.secondaryListView?.smoothScrollToPosition(index) }
                }
            }
        }
    }
    fun resetAdapter() {
        scrollPosition = 0
        isFirstLoad = true
        isExpanded = false
        // May be called before onViewCreated, when the adapter does not exist yet.
        if (::adapter.isInitialized) {
            adapter.resetPositions()
        }
    }

    fun showDetails(productId: String) {
        val displayContainer = binding?.fragmentContainer
        // Layouts without an embedded container open the detail as its own activity.
        if (displayContainer == null) {
            startActivity(OtherProductDetails.generateOtherIntent(requireContext(), productId, true, 0))
            return
        }
        // The same product already shown in the pane is left alone rather than replaced.
        if (adapter.selectedCode == productId && childFragmentManager.findFragmentById(displayContainer.id) != null) {
            return
        }
        adapter.run {
            if (selectedCode != productId) {
                selectedCode = productId
                notifyDataSetChanged()
            }
        }
        binding?.titleView?.visibility = View.GONE

        val tx = childFragmentManager.beginTransaction()
        // These arguments are read back by onViewCreated after recreation, through the
        // "other_product_id" key.
        val displayFragment = OtherProductDetailFragment().apply {
            arguments = Bundle().apply {
                putString("other_product_id", productId)
                putBoolean("showSimilars", true)
                putBoolean("embedded", true)
                putInt("similarDepth", 0)
            }
        }

        // replace removes any earlier detail fragment from the container, so at most one is shown.
        tx.replace(displayContainer.id, displayFragment)
        tx.commit()

    }

    fun updateSearchQueries(state: OtherProductSelection) {
        // Trimmed first, so " 12 " becomes "12", while " 0 " and "" become null.
        categoryCode = state.categoryId
            ?.trim()
            ?.takeIf { it.isNotEmpty() && it != "0" }
        subcategoryCode = state.subCategoryId
            ?.trim()
            ?.takeIf { it.isNotEmpty() && it != "0" }

    }


    fun updateCoverImage(state: OtherProductSelection) {
        val group = binding!!
        // A filter without a normalized city always shows the cancel icon.
        if (state.hasFilter) {
            if (CityHelper.normalizeCityId(state.cityId) == null) {
                group.actionButton.setImageResource(R.drawable.ic_baseline_cancel)
                return
            }
            // Filters other than the location still count as active.
            val sanitized = state.copy(cityId = null, subCityIds = null, cityName = null)
            if (sanitized.hasFilter || !sanitized.categoryId.isNullOrBlank()) {
                group.actionButton.setImageResource(R.drawable.ic_baseline_cancel)
                return
            }
        }
        // Reached with no filter, or with only a location filter; for example, a state holding
        // just a city and no category shows ic_top_cover.
        val iconRes = if (state.categoryId.isNullOrBlank()) R.drawable.ic_top_cover else R.drawable.ic_baseline_cancel
        group.actionButton.setImageResource(iconRes)
    }


}
