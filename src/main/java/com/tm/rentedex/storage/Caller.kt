/*
 * A Realm object that stores a single push link as text, empty until it is set.
 */
package com.tm.rentedex.storage

import io.realm.kotlin.types.RealmObject

/**
 * One stored push code (the link the push was sent with). Every field has a default, as Realm
 * needs an empty constructor.
 */
open class Caller : RealmObject {
    var callerLink: String = ""
}
