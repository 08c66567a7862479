/*
 * Realm-stored view and click counters for one item at a list position.
 */
package com.tm.rentedex.realmModels

import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

open class BusinessAdvStatistic(): RealmObject {
    /**
     * Each stored record needs its own id value.
     */
    @PrimaryKey
    var id: String = ""
    var pId: String = ""
    var position: String = ""
    var positionInList: Int = 0
    var viewCount : Int = 0
    var clickCount : Int = 0}
