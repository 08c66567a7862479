/*
 * Posts a search to a path chosen by its type and, when the parsed reply is Saved, writes a
 * matching SavedSearchWriter record through RealmProvider. Any exception, including one from the
 * local write, is turned into a result by toErrorResult.
 */
package com.tm.rentedex.carProduct.search

import com.tm.rentedex.realmModels.RealmProvider

internal suspend fun SavedSearchRepository.saveSearch(
    type: SearchType,
    searchId: String,
    name: String,
    notify: Boolean,
    params: String
): SearchPlaceholder = try {
    val path = when (type) {
        SearchType.CAR -> "path.saved_search_car_item"
        SearchType.PART -> "path.saved_search_part_item"
        SearchType.OTHER -> "path.saved_search_other_item"
    }
    val raw =
        apiClient.postJson(path, params = mapOf("searchId" to searchId), body = buildSearchBody(name, notify, params).toString())
    val result = parseSaveResponse(raw)
    // The local copy is written only after the server reply parses as Saved, so a rejected save
    // leaves no local record.
    if (result is Saved) {
        RealmProvider.get().write(
            SavedSearchWriter(
                searchType = type,
                searchId = searchId,
                name = name,
                params = params,
                notificationEnabled = notify
            )
        )
    }
    result
} catch (e: Exception) {
    toErrorResult(e)
}
