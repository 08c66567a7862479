package com.tm.rentedex.carProduct.detail

/** The review popup's name for the shared review-menu handler. */
typealias ReviewMenuClickListener = CarProductMenuListener

/** The other-product detail screen's name for the similar-listings adapter (other products). */
internal typealias SimilarProductsAdapter = CarProductAdapter

internal fun SimilarProductsAdapter(showFavorite: Boolean, onItemClick: (Any) -> Unit): CarProductAdapter =
    CarProductAdapter(showFavorite, onItemClick, 2)
