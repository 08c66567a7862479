package com.tm.rentedex.myProducts.other.detail

/** The state of my other product's detail, under the name the shared handlers use. */
typealias OtherProductDetailUiState = MyOtherProductDetailUiState
