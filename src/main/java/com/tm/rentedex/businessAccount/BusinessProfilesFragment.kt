/*
 * Shows business profiles from BusinessAccountListViewModel in one RecyclerView, with a load-state
 * adapter placed after the profile rows, and opens the detail activity when a profile is tapped.
 * The layout uses one column on narrow screens and a two-column grid with wider search-bar padding
 * on screens 600dp and wider. Searches from the SearchController, a chosen suggestion or the start
 * arguments all pass through setInitialSearch. That method sets the view model's query and
 * filters, reloads the first page and puts the text in the search box. onCreateView builds the
 * binding by hand, and onDestroyView drops the controller, the adapter and the binding.
 */
package com.tm.rentedex.businessAccount

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import com.tm.rentedex.databinding.FragmentBusinessProfilesBinding
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.tm.rentedex.utils.ListScrollListener
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.tm.rentedex.databinding.ListStateBinding
import com.tm.rentedex.utils.AppAnalytics
import com.tm.rentedex.search.SearchOriginParser
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.tm.rentedex.R
import com.tm.rentedex.search.SearchOrigin
import com.tm.rentedex.search.SearchSection
import com.tm.rentedex.search.SectionRequest
import kotlinx.coroutines.launch
import org.json.JSONObject
import session.store.SearchController
import app.ui.ListLoadStateAdapter
import androidx.viewbinding.ViewBindings

class BusinessProfilesFragment : Fragment() {

    companion object {
        /**
         * Optional — search text that is filled in and searched on first creation.
         */
        const val ARG_INITIAL_MASK = "arg_initial_mask"

        /**
         * Optional — JSON-serialised [SearchOrigin] whose filters apply to
         * [ARG_INITIAL_MASK].
         */
        const val ARG_INITIAL_ORIGIN = "arg_initial_origin"

        /**
         * Optional — category to open instead of the default list.
         */
        const val ARG_CATEGORY_ID = "arg_category_id"
    }

    private var _binding: FragmentBusinessProfilesBinding? = null
    /**
     * Throws when read outside the view's lifetime, because _binding is null then.
     */
    val binding get() = _binding!!
    /**
     * Scoped to this fragment, so query, filters and loaded data survive configuration changes.
     */
    internal val viewModel: BusinessAccountListViewModel by viewModels()

    private var searchController: SearchController? = null
    var handled = false

    /**
     * Its retry action loads the next page, not the first; it is added after profilesAdapter, so
     * it shows below the rows.
     */
    val searchHeaderAdapter = ListLoadStateAdapter(
        onRetry = { viewModel.loadMore() }
    )

    /**
     * Passes the profile id and name to BusinessProfileDetailActivity as extras under the literal
     * keys below.
     */
    val profilesAdapter = BusinessProfilesAdapter(
        onItemClick = { profile ->
            val intent = Intent(requireContext(), BusinessProfileDetailActivity::class.java).apply {
                putExtra("extra_profile_id", profile.id)
                putExtra("extra_name", profile.name)
            }
            startActivity(intent)
        }
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_business_profiles, container, false)
        // Each required child is looked up in turn; the first missing one is reported below.
        var missingId = R.id.business_profiles_fab
        val fab = ViewBindings.findChildViewById<View>(view, R.id.business_profiles_fab) as FloatingActionButton?
        if (fab != null) {
            missingId = R.id.business_profiles_list
            val recycler = ViewBindings.findChildViewById<View>(view, R.id.business_profiles_list) as RecyclerView?
            if (recycler != null) {
                missingId = R.id.business_profiles_search_bar
                val filterLayout = ViewBindings.findChildViewById<View>(view, R.id.business_profiles_search_bar) as LinearLayout?
                if (filterLayout != null) {
                    missingId = R.id.business_profiles_search_clear
                    val clearButton = ViewBindings.findChildViewById<View>(view, R.id.business_profiles_search_clear) as ImageButton?
                    if (clearButton != null) {
                        missingId = R.id.business_profiles_search_input
                        val searchInput = ViewBindings.findChildViewById<View>(view, R.id.business_profiles_search_input) as AutoCompleteTextView?
                        if (searchInput != null) {
                            missingId = R.id.business_profiles_swipe
                            val swipeRefresh = ViewBindings.findChildViewById<View>(view, R.id.business_profiles_swipe) as SwipeRefreshLayout?
                            if (swipeRefresh != null) {
                                missingId = R.id.header
                                val header = ViewBindings.findChildViewById<View>(view, R.id.header)
                                if (header != null) {
                                    val headerBinding = ListStateBinding.bind(header)
                                    // Casts the layout root to CoordinatorLayout; any other root
                                    // type throws ClassCastException.
                                    val root = view as CoordinatorLayout
                                    _binding = FragmentBusinessProfilesBinding(
                                        root, fab, recycler, filterLayout, clearButton,
                                        searchInput, swipeRefresh, headerBinding
                                    )
                                    return root
                                }
                            }
                        }
                    }
                }
            }
        }
        // Builds a message from the full resource name of the first view not found, e.g.
        // package:id/business_profiles_swipe.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        // Dropped with the view, because the controller was built around the view's EditText and
        // lifecycle scope.
        searchController = null
        // The adapters are fields that outlive the view, so detaching lets the RecyclerView
        // release its view holders.
        binding.businessProfilesList.adapter = null
        super.onDestroyView()
        // Cleared after super, so binding stays readable until the base class has finished.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        AppAnalytics.logItemListView(
            requireContext(),
            "BUSINESS_PROFILES",
            "BiznesHasaplar",
            null
        )
        // smallestScreenWidthDp does not change with rotation, so a device keeps the same layout
        // in both orientations.
        val screenWidthDp = resources.configuration.smallestScreenWidthDp
        val recycler = binding.businessProfilesList

        if (screenWidthDp < 600) {
            recycler.layoutManager = LinearLayoutManager(requireContext())
        } else {
            val spanCount = 2
            val layoutManager = GridLayoutManager(requireContext(), spanCount)
            layoutManager.spanSizeLookup = BusinessSpanSizeLookup(this)
            recycler.layoutManager = layoutManager

            // Converts 24dp to pixels, e.g. density 2.0 gives 48 px of side padding.
            val filterPadding = (24 * resources.displayMetrics.density).toInt()
            binding.businessProfilesSearchBar.apply {
                setPadding(filterPadding, paddingTop, filterPadding, paddingBottom)
            }
        }

        // Order sets display order: profile rows first, then the load-state row.
        recycler.adapter = ConcatAdapter(profilesAdapter, searchHeaderAdapter)

        // Initialise the clear-button state before the first search
        updateClearButton(binding.businessProfilesSearchInput.text)

        // The controller runs in the view's lifecycle scope; typed searches go through
        // setInitialSearch like the start arguments do.
        searchController = SearchController(
            editText = binding.businessProfilesSearchInput,
            section = SearchSection.BUSINESS_PROFILES,
            scope = viewLifecycleOwner.lifecycleScope,
            onSearch = { mask, origin -> setInitialSearch(mask, origin) },
            onSuggestionSelected = ::applySuggestion
        )

        binding.businessProfilesSearchInput.doAfterTextChanged {
            updateClearButton(it)
        }

        // ── Initial search args (on first creation only) ─────────────────
        if (savedInstanceState == null) {
            // Only a mask argument starts a search; on a restored state this is skipped so the
            // saved state is kept.
            arguments?.getString(ARG_INITIAL_MASK)?.let { mask ->
                val origin = arguments?.getString(ARG_INITIAL_ORIGIN)?.let { raw ->
                    runCatching { JSONObject(raw) }.getOrNull()
                }
                // Invalid origin JSON is caught by runCatching and becomes null before it reaches
                // the parser.
                setInitialSearch(mask, SearchOriginParser.fromJson(origin))
            }
        }

        // Clearing the text also fires doAfterTextChanged, which hides this button again.
        binding.businessProfilesSearchClear.setOnClickListener { binding.businessProfilesSearchInput.setText("") }

        // Pull-to-refresh reloads with the same arguments setInitialSearch uses, keeping the
        // current query and filters.
        binding.businessProfilesSwipe.setOnRefreshListener {
            viewModel.loadPage(true, true)
        }

        binding.header.retryButton.setOnClickListener {
        }

        binding.businessProfilesFab.setOnClickListener {
            binding.businessProfilesList.smoothScrollToPosition(0)
        }

        binding.businessProfilesList.addOnScrollListener(ListScrollListener(1, this))

        // Trim first so whitespace-only values ("  ") are also treated as absent.
        val categoryId = arguments?.getString(ARG_CATEGORY_ID)?.trim()?.takeIf { it.isNotEmpty() }
        // A category argument takes priority; with none, the default list is loaded through
        // loadIfNeeded.
        if (categoryId != null) {
            // Reloads only when the category changed or nothing has been loaded yet.
            viewModel.openCategory(categoryId)
        } else {
            viewModel.loadIfNeeded()
        }

        // Launched in the view lifecycle scope, so observation stops when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            observeBusinessProfiles()
        }
    }

    /**
     * Sets the search query and its filters, reloads the list and shows the
     * query in the search box.
     */
    private fun setInitialSearch(mask: String?, origin: SearchOrigin?) {
        // Trims and drops blank input, e.g. "  shoes " becomes "shoes" and "   " becomes null.
        val query = mask?.trim()?.takeIf { it.isNotEmpty() }
        viewModel.query = query
        // Filters are kept only with a non-blank query; a null origin gives an empty map, and a
        // cleared query also clears the filters.
        viewModel.filters = if (query != null) origin?.toMap() ?: emptyMap() else emptyMap()
        viewModel.loadPage(true, true)
        // Copied to a local so the nullable var can be smart-cast; before the controller exists,
        // the text is set directly.
        val controller = searchController
        if (controller != null) {
            // Passes the untrimmed mask, so the box shows exactly what was given.
            controller.setQuery(mask)
        } else {
            binding.businessProfilesSearchInput.setText(mask)
        }
    }

    private fun applySuggestion(section: SectionRequest) {
        // Searches the current box text with no filters; the section value is not read.
        setInitialSearch(binding.businessProfilesSearchInput.text?.toString(), null)
    }

    fun updateClearButton(s: Editable?) {
        // Null and empty text both hide the clear button.
        binding.businessProfilesSearchClear.visibility = if (s.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}
