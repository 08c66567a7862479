/*
 * Renders a NewsListFragment's view model output. With kind 0, each emitted NewsListUiState
 * updates the swipe spinner, the article adapter, the load-more footer, the header error view and,
 * in a two-pane layout, the detail pane. With any other kind, each emitted ListLoadError is shown
 * as a short toast. The fragment launches one collector of each kind while its view is started, so
 * both read and write the fragment's binding, adapter, loadStateAdapter and hadItems flag.
 */
package com.tm.rentedex.news

import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.FragmentContainerView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.tm.rentedex.databinding.ListStateBinding
import com.tm.rentedex.utils.JsonAndRecyclerHelper
import feed.EmbeddedNewsListFragment
import kotlinx.coroutines.flow.FlowCollector
import app.ui.ErrorViewUtils
import app.ui.ListLoadError

// Collects the list state (kind 0) or load errors (kind 1) for a NewsListFragment.
internal class ArticleListCollector(
    private val owner: NewsListFragment,
    private val kind: Int,
) : FlowCollector<Any?> {
    /**
     * The kind fixed at construction decides the cast, so a value of the other type throws
     * ClassCastException.
     */
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val state = value as NewsListUiState
                val fragment = owner
                // The binding is non-null here because collection runs only while the view
                // lifecycle is at least STARTED, which lies between onCreateView and
                // onDestroyView.
                val binding = fragment.binding!!
                val items = state.items
                // The refresh indicator is shown only while refreshing a list that already has items.
                val showRefreshSpinner = state.isRefreshing && items.isNotEmpty()
                binding.swipeRefresh.isRefreshing = showRefreshSpinner
                // runAfterLayout may run the block later than this emit, so the binding is checked
                // again inside it before items reach the adapter.
                JsonAndRecyclerHelper.runAfterLayout(binding.recycler) { if (fragment.binding != null) fragment.adapter.submitItems(items) }
                val showFooter = items.isNotEmpty()
                // An empty list gives false for the footer, while the loading-more flag and page
                // error are still handed over.
                fragment.loadStateAdapter.setState(showFooter, state.isLoadingMore, state.pageError)
                if (showFooter) {
                    fragment.hadItems = true
                } else if (fragment.hadItems) {
                    fragment.hadItems = false
                    val dc = binding.detailContainer
                    // Embedded lists and layouts without a detail container have no pane to clear
                    // here.
                    if (dc != null && fragment !is EmbeddedNewsListFragment) {
                        val existingDetail = fragment.childFragmentManager.findFragmentById(dc.id)
                        val adapter = fragment.adapter
                        if (adapter.selectedId != null || existingDetail != null) {
                            val prev = adapter.selectedId
                            if (prev != null) {
                                adapter.selectedId = null
                                // Every row rebinds so none keeps the old selection.
                                adapter.notifyDataSetChanged()
                            }
                            if (existingDetail != null) {
                                val tx = fragment.childFragmentManager.beginTransaction()
                                tx.remove(existingDetail)
                                // With the detail fragment removed the pane is blank, so the empty
                                // placeholder is shown in its place.
                                tx.commit()
                            }
                            binding.emptyView?.visibility = View.VISIBLE
                        } else {
                            binding.emptyView?.visibility = View.VISIBLE
                        }
                    }
                }
                // The header is rebound on every state, empty or not, from the same items list
                // used above.
                val header = fragment.binding!!.header
                ErrorViewUtils.bindErrorView(
                    header,
                    items.isEmpty(),
                    state.isRefreshing,
                    state.error,
                    fragment.getShowsEmptyState(),
                    true,
                )
            }
            else -> {
                val error = value as ListLoadError
                val fragment = owner
                // Each load error becomes a short toast titled by ErrorViewUtils.getTitle; the
                // list views are left unchanged.
                Toast.makeText(fragment.requireContext(), ErrorViewUtils.getTitle(error, fragment.requireContext()), Toast.LENGTH_SHORT).show()
            }
        }
    }
}
