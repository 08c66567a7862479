/*
 * Runs one stats load on a StatsViewModel, moving stateFlow through loading, then either a loaded
 * page or an error; each state replaces the previous one wholesale, so a failed reload drops any
 * earlier page.
 */
package com.tm.rentedex.myProducts.common.stats

internal suspend fun StatsViewModel.loadStats() {
        stateFlow.value = ContactsStatUiState(
                isLoading = true,
                error = false,
                page = null,
            )
        try {
            val page = repository.loadStats(productId, productType, mainPhone)
            stateFlow.value = ContactsStatUiState(
                    page = page,
                    isLoading = false,
                    error = false,
                )
        } catch (_: Exception) {
            stateFlow.value = ContactsStatUiState(
                    isLoading = false,
                    error = true,
                    page = null,
                )
        }
    }
