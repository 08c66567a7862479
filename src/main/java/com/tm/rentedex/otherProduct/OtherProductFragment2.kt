/*
 * Lists the other-product categories and turns a pick into a search on the parent fragment's
 * SearchViewModel. Screens with a smallest width below 600dp get a linear list; wider screens get
 * a staggered grid of two or three columns, and the adapter runs in selection mode. A collector
 * renders every category state as flat rows, with an open category's subcategories added as rows
 * only outside selection mode. A leaf category or a subcategory applies a search; a category with
 * children toggles its id in the options state's expanded set.
 */
package com.tm.rentedex.otherProduct

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.tm.rentedex.businessAccount.GridSpacingItemDecoration
import com.tm.rentedex.businessAccount.ProductListAdapter
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.update
import com.tm.rentedex.otherProduct.search.OtherProductSearchDraft
import com.tm.rentedex.databinding.FragmentProductListBinding

class OtherProductFragment2 : Fragment() {

    /**
     * Set only between onCreateView and onDestroyView; the binding!! calls throw outside that
     * span.
     */
    private var binding: FragmentProductListBinding? = null
    lateinit var adapter: ProductListAdapter
    val categoryViewModel: SearchOptionsViewModel by viewModels()
    /**
     * Scoped to the parent fragment so the search is shared with it; requireParentFragment throws
     * if this fragment has no parent.
     */
    private val searchViewModel: SearchViewModel by viewModels(ownerProducer = { requireParentFragment() })

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val newBinding = FragmentProductListBinding.inflate(inflater, container, false)
        binding = newBinding
        return newBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The same 600dp threshold picks the grid below, so selection mode and the grid layout
        // always go together.
        val showEditAction = resources.configuration.smallestScreenWidthDp >= 600
        adapter = ProductListAdapter(
            selectionMode = showEditAction,
            callback = { category: OtherProductCategoryItem -> onCategorySelected(category) },
            listener = { category: OtherProductCategoryItem, child: OtherProductCategoryItem -> onSubcategorySelected(category, child) },
        )
        val rv = binding!!.mainView
        val screenSize = resources.configuration
        if (screenSize.smallestScreenWidthDp < 600) {
            // Phone: single-column linear list.
            rv.layoutManager = LinearLayoutManager(requireContext())
        } else {
            // Tablet: multi-column staggered grid.
            val cols = if (screenSize.screenWidthDp >= 900) 3 else 2
            // Columns: 3 at a screen width of 900dp or more, otherwise 2.
            rv.layoutManager = StaggeredGridLayoutManager(cols, StaggeredGridLayoutManager.VERTICAL)
            // 14dp in pixels, truncated: at density 2.0 this is 28 px, at 1.5 it is 21 px.
            val spacingPx = (14 * resources.displayMetrics.density).toInt()
            rv.addItemDecoration(GridSpacingItemDecoration(cols, spacingPx, 4))
        }
        // Assign adapter
        binding!!.mainView.adapter = adapter
        // Disable item animations.
        binding!!.mainView.itemAnimator = null

        // Collect UI state updates
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view's lifecycle ends, so a new view starts its own
            // collector.
            categoryViewModel.state.collect { state -> render(state) }
        }
        val vm = categoryViewModel
        val state = vm.state.value
        // Loads only if nothing has loaded yet and no load is running, so recreating the view does
        // not fetch again.
        if (!state.hasLoadedOnce && !state.isLoading) {
            vm.load()
        }
    }

    /** Shows the categories, each with its subcategories when it is open. */
    fun render(state: OtherProductCategoryUiState) {
        // The list is rebuilt in full each time and redrawn with notifyDataSetChanged, so no row
        // diffing is done.
        adapter.items.clear()
        adapter.items.addAll(state.items.flatMap { category ->
            val expanded = category.id in state.expandedIds
            // Without the grid a row has no inner list, so an open category's subcategories follow it as rows.
            listOf(Parent(category, expanded)) + if (expanded && !adapter.selectionMode) category.children.map { Child(category, it) } else emptyList()
        })
        adapter.notifyDataSetChanged()
    }

    /**
     * A category without subcategories becomes the search's category; one with subcategories
     * opens or closes under its row.
     */
    fun onCategorySelected(category: OtherProductCategoryItem) {
        if (category.children.isEmpty()) {
            searchViewModel.applySearch(
                OtherProductDetailedCriteria(categoryId = category.id, categoryName = category.name),
                OtherProductSearchDraft(categoryId = category.id, categoryName = category.name),
            )
            return
        }
        // update applies the change atomically against the latest state.
        categoryViewModel.optionsState.update { state ->
            val expanded = state.expandedIds.toMutableSet()
            // add returns false when the id is already present, so a second tap removes it and
            // closes the category.
            if (!expanded.add(category.id)) expanded.remove(category.id)
            state.copy(expandedIds = expanded)
        }
    }

    /** A subcategory becomes the search's category, under its parent. */
    fun onSubcategorySelected(category: OtherProductCategoryItem, child: OtherProductCategoryItem) {
        // The category id stays the parent's, while the shown name is the subcategory's.
        searchViewModel.applySearch(
            OtherProductDetailedCriteria(categoryId = category.id, subCategoryId = child.id, categoryName = child.name),
            OtherProductSearchDraft(categoryId = category.id, subCategoryId = child.id, categoryName = child.name),
        )
    }
}
