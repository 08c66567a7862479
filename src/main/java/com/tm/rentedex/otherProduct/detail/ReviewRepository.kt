package com.tm.rentedex.otherProduct.detail

import android.content.Context
import com.tm.rentedex.network.ApiRepository
import com.tm.rentedex.settings.SettingsStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import language.AppLanguage
import org.json.JSONArray
import org.json.JSONObject
import app.ui.ErrorViewUtils

/**
 * Every call runs on Dispatchers.IO inside runCatching, so network, JSON and server errors come
 * back as Result.failure instead of being thrown. productType fills the "type" field of most
 * request bodies.
 */
class ReviewRepository(
    context: Context,
    private val productType: String = "OTHER"
) {
    private val settings = SettingsStore(context)
    private val network = ApiRepository(context, settings)
    private val appContext = context.applicationContext

    /**
     * Only a stored value equal to the Russian code selects Russian. A missing preference or any
     * other value falls back to Turkmen.
     */
    fun getAppLanguage(): String {
        val stored = appContext.getSharedPreferences("app_settings", Context.MODE_PRIVATE)
            .getString("app_language", null)
        val language = if (stored == AppLanguage.RUSSIAN.code) {
            AppLanguage.RUSSIAN
        } else {
            AppLanguage.TURKMEN
        }
        return language.apiName()
    }

    private fun buildMessageJson(productId: String, message: String): JSONObject =
        JSONObject().apply {
            put("productId", productId.trim())
            put("devId", settings.getAndroidId())
            put("type", productType)
            put("lang", getAppLanguage())
            put("message", message)
        }

    suspend fun fetchProductInfo(productId: String, lang: String): Result<ProductInfoResult> = withContext(Dispatchers.IO) {
        runCatching {
            // The override follows the first device locale, not the stored app language, while the
            // body "lang" comes from the caller.
            val systemLanguageIsRussian = appContext.resources.configuration.locales[0]
                .language
                .equals("ru", ignoreCase = true)
            network.postJson(
                apiPath = ApiEndPoints.getProductInfo(),
                bodyJson = JSONObject().apply {
                    put("productId", productId.trim())
                    put("type", productType)
                    put("lang", lang)
                }.toString(),
                requireSha = false,
                enforceOnline = false,
                shaSalt = settings.getAndroidId(),
                languageIsRussianOverride = systemLanguageIsRussian
            ).use { response ->
                val bodyString = response.body.string()
                val json = JSONObject(bodyString)
                ProductInfoResult(
                    code = json.optInt("code", response.code),
                    title = json.takeStringField("title"),
                    description = json.takeStringField("description"),
                    toastMessage = json.takeStringField("toastMessage"),
                    info = parseProductDetail(json.optJSONObject("info"))
                )
            }
        }
    }

    suspend fun fetchReviewsPage(
        productId: String,
        pageNumber: Int,
        limit: Int = 20,
        enforceOnline: Boolean = false
    ): Result<ReviewInboxPage> = withContext(Dispatchers.IO) {
        runCatching {
            network.postJson(
                apiPath = ApiEndPoints.getReviewHistory(
                    productId = productId.trim(),
                    lang = getAppLanguage(),
                    pg = pageNumber,
                    top = limit
                ),
                bodyJson = buildMessageJson(productId, "review-history").toString(),
                requireSha = true,
                shaSalt = settings.getAndroidId(),
                enforceOnline = enforceOnline
            ).use { response ->
                parseReviewsPage(response.body.string())
            }
        }
    }

    suspend fun loadReviewsPage(
        productId: String,
        pageNumber: Int,
        lang: String
    ): Result<ReviewInboxPage> = withContext(Dispatchers.IO) {
        runCatching {
            network.postJson(
                apiPath = ApiEndPoints.getReviewHistory(
                    productId = productId.trim(),
                    lang = lang,
                    pg = pageNumber
                ),
                bodyJson = buildMessageJson(productId, "review-history").toString(),
                requireSha = true,
                shaSalt = settings.getAndroidId(),
                enforceOnline = false
            ).use { response ->
                parseReviewsPage(response.body.string())
            }
        }
    }

    /**
     * Neither the path nor the body has a productId; only devId, type and lang describe this
     * request.
     */
    suspend fun loadInboxPage(pageNumber: Int, lang: String): Result<ReviewInboxPage> = withContext(Dispatchers.IO) {
        runCatching {
            network.postJson(
                apiPath = ApiEndPoints.getReviewHistory(
                    lang = lang,
                    pg = pageNumber
                ),
                bodyJson = JSONObject().apply {
                    put("devId", settings.getAndroidId())
                    put("type", productType)
                    put("lang", lang)
                }.toString(),
                requireSha = true,
                shaSalt = settings.getAndroidId(),
                enforceOnline = false
            ).use { response ->
                parseReviewsPage(response.body.string())
            }
        }
    }

    suspend fun submitReview(productId: String, message: String, lang: String): Result<ReviewListResult> = withContext(Dispatchers.IO) {
        runCatching {
            network.postJson(
                apiPath = ApiEndPoints.getReview(lang),
                bodyJson = buildMessageJson(productId, message).toString(),
                requireSha = true,
                shaSalt = settings.getAndroidId(),
                enforceOnline = true
            ).use { response ->
                ReviewListResult(parseReviewList(response.body.string()))
            }
        }
    }

    suspend fun fetchReviewList(productId: String): Result<ReviewListResult> = withContext(Dispatchers.IO) {
        runCatching {
            network.postJson(
                apiPath = ApiEndPoints.getAllReviews(productId = productId.trim()),
                bodyJson = JSONObject().apply {
                    put("productId", productId.trim())
                    put("devId", settings.getAndroidId())
                    put("type", productType)
                    put("lang", getAppLanguage())
                }.toString(),
                requireSha = true,
                shaSalt = settings.getAndroidId(),
                enforceOnline = true
            ).use { response ->
                ReviewListResult(parseReviewList(response.body.string()))
            }
        }
    }

    suspend fun fetchSummary(productId: String): Result<ReviewSummary> = withContext(Dispatchers.IO) {
        runCatching {
            network.postJson(
                apiPath = ApiEndPoints.getReviews(productId = productId.trim()) + "?limit=2&page=0",
                bodyJson = JSONObject().apply {
                    put("productId", productId.trim())
                    put("devId", settings.getAndroidId())
                    put("type", productType)
                    put("lang", getAppLanguage())
                }.toString(),
                requireSha = true,
                shaSalt = settings.getAndroidId(),
                enforceOnline = true
            ).use { response ->
                val reviewsJson = JSONObject(response.body.string())
                ReviewSummary(
                    totalReviews = reviewsJson.optLong("total"),
                    latestReviewId = reviewsJson.optJSONArray("reviews")?.optJSONObject(0)?.takeStringField("id")
                )
            }
        }
    }

    suspend fun postVote(reviewId: String, vote: String): Result<ReviewLikeDislikeResult> = withContext(Dispatchers.IO) {
        runCatching {
            network.postJson(
                apiPath = ApiEndPoints.LIKE_DISLIKE,
                bodyJson = JSONObject().apply {
                    put("id", reviewId.trim())
                    put("vote", vote)
                    put("devId", settings.getAndroidId())
                    // The type is always "COMMENT" here, whatever productType the repository was
                    // built with.
                    put("type", "COMMENT")
                }.toString(),
                shaSalt = settings.getAndroidId(),
                enforceOnline = true
            ).use { response ->
                parseVoteCounts(response.body.string())
            }
        }
    }

    suspend fun updateReview(reviewId: String, message: String, lang: String): Result<ReviewListResult> = withContext(Dispatchers.IO) {
        runCatching {
            network.postJson(
                apiPath = ApiEndPoints.EDIT_REVIEW + "?lang=" + lang,
                bodyJson = JSONObject().apply {
                    put("id", reviewId.trim())
                    put("message", message)
                    put("devId", settings.getAndroidId())
                    put("type", productType)
                }.toString(),
                shaSalt = settings.getAndroidId(),
                enforceOnline = true
            ).use { response ->
                ReviewListResult(parseReviewList(response.body.string()))
            }
        }
    }

    suspend fun postReviewReply(reviewId: String, message: String, lang: String): Result<ReviewReplyResult> = withContext(Dispatchers.IO) {
        runCatching {
            network.postJson(
                apiPath = ApiEndPoints.POST_ANSWER,
                bodyJson = JSONObject().apply {
                    put("productId", reviewId.trim())
                    put("devId", settings.getAndroidId())
                    put("type", productType)
                    put("lang", lang)
                    put("message", message)
                }.toString(),
                shaSalt = settings.getAndroidId(),
                enforceOnline = true
            ).use { response ->
                val bodyString = response.body.string()
                val json = JSONObject(bodyString)
                // The single response object is wrapped as {"reviews":[obj]} so the same
                // parseReview rules apply. first() cannot throw because the array holds exactly
                // one element.
                val review = parseReviewList(JSONObject().put("reviews", JSONArray().put(json)).toString()).first()
                ReviewReplyResult(
                    id = review.id,
                    responseMessage = review.senderNick,
                    answerMessage = review.message,
                    statusFlag = null,
                    status = review.status
                )
            }
        }
    }

    suspend fun deleteReview(reviewId: String, lang: String): Result<ReviewDeleteResult> = withContext(Dispatchers.IO) {
        runCatching {
            network.postJson(
                apiPath = ApiEndPoints.DELETE_REVIEW + "?lang=" + lang,
                bodyJson = JSONObject().apply {
                    put("id", reviewId.trim())
                    put("devId", settings.getAndroidId())
                    put("type", productType)
                }.toString(),
                shaSalt = settings.getAndroidId(),
                enforceOnline = true
            ).use { response ->
                val json = JSONObject(response.body.string())
                // takeIntField turns a missing or non-integer status into 0.
                ReviewDeleteResult(
                    id = json.takeStringField("id"),
                    responseMessage = json.takeStringField("responseMessage"),
                    answerMessage = json.takeStringField("answerMessage"),
                    status = json.takeIntField("status"),
                    statusFlag = null
                )
            }
        }
    }

    private fun parseProductDetail(json: JSONObject?): ProductDetailInfo? {
        if (json == null) {
            return null
        }

        return ProductDetailInfo(
            id = json.takeStringField("id"),
            productTitle = json.takeStringField("productTitle"),
            productPrice = json.takeStringField("productPrice"),
            currency = json.takeStringField("currency"),
            creationDate = json.takeStringField("creationDate"),
            imageId = json.takeStringField("imageId"),
            imageList = json.optJSONArray("imageList").toStringList(),
            createdBy = json.takeStringField("createdBy"),
            type = json.takeStringField("type"),
            ownerList = json.optJSONArray("ownerList")?.run {
                // Non-object entries become null here and are dropped. Nested owners are parsed
                // recursively with the same rules.
                buildList {
                    for (index in 0 until length()) {
                        add(parseProductDetail(optJSONObject(index)))
                    }
                }.filterNotNull()
            }.orEmpty(),
            ownerDevId = json.takeStringField("ownerDevId"),
            brandFk = json.takeStringField("brandFk"),
            brandName = json.takeStringField("brandName"),
            categoryFk = json.takeStringField("categoryFk"),
            categoryName = json.takeStringField("categoryName"),
            status = json.takeStringField("status"),
            statusInfo = json.takeStringField("statusInfo"),
            staticUrl = json.takeStringField("staticUrl"),
            images = parseImages(json.optJSONArray("images")),
            imageIdList = json.optJSONArray("imageIdList").toStringList(),
            isShown = json.takeStringField("isShown")
        )
    }

    /**
     * Unlike ownerList, non-object entries stay in the list as null, so the result length always
     * equals the array length.
     */
    private fun parseImages(array: JSONArray?): List<ProductGalleryImage?> {
        if (array == null) {
            return emptyList()
        }

        return buildList {
            for (index in 0 until array.length()) {
                add(array.optJSONObject(index)?.let { item ->
                    ProductGalleryImage(
                        extension = item.optString("extension"),
                        number = item.takeIntField("number"),
                        status = item.takeIntField("status"),
                        url = item.takeStringField("url"),
                        imageFk = item.takeStringField("imageFk")
                    )
                })
            }
        }
    }

    private fun parseReviewsPage(body: String): ReviewInboxPage {
        val json = JSONObject(body)
        // A response without a reviews array may carry a server error instead
        if (!json.has("reviews")) {
            // This repeats the getAppLanguage choice to get a Russian flag for the error parser. A
            // throw happens only when the parsed code or message is non-blank. Otherwise a body
            // without "reviews" falls through as an empty page.
            val stored = appContext.getSharedPreferences("app_settings", Context.MODE_PRIVATE)
                .getString("app_language", null)
            val language = if (stored == AppLanguage.RUSSIAN.code) {
                AppLanguage.RUSSIAN
            } else {
                AppLanguage.TURKMEN
            }
            val systemLanguageIsRussian = language == AppLanguage.RUSSIAN
            val parsedError = ErrorViewUtils.parseErrorBody(json, systemLanguageIsRussian)
            if (!parsedError.code.isNullOrBlank() || !parsedError.serverMessage.isNullOrBlank()) {
                throw OtherProductException(parsedError.code, parsedError.serverMessage, false)
            }
        }

        // getJSONObject throws on a non-object entry, so one bad element fails the whole page
        // instead of being skipped.
        val reviewsArray = json.optJSONArray("reviews") ?: JSONArray()
        val reviews = buildList {
            for (index in 0 until reviewsArray.length()) {
                add(parseReview(reviewsArray.getJSONObject(index)))
            }
        }

        // Any JSON type is turned into text. Blank text or the word "null" becomes null.
        val loadTime = if (json.has("loadTime") && !json.isNull("loadTime")) {
            json.opt("loadTime")?.toString()?.takeIf { value -> value.isNotBlank() && !value.equals("null", ignoreCase = true) }
        } else {
            null
        }
        val total = if (json.has("count") && !json.isNull("count")) {
            // Numbers and numeric strings are read by optInt: 12 or "12" gives 12. Non-numeric
            // text gives -1 from optInt and then null from toIntOrNull. A negative value such as
            // -5 fails takeIf but still comes back as -5 through the string fallback.
            json.optInt("count", -1).takeIf { value -> value >= 0 } ?: json.optString("count").toIntOrNull()
        } else {
            null
        }

        return ReviewInboxPage(
            reviews = reviews,
            rawItemCount = reviewsArray.length(),
            loadTime = loadTime,
            total = total
        )
    }

    private fun parseVoteCounts(body: String): ReviewLikeDislikeResult {
        val json = JSONObject(body)
        // A missing status counts as failure. check throws IllegalStateException, which
        // runCatching turns into a failed Result.
        val status = json.optBoolean("status", false)
        check(status) { "Like/dislike failed" }
        return ReviewLikeDislikeResult(
            lCount = json.takeIntField("lCount"),
            dlCount = json.takeIntField("dlCount")
        )
    }

    private fun parseReviewList(body: String): List<OtherProductReview> {
        val json = JSONObject(body)
        val reviewsArray = json.optJSONArray("reviews") ?: JSONArray()
        return buildList {
            for (index in 0 until reviewsArray.length()) {
                add(parseReview(reviewsArray.getJSONObject(index)))
            }
        }
    }

    private fun parseReview(json: JSONObject): OtherProductReview {
        // The answer is parsed recursively, so nesting depth is set only by the server payload.
        val answer = json.optJSONObject("answer")?.let(::parseReview)
        return OtherProductReview(
            id = json.takeStringField("id").orEmpty(),
            message = json.takeStringField("message").orEmpty(),
            senderNick = json.takeStringField("senderNick"),
            lCount = json.takeIntField("lCount"),
            dlCount = json.takeIntField("dlCount"),
            reviewDateFormat = json.takeStringField("reviewDateFormat"),
            status = json.takeStringField("status"),
            toMe = json.optBoolean("toMe", false),
            forMe = json.optBoolean("forMe", false),
            answer = answer,
            productId = json.takeStringField("productId"),
            objectName = json.takeStringField("objectName"),
            type = json.takeStringField("type")
        )
    }

    /**
     * Missing keys, JSON null, blank text and the text "null" in any case all give null. Numbers
     * come back in their string form.
     */
    private fun JSONObject.takeStringField(key: String): String? {
        if (!has(key) || isNull(key)) {
            return null
        }
        val value = optString(key)
        return value.takeIf { it.isNotBlank() && !it.equals("null", ignoreCase = true) }
    }

    /**
     * Returns 0 for anything that is not an integer in text form: "3" gives 3, while "3.5", 3.5 or
     * "abc" give 0.
     */
    private fun JSONObject.takeIntField(key: String): Int {
        if (!has(key) || isNull(key)) {
            return 0
        }
        return optString(key).takeIf { it.isNotBlank() && !it.equals("null", ignoreCase = true) }?.toIntOrNull() ?: 0
    }
}
