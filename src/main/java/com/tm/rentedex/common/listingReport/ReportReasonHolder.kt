/*
 * Pairs a report-reason type string with its row, label and check views; toString names it
 * ReasonRow.
 */
package com.tm.rentedex.common.listingReport

import android.view.View
import android.widget.ImageView
import android.widget.TextView

data class ReportReasonHolder(
    val type: String,
    val root: View,
    val label: TextView,
    val check: ImageView
) {
    override fun toString(): String =
        "ReasonRow(type=$type, root=$root, label=$label, check=$check)"
}
