package com.tm.rentedex.notification

import com.tm.rentedex.realmModels.RealmProvider
import io.realm.kotlin.ext.query

/**
 * Rewrites one notification code in the local Realm store.
 */
suspend fun writeRealmCode(code: String) {
    RealmProvider.init()
    RealmProvider.get().write {
        // "$0" binds code as a query argument. Matching records are kept, and only their
        // childCodes are emptied.
        query<RealmCode>("code == \$0", code)
            .find()
            .forEach { it.childCodes.clear() }
    }
}
