/*
 * Holds the listing quota of an account; available may be null, and nothing here derives it from
 * limit and current.
 */
package com.tm.rentedex.myProducts

/** How many listings the account may have ([limit]), has ([current]) and may still add ([available]). */
data class MyProductsLimitCounts(val limit: Int, val current: Int, val available: Int?) {
    /** The current count, as the list headers read it. */
    val count: Int get() = current

    /** The same limits with [current] replaced. */
    fun withCurrent(current: Int): MyProductsLimitCounts = copy(current = current)

    /**
     * withCount gives the same result as withCurrent, but takes the counts to copy as an argument.
     * limit and available are left unchanged, so available is not recomputed.
     */
    companion object {

        /** The same limits with the current count replaced, e.g. after a listing was archived. */
        fun withCount(counts: MyProductsLimitCounts, count: Int): MyProductsLimitCounts =
            counts.copy(current = count)
    }
}
