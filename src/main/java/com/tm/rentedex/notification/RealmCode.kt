/*
 * Realm model of a push code together with the child codes stored under it.
 */
package com.tm.rentedex.notification

import io.realm.kotlin.types.RealmObject

/**
 * A push code kept in the local Realm, with the codes that came in under it. Every field has a
 * default, as Realm needs an empty constructor.
 */
open class RealmCode : RealmObject {
    var code: String = ""
    var childCodes: MutableList<String> = mutableListOf()
}
