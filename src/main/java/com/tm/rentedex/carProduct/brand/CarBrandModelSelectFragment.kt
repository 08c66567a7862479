/*
 * Shows the brand selection kept in the activity-scoped view model as a searchable list. The view
 * model holds the query, the selected brands and the models per brand. While the view is at least
 * STARTED, a coroutine combines these into rows for a MultiTypeAdapter. Clicking a row passes the
 * brand to openModels when the host is CarBrandModelSelectActivity; with any other host, clicks do
 * nothing.
 */
package com.tm.rentedex.carProduct.brand

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.tm.rentedex.businessAccount.MultiTextWatcher
import com.tm.rentedex.businessAccount.MultiTypeAdapter
import app.ui.binding.SearchBinding
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

// Brand list with a search field.
class CarBrandModelSelectFragment : Fragment() {

    private var _binding: SearchBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView. Outside that window _binding is null and
     * this getter throws.
     */
    private val binding get() = _binding!!

    // Scoped to the hosting activity.
    val viewModel: CarBrandViewModel by activityViewModels()
    private val adapter = MultiTypeAdapter({ brand: CarBrandItem -> onBrandClicked(brand) }, 0L)
    // Opens the models of a brand in the hosting activity; set in onViewCreated.
    private var modelSelectCallback: ((CarBrandItem) -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = SearchBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view references, because the fragment can outlive its view.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        binding.recyclerView.itemAnimator = null

        // Restore the saved query only when the field shows something else.
        val savedQuery = viewModel.searchQuery.value
        if (binding.searchField.text?.toString() != savedQuery) {
            binding.searchField.setText(savedQuery)
            // Puts the cursor after the restored text; for example, a four-character query places
            // it at index 4.
            binding.searchField.setSelection(savedQuery.length)
        }
        binding.searchField.addTextChangedListener(MultiTextWatcher(3, this))

        // The hosting activity opens the models of a picked brand.
        (activity as? CarBrandModelSelectActivity)?.let { modelSelectCallback = it::openModels }

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and restarts with current values
            // when it returns. It is cancelled together with the view lifecycle.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Rebuild the rows whenever the brands, the query or the selection change.
                combine(
                    viewModel.selectedBrands,
                    viewModel.searchQuery,
                    viewModel.modelsByBrand
                ) { _, _, _ ->
                    val query = viewModel.searchQuery.value.trim()
                    // Reads current values from the view model instead of using the combined
                    // arguments. For example, a query of "  bm " trims to "bm" and matches "BMW"
                    // ignoring case, while a blank query keeps every selected brand.
                    val selected = viewModel.selectedBrands.value
                    val filtered = if (query.isEmpty()) {
                        selected
                    } else {
                        selected.filter { it.name.contains(query, ignoreCase = true) }
                    }
                    // Each row's selected flag comes from isExpanded for that brand id, not from
                    // whether the brand is selected.
                    filtered.map { brand ->
                        CarBrandModelBrandRow(
                            brand = brand,
                            selected = viewModel.isExpanded(brand.id)
                        )
                    }
                }.collect { production ->
                    adapter.setItems(production)
                    }
            }
        }
    }

    private fun onBrandClicked(brand: CarBrandItem) {
        modelSelectCallback?.invoke(brand)
    }
}
