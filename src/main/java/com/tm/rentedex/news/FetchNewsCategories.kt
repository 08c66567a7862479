/*
 * Fetches categories over the network and, if the returned array is non-empty, saves it to the
 * cache file and stamps the update time before parsing it into a list; an empty array or any
 * exception returns null.
 */
package com.tm.rentedex.news

import org.json.JSONArray

class FetchNewsCategories(private val repository: NewsCategoryRepository) {
    suspend operator fun invoke(): List<NewsCategory>? {
        return try {
            val body = repository.network.postRequest("path.list_news_categories")

            val array = JSONArray(body)
            if (array.length() == 0) return null

            NewsCategoryRepository.saveCategories(repository, array.toString())
            repository.settings.setNewsCategoriesLastUpdated(System.currentTimeMillis())
            NewsCategoryRepository.parseCategories(repository, body)
        } catch (e: Exception) {
            null
        }
    }
}
