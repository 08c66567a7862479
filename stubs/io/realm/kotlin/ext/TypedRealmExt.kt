// Stand-in for Realm Kotlin (io.realm.kotlin): Realm has no usable JVM build here (its JVM library
// has no Linux Arm build and needs a Gradle-only compiler plugin), so objects are kept and queried
// in memory by io.realm.standin.ObjectStore. Only the members the app calls.
package io.realm.kotlin.ext

import io.realm.kotlin.TypedRealm
import io.realm.kotlin.query.RealmQuery
import io.realm.kotlin.types.TypedRealmObject

inline fun <reified T : TypedRealmObject> TypedRealm.query(query: String = "TRUEPREDICATE", vararg args: Any?): RealmQuery<T> =
    query(T::class, query, *args)
