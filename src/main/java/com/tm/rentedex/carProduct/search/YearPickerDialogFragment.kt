/*
 * Shows a dialog grid of years, newest first, where a single year or an open or closed year range
 * is picked. onCreateDialog reads the arguments, builds the year list, copies the initial bounds
 * into selectedStartYear and selectedEndYear, wires the adapter and the Clear and Apply buttons,
 * then calls updateYears to draw the rows. The adapter's dispatcher gets this fragment and works
 * on the selection through the members at the end. updateYears needs both years and binding, so it
 * only works after onCreateDialog and before onDestroyView.
 */
package com.tm.rentedex.carProduct.search

import android.app.Dialog
import android.os.Bundle
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.GridLayoutManager
import com.tm.rentedex.databinding.DialogYearPickerBinding
import callbacks.DispatchingFunction
import com.tm.rentedex.R
import com.tm.rentedex.businessAccount.MultiTypeAdapter
import dialogs.AlertDialogBuilder
import java.util.Calendar

class YearPickerDialogFragment : DialogFragment() {

    /**
     * Set in onCreateDialog and cleared in onDestroyView; updateYears and onCreateDialog reach it
     * through !!, so they need it non-null.
     */
    var binding: DialogYearPickerBinding? = null

    /** Single-year selection mode, read from the arguments. */
    @JvmField var singleSelect = false

    /** Years in descending order (newest first). */
    lateinit var years: List<Int>

    /** Selected range bounds; null leaves that side of the range open. */
    @JvmField var selectedStartYear: Int? = null
    @JvmField var selectedEndYear: Int? = null

    /**
     * Built with this fragment so its dispatcher can reach the selection members; updateYears
     * fills and replaces its items list.
     */
    val yearAdapter =
        MultiTypeAdapter(DispatchingFunction(18, this), '\u0000')

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onStart() {
        super.onStart()
        // Posting waits until after layout, so rv.height is the measured grid height; the window
        // then spans the full width and is as tall as the grid.
        binding?.root?.let { root ->
            val window = dialog?.window
            val rv = binding!!.rv
            root.post {
                window?.setLayout(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    rv.height
                )
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        binding = DialogYearPickerBinding.inflate(layoutInflater)

        // Missing arguments or a missing key mean range mode; newInstance never sets this key.
        singleSelect = arguments?.getBoolean("single_select", false) ?: false

        // Compute descending list of years based on arguments
        years = computeYears()

        // The safe cast makes a missing or wrongly typed value fall back to a fully open range.
        val initial = arguments?.getSerializable("initial_selection") as? CarYearSelection
            ?: CarYearSelection(null, null)

        selectedStartYear = initial.yearStart
        selectedEndYear = initial.yearEnd

        // RecyclerView config
        binding!!.rv.layoutManager = GridLayoutManager(requireContext(), 4)
        binding!!.rv.adapter = yearAdapter
        binding!!.rv.itemAnimator = null

        binding!!.tvClear.setOnClickListener(YearSelectionClickListener(this, 0))

        binding!!.tvApply.setOnClickListener(YearSelectionClickListener(this, 1))

        // Scrolls to the later selected year; the list is descending, so for 2005–2015 in a
        // 2024-to-1980 list it goes to index 9. A year outside the list gives -1 and no scroll.
        updateYears()
        (listOf(selectedStartYear, selectedEndYear).filterNotNull()
        ).maxOrNull()?.let { scrollValue ->
            val index = years.indexOf(scrollValue)
            if (index >= 0) binding!!.rv.scrollToPosition(index)
        }

        return AlertDialogBuilder(requireContext())
            .setView(binding!!.root)
            .create()
    }

    /**
     * Builds the year list in descending order.
     */
    private fun computeYears(): List<Int> {
        // Without arguments the list runs from the current year down to 1980, and the min/max pair
        // keeps low no greater than high; in 2024 that is 45 entries.
        if (arguments == null) {
            val currentYear = Calendar.getInstance().get(Calendar.YEAR)
            val low = if (1980 > currentYear) currentYear else 1980
            val high = if (currentYear >= 1980) currentYear else 1980
            return (high downTo low).toList()
        }

        val hasMin = arguments!!.containsKey("year_min")
        val hasMax = arguments!!.containsKey("year_max")

        // Neither bound given: from 1980 up to the current year
        if (!hasMin && !hasMax) {
            val currentYear = Calendar.getInstance().get(Calendar.YEAR)
            val low = if (1980 > currentYear) currentYear else 1980
            val high = if (currentYear >= 1980) currentYear else 1980
            return (high downTo low).toList()
        }

        // A missing bound defaults to 1980 or the current year, and reversed bounds are swapped,
        // so year_min 2010 with year_max 2000 still gives 2010 down to 2000, eleven entries.
        val min = if (hasMin) arguments!!.getInt("year_min") else 1980
        val max = if (hasMax) arguments!!.getInt("year_max") else Calendar.getInstance().get(Calendar.YEAR)

        val low = if (min > max) max else min
        val high = if (max >= min) max else min
        return (high downTo low).toList()
    }

    fun updateYears() {
        val selection = CarYearSelection(selectedStartYear, selectedEndYear)

        // Shows the selected range on the dialog
        binding!!.tvDes.text =
            if (selection.isUnbounded()) getString(R.string.title_list_car_all_year)
            else selection.formatYearRange(requireContext())

        // Rebuild the rows with each year's position relative to the range
        val items = years.map { year ->
            val bodyState = when {
                // With only an end, earlier years are in range; with only a start, later years
                // are; with both, the bounds are edges and years strictly between are in range.
                // For 2010–2013: 2010 and 2013 EDGE, 2011 and 2012 IN_RANGE, 2014 NORMAL.
                selectedStartYear == null && selectedEndYear == null ->
                    CarBodyState.NORMAL

                selectedStartYear == null && selectedEndYear != null -> when {
                    year == selectedEndYear -> CarBodyState.EDGE
                    year < selectedEndYear!! -> CarBodyState.IN_RANGE
                    else -> CarBodyState.NORMAL
                }

                selectedStartYear != null && selectedEndYear == null -> when {
                    year == selectedStartYear -> CarBodyState.EDGE
                    year > selectedStartYear!! -> CarBodyState.IN_RANGE
                    else -> CarBodyState.NORMAL
                }

                year == selectedStartYear || year == selectedEndYear ->
                    CarBodyState.EDGE

                // If start is after end this range is empty, so only the two bounds are marked;
                // equal bounds mark a single EDGE year.
                year in (selectedStartYear!! + 1) until selectedEndYear!! ->
                    CarBodyState.IN_RANGE

                else -> CarBodyState.NORMAL
            }
            CarYearRow(year, bodyState)
        }

        // Replace the adapter's rows and notify only the positions that changed
        val adapterItems = yearAdapter.items
        if (adapterItems.isEmpty()) {
            adapterItems.addAll(items)
            yearAdapter.notifyDataSetChanged()
            return
        }
        // Snapshot taken before clearing, since adapterItems is the adapter's own list and is
        // overwritten next.
        val oldItems = adapterItems.toList()
        adapterItems.clear()
        adapterItems.addAll(items)
        // Rows whose old and new values differ by != are redrawn, then any size difference is
        // reported as an insert or removal at the tail.
        val common = minOf(oldItems.size, items.size)
        for (i in 0 until common) {
            if (oldItems[i] != items[i]) {
                yearAdapter.notifyItemChanged(i)
            }
        }
        if (items.size > oldItems.size) {
            yearAdapter.notifyItemRangeInserted(oldItems.size, items.size - oldItems.size)
            return
        }
        if (items.size < oldItems.size) {
            val start = items.size
            val count = oldItems.size - items.size
            yearAdapter.notifyItemRangeRemoved(start, count)
        }
    }

    /** The key the picked years are answered under. */
    fun requestKey(): String = arguments?.getString("request_key") ?: "car_product_search_year_result"

    // The names the year taps (DispatchingFunction kind 18) use.
    val singleSelection: Boolean get() = singleSelect
    var rangeStart: Int?
        get() = selectedStartYear
        set(value) { selectedStartYear = value }
    var rangeEnd: Int?
        get() = selectedEndYear
        set(value) { selectedEndYear = value }
    fun updateSelection() = updateYears()

    companion object {
        /** The year picker for the car search (or the car form), answering under [requestKey]. */
        @JvmStatic
        fun newInstance(requestKey: String, selection: CarYearSelection): YearPickerDialogFragment =
            YearPickerDialogFragment().apply {
                // Only the selection and key are stored, so these dialogs use range mode and the
                // 1980-to-current-year list; the selection is read back with getSerializable.
                arguments = androidx.core.os.bundleOf("initial_selection" to selection, "request_key" to requestKey)
            }
    }
}
