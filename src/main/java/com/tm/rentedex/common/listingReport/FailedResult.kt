/*
 * Success or failure with a message for a listing report.
 */
package com.tm.rentedex.common.listingReport

internal sealed class ListingReportBase {

    data object Success : ListingReportBase()

    data class Failed(
        val message: String
    ) : ListingReportBase()
}
