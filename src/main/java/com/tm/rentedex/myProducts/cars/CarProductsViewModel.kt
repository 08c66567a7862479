/*
 * Holds per-status state for the car product screens as StateFlow maps: item counts, product
 * lists, limit counts and the selected product id. Each writer copies the current map, changes one
 * key and publishes the copy through update, so collectors always receive a new map.
 * updateProducts also clears the stored selection for a status when the new list no longer holds
 * that id, and it does so through setSelectedProductId.
 */
package com.tm.rentedex.myProducts.cars

import androidx.lifecycle.ViewModel
import com.tm.rentedex.myProducts.MyProductFacelet
import com.tm.rentedex.myProducts.ProductStatus2
import com.tm.rentedex.myProducts.MyProductsLimitCounts

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class CarProductsViewModel : ViewModel() {
    private val _counts = MutableStateFlow(
        mapOf(
            ProductStatus2.ACTIVE to 0,
            ProductStatus2.ARCHIVE to 0,
            ProductStatus2.REJECTED to 0
        )
    )
    val counts: StateFlow<Map<ProductStatus2, Int>> = _counts.asStateFlow()

    /**
     * Negative counts are clamped, so setCount(ARCHIVE, -3) stores 0.
     */
    fun setCount(status: ProductStatus2, count: Int) {
        _counts.update { map ->
            map.toMutableMap().also { it[status] = count.coerceAtLeast(0) }
        }
    }

    private val _productLists = MutableStateFlow(emptyMap<ProductStatus2, List<MyProductFacelet>>())
    val productLists: StateFlow<Map<ProductStatus2, List<MyProductFacelet>>> = _productLists.asStateFlow()

    fun updateProducts(status: ProductStatus2, products: List<MyProductFacelet>) {
        _productLists.update { map ->
            map.toMutableMap().also { it[status] = products }
        }
        // Drop the selection when the selected product is no longer in the list
        val selected = _selectedProductId.value[status] ?: return
        // With an empty product list, any stored selection for that status is dropped.
        if (products.none { it.id == selected }) {
            setSelectedProductId(status, null)
        }
    }

    /**
     * A status that was never updated yields an empty list, not null.
     */
    fun getProducts(status: ProductStatus2): List<MyProductFacelet> {
        return _productLists.value[status] ?: emptyList()
    }

    /** The limit counts of each list, under ARCHIVE for the archive and null for the active list. */
    val productListsState = MutableStateFlow(emptyMap<ProductStatus2?, MyProductsLimitCounts?>())

    private val _productsByStatus =
        MutableStateFlow(emptyMap<ProductStatus2, List<MyProductFacelet>>())
    val productsByStatus: StateFlow<Map<ProductStatus2, List<MyProductFacelet>>> =
        _productsByStatus.asStateFlow()

    private val _selectedProductId =
        MutableStateFlow(emptyMap<ProductStatus2, String?>())
    val selectedProductId: StateFlow<Map<ProductStatus2, String?>> =
        _selectedProductId.asStateFlow()

    /**
     * The id is trimmed, and blank or "0" ids become null, so " 42 " is stored as "42" and " 0 "
     * clears the selection.
     */
    fun setSelectedProductId(status: ProductStatus2, productId: String?) {
        val normalized = productId
            ?.trim()
            ?.takeIf { it.isNotEmpty() && it != "0" }
        // A missing key and a stored null both read as null, so clearing a status that was never
        // set builds no new map.
        if (_selectedProductId.value[status] == normalized) return
        _selectedProductId.update { map ->
            map.toMutableMap().also { it[status] = normalized }
        }
    }

    /**
     * Null means either no selection or a status that was never set.
     */
    fun getSelectedProductId(status: ProductStatus2): String? {
        return _selectedProductId.value[status]
    }
}
