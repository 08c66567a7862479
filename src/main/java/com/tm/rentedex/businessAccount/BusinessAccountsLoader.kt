/*
 * Fetches one page of business accounts from the repository with no mask and returns its items.
 */
package com.tm.rentedex.businessAccount

class BusinessAccountsLoader(
    private val owner: BusinessRepository,
    private val offset: Int,
    private val max: Int
) {
    suspend fun load(): Any? =
        owner.requestJson(
            offset = offset,
            max = max,
            mask = null
        ).items
}
