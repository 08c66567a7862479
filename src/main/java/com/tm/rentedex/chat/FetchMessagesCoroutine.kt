package com.tm.rentedex.chat

import retrofit2.HttpException
import java.net.HttpURLConnection

@Throws(ChatException::class)
suspend fun ChatRepository.fetchMessagePage(
    offset: Int,
): ChatHistoryPage {
    // Session presence is read once before the request, and later checks compare against this
    // snapshot.
    val customer = settings.getAuthHeader() != null
    return try {
        val responseString = requestMessages(customer, offset)
        // Even a successful customer response is discarded if the auth header disappeared during
        // the request.
        if (customer && settings.getAuthHeader() == null) {
            // The session was cleared during the request; fall back to the
            // first page of the non-customer history.
            fetchFirstPage()
        } else {
            ChatRepository.parseMessages(responseString, sessionDropped = false)
        }
    } catch (exception: ChatException) {
        // This is rethrown untouched so the generic handler below never turns it into a fallback.
        throw exception
    } catch (exception: Exception) {
        // The session was cleared while the request was in flight; fall back
        // to the first page of the non-customer history.
        if (customer && settings.getAuthHeader() == null) {
            return fetchFirstPage()
        }
        val unauthorized = exception is HttpException &&
            exception.code() == HttpURLConnection.HTTP_UNAUTHORIZED
        // Only a 401 on the customer path falls back to the first page, and every other error
        // propagates.
        if (customer && unauthorized) {
            fetchFirstPage()
        } else {
            throw exception
        }
    }
}
