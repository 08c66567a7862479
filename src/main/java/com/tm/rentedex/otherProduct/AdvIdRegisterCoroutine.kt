/*
 * Suspend function object that a coroutine builder can run with its scope; running it hands the
 * stored advId to AdvStatisticHelper.clearAdsAtPosition.
 */
package com.tm.rentedex.otherProduct

class AdvIdRegisterCoroutine(
    private val fragment: OtherProductFragment3,
    private val advId: String
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /**
     * Clears the ads for advId through AdvStatisticHelper.
     */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        com.tm.rentedex.ad.AdvStatisticHelper.clearAdsAtPosition(advId)
    }
}
