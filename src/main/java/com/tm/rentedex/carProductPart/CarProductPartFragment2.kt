package com.tm.rentedex.carProductPart

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.tm.rentedex.ad.AdvStatisticHelper
import com.tm.rentedex.businessAccount.GridSpacingItemDecoration
import kotlinx.coroutines.launch
import com.tm.rentedex.databinding.FragmentCarProductPartBinding

class CarProductPartFragment2 : Fragment() {

    private var binding: FragmentCarProductPartBinding? = null
    val viewModel = viewModels<CarProductPartFilterViewModel>()
    /**
     * Scoped to the parent fragment, so this list and its sibling fragments share the filter chosen
     * there.
     */
    val filterViewModel: PartFilterViewModel by viewModels(ownerProducer = { requireParentFragment() })
    val initializer = lazy { AdvStatisticHelper() }
    lateinit var adapter: CarProductPartAdapter

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Inflate the layout for this fragment
        binding = FragmentCarProductPartBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // The binding is dropped once the view is destroyed, so the fragment does not hold the old
        // view tree; binding!! after this point throws.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        adapter = CarProductPartAdapter(viewLifecycleOwner.lifecycleScope, this)

        val layoutConfiguration = resources.configuration
        val recyclerView = binding!!.recyclerView
        // smallestScreenWidthDp ignores rotation, so a device is treated as a tablet (600dp and
        // up) in both orientations.
        val isTabletDevice = layoutConfiguration.smallestScreenWidthDp >= 600

        if (!isTabletDevice) {
            recyclerView.layoutManager = LinearLayoutManager(requireContext())
        } else {
            // Current width picks the column count: a 960dp-wide landscape tablet gets 3 columns,
            // a 700dp one gets 2.
            val columnCount = if (layoutConfiguration.screenWidthDp >= 900) 3 else 2
            recyclerView.layoutManager = GridLayoutManager(requireContext(), columnCount)
            val density = resources.displayMetrics.density
            // 14dp converted to pixels, e.g. 28px at density 2.0.
            val spacingPx = (14 * density).toInt()
            recyclerView.addItemDecoration(GridSpacingItemDecoration(columnCount, spacingPx, 2))
        }

        recyclerView.adapter = adapter

        // The collector is tied to the view lifecycle, so it stops with the view and starts again
        // when the view is recreated.
        // The filters are shown while the view is started; the ad rows' places are read once.
        viewLifecycleOwner.lifecycleScope.launch {
            observeFilterState()
        }
        viewLifecycleOwner.lifecycleScope.launch {
            loadPartFilterPositions()
        }

        // This runs on every view creation, including after the view is recreated.
        viewModel.value.ensureInitialLoad()
    }

    /**
     * A tapped filter becomes the parts list's filter (its chip, with the city and other params
     * already chosen), and the list's tab is shown.
     */
    fun selectFilter(item: CarProductPartFilterItem) {
        filterViewModel.selectFilter(item.id, item.name)
        (parentFragment as? CarPartsFragment)?.resetPage()
    }

}
