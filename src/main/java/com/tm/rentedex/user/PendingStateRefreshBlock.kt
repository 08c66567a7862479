package com.tm.rentedex.user

import com.google.android.gms.internal.mlkit_code_scanner.w4_2
import com.tm.rentedex.otherProduct.FactoryFunction

/** Сохраняет данные входа из состояния. */
class PendingStateRefreshBlock(
    private val fragment: AccountStatusFragment,
    private val state: ApprovedToken
) {
    suspend fun run() {
        UserSessionRepository(fragment.V())
            .storeLogin(state.username, state.tokenType, state.accessToken)
        // Login is stored before this check, so it persists even when x() returns false.
        if (!fragment.x()) return
        w4_2.b(fragment, FactoryFunction(9, fragment))
    }
}
