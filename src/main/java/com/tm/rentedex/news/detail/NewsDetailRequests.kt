/*
 * Sends article likes and unlikes as POST requests and reads back whether the server accepted
 * them.
 */
package com.tm.rentedex.news.detail

import com.tm.rentedex.network.ApiEndpoints
import org.json.JSONObject

/** Likes the article [articleId] for the signed-in user; true when the server accepted it. */
suspend fun NewsDetailRepository.likeArticle(articleId: String): Boolean = sendLike("path.like_news", articleId)

/** Takes the user's like of the article [articleId] back; true when the server accepted it. */
suspend fun NewsDetailRepository.dislikeArticle(articleId: String): Boolean = sendLike("path.dislike_news", articleId)

private suspend fun NewsDetailRepository.sendLike(path: String, articleId: String): Boolean {
    val params = ApiEndpoints.params(
        "query.product_id" to articleId.trim(),
        "query.dev_id" to settings.getAndroidId(),
    )
    val body = network.postRequest(path, params = params)
    // A missing status counts as false; a body that is not a JSON object makes the JSONObject
    // constructor throw JSONException.
    return JSONObject(body).optBoolean("status", false)
}
