/*
 * Immutable car list screen state; RefreshLambda replaces it whole after each load, setting
 * loadError when a failing load finds no items and pageError for a failed next-page load.
 */
package com.tm.rentedex.carProduct

import app.ui.ListLoadError
import com.tm.rentedex.carProduct.search.CarProductSearchType
import com.tm.rentedex.search.ResultPages

data class CarProductListUiState(
    val items: List<Any>,
    val isRefreshing: Boolean,
    val isLoadingMore: Boolean,
    val hasMore: Boolean,
    val loadError: ListLoadError?,
    val pageError: ListLoadError?,
    val pages: ResultPages,
    val mask: String?,
    val sortType: CarProductSearchType,
)
