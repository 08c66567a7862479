/*
 * Deletes every PopupHistory record matching the given id inside a single Realm write transaction.
 */
package com.tm.rentedex.popup

import com.tm.rentedex.realmModels.PopupHistory
import com.tm.rentedex.realmModels.RealmProvider
import io.realm.kotlin.ext.query

internal class ClearPopupAction(private val id: String) {
    suspend fun run() =
        RealmProvider.get().write {
            delete(query<PopupHistory>("id == $0", id).find())
        }
}
