package com.tm.rentedex.businessAccount

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FieldButtonListener(
    private val owner: BusinessContactsFragment,
    private val trimmed: String
) {
    suspend fun load() {
        val deps = owner.businessRepositoryLazy.value
        val trimmedId = owner.profileId
        val action = trimmed
        withContext(Dispatchers.IO) {
            // Failures of the stat submission are swallowed and never reach the caller.
            runCatching { deps.submitBusinessStat(trimmedId, action) }
        }
    }
}
