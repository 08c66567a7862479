/*
 * Receives emissions for CarProductListFragment, and kind chooses how each value is handled. Kind
 * 0 renders a CarProductListUiState. It hands the items to an ActionRunner that runs after layout,
 * then updates the empty text, footer, header state views, refresh spinner and sort icon. Kind 1
 * shows a load error as a toast. Kind 2 and the filter branch restart the search when a new
 * revision arrives. They record the revision on the fragment, reset the view model's paging and
 * flags, start a fresh fetch and return the list to its top. Every binding!! read throws
 * NullPointerException if a value arrives while the fragment has no binding.
 */
package com.tm.rentedex.carProduct

import android.view.View
import android.widget.Toast
import com.tm.rentedex.utils.JsonAndRecyclerHelper
import com.tm.rentedex.carProduct.search.CarProductSearchType
import com.tm.rentedex.common.city.CityHelper
import com.tm.rentedex.search.SectionSearchState
import kotlinx.coroutines.flow.FlowCollector
import app.ui.ErrorViewUtils
import app.ui.ListLoadError
import com.tm.rentedex.R

// Flow collector for CarProductListFragment; [kind] selects which stream it handles.
class StateCollector(
    val owner: CarProductListFragment,
    val kind: Int,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (kind) {
            // List UI state
            0 -> {
                val state = value as CarProductListUiState
                val items = state.items
                val binding = owner.binding!!
                // The items are not put into the adapter here. The runner applies them after the
                // list's layout pass and skips the update if the binding is gone by then.
                JsonAndRecyclerHelper.runAfterLayout(binding.resultsList, ActionRunner(owner, 0, items))

                // scrollPending records that a non-empty list was shown. The first empty list
                // after that clears it and runs the block below once. For the emissions [3 items],
                // [], [] the block runs only on the second one.
                if (items.isNotEmpty()) {
                    owner.scrollPending = true
                } else if (owner.scrollPending) {
                    owner.scrollPending = false
                    val headerBinding = owner.binding
                    if (headerBinding != null) {
                        val container: View? = headerBinding.contentView
                        if (container != null) {
                            val detailContainerId = container.getId()
                            val fragmentManager = owner.childFragmentManager
                            val fragment = fragmentManager.findFragmentById(detailContainerId)
                            val adapter = owner.adapter
                            val selectedCode = adapter.selectedCode
                            // Both branches end by showing the empty text. The second branch first
                            // clears the selected code, with a full redraw, and removes any
                            // fragment in the detail container. For example, a null code with a
                            // detail fragment present removes the fragment without redrawing the
                            // adapter.
                            if (selectedCode == null && fragment == null) {
                                val headerBinding2 = owner.binding
                                if (headerBinding2 != null) {
                                    val emptyText: View? = headerBinding2.emptyText
                                    if (emptyText != null) {
                                        emptyText.setVisibility(View.VISIBLE)
                                    }
                                }
                            } else {
                                if (selectedCode != null) {
                                    adapter.selectedCode = null
                                    adapter.notifyDataSetChanged()
                                }
                                if (fragment != null) {
                                    val fragmentManager2 = owner.childFragmentManager
                                    val fragmentTransaction = fragmentManager2.beginTransaction()
                                    fragmentTransaction.remove(fragment)
                                    // commit schedules the removal, so the fragment is still
                                    // attached when emptyText is made visible below.
                                    fragmentTransaction.commit()
                                }
                                val headerBinding3 = owner.binding
                                if (headerBinding3 != null) {
                                    val emptyText2: View? = headerBinding3.emptyText
                                    if (emptyText2 != null) {
                                        emptyText2.setVisibility(View.VISIBLE)
                                    }
                                }
                            }
                        }
                    }
                }

                val footerAdapter = owner.footerAdapter
                // The footer gets three inputs: whether items exist, whether more are loading, and
                // the page error.
                footerAdapter.setState(items.isNotEmpty(), state.isLoadingMore, state.pageError)

                val binding4 = owner.binding!!
                ErrorViewUtils.bindStateViewsDefault(
                    binding4.header,
                    items.isEmpty(),
                    state.isRefreshing,
                    state.loadError,
                )

                val binding6 = owner.binding!!
                val swipeRefreshLayout = binding6.refreshView
                // The spinner shows only when a refresh runs over existing items. With an empty
                // list, the header views receive isRefreshing instead.
                swipeRefreshLayout.setRefreshing(state.isRefreshing && items.isNotEmpty())

                val binding3 = owner.binding!!
                // The icon depends on the enum's declaration order. Ordinals 0 and 3 give
                // ascending, 1 and 2 give descending, 4 gives none, and anything higher throws.
                // Reordering CarProductSearchType changes the icons without any error.
                val filterIcon = when (state.sortType.ordinal) {
                    0 -> R.drawable.ic_sort_ascending
                    1, 2 -> R.drawable.ic_sort_descending
                    3 -> R.drawable.ic_sort_ascending
                    4 -> R.drawable.ic_sort_none
                    else -> throw NoWhenBranchMatchedException()
                }
                binding3.filterIconButton.setImageResource(filterIcon)

                val binding2 = owner.binding!!
                val filterButton = binding2.filterIconButton
                // The tint is on for every sort type except None.
                CityHelper.setSelectionTint(filterButton, state.sortType !== CarProductSearchType.None)
            }
            // Load errors
            1 -> {
                val message = value as ListLoadError
                val fragment = owner
                Toast.makeText(fragment.requireContext(), ErrorViewUtils.getTitle(message, fragment.requireContext()), Toast.LENGTH_SHORT).show()
            }
            // Section search state
            2 -> {
                val mask = value as SectionSearchState
                // The filter icon is refreshed from the view model's current filter state even
                // when this revision turns out to be a repeat.
                val selection = owner.carProductViewModel.filterStateFlow.value
                owner.updateFilterIcon(selection)
                // loadStartTime holds the last revision applied, so re-emitting the same state
                // does not restart the search.
                val skipRevision = mask.revision == owner.loadStartTime
                if (skipRevision) {
                    return
                }
                owner.loadStartTime = mask.revision
                val controller = owner.processController
                // With no controller the query is not set, but the reset and fetch still go ahead.
                controller?.setQuery(mask.mask)
                owner.resetAdapterState()

                val viewModel = owner.searchViewModel
                viewModel.sessionId = mask.mask
                viewModel.selectedFilters = mask.params
                // Clearing pageToken makes the fetch below begin without a page token.
                viewModel.pageToken = null
                val job = viewModel.loadJob
                if (job != null) {
                    // The previous job, if any, is cancelled before the state reset and the new
                    // fetch.
                    job.cancel(null)
                }
                // The loop repeats until compareAndSet accepts an update built from the value just read. Only
                // the refreshing, loading-more and page-error fields change, and items are kept.
                do {
                    val stateFlow = viewModel.uiState
                    val resetState = stateFlow.value
                    val updated = (resetState as CarProductListUiState).copy(isRefreshing = false, isLoadingMore = false, pageError = null)
                } while (!stateFlow.compareAndSet(resetState, updated))

                // The fetch starts only after the old job is cancelled and the flags are reset.
                viewModel.fetchProducts(reset = true, clearItems = true)

                val binding = owner.binding!!
                val appBarLayout = binding.appBar
                // The app bar is expanded without animation and the list jumps to row 0 right
                // after the fetch starts.
                appBarLayout.setExpanded(true, false)

                val binding2 = owner.binding!!
                val recyclerView = binding2.resultsList
                recyclerView.scrollToPosition(0)
            }
            // Filter selection
            else -> {
                val selection = value as CarProductSelection
                owner.updateFilterIcon(selection)
                owner.updateCityButton()
                // Revision 0 never restarts the search. It calls ensureLoaded only while
                // lastRefreshTime is still 0. After revision 7 has been applied, a revision 0 does
                // nothing.
                val skipRevision = selection.revision == 0L
                if (skipRevision) {
                    val skipRevision2 = owner.lastRefreshTime == 0L
                    if (skipRevision2) {
                        owner.searchViewModel.ensureLoaded()
                        return
                    } else {
                        return
                    }
                }
                // A repeated revision only calls ensureLoaded, so nothing is reset or refetched.
                if (selection.revision == owner.lastRefreshTime) {
                    owner.searchViewModel.ensureLoaded()
                    return
                }
                owner.lastRefreshTime = selection.revision
                owner.resetAdapterState()

                val viewModel = owner.searchViewModel
                viewModel.filter = selection
                viewModel.selectedFilters = selection.filterParams
                val filterParams = selection.filterParams
                // Filter params that hold more than city values clear all three ids. Otherwise the
                // ids come from the selection.
                if (!filterParams.isEmpty() && !CityHelper.hasOnlyCityParams(filterParams)) {
                    viewModel.category = null
                    viewModel.region = null
                    viewModel.searchId = null
                } else {
                    // Blank values and "0" mean no filter
                    viewModel.category = selection.filterId?.trim()?.takeIf { it.isNotEmpty() && it != "0" }
                    viewModel.region = selection.brandId?.trim()?.takeIf { it.isNotEmpty() && it != "0" }
                    viewModel.searchId = selection.bodyTypes?.trim()?.takeIf { it.isNotEmpty() }
                    // A region id takes precedence, so a brand "5" together with a filter "12"
                    // leaves only region "5".
                    if (viewModel.region != null) {
                        viewModel.category = null
                    }
                }
                viewModel.pageToken = null
                val job = viewModel.loadJob
                if (job != null) {
                    job.cancel(null)
                }
                // This is the same compare-and-set reset as the section search branch, done after
                // the job is cancelled and before the fetch.
                do {
                    val stateFlow = viewModel.uiState
                    val resetState = stateFlow.value
                    val updated = (resetState as CarProductListUiState).copy(isRefreshing = false, isLoadingMore = false, pageError = null)
                } while (!stateFlow.compareAndSet(resetState, updated))

                viewModel.fetchProducts(reset = true, clearItems = true)

                val binding = owner.binding!!
                val appBarLayout = binding.appBar
                appBarLayout.setExpanded(true, false)

                val binding2 = owner.binding!!
                val recyclerView = binding2.resultsList
                recyclerView.scrollToPosition(0)
            }
        }
    }
}
