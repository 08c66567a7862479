/*
 * Turns one page request into a Result that carries the offset of the following page, so callers
 * can page through reviews by feeding that offset back in.
 */
package com.tm.rentedex.otherProduct.detail

import java.io.IOException
import java.util.concurrent.CancellationException
import retrofit2.HttpException
import app.ui.ErrorViewUtils

/**
 * ReviewPageLoader – loads one page of reviews.
 *
 * Builds the query params (max, offset, devId, lang + optional loadTime), performs the
 * network call and maps every failure to an [OtherProductException]; cancellation is rethrown.
 */
class ReviewPageLoader(
    private val reviewRepository: ReviewRepository,
) {

    suspend operator fun invoke(
        pathKey: String,
        offset: Int,
        loadTime: String?,
    ): Result<ReviewInboxPage> =
        try {
            val params = mutableMapOf(
                "max" to "40",
                "offset" to offset.toString(),
                "devId" to reviewRepository.settings.getDeviceId(),
                "lang" to reviewRepository.appLanguage,
            )
            // A null or blank loadTime leaves the key out rather than sending an empty value.
            loadTime?.takeUnless { it.isBlank() }?.let { params["loadTime"] = it }

            val responseData = reviewRepository.network.postRequest(pathKey, params = params) as String
            // The next offset advances by this page's raw item count, so offset 40 with 25 raw
            // items gives 65.
            Result.success(reviewRepository.parseReviewsPage(responseData).let { it.copy(nextOffset = offset + it.rawCount) })
        } catch (e: CancellationException) {
            throw e
        } catch (e: OtherProductException) {
            // Errors already of this type are passed on unchanged.
            Result.failure(e)
        } catch (_: IOException) {
            // Only this branch sets the third flag to true.
            Result.failure(
                OtherProductException(null, null, true),
            )
        } catch (e: HttpException) {
            val (serverMessage, errorCode) = ErrorViewUtils.parseHttpError(
                e,
                reviewRepository.appContext,
            )
            Result.failure(
                OtherProductException(serverMessage, errorCode, false),
            )
        } catch (_: Exception) {
            Result.failure(OtherProductException(null, null, false))
        }
}
