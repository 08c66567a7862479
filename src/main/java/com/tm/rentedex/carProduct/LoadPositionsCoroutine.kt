/*
 * Reloads the adapter's grouping from the stored CARS positions and resets its split indexes.
 */
package com.tm.rentedex.carProduct

import com.tm.rentedex.ad.AdvStatisticHelper

suspend fun LoadPositionsCoroutine(screen: CarProductListFragment) {
    val helper = screen.listLazy.value as AdvStatisticHelper
    val positions = helper.getPositions("CARS")
    
    val adapter = screen.adapter
    // All three collections are cleared so no old keys or profiles remain alongside the new
    // positions.
    adapter.groupKeys.clear()
    adapter.nonEmptyKeys.clear()
    adapter.profiles.clear()
    adapter.groupKeys.addAll(positions)
    
    // An empty list gives 0; for positions [3, 8] both split indexes become 3.
    val firstPosition = positions.firstOrNull() ?: 0
    adapter.splitIndex = firstPosition
    adapter.lastSplitIndex = firstPosition
    adapter.refresh()
}
