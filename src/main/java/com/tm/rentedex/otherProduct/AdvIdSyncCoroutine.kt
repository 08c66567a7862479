/*
 * Suspend function object that, when run in a coroutine scope, asks the list fragment's factory to
 * clear ads for advId.
 */
package com.tm.rentedex.otherProduct

class AdvIdSyncCoroutine(
    private val fragment: OtherProductListFragment,
    private val advId: String
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        fragment.factory.clearAdsAtPosition(advId)
    }
}
