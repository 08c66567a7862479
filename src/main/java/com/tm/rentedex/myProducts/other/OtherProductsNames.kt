package com.tm.rentedex.myProducts.other

import com.tm.rentedex.myProducts.MyProductsLimitCounts
import com.tm.rentedex.myProducts.MyProductsRepository
import com.tm.rentedex.myProducts.MyProductsViewModel
import androidx.fragment.app.Fragment
import com.tm.rentedex.myProducts.ProductFacelet
import com.tm.rentedex.otherProduct.OtherProductItem2
import com.tm.rentedex.otherProduct.detail.OtherProductDetails
import com.tm.rentedex.settings.SettingsStore
import databinding.DialogMyPartChangeTopBinding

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
 * the [subCategoryId] filter and the [search] text.
 */
internal suspend fun MyProductsRepository.other(
    offset: Int,
    archived: Boolean,
    subCategoryId: String?,
    search: String?,
): MyOtherProductsResult {
    val page = fetchOtherProducts(offset, OTHER_PRODUCTS_PAGE_SIZE, archived, null, subCategoryId, search)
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

/** The gateway that moves the top spot, under the name the change-top sheet uses. */
typealias DirectoryProductsRepository = ProductGateway
/** A sub-category chip of the change-top sheet. */
typealias FeatureFacets = ProductFacelet

/** Where a listing's detail was opened from. */
enum class EntryPoint { SUB_CATEGORY_CARD }

/** Opens a listing's public detail page. */
internal fun Fragment.startDetailActivity(productId: String, @Suppress("UNUSED_PARAMETER") entryPoint: EntryPoint) =
    startActivity(OtherProductDetails.generateOtherIntent(requireContext(), productId, false, 0))

/** One page of the listings that can take [sourceId]'s top spot, with their sub-category chips. */
class TopChangePage(val items: List<OtherProductItem2>, val brands: List<FeatureFacets>)

/** The page [page] of the other listings that can take the top spot of listing [sourceId]; the source itself is left out. */
internal suspend fun MyProductsRepository.loadOtherProducts(sourceId: String, page: Int): TopChangePage {
    val result = fetchOtherProductsBySubCategory(page * OTHER_PRODUCTS_PAGE_SIZE, OTHER_PRODUCTS_PAGE_SIZE, sourceId, null)
    return TopChangePage(result.items.filterIsInstance<OtherProductItem2>().filter { it.id != sourceId }, result.subCategoryFacelets)
}

/** A moved top spot asks My listings to reload the other products. */
internal fun SettingsStore.markRecordingError(refresh: Boolean) = setRefreshMyOtherProducts(refresh)

// The change-top sheet's status views under the names it uses.
internal val DialogMyPartChangeTopBinding.statusIconFrame get() = errorImageFrame
internal val DialogMyPartChangeTopBinding.errorIcon get() = networkIcon
internal val DialogMyPartChangeTopBinding.emptyIcon get() = serverIcon
internal val DialogMyPartChangeTopBinding.statusTitle get() = errorTitle
internal val DialogMyPartChangeTopBinding.statusHint get() = errorMessage
internal val DialogMyPartChangeTopBinding.detailText get() = errorCode
