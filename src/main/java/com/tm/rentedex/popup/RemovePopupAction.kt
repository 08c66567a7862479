/*
 * Finds every PopupHistory record with the given id and deletes them together in one Realm write
 * transaction.
 */
package com.tm.rentedex.popup

import com.tm.rentedex.realmModels.PopupHistory
import com.tm.rentedex.realmModels.RealmProvider
import io.realm.kotlin.ext.query

internal class RemovePopupAction(private val id: String) {
    suspend fun run() {
        RealmProvider.get().write {
            val popups = query<PopupHistory>("id == $0", id).find()
            delete(popups)
        }
    }
}
