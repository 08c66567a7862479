/*
 * Shows car filter entries in a RecyclerView: a single column on small screens and a spaced grid
 * on wider ones. Items come from CarProductViewModel's state, narrowed to CarProductFilterItem.
 * Tapping an item hands it to the CarFilterViewModel owned by the parent fragment. Each change to
 * that shared filter state redraws the whole list. The binding exists only between onCreateView
 * and onDestroyView, and the collectors run in the view lifecycle scope, so they stop when the
 * view goes away.
 */
package com.tm.rentedex.carProduct

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.rentedex.dispatch.DispatchHolder
import com.tm.rentedex.ad.AdvStatisticHelper
import com.tm.rentedex.businessAccount.GridSpacingItemDecoration
import com.tm.rentedex.databinding.FragmentCarProductBinding
import java.text.NumberFormat
import kotlinx.coroutines.launch

class CarProductFragment : Fragment() {

    private var _binding: FragmentCarProductBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView.
     */
    private val binding: FragmentCarProductBinding get() = _binding!!

    val carViewModel: CarProductViewModel by viewModels()

    /** Ad slots of the filter list and their impressions. */
    val plainDelegate = lazy { AdvStatisticHelper() }

    lateinit var adapter: CarFilterAdapter

    /**
     * Owned by the parent fragment, so other fragments using that owner get the same instance and
     * selection.
     */
    val productViewModel: CarFilterViewModel by viewModels(ownerProducer = { requireParentFragment() })

    private val countFormat by lazy { NumberFormat.getIntegerInstance() }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentCarProductBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the binding so the fragment does not hold the destroyed view hierarchy.
        _binding = null
    }



    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {


        val dispatcher = viewLifecycleOwner.lifecycleScope

        adapter = CarFilterAdapter(
            dispatcher,
            DispatchHolder(0, this),
            { item -> if (item is CarProductFilterItem) productViewModel.selectItem(item) }
        )

        val config = resources.configuration
        val rv = binding.recyclerView


        // For example, smallestScreenWidthDp 411 gives one column, while a tablet with smallest
        // width 720 and current width 960 gives three spans.
        if (config.smallestScreenWidthDp < 600) {
            rv.layoutManager = LinearLayoutManager(requireContext())
        } else {
            val spanCount = if (config.screenWidthDp >= 900) 3 else 2

            val layoutManager = GridLayoutManager(requireContext(), spanCount)
            rv.layoutManager = layoutManager

            // Converts 14dp to pixels, for example 42 px at density 3.0.
            val spacingPx = (14 * resources.displayMetrics.density).toInt()

            rv.addItemDecoration(GridSpacingItemDecoration(spanCount, spacingPx, 1))
        }

        binding.recyclerView.adapter = adapter

        viewLifecycleOwner.lifecycleScope.launch {
            carViewModel.state.collect { state -> adapter.submitList(state.items.filterIsInstance<CarProductFilterItem>()) }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            productViewModel.filterStateFlow.collect { adapter.notifyDataSetChanged() }
        }
        viewLifecycleOwner.lifecycleScope.launch { loadCarFilters(this@CarProductFragment) }

        // Starts loading only if nothing has loaded yet and no load is running, so a recreated
        // view reuses the existing state.
        if (!carViewModel.state.value.hasLoadedOnce && !carViewModel.state.value.isLoading) {
            viewLifecycleOwner.lifecycleScope.launch { carViewModel.loadCities() }
        }

    }

}
