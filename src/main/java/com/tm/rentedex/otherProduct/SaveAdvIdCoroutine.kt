/*
 * Passes the given ad id to the factory to hide it.
 */
package com.tm.rentedex.otherProduct

suspend fun OtherProductListFragment.saveAdvId(advId: String) {
    factory.hideAdsAtPosition(advId)
}
