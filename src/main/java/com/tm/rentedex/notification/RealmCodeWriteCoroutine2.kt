package com.tm.rentedex.notification

import com.tm.rentedex.realmModels.RealmProvider

/**
 * Each call inserts a new Caller; repeated codes are not merged.
 */
suspend fun writeRealemCode(code: String){
    // init must run before get.
    RealmProvider.init()
    val realm = RealmProvider.get()
    realm.write {
        copyToRealm(com.tm.rentedex.storage.Caller().apply {
            callerLink = code
        })
    }
}
