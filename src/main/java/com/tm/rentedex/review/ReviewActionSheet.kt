/*
 * Shows a bottom sheet with three action buttons: cancel, report and delete. Each button gets a
 * ReviewDeleteClickListener built from this sheet and an index of 0, 1 or 2. The dialog uses the
 * app's bottom-sheet theme, and onStart opens it fully expanded.
 */
package com.tm.rentedex.review

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.tm.rentedex.R

class ReviewActionSheet : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = ReviewActionSheetBinding.inflate(inflater, container, false).apply {
        // All three listeners get the same sheet, so only the second argument tells them apart;
        // swapping the numbers swaps what the buttons do.
        cancelAction.setOnClickListener(ReviewDeleteClickListener(this@ReviewActionSheet, 0))
        reportAction.setOnClickListener(ReviewDeleteClickListener(this@ReviewActionSheet, 1))
        deleteAction.setOnClickListener(ReviewDeleteClickListener(this@ReviewActionSheet, 2))
    }.root

    override fun getTheme(): Int = R.style.ThemeOverlay_App_BottomSheetDialog

    /**
     * Passing theme applies the getTheme override to the dialog, so both use the same style.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = BottomSheetDialog(requireContext(), theme)

    override fun onStart() {
        super.onStart()
        // Returns without changes if the dialog is not a BottomSheetDialog or has no
        // design_bottom_sheet container.
        val sheet = dialog as? BottomSheetDialog ?: return
        val bottomSheet = sheet.findViewById<View>(R.id.design_bottom_sheet) ?: return
        val behavior = BottomSheetBehavior.from(bottomSheet)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        // With skipCollapsed set, dragging the sheet down hides it instead of stopping at the peek
        // height.
        behavior.skipCollapsed = true
    }
}
