/*
 * Shows a dialog that lists engine volumes as one-decimal strings, lets the user pick one or
 * several, and posts the picks to the parent fragment manager as a fragment result. onCreateDialog
 * reads the arguments and puts both the allowed volumes and the initial selection into the same
 * one-decimal form. It then fills the list and the summary. The selectedVolumes set is the state
 * shared by the clear button, the confirm button and the row taps, which reach it through the
 * public aliases at the bottom. Each change to it is followed by refreshAdapterItems and then
 * updateSummary.
 */
package com.tm.rentedex.carProduct.search

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.tm.rentedex.databinding.ProductOptionItemBinding
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import androidx.core.os.bundleOf
import callbacks.DispatchingFunction
import com.tm.rentedex.utils.DialogSizing
import com.tm.rentedex.R
import com.tm.rentedex.carProduct.color.ProductColorOwner
import dialogs.AlertDialogBuilder
import kotlin.Pair as QueryParam
import java.math.BigDecimal
import java.math.RoundingMode

class EngineSelectionDialogFragment : DialogFragment() {

    private var binding: ProductOptionItemBinding? = null
    /**
     * Read from ARG_SINGLE_SELECT in onCreateDialog; newInstance does not put that argument in the
     * bundle, so an instance built there keeps false.
     */
    private var singleSelect = false

    // Default options: 0.5 to 5.0 in steps of 0.1
    private var volumeOptions: List<String> =
        (0..45).map { BigDecimal("0.5").add(BigDecimal("0.1").multiply(BigDecimal(it))) }
            .map { it.setScale(1, RoundingMode.HALF_UP).toPlainString() }
    /**
     * Holds normalized strings and is compared by exact string with the options, so "2.0" matches
     * but "2" would not; setup only adds values already present in volumeOptions.
     */
    private val selectedVolumes = mutableSetOf<String>()
    /**
     * Its editMode is set from singleSelect, and its colors list is replaced with CarEngineRow
     * items on every refresh.
     */
    private val adapter = ProductColorOwner(DispatchingFunction(16, this), 3)

    override fun onStart() {
        super.onStart()
        // Returns early while the dialog has no window.
        DialogSizing.fitToScreen(dialog?.window ?: return, resources)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view = layoutInflater
            .inflate(R.layout.product_option_item, null, false)
        // Tracks the ID currently being looked up, so the exception below can name the view that
        // was absent.
        var missingId = R.id.layout
        val binding = run {
            // Any failed lookup ends the run block with null, which reaches the throw after the
            // block.
            val engineLayout = ViewBindings.findChildViewById<LinearLayout>(view, missingId) ?: return@run null
            missingId = R.id.confirmButton
            val confirmButton = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run null
            missingId = R.id.clearButton
            val clearButton = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run null
            missingId = R.id.closeButton
            val closeButton = ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@run null
            missingId = R.id.volumeList
            val volumeList = ViewBindings.findChildViewById<RecyclerView>(view, missingId) ?: return@run null
            missingId = R.id.summaryText
            val summaryText = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run null

            ProductOptionItemBinding(
                view as LinearLayout,
                closeButton,
                summaryText,
                volumeList,
                engineLayout,
                clearButton,
                confirmButton
            )
        } ?: throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
        this.binding = binding
        // The comparison with true turns a missing arguments bundle into false.
        singleSelect = arguments?.getBoolean(ARG_SINGLE_SELECT, false) == true
        adapter.editMode = singleSelect
        // Entries are trimmed, blanks and unparsable text are dropped, each value is rounded
        // half-up to one decimal, and duplicates are removed. For example, [" 2 ", "1.96", "abc"]
        // becomes ["2.0"], because 1.96 also rounds to 2.0. An empty result falls back to the
        // default range.
        volumeOptions = arguments?.getStringArrayList(ARG_ALLOWED_VOLUMES)
            ?.mapNotNull { value ->
                value.trim().takeIf { it.isNotEmpty() }?.let { volume ->
                    try {
                        BigDecimal.valueOf(volume.toDouble())
                            .setScale(1, RoundingMode.HALF_UP)
                            .toPlainString()
                    } catch (e: NumberFormatException) {
                        null
                    }
                }
            }
            ?.distinct()
            ?.takeIf { it.isNotEmpty() }
            ?: (0..45).map { BigDecimal("0.5").add(BigDecimal("0.1").multiply(BigDecimal(it))) }
                .map { it.setScale(1, RoundingMode.HALF_UP).toPlainString() }
        // A missing selection argument, or one of another type, becomes an empty selection.
        val initialSelection = arguments?.getSerializable(ARG_INITIAL_SELECTION) as? CarEngineSelection
            ?: CarEngineSelection(emptyList())
        selectedVolumes.clear()
        if (singleSelect) {
            // Only the first initial volume is considered, and it is kept only if its normalized
            // form is one of the options.
            initialSelection.volumes.firstOrNull()
                ?.trim()
                ?.takeIf { it.isNotEmpty() }
                ?.let { volume ->
                    try {
                        BigDecimal.valueOf(volume.toDouble())
                            .setScale(1, RoundingMode.HALF_UP)
                            .toPlainString()
                    } catch (e: NumberFormatException) {
                        null
                    }
                }
                ?.takeIf { it in volumeOptions }
                ?.let(selectedVolumes::add)
        } else {
            // Each initial volume goes through the same normalization as the options, so "3"
            // matches the option "3.0"; values outside the options are dropped.
            initialSelection.volumes
                .mapNotNull { volume ->
                    volume.trim().takeIf { it.isNotEmpty() }?.let { raw ->
                        try {
                            BigDecimal.valueOf(raw.toDouble())
                                .setScale(1, RoundingMode.HALF_UP)
                                .toPlainString()
                        } catch (e: NumberFormatException) {
                            null
                        }
                    }
                }
                .filter { it in volumeOptions }
                .forEach(selectedVolumes::add)
        }

        binding.volumeList.layoutManager = LinearLayoutManager(requireContext())
        binding.volumeList.adapter = adapter
        // With no item animator, the full data-set refresh after each change redraws rows without
        // animating them.
        binding.volumeList.itemAnimator = null
        binding.volumeList.clipToOutline = true
        binding.volumeList.addItemDecoration(ItemSpacingDecoration())
        binding.closeButton.setOnClickListener { dialog?.dismiss() }
        binding.layout.visibility = if (singleSelect) View.GONE else View.VISIBLE
        // Empties the selection and redraws the rows and summary, leaving the dialog open.
        binding.clearButton.setOnClickListener {
            selectedVolumes.clear()
            refreshAdapterItems()
            updateSummary()
        }
        // Sends the current selection, which may be empty, and then dismisses.
        binding.confirmButton.setOnClickListener {
            sendResult(getSelection())
        }

        refreshAdapterItems()
        updateSummary()
        // Scrolls to the first selected option in option order; -1 means nothing is selected, so
        // no scroll happens.
        val difference = volumeOptions.indexOfFirst { it in selectedVolumes }
        if (difference >= 0) {
            binding.volumeList.scrollToPosition(difference)
        }

        val builder = AlertDialogBuilder(requireContext())
        return builder
            .setView(binding.root)
            .create()
    }

    /**
     * The result follows volumeOptions order, not tap order; with the default options, a selection
     * of {"3.0", "1.5"} yields ["1.5", "3.0"].
     */
    fun getSelection(): CarEngineSelection {
        val selected = selectedVolumes
        if (selected.isEmpty()) {
            return CarEngineSelection(emptyList())
        }

        val volumes = volumeOptions.filter { it in selected }
        return CarEngineSelection(volumes)
    }

    fun sendResult(result: CarEngineSelection) {
        // Uses the request key from the arguments, or RESULT_KEY when none was given, so the
        // caller must listen on the same key.
        parentFragmentManager
            .setFragmentResult(
                arguments?.getString(ARG_REQUEST_KEY) ?: RESULT_KEY,
                bundleOf(QueryParam(PARAM_CAR_ENGINE_SELECTION, result))
            )
        dismiss()
    }

    /**
     * Builds one row per option, each marked by whether its string is in selectedVolumes, then
     * replaces the adapter's whole list.
     */
    private fun refreshAdapterItems() {
        val list = volumeOptions.map { volume ->
            CarEngineRow(
                volume = volume,
                selected = volume in selectedVolumes
            )
        }
        adapter.colors.clear()
        adapter.colors.addAll(list)
        adapter.notifyDataSetChanged()
    }

    /**
     * An empty selection shows the placeholder in the hint colour and disables clear; otherwise
     * formatVolumes is shown in the selected colour.
     */
    private fun updateSummary() {
        val selection = getSelection()
        val summaryText = binding!!.summaryText
        val summary = if (selection.isEmpty) null else selection.formatVolumes()
        val placeholder = getString(R.string.search_engine_any)
        summaryText.text = if (summary.isNullOrBlank()) placeholder else summary
        summaryText.setTextColor(
            ContextCompat.getColor(
                summaryText.context,
                if (summary.isNullOrBlank()) R.color.hint_unselected else R.color.selected_text
            )
        )
        binding!!.clearButton.isEnabled = !selection.isEmpty
    }

    // The names the row taps (DispatchingFunction kind 16) use.
    val selectedValues: MutableSet<String> get() = selectedVolumes
    /**
     * These members forward to the private state and methods; the clear button pairs a change to
     * the set with refreshList and updateApplyButton, in that order.
     */
    val singleSelection: Boolean get() = singleSelect
    fun deliverResult(result: CarEngineSelection) = sendResult(result)
    fun buildResult(): CarEngineSelection = getSelection()
    fun refreshList() = refreshAdapterItems()
    fun updateApplyButton() = updateSummary()

    companion object {
        /** The engine picker for the car search (or the car form), answering under [requestKey]. */
        @JvmStatic
        fun newInstance(requestKey: String, selection: CarEngineSelection): EngineSelectionDialogFragment =
            EngineSelectionDialogFragment().apply {
                // Only the selection and request key are set, so single-select stays off and the
                // default volume range is used.
                arguments = bundleOf(ARG_INITIAL_SELECTION to selection, ARG_REQUEST_KEY to requestKey)
            }

        private const val ARG_REQUEST_KEY = "request_key"
        private const val ARG_SINGLE_SELECT = "single_select"
        private const val ARG_INITIAL_SELECTION = "initial_selection"
        private const val ARG_ALLOWED_VOLUMES = "allowed_volumes"

        private const val PARAM_CAR_ENGINE_SELECTION = "car_engine_selection"
        // Fallback key used when the arguments carry no request key.
        private const val RESULT_KEY = "car_product_search_engine_result"
    }
}
