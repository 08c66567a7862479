/*
 * Talks to the review endpoints for one product type and turns their JSON replies into review
 * models. Each public suspend call moves its work onto the IO dispatcher and hands back a Result.
 * Request bodies carry the device id from SettingsStore, the product type, and a language code
 * chosen from the stored app setting. Replies pass through parseReviewsPage, parseReviewList or
 * parseVoteCounts, which all read fields through the tolerant readers takeStringField and
 * takeIntField.
 */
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
 * productType is sent as the "type" field of every body built in this class, so one instance
 * serves one product kind; the default targets other products.
 */
class ReviewRepository(
    context: Context,
    internal val productType: String = "OTHER"
) {
    /** The form the story comments and my other products call; [flags] is not used. */
    constructor(flags: Int, context: Context, productType: String) : this(context, productType)

    /**
     * Property initialisers run in order, and the network client is built from these settings, so
     * settings must stay declared before network.
     */
    internal val settings = SettingsStore(context)
    internal val network = ApiRepository(context, settings)
    /**
     * Only the application-wide context is stored, not the one passed in.
     */
    internal val appContext = context.applicationContext

    /**
     * Reads the language saved under "app_language". Only an exact match with the Russian code
     * selects Russian; anything else, including no stored value, falls back to Turkmen before
     * being mapped to the code the API expects.
     */
    fun getAppLanguage(): String {
        val stored = appContext.getSharedPreferences("app_settings", Context.MODE_PRIVATE)
            .getString("app_language", null)
        val language = if (stored == AppLanguage.RUSSIAN.code) {
            AppLanguage.RUSSIAN
        } else {
            AppLanguage.TURKMEN
        }
        return language.apiCode()
    }

    /**
     * Property form of getAppLanguage, re-read on every access. The JvmName keeps its getter from
     * clashing on the JVM with the getAppLanguage method, which has the same signature.
     */
    val appLanguage: String
        @JvmName("currentAppLanguage") get() = getAppLanguage()

    /**
     * Common request body. The product id is trimmed and placed beside the device id, the product
     * type, the current language and the message; for example, productId " 42 " is sent as "42".
     */
    internal fun buildMessageJson(productId: String, message: String): JSONObject =
        JSONObject().apply {
            put("productId", productId.trim())
            put("devId", settings.getAndroidId())
            put("type", productType)
            put("lang", getAppLanguage())
            put("message", message)
        }

    /** A page of 20 reviews of [productId] from [offset]. */
    suspend fun loadReviewsDefault(productId: String, offset: Int): Result<List<OtherProductReview>> =
        withContext(Dispatchers.IO) { ProductReviewsLoader(this@ReviewRepository)(productId, offset) }

    /** Writes a review of [productId]; the result is the new review. */
    suspend fun fetchProductInfo(productId: String, message: String): Result<OtherProductReview> =
        withContext(Dispatchers.IO) { submitReviewRequest(productId, message) }

    /** Answers the review [parentReviewId] of [productId]; the result is the answer. */
    suspend fun updateReview(parentReviewId: String, productId: String, message: String): Result<OtherProductReview> =
        withContext(Dispatchers.IO) { SubmitAnswerCoroutine(this@ReviewRepository, productId, message, parentReviewId).run() }

    /** Edits the answer [answerId]; the result is the edited answer. */
    suspend fun postReviewReply(answerId: String, productId: String, message: String): Result<OtherProductReview> =
        withContext(Dispatchers.IO) { postAnswer(productId, message, answerId) }

    /** Edits the review [reviewId]; the result is the edited review. */
    suspend fun postVote(reviewId: String, message: String): Result<OtherProductReview> =
        withContext(Dispatchers.IO) { postReviewMessage(reviewId, message) }

    /** Deletes the review [reviewId]. */
    suspend fun fetchSummary(reviewId: String): Result<Unit> =
        withContext(Dispatchers.IO) { fetchReviewById(reviewId) }

    /** Deletes the review [reviewId]. */
    suspend fun deleteReview(reviewId: String): Result<Unit> = fetchSummary(reviewId)

    /** Likes or dislikes ([status] "LIKE" or "DISLIKE") the review [reviewId]; the result holds the new counts. */
    suspend fun deleteReview(reviewId: String, status: String): Result<ReviewLikeDislikeResult> =
        withContext(Dispatchers.IO) { ReviewVoteRequest(this@ReviewRepository, reviewId, status)() }

    /** Reports the review [reviewId] with a reason. */
    suspend fun submitReview(reviewId: String, reasonType: String, reasonText: String?): Result<Unit> =
        withContext(Dispatchers.IO) { deleteReviewReport(reviewId, reasonType, reasonText) }

    /** Deletes the answer [answerId]. */
    suspend fun fetchReviewList(answerId: String): Result<Unit> =
        withContext(Dispatchers.IO) { sendReviewAnswer(answerId) }

    /**
     * Loads one page of a product's reviews by page number, 20 per page unless limit says
     * otherwise. runCatching catches any exception from the request or from parsing and returns it
     * as a failed Result.
     */
    suspend fun fetchReviewsPage(
        productId: String,
        pageNumber: Int,
        limit: Int = 20,
        enforceOnline: Boolean = false
    ): Result<ReviewInboxPage> = withContext(Dispatchers.IO) {
        runCatching {
            // The query repeats the trimmed id and the language, while the body reuses
            // buildMessageJson with a fixed marker text in place of a message.
            network.postJson(
                apiEndPoint = "path.reviews_v1",
                params = mapOf(
                    "productId" to productId.trim(),
                    "lang" to getAppLanguage(),
                    "pg" to pageNumber.toString(),
                    "top" to limit.toString()
                ),
                body = buildMessageJson(productId, "review-history").toString()
            ).let { response ->
                parseReviewsPage(response)
            }
        }
    }

    /**
     * Loads a page of the reviews addressed to this device. Unlike the other calls, it takes the
     * language from the caller rather than the stored setting and sends it in both the query and
     * the body.
     */
    suspend fun loadInboxPage(pageNumber: Int, lang: String): Result<ReviewInboxPage> = withContext(Dispatchers.IO) {
        runCatching {
            network.postJson(
                apiEndPoint = "path.reviews_for_me",
                params = mapOf(
                    "lang" to lang,
                    "pg" to pageNumber.toString()
                ),
                body = JSONObject().apply {
                    put("devId", settings.getAndroidId())
                    put("type", productType)
                    put("lang", lang)
                }.toString()
            ).let { response ->
                parseReviewsPage(response)
            }
        }
    }

    /** A page of the user's reviews inbox: [pathKey] is "path.reviews_by_me" or "path.reviews_for_me". */
    suspend fun loadReviewsPage(pathKey: String, offset: Int, loadTime: String?): Result<ReviewInboxPage> =
        withContext(Dispatchers.IO) { ReviewPageLoader(this@ReviewRepository)(pathKey, offset, loadTime) }

    /**
     * Builds a ProductDetailInfo from a product object, or null for null input. Nested ownerList
     * entries are parsed by this same function, and entries that are not objects become null and
     * are then dropped by filterNotNull.
     */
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
     * Turns the images array into gallery entries while keeping positions. An entry that is not an
     * object becomes null instead of being dropped, so indexes match the source array. The
     * extension is read with plain optString and so skips the blank and "null" filtering the other
     * fields get.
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

    /**
     * Parses a reviews page reply, whether from a product or from the inbox.
     */
    internal fun parseReviewsPage(body: String): ReviewInboxPage {
        // JSONObject throws on text that is not a JSON object; in fetchReviewsPage and
        // loadInboxPage that becomes a failed Result.
        val json = JSONObject(body)
        // A response without a reviews array may carry a server error instead
        if (!json.has("reviews")) {
            // Makes the same language choice as getAppLanguage, but keeps the enum so the error
            // text can be picked with a Russian flag.
            val stored = appContext.getSharedPreferences("app_settings", Context.MODE_PRIVATE)
                .getString("app_language", null)
            val language = if (stored == AppLanguage.RUSSIAN.code) {
                AppLanguage.RUSSIAN
            } else {
                AppLanguage.TURKMEN
            }
            val systemLanguageIsRussian = language == AppLanguage.RUSSIAN
            val parsedError = ErrorViewUtils.parseErrorBody(json, systemLanguageIsRussian)
            // Only a non-blank code or message counts as an error. A body with neither falls
            // through and is parsed as an empty page.
            if (!parsedError.code.isNullOrBlank() || !parsedError.serverMessage.isNullOrBlank()) {
                throw OtherProductException(parsedError.code, parsedError.serverMessage, false)
            }
        }

        val reviewsArray = json.optJSONArray("reviews") ?: JSONArray()
        val reviews = buildList {
            for (index in 0 until reviewsArray.length()) {
                // getJSONObject throws on an entry that is not an object, which fails the whole
                // page rather than skipping that entry.
                add(parseReview(reviewsArray.getJSONObject(index)))
            }
        }

        // loadTime is kept as text. Blank values and the literal "null" count as absent, so the
        // caller gets null.
        val loadTime = if (json.has("loadTime") && !json.isNull("loadTime")) {
            json.opt("loadTime")?.toString()?.takeIf { value -> value.isNotBlank() && !value.equals("null", ignoreCase = true) }
        } else {
            null
        }
        // optInt coerces numbers and numeric strings, and returns -1 when it cannot. A negative
        // result falls back to parsing the text, so 12 or "12" give 12 while "abc" ends as null.
        val total = if (json.has("count") && !json.isNull("count")) {
            json.optInt("count", -1).takeIf { value -> value >= 0 } ?: json.optString("count").toIntOrNull()
        } else {
            null
        }

        // rawCount is how many entries the server sent. Since every entry is parsed, it equals
        // items.size here, and totalCount stays null without a usable count.
        return ReviewInboxPage(
            items = reviews,
            rawCount = reviewsArray.length(),
            loadTime = loadTime,
            totalCount = total
        )
    }

    /**
     * A missing or false status makes check throw IllegalStateException. Otherwise missing counts
     * read as 0.
     */
    internal fun parseVoteCounts(body: String): ReviewLikeDislikeResult {
        val json = JSONObject(body)
        val status = json.optBoolean("status", false)
        check(status) { "Like/dislike failed" }
        return ReviewLikeDislikeResult(
            json.takeIntField("lCount"),
            json.takeIntField("dlCount")
        )
    }

    /**
     * Reads the reviews array like parseReviewsPage but without error detection, so a body lacking
     * that array simply yields an empty list.
     */
    internal fun parseReviewList(body: String): List<OtherProductReview> {
        val json = JSONObject(body)
        val reviewsArray = json.optJSONArray("reviews") ?: JSONArray()
        return buildList {
            for (index in 0 until reviewsArray.length()) {
                add(parseReview(reviewsArray.getJSONObject(index)))
            }
        }
    }

    /**
     * Maps one review object. A nested answer object is parsed recursively with the same rules, so
     * answers carry their own answer field. id and message become empty strings when absent, and
     * userReaction always starts as null.
     */
    internal fun parseReview(json: JSONObject): OtherProductReview {
        val answer = json.optJSONObject("answer")?.let(::parseReview)
        return OtherProductReview(
            id = json.takeStringField("id").orEmpty(),
            message = json.takeStringField("message").orEmpty(),
            senderNick = json.takeStringField("senderNick"),
            likeCount = json.takeIntField("lCount"),
            dislikeCount = json.takeIntField("dlCount"),
            reviewDateFormat = json.takeStringField("reviewDateFormat"),
            status = json.takeStringField("status"),
            toMe = json.optBoolean("toMe", false),
            forMe = json.optBoolean("forMe", false),
            answer = answer,
            productId = json.takeStringField("productId"),
            objectName = json.takeStringField("objectName"),
            type = json.takeStringField("type"),
            userReaction = null
        )
    }

    /**
     * Returns null for a missing key, a JSON null, blank text, or the text "null" in any letter
     * case. Non-string values come back in their string form through optString.
     */
    private fun JSONObject.takeStringField(key: String): String? {
        if (!has(key) || isNull(key)) {
            return null
        }
        val value = optString(key)
        return value.takeIf { it.isNotBlank() && !it.equals("null", ignoreCase = true) }
    }

    /** The entries as text; a missing array gives an empty list. */
    private fun JSONArray?.toStringList(): List<String> =
        if (this == null) emptyList() else List(length()) { index -> optString(index) }

    /**
     * Reads an integer through the field's text: missing, null, blank, "null" and non-numeric
     * values all become 0. For example, 7 or "7" give 7 and 7.5 gives 0, so a real 0 cannot be
     * told apart from a missing field.
     */
    private fun JSONObject.takeIntField(key: String): Int {
        if (!has(key) || isNull(key)) {
            return 0
        }
        return optString(key).takeIf { it.isNotBlank() && !it.equals("null", ignoreCase = true) }?.toIntOrNull() ?: 0
    }
}
