/*
 * Clears app-wide session state by cancelling ScanSessionManager's pending work.
 */
package session

import com.tm.rentedex.user.ScanSessionManager

/**
 * The app-wide state of the signed-in session. UserSessionRepository resets it once no saved
 * account remains: a pending switch to the saved-accounts list is then dropped.
 */
object SessionState {
    @JvmStatic
    fun reset() {
        ScanSessionManager.cancelPending()
    }
}
