/*
 * Sends the approve or reject decision for the view model's QR login code, then turns the outcome
 * into a new state or a one-off message on the same view model.
 */
package com.tm.rentedex.user

import android.os.SystemClock
import com.tm.rentedex.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun CodeCheckCoroutine(
    viewModel: CodeViewModel,
    approve: Boolean,
) {
    // The network call runs on Dispatchers.IO, and the state updates after it run back in the
    // caller's context.
    val outcome = withContext(Dispatchers.IO) {
        approveQrLogin(
            qrToken = viewModel.code,
            approve = approve,
            repository = viewModel.repository,
        )
    }
    when (outcome) {
        is QrLoginOutcome -> {
            viewModel.mutableState.value =
                QrLoginApproval(outcome.approved)
        }

        is RejectedResult -> {
            // An expired code clears requesting and requests a refresh instead of showing an
            // error.
            if (outcome.reason == "EXPIRED") {
                viewModel.requesting = false
                viewModel.mutableState.value = UserRefreshRequested
            } else {
                viewModel.mutableState.value =
                    FailedResult2(outcome.message, outcome.reason)
            }
        }

        QrLoginPending, QrLoginRequestRequired -> {
            viewModel.requesting = false
            // Remaining time in whole seconds, rounded down and floored at 0. For example, 4500 ms
            // left gives 4 and posts the pending message, while 800 ms or a past expiry gives 0
            // and requests a refresh.
            val remainingSeconds =
                ((viewModel.expiresAt - SystemClock.elapsedRealtime()) / 1000L)
                    .toInt()
                    .coerceAtLeast(0)
            if (remainingSeconds <= 0) {
                viewModel.mutableState.value = UserRefreshRequested
            } else {
                viewModel.mutableEvents.tryEmit(R.string.qr_login_status_pending)
            }
        }
    }
}
