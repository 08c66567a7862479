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

/**
 * The suspend block that stores the code of an opened push ([writeRealemCode]); [continuation] is
 * unused.
 */
class RealmCodeWriteCoroutine2(
    private val code: String,
    private val continuation: kotlin.coroutines.Continuation<*>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        writeRealemCode(code)
    }
}
