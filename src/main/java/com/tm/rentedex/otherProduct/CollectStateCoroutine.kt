/*
 * Collects filter state with a ScreenStateCollector given 27 and this fragment.
 */
package com.tm.rentedex.otherProduct

import com.tm.rentedex.utils.ScreenStateCollector
suspend fun OtherProductListFragment.collectState() {
    listViewModel.filterStateFlow.collect(ScreenStateCollector(27, this))
}
