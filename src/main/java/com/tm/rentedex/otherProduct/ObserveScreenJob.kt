/*
 * Launches four collectors in the given scope: the search flow, product events, search results and
 * filters. Each runs in its own coroutine, so one long-running collect does not hold up the
 * others.
 */
package com.tm.rentedex.otherProduct

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ObserveScreenJob(
    private val outer: OtherProductFragment3
) {
    fun observe(scope: CoroutineScope) {
        scope.launch { outer.collectSearchFlow() }
        scope.launch { ProfilesFlowCollector(outer).run() }
        scope.launch { StateFlowCollector(outer).run() }
        scope.launch { FlagsFlowCollector(outer).run() }
    }
}
