package com.tm.rentedex.user

import android.app.Application
import android.os.SystemClock
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

/** Keeps the latest code screen state and counts down the seconds left on the shown code. */
class CodeViewModel(application: Application) : AndroidViewModel(application) {
    val repository = AuthRepository(application)

    val mutableState = MutableStateFlow<PhoneVerifyState>(PhoneVerifyState.Start)
    val state: StateFlow<PhoneVerifyState> = mutableState.asStateFlow()

    /** One-shot events for the screen. */
    val mutableEvents = MutableSharedFlow<Int>(extraBufferCapacity = 5)
    /**
     * The buffer lets up to five events wait for a slow collector instead of suspending the
     * sender.
     */
    val events: SharedFlow<Int> = mutableEvents.asSharedFlow()

    var code = ""
    var isActive = false
    var expiresAt = 0L       // elapsedRealtime at which `code` lapses
    var requesting = false   // set by `resendCode()` while a resend is running
    private var timerJob: Job? = null

    /// LOAD -- Fetch the state of the current code
    /////////////////////////////////////////////////////////////

    suspend fun loadCode() {
        // Loading is published before the request, so a timer left over from an earlier code stops
        // updating the screen until a new Ready state arrives.
        mutableState.value = PhoneVerifyState.Start
        when (val result = withContext(Dispatchers.IO) { repository.pollQrScan(code) }) {
            is Scanned -> {
                // The code has already run out
                if (result.expiresInSeconds <= 0) {
                    // A code with zero or negative seconds left shows an error and starts no
                    // timer.
                    mutableState.value = UserRefreshRequested
                } else {
                    // This uses elapsedRealtime, so changes to the wall clock don't move the
                    // deadline. For example, 90 seconds left gives now + 90000 ms.
                    expiresAt = SystemClock.elapsedRealtime() + result.expiresInSeconds * 1000L
                    mutableState.value = Ready(result.requester, result.expiresInSeconds)
                    // Any earlier countdown is cancelled, so only one loop writes the state.
                    timerJob?.cancel()
                    timerJob = viewModelScope.launch {
                        while (true) {
                            // Integer division rounds down (1999 ms left gives 1 s), and past the
                            // deadline the value is held at 0.
                            val secs = (((expiresAt - SystemClock.elapsedRealtime()) / 1000L))
                                .toInt().coerceAtLeast(0)
                            val cur = mutableState.value
                            // While a resend runs or the state isn't Ready, the loop leaves the
                            // state alone.
                            if (cur is Ready && !requesting) {
                                if (secs <= 0) {
                                    mutableState.value = UserRefreshRequested
                                    return@launch
                                }
                                // copy keeps the requester and changes only the seconds.
                                mutableState.value = cur.copy(secondsLeft = secs)
                            } else {
                                // Nothing to count down on screen: stop once the time is up
                                if (secs <= 0) return@launch
                            }
                            delay(1000L)
                        }
                    }
                }
            }

            is Rejected -> mutableState.value =
                if (result.reason == "EXPIRED") UserRefreshRequested else FailedResult2(result.message, result.reason)

            // Both outcomes show a failure with no message and no reason.
            UserStateMarker.NoChange, UserStateMarker.Pending ->
                mutableState.value = FailedResult2(null, null)
        }
    }

    /// Resend code
    /////////////////////////////////////////////////////////////

    fun resendCode(screenOff: Boolean) {
        // Only one resend at a time, and only while a code is shown
        if (requesting) return
        if (mutableState.value !is Ready) return
        // The flag is set before the launch, so a second call made before the coroutine starts
        // returns early.
        requesting = true
        viewModelScope.launch{CodeCheckCoroutine(this@CodeViewModel, screenOff)}
    }

    /** Answers the shown login request: true approves it, false rejects it. */
    fun approve(approve: Boolean = true) = resendCode(approve)

    fun cancelLogin() = resendCode(false)

    /** Loads the login request for the code set in [code]. */
    fun fetchPhones() {
        viewModelScope.launch { loadCode() }
    }

}
