// Stand-in for Realm Kotlin (io.realm.kotlin): Realm has no usable JVM build here (its JVM library
// has no Linux Arm build and needs a Gradle-only compiler plugin), so objects are kept and queried
// in memory by io.realm.standin.ObjectStore. Only the members the app calls.
package io.realm.kotlin.types

import io.realm.standin.ObjectStore

/** The type of the app's Realm Kotlin models. */
interface RealmObject : TypedRealmObject {
    /**
     * Realm Java's RealmObject.deleteFromRealm(), which the app's older Java screens call on these
     * models while inside a Realm Java transaction: removes this object from the store holding it.
     */
    fun deleteFromRealm() {
        val store = ObjectStore.holding(this)
            ?: throw IllegalStateException("Object malformed: missing object in Realm. It is not stored or already deleted.")
        // Reading a deleted object throws in Realm; here it still works.
        store.remove(this)
    }
}
