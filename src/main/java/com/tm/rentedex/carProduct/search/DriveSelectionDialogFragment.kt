/*
 * Shows a dialog that lists car drive types as rows, lets the user pick one or several, and
 * returns the pick to the parent fragment as a fragment result. onCreateDialog reads the arguments
 * to narrow the offered options and seed selectedCodes, then fills the list and the summary. The
 * public aliases at the end give the row taps the selection set and the refresh steps. Tapping the
 * title, subtitle or icon publishes the current selection under the request key and dismisses the
 * dialog. The binding exists only from onCreateDialog until onDestroyView.
 */
package com.tm.rentedex.carProduct.search

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import callbacks.DispatchingFunction
import com.tm.rentedex.utils.DialogSizing
import com.tm.rentedex.carProduct.color.ProductColorOwner
import com.tm.rentedex.databinding.DriveSelectionBinding
import com.tm.rentedex.R

class DriveSelectionDialogFragment : DialogFragment() {
    private var binding: DriveSelectionBinding? = null
    private var singleSelect = false

    /**
     * Holds every drive type until onCreateDialog replaces it with the allowed subset; its order
     * sets both the row order and the order of codes in a result.
     */
    private var driveOptions: List<CarDriveType> = listOf(
        CarDriveType("RWD", R.string.drive_rwd),
        CarDriveType("FWD", R.string.drive_fwd),
        CarDriveType("WD4", R.string.drive_4wd),
        CarDriveType("AWD", R.string.drive_awd)
    )

    /**
     * Codes currently chosen, matched exactly against option codes; it may hold codes that are not
     * offered, and getSelection leaves those out.
     */
    private val selectedCodes = linkedSetOf<String>()
    private val adapter = ProductColorOwner(DispatchingFunction(15, this), '\u0000')

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        val window = dialog?.window
        if (window != null) {
            DialogSizing.fitToScreen(window, resources)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val binding = DriveSelectionBinding.inflate(layoutInflater)
        this.binding = binding

        // newInstance sets neither single_select nor allowed_codes, so a dialog built through it
        // is multi-select and offers all four types.
        singleSelect = arguments?.getBoolean("single_select", false) ?: false
        adapter.editMode = singleSelect

        // Restrict the offered drive types to the allowed codes, compared case-insensitively
        val allowedCodes = arguments?.getStringArrayList("allowed_codes") ?: emptyList()
        // Example: [" awd ", "", "Rwd"] becomes {awd, rwd}, so only RWD and AWD are offered, in
        // their fixed order; a list of only blank entries gives an empty set, and all four stay.
        val allowedNormalized = allowedCodes.map { it.trim().lowercase() }.filter { it.isNotEmpty() }.toSet()
        driveOptions = if (allowedNormalized.isNotEmpty()) {
            listOf(
                CarDriveType("RWD", R.string.drive_rwd),
                CarDriveType("FWD", R.string.drive_fwd),
                CarDriveType("WD4", R.string.drive_4wd),
                CarDriveType("AWD", R.string.drive_awd)
            ).filter { it.code.lowercase() in allowedNormalized }
        } else {
            listOf(
                CarDriveType("RWD", R.string.drive_rwd),
                CarDriveType("FWD", R.string.drive_fwd),
                CarDriveType("WD4", R.string.drive_4wd),
                CarDriveType("AWD", R.string.drive_awd)
            )
        }
        // A missing argument, or one of another type, falls back to an empty selection.
        val initialSelection = arguments?.getSerializable("initial_selection") as? CarDriveSelection ?: CarDriveSelection(emptyList())
        selectedCodes.clear()
        if (singleSelect) {
            // Only the first initial code is kept, and only if it is one of the offered options
            val code = initialSelection.codes.firstOrNull()
            val normalized = code?.takeIf { driveOptions.any { opt -> opt.code.equals(it, ignoreCase = true) } }
            if (normalized != null) {
                selectedCodes.add(normalized)
            }
        } else {
            // Multi-select keeps every initial code without checking it against the offered
            // options.
            selectedCodes.addAll(initialSelection.codes)
        }

        binding.recyclerView.run {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@DriveSelectionDialogFragment.adapter
            itemAnimator = null
            clipToOutline = true
            addItemDecoration(ItemSpacingDecoration())
        }

        binding.iconView.setOnClickListener {
            publishSelection(getSelection())
        }

        binding.contentLayout.visibility = if (singleSelect) View.GONE else View.VISIBLE

        binding.subtitleView.setOnClickListener {
            publishSelection(getSelection())
        }

        binding.titleView.setOnClickListener {
            publishSelection(getSelection())
        }

        // Both calls must come after selectedCodes is seeded, and updateSummary needs the binding
        // set above.
        refreshOptions()
        updateSummary()

        // Scroll to the first selected option
        val firstSelected = driveOptions.indexOfFirst { selectedCodes.contains(it.code) }
        if (firstSelected >= 0) {
            binding.recyclerView.scrollToPosition(firstSelected)
        }

        return AlertDialog.Builder(requireContext())
            .setView(binding.root)
            .create()
    }

    /**
     * Codes come back in option order, not tap order: a selection of {AWD, RWD} yields [RWD, AWD].
     */
    fun getSelection(): CarDriveSelection {
        if (selectedCodes.isEmpty()) {
            return CarDriveSelection(emptyList())
        }
        val orderedCodes = driveOptions.map { it.code }.filter { selectedCodes.contains(it) }
        return CarDriveSelection(orderedCodes)
    }

    fun publishSelection(selection: CarDriveSelection) {
        val bundle = bundleOf(
            "car_drive_selection" to selection
        )
        // Uses the caller's request key, or the fixed default key when none was passed; the
        // selection is stored under car_drive_selection.
        parentFragmentManager.setFragmentResult(
            arguments?.getString("request_key") ?: "car_product_search_drive_result",
            bundle
        )
        dismiss()
    }

    private fun refreshOptions() {
        val items = driveOptions.map { option ->
            CarDriveRow(
                code = option.code,
                label = getString(option.labelRes),
                selected = selectedCodes.contains(option.code)
            )
        }
        // Every row is rebuilt from driveOptions and selectedCodes and the whole list is redrawn,
        // so a change to the selection shows only after this call.
        adapter.colors.clear()
        adapter.colors.addAll(items)
        adapter.notifyDataSetChanged()
    }

    private fun updateSummary() {
        val selection = getSelection()
        val summaryText = if (selection.isEmpty) null else selection.formatLabels(requireContext())
        val fallbackText = getString(R.string.search_drive_any)
        // The fallback also shows when the labels format to a blank string, and it is drawn in the
        // hint color rather than the selected color.
        val showFallback = summaryText.isNullOrBlank()
        // Throws if called after onDestroyView has cleared the binding.
        val providedBinding = binding!!
        val emptyView = providedBinding.emptyView
        emptyView.setText(if (showFallback) fallbackText else summaryText)
        emptyView.setTextColor(
            ContextCompat.getColor(
                emptyView.getContext(),
                if (showFallback) R.color.hint_unselected else R.color.selected_text
            )
        )
        // The subtitle, one of the views that publish, is disabled while nothing is selected.
        providedBinding.subtitleView.isEnabled = !selection.isEmpty
    }

    // The names the row taps (DispatchingFunction kind 15) use.
    val selectedValues: MutableSet<String> get() = selectedCodes
    val singleSelection: Boolean get() = singleSelect
    fun deliverResult(selection: CarDriveSelection) = publishSelection(selection)
    fun buildResult(): CarDriveSelection = getSelection()
    fun refreshList() = refreshOptions()
    fun updateApplyButton() = updateSummary()

    companion object {
        /** The drive picker for the car search (or the car form), answering under [requestKey]. */
        @JvmStatic
        fun newInstance(requestKey: String, selection: CarDriveSelection): DriveSelectionDialogFragment =
            DriveSelectionDialogFragment().apply {
                // Fragment arguments survive re-creation, so the selection and the key travel here
                // rather than in fields.
                arguments = bundleOf("initial_selection" to selection, "request_key" to requestKey)
            }
    }
}
