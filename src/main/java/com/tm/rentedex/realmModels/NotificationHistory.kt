/*
 * Realm-stored record of a code, its receive and open times, and an opened flag.
 */
package com.tm.rentedex.realmModels

import io.realm.kotlin.types.RealmObject

open class NotificationHistory : RealmObject {
    var code: String = ""
    var receiveTime = 0L
    var openTime = 0L
    var isOpened: Boolean = false
    var appVersion: String? = null
}
