/*
 * Realm-stored record pairing a popup id with its open time, click time and clicked flag.
 */
package com.tm.rentedex.realmModels

import io.realm.kotlin.types.RealmObject

public open class PopupHistory : RealmObject {
    public var id: String = ""
    public var openTime: Long = 0
    public var clickTime: Long = 0
    public var isClicked: Boolean = false
}
