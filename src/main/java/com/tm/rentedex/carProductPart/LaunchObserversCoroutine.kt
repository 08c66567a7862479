/*
 * Starts four sibling coroutines in the receiver scope, one per state observer; each collects on
 * its own and stops when the scope is cancelled.
 */
package com.tm.rentedex.carProductPart

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

suspend fun CoroutineScope.launchObserversCoroutine(fragment: CarProductPartFragment) {
    launch { CategoryStateCollectJob(fragment).run() }
    launch { SelectionStateCollectJob(fragment).run() }
    launch { OptionsStateCollectJob(fragment).run() }
    launch { fragment.detailViewModel.filterStateFlow.collect(PartEventHandler(fragment, 3)) }
}
