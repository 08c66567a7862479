/*
 * Abstract class with no members; it adds nothing beyond Object and cannot itself be instantiated.
 */
package com.tm.rentedex.common.listingReport;

public abstract class ListingReportBase {
}
