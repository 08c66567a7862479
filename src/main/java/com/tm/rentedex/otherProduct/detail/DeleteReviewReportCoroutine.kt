/*
 * Posts a delete report for one review as JSON; runCatching turns any thrown error into a failed
 * Result for the caller instead of letting it propagate.
 */
package com.tm.rentedex.otherProduct.detail

import com.tm.rentedex.network.ApiRepository
import org.json.JSONObject

internal suspend fun ReviewRepository.deleteReviewReport(
    reviewId: String,
    reasonType: String,
    reasonText: String?,
): Result<Unit> = runCatching {
    val body = JSONObject().apply {
        put("delReasonType", reasonType)
        put("devId", settings.getAndroidId())
        // A null, empty or whitespace-only reason is left out of the body entirely.
        if (!reasonText.isNullOrBlank()) put("deleteReason", reasonText)
    }
    network.postJson(
        "path.reviews_delete_report_v1",
        mapOf("reviewId" to reviewId),
        body = body.toString(),
    )
    Unit
}
