package com.tm.rentedex.review

/** A failed load of [page] while it already showed reviews: shown as a toast, not as the error view. */
data class ReviewInboxPageFailure(val page: String, val message: String?, val network: Boolean)
