/*
 * Suspend function object that, when launched with a scope, passes its advId to
 * AdvStatisticHelper.hideAdsAtPosition.
 */
package com.tm.rentedex.otherProduct

class AdvIdUnregisterCoroutine(
    private val fragment: OtherProductFragment3,
    private val advId: String
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        com.tm.rentedex.ad.AdvStatisticHelper.hideAdsAtPosition(advId)
    }
}
