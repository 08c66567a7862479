/*
 * Starts loading category items, then collects categoryUiStateFlow into a ScreenStateCollector,
 * suspending while collection lasts.
 */
package com.tm.rentedex.businessAccount

import com.tm.rentedex.utils.ScreenStateCollector
class UiStateCollector(private val f: BusinessAccountCategoryFragment) {
    suspend fun collect(){
        f.viewModel.loadItems()
        f.viewModel.categoryUiStateFlow.collect(ScreenStateCollector(1, f));
    }
}
