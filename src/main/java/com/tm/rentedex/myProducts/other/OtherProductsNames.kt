package com.tm.rentedex.myProducts.other

import com.tm.rentedex.myProducts.MyProductsLimitCounts
import com.tm.rentedex.myProducts.MyProductsRepository
import androidx.fragment.app.Fragment
import com.tm.rentedex.myProducts.MyProductFacelet
import com.tm.rentedex.otherProduct.OtherProductItem2
import com.tm.rentedex.otherProduct.detail.OtherProductDetails
import databinding.DialogMyPartChangeTopBinding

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

/** Where a listing's detail was opened from. */
enum class EntryPoint { SUB_CATEGORY_CARD }

/** Opens a listing's public detail page. */
internal fun Fragment.startDetailActivity(productId: String, @Suppress("UNUSED_PARAMETER") entryPoint: EntryPoint) =
    startActivity(OtherProductDetails.generateOtherIntent(requireContext(), productId, false, 0))

/** One page of the listings that can take [sourceId]'s top spot, with their sub-category chips. */
class TopChangePage(val items: List<OtherProductItem2>, val brands: List<MyProductFacelet>)

/** The page [page] of the other listings that can take the top spot of listing [sourceId], narrowed to [subCategoryId]; the source itself is left out. */
internal suspend fun MyProductsRepository.loadOtherProducts(sourceId: String, page: Int, subCategoryId: String?): TopChangePage {
    val result = fetchOtherProductsBySubCategory(page * OTHER_PRODUCTS_PAGE_SIZE, OTHER_PRODUCTS_PAGE_SIZE, sourceId, subCategoryId)
    return TopChangePage(result.items.filterIsInstance<OtherProductItem2>().filter { it.id != sourceId }, result.subCategoryFacelets)
}

/** The change-top sheet's empty-list icon (`myPartChangeTopErrorIcon`). */
internal val DialogMyPartChangeTopBinding.emptyIcon get() = serverIcon
/** The change-top sheet's line under the empty-list hint (`myPartChangeTopErrorCode`). */
internal val DialogMyPartChangeTopBinding.detailText get() = errorCode
