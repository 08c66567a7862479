package com.tm.rentedex.myProducts.other

import com.tm.rentedex.myProducts.MyProductsLimitCounts
import com.tm.rentedex.myProducts.MyProductsRepository
import com.tm.rentedex.myProducts.MyProductsViewModel
import com.tm.rentedex.otherProduct.OtherProductItem2

/** A row of my other products, under the names the list and its tab snapshot use. */
typealias ProductLocal = OtherProductItem2
typealias DictProduct = OtherProductItem2

/** Rows asked for per page. */
internal const val OTHER_PRODUCTS_PAGE_SIZE = 20

/** One page of my other products as the list reads it; a failed request throws instead. */
class MyOtherProductsResult(
    val statusMessageCode: Int,
    val statusMessage: String?,
    val items: List<OtherProductItem2>?,
    val paginator: Paginator?,
    val limits: MyProductsLimitCounts?,
) {
    /** [totalItems] counts one more than the rows so far while more pages follow. */
    class Paginator(val totalItems: Int)
}

/**
 * The page of my other products from [offset], of the archive or the active ones, narrowed to
 * the [subCategoryId] filter.
 */
internal suspend fun MyProductsRepository.other(
    offset: Int,
    archived: Boolean,
    subCategoryId: String?,
    @Suppress("UNUSED_PARAMETER") search: String?,
): MyOtherProductsResult {
    val page = fetchOtherProducts(offset, OTHER_PRODUCTS_PAGE_SIZE, archived, null, subCategoryId)
    val rows = page.items.filterIsInstance<OtherProductItem2>()
    val total = offset + rows.size + if (page.hasMore) 1 else 0
    return MyOtherProductsResult(200, null, rows, MyOtherProductsResult.Paginator(total), page.limitCounts)
}

// The list's state under the names its action handler reads.
internal fun OtherProductsFragment.getSelectedQuery(): String? = query
internal val OtherProductsFragment.queryByTab get() = queries
internal val OtherProductsFragment.savedStates get() = states
internal val OtherProductsFragment.products get() = items
internal var OtherProductsFragment.searchQuery: String?
    get() = pendingQuery
    set(value) { pendingQuery = value }
internal var OtherProductsFragment.hasMoreItems: Boolean
    get() = hasMore
    set(value) { hasMore = value }
internal var OtherProductsFragment.isShowingError: Boolean
    get() = showingError
    set(value) { showingError = value }
internal fun OtherProductsFragment.showHeaderView(header: MyProductsLimitCounts?) = showHeader(header)
/** The hub's view model, which counts the listed products. */
internal val OtherProductsFragment.revealNextPage: Lazy<MyProductsViewModel> get() = lazyOf(viewModel)
