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
import com.tm.rentedex.carProduct.brand.CarBrandModelDispatcher
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import com.tm.rentedex.databinding.FragmentCarProductPartStaggeredBinding

class CarProductPartStaggeredFragment : Fragment() {

    private var binding: FragmentCarProductPartStaggeredBinding? = null

    private lateinit var adapter: ProductListAdapter

    private val viewModel by viewModels<PartCategoryViewModel>()

    /**
     * Shared with the parent fragment, so brand changes made there reach this list.
     */
    private val filterViewModel: PartFilterViewModel by viewModels(ownerProducer = { requireParentFragment() })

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
            isTabletDevice = resources.configuration.smallestScreenWidthDp >= 600,
            { intent -> dispatchOnMain(intent) },
            { brand, model -> CarBrandModelDispatcher(brand, model) }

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
            filterViewModel.brand.collectLatest { brand -> viewModel.setBrand(brand) }
        }

        // This is called on each view creation, after the brand collector is started.
        viewModel.ensureInitialLoad()

    }

}
