package com.tm.rentedex.businessAccount

import kotlinx.coroutines.CoroutineScope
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
            runCatching { recordContactStat(action, deps, trimmedId) }
        }
    }
}

/** The block a tap on a contact's phone launches: it counts the call, as [FieldButtonListener] does. */
fun ContactPhoneClickJob(fragment: BusinessContactsFragment, phone: String, unused: Any?): suspend CoroutineScope.() -> Unit =
    { FieldButtonListener(fragment, phone).load() }
