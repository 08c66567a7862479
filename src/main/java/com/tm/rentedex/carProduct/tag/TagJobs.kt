/*
 * Wraps one repository call in a class that callers invoke like a function.
 */
package com.tm.rentedex.carProduct.tag

/**
 * The start-up sync of the car tags: fetches the tag groups and caches them; null when the server
 * gives none (the old cache then stays).
 */
class FetchRemoteTags(private val repository: CarTagRepository) {
    suspend operator fun invoke(): List<CarTagGroup>? = repository.fetchAndCacheTags()
}
