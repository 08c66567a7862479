package com.tm.rentedex.ad

import com.tm.rentedex.realmModels.RealmProvider

// Clears the Realm data in a single write transaction.
internal suspend fun resetRealm() {
    val realm = RealmProvider.get()
    // deleteAll removes every object of every type in this realm, not only ad data.
    realm.write { deleteAll() }
}
