/*
 * Lets the user choose one report reason in a bottom sheet and submit it. selectedReason starts as
 * OFFENSIVE. Tapping a row changes it and repaints every row, so exactly one check mark shows, and
 * the free-text field appears only for OTHER. Submit goes to ReviewClickHandler kind 0, which
 * reads selectedReason and the binding to post the result. The sheet opens fully expanded and
 * cannot collapse.
 */
package com.tm.rentedex.review

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.tm.rentedex.R

class ReviewReasonSheet : BottomSheetDialogFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so the sheet keeps no views after they are
     * destroyed.
     */
    var binding: ReviewReasonSheetBinding? = null
    /**
     * Values match ReasonRow.type keys. The field is not saved in instance state, so a recreated
     * sheet starts again at OFFENSIVE.
     */
    var selectedReason = "OFFENSIVE"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = ReviewReasonSheetBinding.inflate(inflater, container, false).also {
        binding = it
    }.root

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun getTheme(): Int = R.style.ThemeOverlay_App_BottomSheetDialog

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = BottomSheetDialog(requireContext(), theme)

    override fun onStart() {
        super.onStart()
        val sheet = dialog as? BottomSheetDialog ?: return
        val bottomSheet = sheet.findViewById<View>(R.id.design_bottom_sheet) ?: return
        val behavior = BottomSheetBehavior.from(bottomSheet)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        behavior.skipCollapsed = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // If there is no binding, the sheet is left unwired.
        val binding = binding ?: return
        val rows = listOf(
            ReasonRow("OFFENSIVE", binding.offensiveReason, binding.offensiveLabel, binding.offensiveCheck),
            ReasonRow("IRRELEVANT", binding.irrelevantReason, binding.irrelevantLabel, binding.irrelevantCheck),
            ReasonRow("NOT_TRUE", binding.notTrueReason, binding.notTrueLabel, binding.notTrueCheck),
            ReasonRow("SPAM", binding.spamReason, binding.spamLabel, binding.spamCheck),
            ReasonRow("OTHER", binding.otherReason, binding.otherLabel, binding.otherCheck)
        )
        // Each tap stores the row's key and then repaints all rows, not just the tapped one.
        rows.forEach { row -> row.root.setOnClickListener { selectedReason = row.type; applyReasonSelection(rows) } }
        // The first paint shows the default reason as selected before any tap.
        applyReasonSelection(rows)
        binding.cancelAction.setOnClickListener { dismiss() }
        // The handler gets this sheet and its binding so it can read selectedReason and otherInput
        // when submit is clicked.
        binding.submitAction.setOnClickListener(ReviewClickHandler(this, 0, binding))
    }

    fun applyReasonSelection(rows: List<ReasonRow>) {
        // For example, choosing SPAM turns only the SPAM label black18 and shows only its check;
        // all other labels turn white.
        val selectedColor = ContextCompat.getColor(requireContext(), R.color.black18)
        val unselectedColor = ContextCompat.getColor(requireContext(), R.color.white)
        rows.forEach { row ->
            val selected = row.type == selectedReason
            row.label.setTextColor(if (selected) selectedColor else unselectedColor)
            // GONE, so hidden check marks take up no space.
            row.check.visibility = if (selected) View.VISIBLE else View.GONE
        }
        // otherInput is hidden but not cleared, so earlier text stays and is sent only while OTHER
        // is selected.
        binding?.otherInput?.visibility = if (selectedReason == "OTHER") View.VISIBLE else View.GONE
    }
}
