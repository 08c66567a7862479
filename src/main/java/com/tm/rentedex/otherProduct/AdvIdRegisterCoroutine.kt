package com.tm.rentedex.otherProduct

class AdvIdRegisterCoroutine(
    private val fragment: OtherProductFragment3,
    private val advId: String
) : suspend kotlinx.coroutines.CoroutineScope.() -> Unit {
    /**
     * Clears the ads for advId on the fragment's suggestions.
     */
    override suspend fun kotlinx.coroutines.CoroutineScope.invoke() {
        fragment.suggestions.clearAdsAtPosition(advId)
    }
}
