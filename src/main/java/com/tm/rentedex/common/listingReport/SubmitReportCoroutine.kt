/*
 * Runs a report request off the main thread and shows its outcome through the waiting dialog. The
 * request goes to ReportRepository on Dispatchers.IO. On success the listing id joins a
 * comma-separated set in SettingsStore under the type's storage key, and onAccepted runs. Either
 * outcome is shown with ReportDialogResult.show only while the waiting dialog is still open and
 * not flagged as reported.
 */
package com.tm.rentedex.common.listingReport

import androidx.appcompat.app.AppCompatActivity
import com.tm.rentedex.R
import com.tm.rentedex.settings.SettingsStore
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun submitReport(
    activity: AppCompatActivity,
    type: ListingReportType,
    id: String,
    reportType: String,
    note: String,
    waiting: ListingReportState,
    onAccepted: (() -> Unit)?
) {
    val result: ListingReportBase
    try {
        val repository = ReportRepository(activity)
        result = withContext(Dispatchers.IO) {
            repository.requestReport(id, type, reportType, note)
        }
    } catch (t: CancellationException) {
        // On cancellation the waiting dialog is closed so it does not stay open without a result,
        // and then the cancellation continues.
        if (waiting.dialog.isShowing) {
            waiting.dialog.dismiss()
        }
        throw t
    }
    // Read once after the request: if the user closed the waiting dialog, no result is shown.
    val shouldUpdateUi = waiting.dialog.isShowing && !waiting.reported
    when (result) {
        ListingReportBase.Success -> {
            val settings = SettingsStore(activity)
            val storageKey = type.storageKey()
            val trimmedId = id.trim()
            if (trimmedId.isNotEmpty()) {
                // Adds the id only if it is new, and the preferences are rewritten only when the
                // set changed.
                val reportedIds = settings.getStoredIds(storageKey).toMutableSet()
                if (reportedIds.add(trimmedId)) {
                    settings.prefs.edit().putString(storageKey, reportedIds.joinToString(",")).apply()
                }
            }

            // onAccepted depends only on the activity still being alive, not on the dialog.
            if (!activity.isFinishing && !activity.isDestroyed) {
                onAccepted?.invoke()
            }

            if (shouldUpdateUi && !activity.isFinishing && !activity.isDestroyed) {
                ReportDialogResult.show(
                    waiting,
                    R.string.report_sent_title,
                    activity.getString(R.string.report_sent_message)
                )
            }
        }
        is ListingReportBase.Failed -> {
            if (shouldUpdateUi && !activity.isFinishing && !activity.isDestroyed) {
                ReportDialogResult.show(
                    waiting,
                    R.string.tm_error_undefined,
                    result.message
                )
            }
        }
    }
}
