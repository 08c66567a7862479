package com.tm.rentedex.businessAccount

import com.google.firebase.sessions.x_2

class UiStateCollector(private val f: BusinessAccountCategoryFragment) {
    suspend fun collect(){
        // Loading is started first, then state updates are collected for f.
        f.viewModel.loadItems()
        f.viewModel.categoryUiStateFlow.collect(x_2(1, f));
    }
}
