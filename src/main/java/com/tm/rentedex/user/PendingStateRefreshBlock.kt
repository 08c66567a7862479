/*
 * Saves the approved token's username, token type and access token, then, only while the fragment
 * is still added, runs the next stored-login step with a callback that finishes a UserAuthActivity
 * host.
 */
package com.tm.rentedex.user

/** Сохраняет данные входа из состояния. */
class PendingStateRefreshBlock(
    private val fragment: AccountStatusFragment,
    private val state: ApprovedToken
) {
    suspend operator fun invoke() {
        UserSessionRepository(fragment.requireContext())
            .storeLogin(state.username, state.tokenType, state.accessToken)
        if (!fragment.isAdded) return
        StoredLoginStep.runNext(fragment) { (fragment.activity as? UserAuthActivity)?.finishWithOrigin() }
    }
}
