/*
 * Feeds every value of the fragment's car view model state flow to a ScreenStateCollector,
 * suspending while collection runs.
 */
package com.tm.rentedex.carProduct

import com.tm.rentedex.utils.ScreenStateCollector
suspend fun collectAds(fragment: CarProductFragment) {
    val collector = ScreenStateCollector(4, fragment)
    fragment.carViewModel.stateFlow.collect(collector)
}
