package com.tm.rentedex.otherProduct.search

import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.widget.doOnTextChanged
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import com.tm.rentedex.R
import com.tm.rentedex.businessAccount.MultiTypeAdapter
import com.tm.rentedex.businessAccount.SpacingItemDecoration
import com.tm.rentedex.databinding.FragmentSearchotherBinding
import kotlinx.coroutines.launch

/**
 * Filter form for other products. The selection lives in the activity-scoped
 * [OtherProductSearchViewModel]; an initial draft can be passed in the "initialDraft" argument.
 */
class OtherProductSearchFragment : Fragment() {

    /**
     * The binding exists only between onCreateView and onDestroyView; reading binding outside that
     * window throws on the !!.
     */
    private var _binding: FragmentSearchotherBinding? = null
    private val binding
        get() = _binding!!
    private val viewModel: OtherProductSearchViewModel by activityViewModels()

    private val productsAdapter: OtherProductCardsAdapter by lazy {
        OtherProductCardsAdapter { product -> viewModel.selectProduct(product) }
    }
    private val draftAdapter: MultiTypeAdapter =
        MultiTypeAdapter { item -> viewModel.removeDraftItem(item) }

    /**
     * Result launchers are registered as fields, because registerForActivityResult must be called
     * before the fragment is created.
     */
    private val sellTrailerLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                productsAdapter.refresh()
                Toast.makeText(
                    requireContext(),
                    getString(R.string.sell_trailer_shared),
                    Toast.LENGTH_LONG
                ).show()
            }
        }

    private val sellTruckLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                productsAdapter.refresh()
                Toast.makeText(
                    requireContext(),
                    getString(R.string.sell_truck_shared),
                    Toast.LENGTH_LONG
                ).show()
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSearchotherBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the destroyed view hierarchy so the fragment does not keep it alive.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The draft argument is applied only on first creation; after recreation the
        // activity-scoped view model already holds the current draft.
        if (savedInstanceState == null) {
            val sanitizedProductId = arguments?.let {
                // The typed getSerializable exists from API 33; older versions use the untyped
                // call, and the safe cast gives null for any other type.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.getSerializable("initialDraft", OtherProductSearchDraft::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    it.getSerializable("initialDraft") as? OtherProductSearchDraft
                }
            }
            if (sanitizedProductId != null) {
                viewModel.draft.value = sanitizedProductId
                sendDraft(
                    sanitizedProductId.categoryId,
                    sanitizedProductId.subCategoryId,
                    sanitizedProductId.optionParams
                )
            }
        }
        with(binding) {
            rvDetailNumbers.layoutManager = GridLayoutManager(requireContext(), 2)
            rvDetailNumbers.adapter = draftAdapter
            rvDetailNumbers.itemAnimator = null
            // Adds the spacing only once per RecyclerView, so the gaps do not grow if this runs
            // again on the same view.
            if (rvDetailNumbers.itemDecorationCount == 0) {
                // Converts 8 dp to whole pixels, e.g. density 2.75 gives 22 px.
                val gap = (8 * resources.displayMetrics.density).toInt()
                rvDetailNumbers.addItemDecoration(SpacingItemDecoration(gap, 7))
            }
            llYears.setOnClickListener { viewModel.selectCategory(null) }
            llBrands.setOnClickListener { viewModel.selectSubcategory(null) }
            llModels.setOnClickListener { viewModel.selectProduct(null) }
            llSubmodels.setOnClickListener { viewModel.selectCategory(null) }
            llModifications.setOnClickListener { viewModel.selectSubcategory(null) }
            llMinHours.setOnClickListener { viewModel.selectProduct(null) }
            llOdometerRanges.setOnClickListener { viewModel.clearAllDraftItems() }
            // Only checking the box clears the category; unchecking changes nothing.
            cbAllBrands.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    viewModel.selectCategory(null)
                }
            }
            cbAllSubmodels.setOnCheckedChangeListener { _, isChecked ->
                viewModel.setAllSubmodels(isChecked)
            }

            // Each year field sends the other field's current text too, so the preset always gets
            // both bounds.
            etMinYear.doOnTextChanged { text, _, _, _ ->
                viewModel.setYearsPreset(text?.toString(), etMaxYear.text?.toString())
            }
            etMaxYear.doOnTextChanged { text, _, _, _ ->
                viewModel.setYearsPreset(etMinYear.text?.toString(), text?.toString())
            }

            viewLifecycleOwner.lifecycleScope.launch {
                // Collection stops below STARTED and restarts on return; it ends for good with the
                // view.
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    launch { viewModel.filterRows.collect { draftAdapter.submitList(it) } }
                }
            }
        }
    }

    /** Shows [value] in [view], or a placeholder in a muted color when it is blank. */
    fun setSelectionText(view: TextView, value: String?) {
        // Null, empty and whitespace-only values all count as unselected.
        val isEmpty = value.isNullOrBlank()
        view.text = if (isEmpty) getString(R.string.not_selected) else value
        view.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                if (isEmpty) R.color.text_hint else R.color.black
            )
        )
    }

    /**
     * Must run while the view exists, because viewLifecycleOwner throws otherwise; the load is
     * cancelled with the view.
     */
    fun sendDraft(categoryId: String?, subCategoryId: String?, optionParams: Map<String, String>?) {
        // A blank or "0" id means nothing is selected.
        val id = categoryId?.trim()?.takeIf { it.isNotEmpty() && it != "0" } ?: return
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.loadDraftOptions(id, subCategoryId, optionParams)
        }
    }

    companion object {
        /** Replaces the text only when it differs, keeping the cursor at the end. */
        @JvmStatic
        fun setTextIfChanged(editText: EditText, value: String?) {
            val current = editText.text?.toString() ?: ""
            val target = value ?: ""
            // Equal text is left alone, so the text-change listeners do not fire again and the
            // cursor does not jump while typing.
            if (current != target) {
                editText.setText(target)
                editText.setSelection(target.length)
            }
        }
    }
}
