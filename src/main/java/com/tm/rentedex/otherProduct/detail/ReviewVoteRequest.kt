package com.tm.rentedex.otherProduct.detail

import org.json.JSONObject

/**
 * ReviewVoteRequest – sends a like/dislike vote for a review. The JSON body carries
 * type, devId and lang; any failure is returned inside the [Result].
 */
class ReviewVoteRequest(
    private val reviewRepository: ReviewRepository,
    private val reviewId: String,
    private val type: String,
) {

    suspend operator fun invoke(): Result<ReviewLikeDislikeResult> =
        runCatching {
            val json = JSONObject().apply {
                put("type", type)
                put("devId", reviewRepository.settings.getDeviceId())
                put("lang", reviewRepository.appLanguage)
            }
            val data = reviewRepository.network.postJson(
                apiEndPoint = "path.reviews_like_dislike_v1",
                params = mapOf("reviewId" to reviewId),
                body = json.toString(),
            )
            reviewRepository.parseVoteCounts(data)
        }
}
