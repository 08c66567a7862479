/*
 * A dialog that lets the user pick transmission types and returns them through the parent
 * FragmentManager's fragment-result API. onCreateDialog reads the arguments: the single-select
 * flag, an optional list of allowed codes and the initial selection. It then fills selectedCodes
 * and builds the list. Row taps reach the public aliases at the bottom, which change
 * selectedCodes. Each change redraws the list with refreshOptions and the header with
 * updateHeader. getSelection always returns codes in options order. publishResult posts the result
 * under the caller's request key and then closes the dialog.
 */
package com.tm.rentedex.carProduct.search

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import callbacks.DispatchingFunction
import androidx.recyclerview.widget.LinearLayoutManager
import com.tm.rentedex.utils.DialogSizing
import com.tm.rentedex.R
import com.tm.rentedex.carProduct.color.ProductColorOwner
import com.tm.rentedex.databinding.ProductOptionItemBinding as ListBinding

class TransmissionFilterDialog : DialogFragment() {

    var binding: ListBinding? = null
    var singleSelect: Boolean = false
    var options: List<CarTransmissionType> =
        listOf(
            CarTransmissionType("MANUAL", R.string.transfer_type_manual),
            CarTransmissionType("AUTOMATIC", R.string.transfer_type_automatic),
            CarTransmissionType("TIPTRONIC", R.string.transfer_type_tiptronic)
        )
    /**
     * Holds the raw selected codes. getSelection filters these against options, so codes not
     * offered here are never returned.
     */
    val selectedCodes = LinkedHashSet<String>()
    val adapter = ProductColorOwner(DispatchingFunction(17, this), 0.toShort())

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        binding = ListBinding.inflate(layoutInflater)

        // The value is also passed to the adapter as editMode, and it hides the layout section in
        // single-select mode.
        singleSelect = arguments?.getBoolean(ARG_SINGLE_SELECT, false) == true
        adapter.editMode = singleSelect

        // Allowed codes are trimmed, blank ones are dropped, and they are later matched without
        // regard to case. For example, [" manual ", ""] leaves only MANUAL. A missing or empty
        // list offers all three types.
        val allowedCodesInput = arguments
            ?.getStringArrayList(ARG_ALLOWED_CODES)
            ?.map { it.trim() }
            ?.filter { it.isNotEmpty() }
            ?.toSet()
        options = if (allowedCodesInput.isNullOrEmpty()) {
            listOf(
                CarTransmissionType("MANUAL", R.string.transfer_type_manual),
                CarTransmissionType("AUTOMATIC", R.string.transfer_type_automatic),
                CarTransmissionType("TIPTRONIC", R.string.transfer_type_tiptronic)
            )
        } else {
            val normalized = allowedCodesInput.map(String::lowercase).toSet()
            listOf(
                CarTransmissionType("MANUAL", R.string.transfer_type_manual),
                CarTransmissionType("AUTOMATIC", R.string.transfer_type_automatic),
                CarTransmissionType("TIPTRONIC", R.string.transfer_type_tiptronic)
            ).filter { normalized.contains(it.code.lowercase()) }
        }

        // With no initial selection in the arguments, the dialog starts with nothing selected.
        val initial = arguments?.getSerializable(ARG_INITIAL_SELECTION) as? CarTransmissionSelection
            ?: CarTransmissionSelection(emptyList())
        selectedCodes.clear()
        if (singleSelect) {
            val initialCode = initial.codes.firstOrNull()
            // In single-select mode only the first initial code is kept, and only if it exactly
            // matches an offered code (case-sensitive).
            if (initialCode != null && options.any { it.code.equals(initialCode) }) {
                selectedCodes.add(initialCode)
            }
        } else {
            // Multi-select keeps every initial code, even ones that are not offered; getSelection
            // drops those from the result.
            selectedCodes.addAll(initial.codes)
        }

        binding?.volumeList?.apply {
            layoutManager = LinearLayoutManager(this@TransmissionFilterDialog.requireContext())
            this.adapter = this@TransmissionFilterDialog.adapter
            itemAnimator = null
            clipToOutline = true
            addItemDecoration(ItemSpacingDecoration())
        }

        binding?.confirmButton?.setOnClickListener {
            publishResult(getSelection())
        }
        binding?.closeButton?.setOnClickListener {
            dismiss()
        }
        binding?.layout?.visibility = if (singleSelect) View.GONE else View.VISIBLE
        binding?.clearButton?.setOnClickListener {
            publishResult(getSelection())
        }

        refreshOptions()
        updateHeader()

        // Scrolls to the first selected option in options order so that it is visible when the
        // dialog opens.
        val selectedIndex = options.indexOfFirst { selectedCodes.contains(it.code) }
        if (selectedIndex >= 0) {
            binding?.volumeList?.scrollToPosition(selectedIndex)
        }

        return AlertDialog.Builder(requireContext())
            .setView(binding!!.root)
            .create()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onStart() {
        super.onStart()
        // The window is sized after super.onStart, once the dialog exists.
        dialog?.window?.let {
            DialogSizing.fitToScreen(it, resources)
        }
    }

    private fun toggle(code: String) {
        // In single-select mode a tap replaces the choice and publishes it right away, which also
        // dismisses the dialog.
        if (singleSelect) {
            selectedCodes.clear()
            selectedCodes.add(code)
            publishResult(CarTransmissionSelection(listOf(code)))
            return
        }

        // In multi-select mode a tap flips the code, and then the rows and the header are redrawn
        // to match.
        if (selectedCodes.contains(code)) {
            selectedCodes.remove(code)
        } else {
            selectedCodes.add(code)
        }
        refreshOptions()
        updateHeader()
    }

    fun getSelection(): CarTransmissionSelection {
        if (selectedCodes.isEmpty()) return CarTransmissionSelection(emptyList())
        // Returns codes in options order, not tap order. For example, taps on TIPTRONIC and then
        // MANUAL give [MANUAL, TIPTRONIC].
        val ordered = options.map { it.code }.filter { selectedCodes.contains(it) }
        return CarTransmissionSelection(ordered)
    }

    fun publishResult(selection: CarTransmissionSelection) {
        // The result goes under the caller's request key if one was given, otherwise under
        // REQUEST_KEY, so the listener must use the same key.
        parentFragmentManager.setFragmentResult(
            arguments?.getString(ARG_REQUEST_KEY) ?: REQUEST_KEY,
            bundleOf(RESULT_KEY_SELECTION to selection)
        )
        dismiss()
    }

    fun refreshOptions() {
        // Rebuilds every row from options and selectedCodes and replaces the adapter's whole list,
        // which is why notifyDataSetChanged is used.
        val rows = options.map { option ->
            CarTransmissionRow(
                code = option.code,
                label = getString(option.labelRes),
                selected = selectedCodes.contains(option.code)
            )
        }
        adapter.colors.clear()
        adapter.colors.addAll(rows)
        adapter.notifyDataSetChanged()
    }

    fun updateHeader() {
        val selection = getSelection()
        val binding = binding!!
        val headerText = binding.summaryText
        // An empty selection, or one whose display text is blank, shows the "all transfer types"
        // text in the neutral color; otherwise the summary is shown in the primary color.
        val value = if (selection.isEmpty()) null else selection.toDisplayText(requireContext())
        val emptyText = getString(R.string.all_transfer_types)
        val showEmpty = value.isNullOrBlank()
        headerText.text = if (showEmpty) emptyText else value
        headerText.setTextColor(
            ContextCompat.getColor(
                headerText.context,
                if (showEmpty) R.color.neutral else R.color.primary
            )
        )
        // Confirm works only when at least one offered code is selected.
        binding.confirmButton.isEnabled = !selection.isEmpty()
    }

    // The names the row taps (DispatchingFunction kind 17) use.
    val selectedValues: MutableSet<String> get() = selectedCodes
    val singleSelection: Boolean get() = singleSelect
    fun deliverResult(selection: CarTransmissionSelection) = publishResult(selection)
    fun buildResult(): CarTransmissionSelection = getSelection()
    fun refreshList() = refreshOptions()
    fun updateApplyButton() = updateHeader()

    companion object {
        /** The transmission picker for the car search (or the car form), answering under [requestKey]. */
        @JvmStatic
        fun newInstance(requestKey: String, selection: CarTransmissionSelection): TransmissionFilterDialog =
            TransmissionFilterDialog().apply {
                // Only the initial selection and the request key are set here, so the dialog opens
                // in multi-select mode with all three types offered.
                arguments = bundleOf(ARG_INITIAL_SELECTION to selection, ARG_REQUEST_KEY to requestKey)
            }

        private const val ARG_REQUEST_KEY = "request_key"
        const val REQUEST_KEY = "car_product_search_transmission_result"
        const val RESULT_KEY_SELECTION = "car_transmission_selection"
        private const val ARG_INITIAL_SELECTION = "initial_selection"
        private const val ARG_ALLOWED_CODES = "allowed_codes"
        private const val ARG_SINGLE_SELECT = "single_select"
    }
}
