// Stand-in for Realm Kotlin (io.realm.kotlin): Realm has no usable JVM build here (its JVM library
// has no Linux Arm build and needs a Gradle-only compiler plugin), so objects are kept and queried
// in memory by io.realm.standin.ObjectStore. Only the members the app calls.
package io.realm.kotlin.query

import io.realm.kotlin.Deleteable
import io.realm.kotlin.types.BaseRealmObject

/** The objects a query found, in its order; a snapshot taken when find() ran. */
class RealmResults<T : BaseRealmObject> internal constructor(items: List<T>) : List<T> by items, Deleteable
