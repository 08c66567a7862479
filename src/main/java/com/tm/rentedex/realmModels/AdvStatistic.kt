/*
 * Stores one server ad per place in Realm, together with a local counter used to choose among ads.
 * advId is the primary key, so Realm keeps at most one row per id. The other fields are plain
 * values the server sent.
 */
package com.tm.rentedex.realmModels

import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

/**
 * One ad at one place of the app (position, and its slot in a list), as the server sent it, with
 * the local view count that picks the least-viewed ad. Its views and clicks per day are
 * AdvViewTime and AdvClickTime rows that link back to it. Every field has a default, as Realm
 * needs an empty constructor.
 */
open class AdvStatistic : RealmObject {
    @PrimaryKey
    var advId: String = ""
    var activeAdvId: String? = null
    var adType: String? = null
    var position: String = ""
    var positionInList: Int = 0
    var bannerUrl: String? = null
    var url: String? = null
    var title: String? = null
    /**
     * Starts at zero for a new row.
     */
    var viewCountLocal: Int = 0
    var gif: Boolean = false
    var webview: Boolean = false
    var height: Int = 0
    var width: Int = 0
    var justAdded: Boolean = false
    var isAdmob: Boolean = false
}
