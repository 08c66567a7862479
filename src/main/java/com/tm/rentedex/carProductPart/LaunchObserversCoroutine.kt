package com.tm.rentedex.carProductPart

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

suspend fun CoroutineScope.launchObserversCoroutine(fragment: CarProductPartFragment) {
    // Four sibling children: one collector suspending forever doesn't hold back the others.
    launch { fragment.categoryStateCollectJob() }
    launch { fragment.selectionStateCollectJob() }
    launch { fragment.optionsStateCollectJob() }
    launch { fragment.collectDraftFlowCoroutine() }
}
