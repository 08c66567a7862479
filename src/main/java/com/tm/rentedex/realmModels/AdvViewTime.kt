/*
 * Realm-persisted record holding a Long time, an Int count and an optional AdvStatistic link.
 */
package com.tm.rentedex.realmModels

import io.realm.kotlin.types.RealmObject

public open class AdvViewTime() : RealmObject {
    public var viewTime: Long = 0L

    public var viewCount: Int = 0

    public var advStatistic: AdvStatistic? = null
}
