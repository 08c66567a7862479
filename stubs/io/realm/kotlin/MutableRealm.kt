// Stand-in for Realm Kotlin (io.realm.kotlin): Realm has no usable JVM build here (its JVM library
// has no Linux Arm build and needs a Gradle-only compiler plugin), so objects are kept and queried
// in memory by io.realm.standin.ObjectStore. Only the members the app calls.
package io.realm.kotlin

import io.realm.kotlin.query.RealmQuery
import io.realm.kotlin.query.RealmResults
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.TypedRealmObject
import io.realm.standin.ObjectStore
import io.realm.standin.Predicate
import kotlin.reflect.KClass

/** The receiver of a write transaction. */
class MutableRealm internal constructor(private val store: ObjectStore) : TypedRealm {

    override fun <T : TypedRealmObject> query(clazz: KClass<T>, query: String, vararg args: Any?): RealmQuery<T> =
        RealmQuery(store, clazz.java, Predicate.parse(clazz.java, query, args))

    /** Stores [instance] (and the unstored objects it links to) and returns the stored object. */
    fun <T : BaseRealmObject> copyToRealm(instance: T, updatePolicy: UpdatePolicy = UpdatePolicy.ERROR): T =
        store.copyIn(instance, updatePolicy == UpdatePolicy.ALL)

    /**
     * Realm Kotlin's copyToRealm leaves its argument unmanaged, so deleting it fails; here the
     * argument itself is usually stored, so it deletes.
     */
    fun delete(deleteable: Deleteable) {
        when (deleteable) {
            is RealmResults<*> -> deleteable.forEach { store.remove(it) }
            is RealmQuery<*> -> deleteable.find().forEach { store.remove(it) }
            else -> store.remove(deleteable)
        }
    }

    /** Deletes every object of every class. */
    fun deleteAll() = store.clear()
}
