/*
 * Realm-stored record of a click time and click count, optionally linked to one AdvStatistic.
 */
package com.tm.rentedex.realmModels

import io.realm.kotlin.types.RealmObject

open class AdvClickTime : RealmObject {
    var clickTime: Long = 0L

    var clickCount: Int = 0

    /**
     * Realm requires object links to be nullable; null means no statistic is attached.
     */
    var advStatistic: AdvStatistic? = null
}
