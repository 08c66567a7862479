/*
 * Shows a list in a RecyclerView, in one column on narrow screens and a 2 or 3 column grid on
 * wider ones. After layout setup it starts two coroutines tied to the view's lifecycle and, at
 * most once per view model, the first filter load. The search view model is shared with the parent
 * fragment.
 */
package com.tm.rentedex.otherProduct

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.tm.rentedex.databinding.ProductsDriveBinding
import com.tm.rentedex.businessAccount.GridSpacingItemDecoration
import com.tm.rentedex.myProducts.common.detail.DispatchLambda
import app.dispatch3.ActionHandler
import com.tm.rentedex.ad.AdvStatisticHelper
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** Fragment zobrazujúci zoznam v RecyclerView, na širších displejoch v mriežke. */
class OtherProductListFragment : Fragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; cleared so the destroyed view
     * hierarchy is not retained.
     */
    private var binding: ProductsDriveBinding? = null
    lateinit var adapter: OtherProductAdapter2
    val listViewModel: OtherProductFilterViewModel by viewModels()
    /**
     * Scoped to the parent fragment, so parent and child share one instance.
     */
    val filterViewModel: SearchViewModel by viewModels({ requireParentFragment() })
    val factory = AdvStatisticHelper

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = ProductsDriveBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        adapter = OtherProductAdapter2(
            viewLifecycleOwner.lifecycleScope,
            ActionHandler(11, this),
            DispatchLambda(13, this),
        )
        val config = resources.configuration
        // Example: smallest width 411dp gives a list; a 600dp+ device 1280dp wide gets 3 columns,
        // 800dp wide gets 2.
        if (config.smallestScreenWidthDp < 600) {
            binding!!.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        } else {
            val spanCount = if (config.screenWidthDp >= 900) 3 else 2
            binding!!.recyclerView.layoutManager = GridLayoutManager(requireContext(), spanCount)
            // 14dp in pixels, e.g. 42 px at density 3.0.
            val spacing = (14 * resources.displayMetrics.density).toInt()
            binding!!.recyclerView.addItemDecoration(GridSpacingItemDecoration(spanCount, spacing, 5))
        }
        binding!!.recyclerView.adapter = adapter
        viewLifecycleOwner.lifecycleScope.launch(block = { loadFilterPositions() })
        viewLifecycleOwner.lifecycleScope.launch(block = { listState(factory) })
        // Spustí prvé načítanie, ak ešte neprebehlo ani neprebieha.
        val state = listViewModel.filterState.value
        // The view model outlives the view, so its state remembers a finished or running load and
        // a recreated view does not start another.
        if (!state.hasLoadedOnce && !state.isLoading && !listViewModel.filterState.value.isLoading) {
            // Marked loading before launching; the job runs on the view model scope, so it
            // survives the view being destroyed.
            listViewModel.filterState.update { it.copy(isLoading = true) }
            listViewModel.loadJob?.cancel()
            listViewModel.loadJob = listViewModel.viewModelScope.launch(block = {
                listViewModel.loadFilters()
            })
        }
    }
}
