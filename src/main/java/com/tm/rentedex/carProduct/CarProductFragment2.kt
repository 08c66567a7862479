/*
 * Shows brand groups as a list or grid sized to the screen, passes group toggles and reveals to
 * its view model, and renders the state it emits. onViewCreated starts the first load only when
 * none has run or is running, then collects state for the view's lifetime.
 */
package com.tm.rentedex.carProduct

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.tm.rentedex.R
import com.tm.rentedex.databinding.FragmentCarBrandGroupsBinding
import kotlinx.coroutines.launch

class CarProductFragment2 : Fragment() {

    private var _binding: FragmentCarBrandGroupsBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; it throws otherwise.
     */
    val binding get() = _binding!!
    private val itemList = mutableListOf<CarProductEntry>()
    private var pendingState: Boolean? = null
    val carProductViewModel: CarProductViewModel2 by viewModels()
    /**
     * Scoped to the parent fragment, so it outlives this fragment and is shared with others that
     * use that owner.
     */
    val profileViewModel: CarFilterViewModel by viewModels(ownerProducer = { requireParentFragment() })

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentCarBrandGroupsBinding.inflate(
            inflater, container, false
        )
        return binding.root
    }
    override fun onDestroyView() {
        itemList.clear()
        pendingState = null
        cachedItems = emptyList()
        groupAdapter = null
        // Clearing groupAdapter makes render a no-op once the view is gone.
        super.onDestroyView()
        _binding = null
    }
    private var cachedItems: List<CarProductEntry> = emptyList()

    private var currentPage = 1

    /** The brand groups: a header per group, its brands, and a "more" row past four brands. */
    var groupAdapter: GroupedRowAdapter? = null

    /** Shows the loaded groups with the groups the user opened or revealed. */
    fun render(state: CarProductBrandUiState) {
        // States that arrive before the adapter exists, or after onDestroyView, are ignored.
        groupAdapter?.setGroups(state.groups, state.expandedGroups, state.revealedGroups)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {

        binding.header.emptyIcon.setImageResource(R.drawable.products)
        binding.header.retryButton.setOnClickListener { carProductViewModel.refresh() }

        // One column on phones; on tablets 3 columns from 900dp wide, else 2, as on the
        // filter-collections tab.
        val config = resources.configuration
        // E.g. a smallest width of 720 and a width of 1280 give 3 columns, a smallest width of 600
        // and a width of 800 give 2, and a 411dp phone gets 1.
        val spanCount = if (config.smallestScreenWidthDp < 600) 1 else if (config.screenWidthDp >= 900) 3 else 2
        val adapter = GroupedRowAdapter(
            spanCount,
            false,
            { key -> carProductViewModel.toggleGroup(key) },
            { key -> carProductViewModel.revealGroup(key) },
            FilterSelectionHandler(2, this, CarProductFragment2::class.java, "selectBrand", "selectBrand(Lcom/tm/rentedex/carProduct/CarProductFilterItem;Lcom/tm/rentedex/carProduct/CarProductBrandGroup;)V", 0),
        )
        groupAdapter = adapter
        val list = binding.recyclerView
        list.layoutManager = if (spanCount <= 1) {
            LinearLayoutManager(requireContext())
        } else {
            // Grid rows take their widths from a span lookup built on the adapter and the span
            // count.
            GridLayoutManager(requireContext(), spanCount).apply { spanSizeLookup = CarProductSpanSizeLookup(adapter, spanCount) }
        }
        // 12dp of spacing converted to pixels, e.g. 36px at density 3.
        list.addItemDecoration(DividerItemDecoration(requireContext(), (12 * resources.displayMetrics.density).toInt()))
        list.adapter = adapter

        val viewModel = carProductViewModel
        val current = viewModel.uiState.value
        // Avoids a reload when the view is recreated over a view model that already has data or a
        // request in flight.
        if (!current.hasLoadedOnce && !current.isLoading) {
            viewModel.refresh()
        }

        // Tied to the view lifecycle, so collection stops in onDestroyView.
        viewLifecycleOwner.lifecycleScope.launch {
            LifecycleCoroutine(this@CarProductFragment2).collectState()
        }
    }

}
