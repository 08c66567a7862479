// Stand-in for Realm Kotlin (io.realm.kotlin): Realm has no usable JVM build here (its JVM library
// has no Linux Arm build and needs a Gradle-only compiler plugin), so objects are kept and queried
// in memory by io.realm.standin.ObjectStore. Only the members the app calls.
package io.realm.kotlin.query

import io.realm.kotlin.types.BaseRealmObject

class RealmSingleQuery<T : BaseRealmObject> internal constructor(private val query: RealmQuery<T>) {
    /** The first object the query finds, or null. */
    fun find(): T? = query.limit(1).find().firstOrNull()
}
