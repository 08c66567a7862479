package com.tm.rentedex.carProductPart

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.tm.rentedex.businessAccount.GridSpacingItemDecoration
import com.tm.rentedex.businessAccount.ProductListAdapter
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import com.tm.rentedex.databinding.FragmentCarProductPartStaggeredBinding

class CarProductPartStaggeredFragment : Fragment() {

    private var binding: FragmentCarProductPartStaggeredBinding? = null

    lateinit var adapter: ProductListAdapter

    val viewModel by viewModels<PartCategoryViewModel>()

    /**
     * Shared with the parent fragment, so a category chosen here reaches the parts list.
     */
    val filterViewModel: PartFilterViewModel by viewModels(ownerProducer = { requireParentFragment() })

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentCarProductPartStaggeredBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // The same 600dp smallest-width test as the layout choice below keeps item layout and
        // column mode in agreement.
        adapter = ProductListAdapter(
            resources.configuration.smallestScreenWidthDp >= 600,
            { category -> onCategorySelected(category) },
            { category, type -> onTypeSelected(category, type) }
        )


        val recyclerView = binding!!.recyclerView
        val layoutConfiguration = resources.configuration
        val isTabletDevice = layoutConfiguration.smallestScreenWidthDp >= 600

        if (!isTabletDevice) {
            recyclerView.layoutManager = LinearLayoutManager(requireContext())
        } else {
            val columnCount = if (layoutConfiguration.screenWidthDp >= 900) 3 else 2
            // A staggered grid lets cells of unequal height pack per column; spacing is 14dp, e.g.
            // 42px at density 3.0.
            recyclerView.layoutManager = StaggeredGridLayoutManager(columnCount, RecyclerView.VERTICAL)
            val density = resources.displayMetrics.density
            val spacingPx = (14 * density).toInt()
            recyclerView.addItemDecoration(GridSpacingItemDecoration(columnCount, spacingPx, 3))
        }

        recyclerView.adapter = adapter
        // With no item animator, item changes are drawn in place without change animations.
        recyclerView.itemAnimator = null

        viewLifecycleOwner.lifecycleScope.launch {
            LifecycleCollectLauncher(this@CarProductPartStaggeredFragment).run()
        }

        // This is called on each view creation, after the state collector is started.
        viewModel.ensureInitialLoad()

    }

    /** Shows the categories, each with its types when it is open. */
    fun render(state: PartCategoryUiState) {
        adapter.items.clear()
        adapter.items.addAll(state.items.flatMap { category ->
            val expanded = category.id in state.expandedIds
            // Without the grid a row has no inner list, so an open category's types follow it as rows.
            listOf(ParentTreeItem(category, expanded)) + if (expanded && !adapter.selectionMode) category.children.map { ParentChild(category, it) } else emptyList()
        })
        adapter.notifyDataSetChanged()
    }

    /**
     * A category without types becomes the parts list's filter and the list's tab is shown; a
     * category with types opens or closes under its row.
     */
    fun onCategorySelected(category: PartCategoryItem) {
        if (category.children.isEmpty()) {
            filterViewModel.selectCategory(category.id, null, category.name)
            (parentFragment as? CarPartsFragment)?.resetPage()
            return
        }
        viewModel.uiState.update { state ->
            val expanded = state.expandedIds.toMutableSet()
            if (!expanded.add(category.id)) expanded.remove(category.id)
            state.copy(expandedIds = expanded)
        }
    }

    /** A type becomes the parts list's filter with its category; the "all types" row is the category. */
    fun onTypeSelected(category: PartCategoryItem, type: PartCategoryItem) {
        val name = if (type.id == "0") category.name else type.name
        filterViewModel.selectCategory(category.id, type.id, name)
        (parentFragment as? CarPartsFragment)?.resetPage()
    }

}
