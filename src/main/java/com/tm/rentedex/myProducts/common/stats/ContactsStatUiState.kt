/*
 * Stats screen state: loading and error flags plus the loaded page, if any.
 */
package com.tm.rentedex.myProducts.common.stats

data class ContactsStatUiState(
    val isLoading: Boolean = false,
    val error: Boolean = false,
    val page: ContactsStatPage? = null
)
