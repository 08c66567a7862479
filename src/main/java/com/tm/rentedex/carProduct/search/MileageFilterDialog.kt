/*
 * Shows a mileage range picker in a dialog that combines a two-thumb slider with a column of
 * preset rows, and reports the chosen CarMileageSelection to the parent fragment manager when
 * apply is pressed. The current choice lives in selection. The slider listener, each preset row
 * and the clear button replace it and then redraw through updateSliderValues and/or updateViews,
 * which read selection alone. The starting value comes from saved state first, then the
 * initial-selection argument, then GalleryHelper.emptyFilter().
 */
package com.tm.rentedex.carProduct.search

import android.app.Dialog
import android.os.Bundle
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.core.os.bundleOf
import app.ui.binding.IconTextRowBinding
import com.tm.rentedex.utils.DialogSizing
import com.tm.rentedex.R
import dialogs.AlertDialogBuilder
import com.tm.rentedex.databinding.DialogMileageFilterBinding
import app.gallery.GalleryHelper

class MileageFilterDialog : DialogFragment() {
    /**
     * Set only between onCreateDialog and onDestroyView. updateSliderValues and updateViews
     * dereference it with !!, so they must only run while it is set.
     */
    private var binding: DialogMileageFilterBinding? = null
    @JvmField var selection: CarMileageSelection = GalleryHelper.emptyFilter()
    /**
     * Holds one binding per entry of CarMileageSelection.presets, in the same order, so
     * updateViews can pair each preset index with its row index.
     */
    private val rowBindings: MutableList<IconTextRowBinding> = mutableListOf()

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        // Clearing the list keeps a later onCreateDialog from appending new rows after stale ones,
        // which would shift the index pairing in updateViews.
        rowBindings.clear()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Only non-null ends are written, and an absent key reads back as null. For example, start
        // 50000 with no end saves only KEY_MILEAGE_START and is restored as
        // createPriceFilter(50000, null).
        selection.mileageStart?.let { outState.putInt(KEY_MILEAGE_START, it) }
        selection.mileageEnd?.let { outState.putInt(KEY_MILEAGE_END, it) }
    }

    override fun onResume() {
        super.onResume()
        // Re-applies the window sizing each time the dialog comes back to the foreground.
        dialog?.window?.let { DialogSizing.fitToScreen(it, resources) }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val sheetBinding = DialogMileageFilterBinding.inflate(layoutInflater)
        binding = sheetBinding
        // Saved state is checked before the argument, so a recreated dialog shows what the user
        // had picked rather than the value it was opened with.
        selection = savedInstanceState?.let {
            // The containsKey check is needed because getInt returns 0 for a missing key, which
            // would turn an open end into a bound of 0.
            val start = it.takeIf { bundle -> bundle.containsKey(KEY_MILEAGE_START) }?.getInt(KEY_MILEAGE_START)
            val end = it.takeIf { bundle -> bundle.containsKey(KEY_MILEAGE_END) }?.getInt(KEY_MILEAGE_END)
            GalleryHelper.createPriceFilter(start, end)
        } ?: (arguments
            ?.getSerializable(ARG_INITIAL_SELECTION) as? CarMileageSelection
            ?: GalleryHelper.emptyFilter())
        // Keeps the two thumbs at least 10,000 apart, so a dragged range such as 30000 to 35000
        // cannot be produced.
        sheetBinding.slider.setMinSeparationValue(10_000f)
        
        // A fully bounded selection is rebuilt from its bucket range
        if (!selection.isUpperUnbounded() && !selection.isUnbounded()) {
            val (min, max) = selection.toBucketRange()
            selection = GalleryHelper.createPriceFilter(min, max)
        }
        // Places the thumbs before the listener is attached. The listener also ignores changes not
        // made by the user, so programmatic moves never overwrite selection.
        updateSliderValues()
        sheetBinding.slider.addOnChangeListener { slider, _, fromUser ->
            if (!fromUser) return@addOnChangeListener
            val values = slider.values
            // The destructuring below needs two values, so a slider reporting fewer is ignored.
            if (values.size < 2) return@addOnChangeListener
            val (min, max) = values
            selection = GalleryHelper.createPriceFilter(min.toInt(), max.toInt())
            updateViews()
        }

        // One dp, rounded down to whole pixels and at least 1. A density of 2.75 gives 2 px, and
        // 0.75 gives 0, which is raised to 1.
        val itemSpacing = resources.displayMetrics.density.toInt().coerceAtLeast(1)
        sheetBinding.rowsContainer.run {
            CarMileageSelection.presets.forEachIndexed { index, range ->
                val rowBinding = IconTextRowBinding.inflate(layoutInflater, this, false)
                rowBinding.label.text = range.formatLabel(requireContext())
                rowBinding.root.setOnClickListener {
                    selection = range
                    updateSliderValues()
                    updateViews()
                }

                val layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                // Only rows after the first get a top margin, so the spacing sits between rows and
                // not above the first.
                if (index > 0) {
                    layoutParams.topMargin = itemSpacing
                }
                addView(rowBinding.root, layoutParams)
                rowBindings += rowBinding
            }
        }
        // Clips the rows to the container's outline so row backgrounds do not draw past its shape.
        sheetBinding.rowsContainer.clipToOutline = true

        sheetBinding.closeButton.setOnClickListener {
            dismiss()
        }
        sheetBinding.clearButton.setOnClickListener {
            selection = GalleryHelper.emptyFilter()
            updateSliderValues()
            updateViews()
        }
        sheetBinding.applyButton.setOnClickListener {
            // The result goes out under the caller's request key, or a fixed key when none was
            // given. Listeners read the selection under "car_mileage_selection".
            parentFragmentManager.setFragmentResult(
                arguments?.getString(ARG_REQUEST_KEY) ?: "car_product_search_mileage_result",
                bundleOf("car_mileage_selection" to selection)
            )
            dismiss()
        }

        // First paint of texts, colors and preset highlighting, done once all rows exist.
        updateViews()
        return AlertDialogBuilder(requireContext())
            .setView(sheetBinding.root)
            .create()
    }

    /**
     * Moves the thumbs to the bucket range of selection. It is called after every change not made
     * by dragging.
     */
    fun updateSliderValues() {
        val (min, max) = selection.toBucketRange()
        binding!!.slider.values = listOf(min.toFloat(), max.toFloat())
    }

    /**
     * Redraws every label, color, enabled state and preset highlight from selection alone, so it
     * can be called after any change.
     */
    fun updateViews() {
        val context = requireContext()
        val isSelectionEmpty = selection.isUnbounded()
        val selectionLabel = selection.formatLabel(context)

        binding!!.valueText.text =
            if (isSelectionEmpty) getString(R.string.mileage_filter_empty_value) else selectionLabel
        binding!!.valueText.setTextColor(
            ContextCompat.getColor(
                context,
                if (isSelectionEmpty) R.color.neutral_400 else R.color.primary
            )
        )
        binding!!.rangeText.text = if (isSelectionEmpty) {
            getString(R.string.mileage_filter_range_hint)
        } else {
            selectionLabel
        }
        binding!!.rangeText.setTextColor(
            ContextCompat.getColor(
                context,
                if (isSelectionEmpty) R.color.text_secondary else R.color.text_primary
            )
        )
        binding!!.clearButton.isEnabled = !isSelectionEmpty
        
        val isUpperUnbounded = selection.isUpperUnbounded()
        // When the selection has no upper bound, the slider is disabled and dimmed to 40% opacity.
        binding!!.slider.isEnabled = !isUpperUnbounded
        binding!!.slider.alpha = if (isUpperUnbounded) 0.4f else 1.0f

        CarMileageSelection.presets.forEachIndexed { index, option ->
            val optionBinding = rowBindings.getOrNull(index) ?: return@forEachIndexed
            // A preset counts as selected when it equals selection by ==, so a value reached by
            // dragging also highlights a preset row when the two are equal.
            val isSelected = option == selection
            optionBinding.label.setTextColor(
                ContextCompat.getColor(
                    context,
                    if (isSelected) R.color.primary else R.color.text_primary
                )
            )
            optionBinding.icon.isVisible = isSelected
            optionBinding.root.isSelected = isSelected
        }
    }

    companion object {
        /** The mileage picker for the car search, answering under [requestKey]. */
        @JvmStatic
        fun newInstance(requestKey: String, selection: CarMileageSelection): MileageFilterDialog =
            MileageFilterDialog().apply {
                arguments = bundleOf(ARG_INITIAL_SELECTION to selection, ARG_REQUEST_KEY to requestKey)
            }

        private const val ARG_REQUEST_KEY = "request_key"
        /**
         * Save-state keys, kept separate from the argument keys, that hold only the two ends of
         * the range.
         */
        private const val KEY_MILEAGE_START = "mileage_start"
        private const val KEY_MILEAGE_END = "mileage_end"
        private const val ARG_INITIAL_SELECTION = "initial_selection"
    }
}
