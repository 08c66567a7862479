package com.tm.rentedex.carProduct.search

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.fragment.app.t_2
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.gms.internal.mlkit_code_scanner.k4_2
import com.google.android.gms.internal.mlkit_code_scanner.q_2
import com.tm.rentedex.R
import com.tm.rentedex.carProduct.color.ProductColorOwner
import com.tm.rentedex.databinding.DialogTransmissionFilterBinding

class TransmissionFilterDialog : t_2() {

    var binding: DialogTransmissionFilterBinding? = null
    var singleSelect: Boolean = false
    /**
     * Default list. f0 always reassigns it from the arguments.
     */
    var options: List<CarTransmissionType> =
        listOf(
            CarTransmissionType("MANUAL", R.string.transfer_type_manual),
            CarTransmissionType("AUTOMATIC", R.string.transfer_type_automatic),
            CarTransmissionType("TIPTRONIC", R.string.transfer_type_tiptronic)
        )
    /**
     * getSelection reorders these codes into option order, so insertion order never reaches the
     * result.
     */
    val selectedCodes = LinkedHashSet<String>()
    val adapter = ProductColorOwner { row -> toggle(row.code) }

    override fun f0(savedInstanceState: Bundle?): Dialog {
        binding = DialogTransmissionFilterBinding.inflate(n())

        singleSelect = y?.getBoolean(ARG_SINGLE_SELECT, false) == true
        adapter.editable = singleSelect

        // Codes are trimmed and blanks are dropped. For example, [" manual", ""] becomes
        // {"manual"}.
        val allowedCodesInput = y
            ?.getStringArrayList(ARG_ALLOWED_CODES)
            ?.map { it.trim() }
            ?.filter { it.isNotEmpty() }
            ?.toSet()
        // If the argument is missing, or holds nothing after filtering, all three options are
        // offered.
        options = if (allowedCodesInput.isNullOrEmpty()) {
            listOf(
                CarTransmissionType("MANUAL", R.string.transfer_type_manual),
                CarTransmissionType("AUTOMATIC", R.string.transfer_type_automatic),
                CarTransmissionType("TIPTRONIC", R.string.transfer_type_tiptronic)
            )
        } else {
            // Matching ignores case, so "manual" keeps the "MANUAL" option.
            val normalized = allowedCodesInput.map(String::lowercase).toSet()
            listOf(
                CarTransmissionType("MANUAL", R.string.transfer_type_manual),
                CarTransmissionType("AUTOMATIC", R.string.transfer_type_automatic),
                CarTransmissionType("TIPTRONIC", R.string.transfer_type_tiptronic)
            ).filter { normalized.contains(it.code.lowercase()) }
        }

        val initial = y?.getSerializable(ARG_INITIAL_SELECTION) as? CarTransmissionSelection
            ?: CarTransmissionSelection(emptyList())
        selectedCodes.clear()
        if (singleSelect) {
            val initialCode = initial.codes.firstOrNull()
            // In single-select mode only the first initial code is used, and only when some option
            // matches it.
            if (initialCode != null && options.any { kotlin.text.x_2.j(it.code, initialCode) }) {
                selectedCodes.add(initialCode)
            }
        } else {
            // Initial codes are copied unchecked. Codes missing from options are later dropped by
            // getSelection.
            selectedCodes.addAll(initial.codes)
        }

        binding?.recyclerView?.apply {
            layoutManager = LinearLayoutManager(this@TransmissionFilterDialog.V())
            this.adapter = this@TransmissionFilterDialog.adapter
            itemAnimator = null
            clipToOutline = true
            i(ItemSpacingDecoration())
        }

        binding?.actionButton?.setOnClickListener {
            publishResult(getSelection())
        }
        binding?.backButton?.setOnClickListener {
            d0(false, false)
        }
        // Single-select mode has no confirm bar, because tapping a row publishes at once (see
        // toggle).
        binding?.buttonBar?.visibility = if (singleSelect) View.GONE else View.VISIBLE
        binding?.titleText?.setOnClickListener {
            publishResult(getSelection())
        }

        refreshOptions()
        updateHeader()

        // Jump to the first selected option so it is visible when the dialog opens.
        val selectedIndex = options.indexOfFirst { selectedCodes.contains(it.code) }
        if (selectedIndex >= 0) {
            binding?.recyclerView?.j0(selectedIndex)
        }

        return y2.b_2(V())
            .m(binding!!.root)
            .create()
    }

    override fun G() {
        super.G()
        // updateHeader uses binding!!, so calling it after this point throws.
        binding = null
    }

    override fun N() {
        super.N()
        O0?.window?.let {
            q_2.a(it, r())
        }
    }

    private fun toggle(code: String) {
        if (singleSelect) {
            // Single-select replaces the selection and publishes right away. It skips the row
            // refresh and the header update.
            selectedCodes.clear()
            selectedCodes.add(code)
            publishResult(CarTransmissionSelection(listOf(code)))
            return
        }

        if (selectedCodes.contains(code)) {
            selectedCodes.remove(code)
        } else {
            selectedCodes.add(code)
        }
        refreshOptions()
        updateHeader()
    }

    fun getSelection(): CarTransmissionSelection {
        // The result follows option order, not tap order. Tapping TIPTRONIC then MANUAL gives
        // [MANUAL, TIPTRONIC].
        if (selectedCodes.isEmpty()) return CarTransmissionSelection(emptyList())
        val ordered = options.map { it.code }.filter { selectedCodes.contains(it) }
        return CarTransmissionSelection(ordered)
    }

    fun publishResult(selection: CarTransmissionSelection) {
        q().b0(
            REQUEST_KEY,
            k4_2.a(RESULT_KEY_SELECTION to selection)
        )
        d0(false, false)
    }

    fun refreshOptions() {
        val rows = options.map { option ->
            CarTransmissionRow(
                code = option.code,
                label = s(option.labelRes),
                selected = selectedCodes.contains(option.code)
            )
        }
        adapter.submit(rows)
    }

    fun updateHeader() {
        val selection = getSelection()
        val binding = binding!!
        val headerText = binding.selectionText
        val value = if (selection.isEmpty()) null else selection.toDisplayText(V())
        val emptyText = s(R.string.all_transfer_types)
        // When nothing is selected, or the display text is blank, the header shows the "all types"
        // text in the neutral color.
        val showEmpty = value.isNullOrBlank()
        headerText.text = if (showEmpty) emptyText else value
        headerText.setTextColor(
            androidx.core.content.g_2.c(
                headerText.context,
                if (showEmpty) R.color.neutral else R.color.primary
            )
        )
        // Only the action button is disabled on an empty selection. Tapping the title still
        // publishes it.
        binding.actionButton.isEnabled = !selection.isEmpty()
    }

    companion object {
        const val REQUEST_KEY = "car_product_search_transmission_result"
        const val RESULT_KEY_SELECTION = "car_transmission_selection"
        private const val ARG_INITIAL_SELECTION = "initial_selection"
        private const val ARG_ALLOWED_CODES = "allowed_codes"
        private const val ARG_SINGLE_SELECT = "single_select"
    }
}
