/*
 * Shows a bottom sheet where the user picks one of four report reasons, types free text for OTHER,
 * and sends the report. onCreateView builds the binding, and onViewCreated ties each reason row to
 * selectedType and updateOptionStates. submit hands the choice to submitReport in the activity's
 * lifecycleScope. The sheet dismisses itself right after starting the request, so the outcome is
 * shown in a separate AlertDialog attached to the activity. The binding exists only between
 * onCreateView and onDestroyView, and the methods that need it return early when it is null.
 */
package com.tm.rentedex.common.listingReport

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetDialog as BaseBottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment as BaseBottomSheetDialogFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.tm.rentedex.R
import app.ui.binding.SearchListBinding
import androidx.viewbinding.ViewBindings
import com.tm.rentedex.databinding.DialogProgressBinding
import kotlinx.coroutines.launch

class ListingReportDialog : BaseBottomSheetDialogFragment() {

    /**
     * Views found in onCreateView and cleared in onDestroyView, so every reader must handle null.
     */
    var binding: SearchListBinding? = null
    /**
     * Type string of the chosen reason, matched against ReportReasonHolder.type; "OTHER" also
     * controls the reason input. It starts on "IS_SOLD", so that row is shown selected before any
     * tap.
     */
    var selectedType: String = "IS_SOLD"
    /**
     * Called after a successful report while the activity is still alive; submit copies it before
     * the sheet is dismissed.
     */
    var onReported: (() -> Any?)? = null
    var dismissed = false

    override fun getTheme(): Int = R.style.ThemeOverlay_RenteDex_BottomSheetDialog

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Builds the sheet dialog with the same theme overlay that getTheme returns.
        return BaseBottomSheetDialog(requireContext(), R.style.ThemeOverlay_RenteDex_BottomSheetDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(R.layout.dialog_listing_report, container, false)
        // Id of the child view being looked up; reported if that view is missing.
        var id = R.id.listing_report_close
        // Each lookup either binds a view or jumps out of run with id still naming the view that
        // was not found; reaching the end returns the root from onCreateView.
        run {
            val closeButton = ViewBindings.findChildViewById<View>(view, id) as ImageButton? ?: return@run
            id = R.id.listing_report_send
            val actionView = ViewBindings.findChildViewById<View>(view, id) as TextView? ?: return@run
            id = R.id.listing_report_not_true_row
            val rowOne = ViewBindings.findChildViewById<View>(view, id) as LinearLayout? ?: return@run
            id = R.id.listing_report_not_true_check
            val checkOne = ViewBindings.findChildViewById<View>(view, id) as ImageView? ?: return@run
            id = R.id.listing_report_not_true_label
            val labelOne = ViewBindings.findChildViewById<View>(view, id) as TextView? ?: return@run
            id = R.id.listing_report_other_row
            val rowTwo = ViewBindings.findChildViewById<View>(view, id) as LinearLayout? ?: return@run
            id = R.id.listing_report_other_check
            val checkTwo = ViewBindings.findChildViewById<View>(view, id) as ImageView? ?: return@run
            id = R.id.listing_report_other_label
            val labelTwo = ViewBindings.findChildViewById<View>(view, id) as TextView? ?: return@run
            id = R.id.listing_report_no_answer_row
            val rowThree = ViewBindings.findChildViewById<View>(view, id) as LinearLayout? ?: return@run
            id = R.id.listing_report_no_answer_check
            val checkThree = ViewBindings.findChildViewById<View>(view, id) as ImageView? ?: return@run
            id = R.id.listing_report_no_answer_label
            val labelThree = ViewBindings.findChildViewById<View>(view, id) as TextView? ?: return@run
            id = R.id.listing_report_reason_input
            val reasonInput = ViewBindings.findChildViewById<View>(view, id) as EditText? ?: return@run
            id = R.id.listing_report_sold_row
            val rowFour = ViewBindings.findChildViewById<View>(view, id) as LinearLayout? ?: return@run
            id = R.id.listing_report_sold_check
            val checkFour = ViewBindings.findChildViewById<View>(view, id) as ImageView? ?: return@run
            id = R.id.listing_report_sold_label
            val labelFour = ViewBindings.findChildViewById<View>(view, id) as TextView? ?: return@run
            // The layout root must be a LinearLayout, otherwise this cast throws
            // ClassCastException.
            val root = view as LinearLayout
            binding = SearchListBinding(
                root, closeButton, actionView,
                rowOne, checkOne, labelOne,
                rowTwo, checkTwo, labelTwo,
                rowThree, checkThree, labelThree,
                reasonInput,
                rowFour, checkFour, labelFour
            )
            return root
        }
        // Only reached after a failed lookup: if listing_report_sold_row is absent, for example,
        // id still holds that id and the message names it.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onStart() {
        super.onStart()
        // If this is not a sheet dialog or the sheet view is not there, the default behavior
        // stays.
        val sheetDialog = dialog as? BaseBottomSheetDialog ?: return
        val bottomSheet =
            sheetDialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
                ?: return
        val behavior = BottomSheetBehavior.from(bottomSheet)
        // Opens fully, and skipCollapsed makes a downward drag close the sheet instead of stopping
        // at the collapsed height.
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        behavior.skipCollapsed = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val b = binding ?: return

        // Each holder links a type string to binding fields cast to concrete view classes; a field
        // holding another view class makes its cast throw ClassCastException when the view is
        // created.
        val reasonRows = listOf(
            ReportReasonHolder(
                type = "IS_SOLD",
                root = b.rootBinding as LinearLayout,
                label = b.footerView as TextView,
                check = b.extraView as ImageView
            ),
            ReportReasonHolder(
                type = "PHONE_SLEEP",
                root = b.closeButton as LinearLayout,
                label = b.mediaBinding as TextView,
                check = b.errorView as ImageView
            ),
            ReportReasonHolder(
                type = "NOT_TRUE",
                root = b.toolbarLayout,
                label = b.hintView,
                check = b.emptyView as ImageView
            ),
            ReportReasonHolder(
                type = "OTHER",
                root = b.emptyLayout,
                label = b.loadingView as TextView,
                check = b.contentView as ImageView
            )
        )
        // A tap stores that row's type and recolors every row, so only the tapped row looks
        // selected.
        for (holder in reasonRows) {
            holder.root.setOnClickListener {
                selectedType = holder.type
                updateOptionStates(reasonRows)
            }
        }

        // Applies the look of the default selection before any tap.
        updateOptionStates(reasonRows)

        // Allowing state loss keeps dismissal from throwing after the instance state is saved.
        (b.backButton as ImageButton).setOnClickListener { dismissAllowingStateLoss() }
        b.titleView.setOnClickListener { submit() }
    }

    /**
     * Sends the chosen reason (with the free text for OTHER) for the listing in the "product_id"
     * and "kind" arguments. A waiting dialog shows the outcome, and the sheet closes.
     */
    fun submit() {
        // Without a view or an AppCompatActivity host, nothing is sent and the sheet stays open.
        val b = binding ?: return
        val activity = activity as? AppCompatActivity ?: return
        // A missing product_id becomes an empty string, which ReportRepository rejects with its
        // undefined-error message.
        val productId = arguments?.getString("product_id").orEmpty()
        // A missing or unknown kind falls back to CAR.
        val type = ListingReportType.entries.firstOrNull { it.name == arguments?.getString("kind") }
            ?: ListingReportType.CAR
        // Free text is sent only for OTHER; every other reason sends an empty note.
        val note = if (selectedType == "OTHER") (b.clearButton as EditText).text.toString().trim() else ""
        val progress = DialogProgressBinding.inflate(activity.layoutInflater)
        progress.closeButton.visibility = View.GONE
        progress.doneButton.visibility = View.GONE
        progress.progressIndicator.visibility = View.VISIBLE
        progress.titleText.setText(R.string.report_sending)
        // Not cancelable, so the back key and outside taps do not close it while the request runs.
        val dialog = AlertDialog.Builder(activity).setView(progress.root).setCancelable(false).create()
        val waiting = ListingReportState(dialog, progress)
        // Closed while still waiting: the outcome is not shown afterwards.
        dialog.setOnDismissListener { if (progress.progressIndicator.isVisible) waiting.reported = true }
        dialog.show()
        // Copied into locals so the coroutine uses the values from the moment of sending, not
        // fragment fields after dismissal.
        val onReported = onReported
        val reportType = selectedType
        // Launched in the activity's scope because this fragment is dismissed right below;
        // cancelling that scope cancels the request.
        activity.lifecycleScope.launch {
            submitReport(activity, type, productId, reportType, note, waiting) { onReported?.invoke() }
        }
        // Closes the sheet at once, and the progress dialog carries the rest of the flow.
        dismissAllowingStateLoss()
    }

    override fun onDestroyView() {
        // Dropping the views before super lets them be released; later submit or onViewCreated
        // calls then return early.
        binding = null
        super.onDestroyView()
    }

    /**
     * Gives the selected row's label the brand color and shows its check, while muting and hiding
     * the others. It shows the reason input only for OTHER. If selectedType matches no row, every
     * row appears unselected.
     */
    fun updateOptionStates(rows: List<ReportReasonHolder>) {
        val accent = ContextCompat.getColor(requireContext(), R.color.brand)
        val muted = ContextCompat.getColor(requireContext(), R.color.ink72)
        rows.forEach { row ->
            val isSelected = row.type == selectedType
            row.label.setTextColor(if (isSelected) accent else muted)
            row.check.visibility = if (isSelected) View.VISIBLE else View.GONE
        }
        (binding?.clearButton as EditText?)?.visibility =
            if (selectedType == "OTHER") View.VISIBLE else View.GONE
    }
}
