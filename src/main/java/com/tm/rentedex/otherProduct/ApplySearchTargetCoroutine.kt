package com.tm.rentedex.otherProduct

class ApplySearchTargetCoroutine(
    private val fragment: OtherProductFragment3,
    private val target: com.tm.rentedex.search.SectionRequest
) : suspend kotlinx.coroutines.CoroutineScope.() -> Unit {
    /**
     * Runs performSearch with target on the fragment's search view model.
     */
    override suspend fun kotlinx.coroutines.CoroutineScope.invoke() {
        fragment.getSearchViewModel().performSearch(target)
    }
}
