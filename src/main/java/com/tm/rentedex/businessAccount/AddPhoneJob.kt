/*
 * Dismiss listener whose kind picks one of two jobs: clearing a fragment's dialog references, or
 * marking a report state as reported.
 */
package com.tm.rentedex.businessAccount

import android.content.DialogInterface
import android.view.View
import com.tm.rentedex.databinding.DialogProgressBinding
import com.tm.rentedex.common.listingReport.ListingReportState

/**
 * With kind 0, owner must be BusinessAccountDetailFragment. Otherwise owner must be a DialogProgressBinding and target
 * a ListingReportState, or the casts throw.
 */
class AddPhoneJob(
    val owner: Any,
    val kind: Int,
    val target: Any
) : DialogInterface.OnDismissListener{
    override fun onDismiss(dialog: DialogInterface) {
        when (kind) {
            0 -> {
                val fragment = owner as BusinessAccountDetailFragment
                // The identity check means a late dismiss of an older dialog does not drop the
                // references of a newer dialog the fragment now holds.
                if (fragment.dialog == target) {
                    fragment.dialog = null
                    fragment.dialogBinding = null
                }
            }
            else -> {
                val progress = (owner as DialogProgressBinding).progressIndicator
                // The state is marked reported only if the progress indicator is still visible
                // when the dialog closes; if the indicator is hidden, the state is left unchanged.
                if (progress.visibility == View.VISIBLE) {
                    (target as ListingReportState).reported = true
                }
            }
        }
    }
}
