/*
 * Ties each report kind to three fixed strings: the settings key of its reported-id list, the
 * endpoint path key and the name of the id parameter.
 */
package com.tm.rentedex.common.listingReport

/**
 * What kind of listing a report is about: where its reported ids are kept ([key], a comma-joined
 * list in the app settings), which endpoint takes the report and under which parameter the
 * listing's id goes. Car parts are reported through the car endpoint, under the car id parameter.
 */
enum class ListingReportType(val key: String, private val endpointKey: String, private val idKey: String) {
    CAR("reportedIds", "path.car_product_report_create", "carProductId"),
    /**
     * PART shares CAR's endpoint and parameter but has its own storage key, so reported parts and
     * reported cars are remembered in separate lists.
     */
    PART("reportedPartIds", "path.car_product_report_create", "carProductId"),
    OTHER("reportedProductIds", "path.product_report_create", "productId");

    fun storageKey(): String = key

    fun endpoint(): String = endpointKey

    fun idParam(): String = idKey
}
