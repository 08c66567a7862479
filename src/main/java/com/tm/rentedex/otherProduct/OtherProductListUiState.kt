package com.tm.rentedex.otherProduct

import com.tm.rentedex.search.ResultPages
import app.ui.ListLoadError

/**
 * Состояние экрана списка товаров; изменения делаются через `copy(...)`.
 */
data class OtherProductListUiState(
    val items: List<OtherProductItem2> = emptyList(),
    val isRefreshing: Boolean = false,
    val isLoadingMore: Boolean = false,
    val hasMore: Boolean = false,
    val loadError: ListLoadError? = null,
    val pageError: ListLoadError? = null,
    val pages: ResultPages = ResultPages(),
    val mask: String? = "",
)
