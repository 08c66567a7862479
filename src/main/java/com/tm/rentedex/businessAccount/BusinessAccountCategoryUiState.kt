/*
 * Holds one snapshot of the category screen: items, loading flag and load error.
 */
package com.tm.rentedex.businessAccount

import app.ui.ListLoadError

data class BusinessAccountCategoryUiState(
    val items: List<BusinessAccountType>,
    val isLoading: Boolean,
    val loadError: ListLoadError?,
)
