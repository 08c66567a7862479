/*
 * Runs a QR login: asks createQrLogin for a code, then ticks each second, publishing the countdown
 * and scanned flag as ScanCode and polling the server at its given interval. Each run ends in
 * ApprovedToken or a FinishedState giving the reason and whether a new code may be offered. init
 * starts one run; requestScan restarts it, cancelling the previous one. isLoading mirrors whether
 * ConnectingUiState is showing.
 */
package com.tm.rentedex.user

import android.app.Application
import android.os.SystemClock
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class ScanViewModel(application: Application) : AndroidViewModel(application) {
    private val repository = AuthRepository(application)
    private val _state = MutableStateFlow<UserListener>(ConnectingUiState)
    val state: StateFlow<UserListener> = _state.asStateFlow()
    /** True while a new code is being requested. */
    val isLoading: StateFlow<Boolean> =
        state.map { it === ConnectingUiState }.stateIn(viewModelScope, SharingStarted.Eagerly, true)
    private var pollJob: Job? = null

    init {
        requestScan()
    }

    fun requestScan() {
        // Cancelling first keeps a single loop writing _state; an older loop would otherwise keep
        // overwriting the new code's countdown and results.
        pollJob?.cancel()
        pollJob = viewModelScope.launch {
            startQrLogin()
        }
    }

    private suspend fun startQrLogin() {
        _state.value = ConnectingUiState
        when (val result = createQrLogin(repository)) {
            is CreatedToken -> {
                // A code that arrives with zero or negative lifetime is reported as Expired and
                // never polled.
                if (result.expiresInSeconds <= 0) {
                    emitResult(FinishKind.Expired, null, offerNewCode = true)
                } else {
                    pollSession(result)
                }
            }

            // Rate limiting, QR_UNAVAILABLE and NOT_ALLOWED finish without offering a new code;
            // other rejections and an unknown decision offer one.
            QrLoginResult.RateLimited ->
                emitResult(FinishKind.RateLimited, null, offerNewCode = false)

            is RejectedState -> when (result.reason) {
                "QR_UNAVAILABLE" ->
                    emitResult(FinishKind.Unavailable, result.message, offerNewCode = false)
                "NOT_ALLOWED" ->
                    emitResult(FinishKind.NotAllowed, result.message, offerNewCode = false)
                else ->
                    emitResult(FinishKind.Failure, result.message, offerNewCode = true)
            }

            QrLoginResult.UnknownDecision ->
                emitResult(FinishKind.Failure, null, offerNewCode = true)
        }
    }

    private fun emitResult(
        kind: FinishKind,
        message: String?,
        offerNewCode: Boolean
    ) {
        _state.value = FinishedState(kind, message, offerNewCode)
    }

    private suspend fun pollSession(session: CreatedToken) {
        val refreshToken = session.refreshToken
        val pollIntervalMillis = session.pollIntervalSeconds * 1000L
        // Deadlines use elapsedRealtime, so wall-clock changes don't shift them. Example:
        // expiresInSeconds 120 and pollIntervalSeconds 3 put expiry 120000 ms ahead and the first
        // poll 3000 ms after start, not immediately.
        val expiresAtMillis = SystemClock.elapsedRealtime() + session.expiresInSeconds * 1000L
        var nextPollAtMillis = SystemClock.elapsedRealtime() + pollIntervalMillis
        val qrData = session.accessToken
        var scanned = false
        var unknownChecks = 0

        while (true) {
            // Integer division truncates: 59900 ms left shows 59, and under 1000 ms gives 0, which
            // ends the flow as Expired; coerceAtLeast keeps an overdue deadline at 0.
            val secondsRemaining = ((expiresAtMillis - SystemClock.elapsedRealtime()) / 1_000L)
                .toInt()
                .coerceAtLeast(0)
            if (secondsRemaining == 0) {
                emitResult(FinishKind.Expired, null, offerNewCode = true)
                return
            }
            _state.value = ScanCode(
                secondsLeft = secondsRemaining,
                payload = qrData,
                scanned = scanned
            )

            val now = SystemClock.elapsedRealtime()
            // Polls only once the interval has elapsed; the next deadline is taken before the
            // request, so the request's own duration counts toward the interval.
            if (now >= nextPollAtMillis) {
                nextPollAtMillis = now + pollIntervalMillis
                when (val status = repository.pollQrStatus(refreshToken)) {
                    is Approved -> {
                        _state.value = ApprovedToken(status.username, status.tokenType, status.accessToken)
                        return
                    }

                    is Denied -> {
                        emitResult(FinishKind.Denied, status.message, offerNewCode = true)
                        return
                    }

                    QrPendingState ->
                        unknownChecks = 0

                    QrScannedState -> {
                        scanned = true
                        unknownChecks = 0
                        // Recomputed after the request, which may have taken time, and published
                        // at once instead of waiting for the next tick.
                        val secondsRemaining = ((expiresAtMillis - SystemClock.elapsedRealtime()) / 1_000L)
                            .toInt()
                            .coerceAtLeast(0)
                        _state.value = ScanCode(secondsRemaining, qrData, scanned = true)
                    }

                    is QrRejectedState -> {
                        if (status.reason == "NOT_ALLOWED") {
                            emitResult(FinishKind.NotAllowed, status.message, offerNewCode = false)
                        } else {
                            emitResult(FinishKind.Failure, status.message, offerNewCode = true)
                        }
                        return
                    }

                    RateLimited -> {
                        emitResult(FinishKind.RateLimited, null, offerNewCode = false)
                        return
                    }

                    is Expired -> {
                        emitResult(FinishKind.Expired, status.message, offerNewCode = true)
                        return
                    }

                    QrStatusUnknown -> {
                        unknownChecks += 1
                        // Three unknown statuses in a row end as Failure; a pending or scanned
                        // answer resets the count, so unknown, unknown, pending, unknown leaves it
                        // at 1.
                        if (unknownChecks >= 3) {
                            emitResult(FinishKind.Failure, null, offerNewCode = true)
                            return
                        }
                    }
                }
            }
            // Sets the one-second countdown refresh and is where cancellation from requestScan or
            // viewModelScope stops the loop.
            delay(1_000L)
        }
    }
}
