/*
 * Builds its dependencies from the application context, so it keeps no reference to the passed
 * context. Each contact goes to a new ContactStatRecorder; recordContactStat only reorders its
 * arguments.
 */
package com.tm.rentedex.carProduct.detail

import android.content.Context

/** Records a call or SMS to a seller's number as a contact statistic of the listing. */
class CarContactStats(context: Context) {
    private val dependencies = CarDetailDependencies(context.applicationContext)

    suspend fun recordContact(digits: String, productId: String, action: String) {
        ContactStatRecorder(digits, dependencies, productId, action).record()
    }

    suspend fun recordContactStat(productId: String, digits: String, action: String) {
        recordContact(digits, productId, action)
    }
}
