/*
 * Options screen state: loading and error flags, optional error code, parsed groups.
 */
package com.tm.rentedex.myProducts.common

data class MyProductOptionsUiState(
    val isLoading: Boolean,
    val error: Boolean,
    val networkError: Boolean,
    val errorCode: String?,
    val loaded: Boolean,
    val groups: List<MyProductOptionGroup>
)
