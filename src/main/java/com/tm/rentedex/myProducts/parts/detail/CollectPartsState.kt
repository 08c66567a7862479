/*
 * Forwards each uiState emission to handleState; the call suspends for as long as collection runs.
 */
package com.tm.rentedex.myProducts.parts.detail

import com.tm.rentedex.myProducts.common.ProductViewModel

suspend fun PartDetailFragment.CollectPartsState(){
    myProductViewModel.uiState.collect { state ->
        handleState(state)
    }
}
