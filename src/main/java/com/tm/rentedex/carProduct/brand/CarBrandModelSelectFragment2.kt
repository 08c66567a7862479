/*
 * Shows a searchable row list for the one brand passed in the arguments and turns row taps into a
 * selection. Typing in the search field updates the model query in the view model shared with the
 * activity. Combining that query with the view model's per-brand selections rebuilds the rows and
 * hands them to the adapter. In single-select mode a tap finishes the activity at once, either
 * through the dispatcher or directly. Otherwise a tap toggles the brand or model in the view
 * model, whose new emission refreshes the checked rows.
 */
package com.tm.rentedex.carProduct.brand

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenStarted
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.SearchBinding
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

class CarBrandModelSelectFragment2 : Fragment() {
    val viewModel by activityViewModels<CarBrandViewModel>()
    private var _binding: SearchBinding? = null
    private val binding get() = _binding!!
    private var singleSelect = false
    private var selectedBrand: CarBrandItem? = null

    /**
     * This is lazy so hideIcon reads singleSelect only after onCreate has set it from the
     * arguments; creating the adapter earlier would fix hideIcon as false.
     */
    private val adapter: CarBrandAdapter by lazy {
        CarBrandAdapter(
            onBrandClick = ::onRowClicked,
            hideIcon = singleSelect
        )
    }
    /**
     * Set in onViewCreated only when the host is CarBrandModelSelectActivity; while it is null,
     * model taps in single-select mode do nothing.
     */
    var activityListener: CarBrandModelDispatcher? = null


    // A model row picks that model; the brand row and the zero rows stand for the whole brand.
    private fun onRowClicked(row: CarBrandModelModelRow) {
        // Without a brand argument every tap is ignored.
        val brand = selectedBrand ?: return
        // Zero rows never match a model, and the brand row matches none unless a model shares its
        // id, so both fall through to the whole-brand branches.
        val model = brand.models.firstOrNull { !row.isAllRow && it.id == row.id }
        if (singleSelect) {
            if (model != null) {
                activityListener?.invoke(brand, model)
            } else {
                val host = activity as? CarBrandModelSelectActivity ?: return
                // Here empty model lists mean the whole brand, not no models.
                val whole = SelectedBrand(brand.id, brand.name, brand.imageUrl, emptyList(), emptyList())
                host.setResult(Activity.RESULT_OK, Intent().putExtra("car_brand_model_selection", CarBrandModelSelection(listOf(whole))))
                host.finish()
            }
        } else if (model != null) {
            // Multi-select keeps the activity open; the toggle changes the view model's selection,
            // which re-runs the combine below and updates the checked rows.
            viewModel.toggleModel(brand, model.id)
        } else {
            viewModel.toggleBrand(brand)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments default to multi-select.
        singleSelect = arguments?.getBoolean("singleSelect", false) ?: false
        // A missing or non-CarBrandItem value leaves this null, which gives an empty list and taps
        // that do nothing.
        selectedBrand = (arguments?.getSerializable("brand") as? CarBrandItem)
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = SearchBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment does not hold the destroyed view; binding must not be read after
        // this point.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        binding.recyclerView.itemAnimator = null
        // Restores the stored query into a recreated view before the watcher is attached, so this
        // setText does not push the same query back again; the cursor is placed at the end.
        if (binding.searchField.text?.toString() != viewModel.modelQuery.value)
            binding.searchField.setText(viewModel.modelQuery.value).also { binding.searchField.setSelection(viewModel.modelQuery.value.length) }
        binding.searchField.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // The query is trimmed before it is stored, so leading or trailing spaces never
                // affect matching.
                viewModel.onModeQueryChanged(s.toString().trim())
            }
        })

        (activity as? CarBrandModelSelectActivity)?.let {
            activityListener = CarBrandModelDispatcher(it)
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs only while the view lifecycle is at least STARTED and pauses
            // otherwise.
            viewLifecycleOwner.whenStarted {
                // Rebuilds the rows whenever either the selections, keyed by brand id, or the
                // query changes.
                combine(viewModel.modelsByBrand, viewModel.modelQuery) { selection, q ->
                    val map = listOfNotNull(selectedBrand).associateWith { it.models }
                    // The map holds at most the single argument brand.
                    val rows = ArrayList<CarBrandModelModelRow>(map.size)

                    val zero = CarBrandModelSelectActivity.ZERO
                    // Zero rows are left out whenever the query contains the ZERO text.
                    val showZero = !q.contains(zero, ignoreCase = true)

                    for (b in map.keys) {
                        // An empty query matches every name, so the brand and all of its models
                        // are listed.
                        val nameOk = b.name.contains(q, ignoreCase = true)
                        val models = map[b] ?: continue

                        // include brand if name matches OR any model matches
                        val includeBrand = nameOk || models.any { it.name.contains(q, ignoreCase = true) }
                        if (!includeBrand) continue

                        // brand row
                        rows.add(
                            CarBrandModelModelRow(
                                id = b.id,
                                name = b.name,
                                isAllRow = false
                            )
                        )

                        // models (filtered by q)
                        var matchedCount = 0
                        // Each matching model is shown checked when its id is in this brand's
                        // selected modelIds; the brand row above keeps the default false and is
                        // never shown as selected.
                        for (m in models) {
                            if (m.name.contains(q, ignoreCase = true)) {
                                matchedCount++

                                rows.add(
                                    CarBrandModelModelRow(
                                        id = m.id,
                                        name = m.name,
                                        selected = selection[b.id]?.modelIds?.contains(m.id) == true,
                                        isAllRow = false
                                    )
                                )
                            }
                        }

                        // zero row after the brand's matched models
                        if (showZero && matchedCount != 0) {
                            // A brand matched only by its name gets no trailing zero row, because
                            // no model was counted.
                            rows.add(CarBrandModelModelRow(id = zero, name = zero, isAllRow = true))
                        }
                    }

                    // zero row at the top when any real row exists
                    if (showZero) {
                        // The brand row counts as a real row, so any included brand triggers the
                        // top zero row.
                        if (rows.any { !it.isAllRow }) {
                            // Example: a brand with three models and a query matching two of them
                            // gives zero, brand, model, model, zero, five rows in all.
                            rows.add(0, CarBrandModelModelRow(id = zero, name = zero, isAllRow = true))
                        }
                    }
                    return@combine rows
                }.collect {
                    // Each rebuilt list replaces the one the adapter showed before.
                    adapter.submitList(it)
                }
            }
        }
    }

}
