// Stand-in for Realm Kotlin (io.realm.kotlin): Realm has no usable JVM build here (its JVM library
// has no Linux Arm build and needs a Gradle-only compiler plugin), so objects are kept and queried
// in memory by io.realm.standin.ObjectStore. Only the members the app calls.
package io.realm.kotlin

import io.realm.kotlin.query.RealmQuery
import io.realm.kotlin.types.TypedRealmObject
import io.realm.standin.ObjectStore
import io.realm.standin.Predicate
import kotlin.reflect.KClass

class Realm private constructor(private val store: ObjectStore) : TypedRealm {

    override fun <T : TypedRealmObject> query(clazz: KClass<T>, query: String, vararg args: Any?): RealmQuery<T> =
        RealmQuery(store, clazz.java, Predicate.parse(clazz.java, query, args))

    /**
     * Runs [block] in a write transaction on the calling thread; other writers wait. If it throws,
     * every change it made is rolled back.
     */
    suspend fun <R> write(block: MutableRealm.() -> R): R = writeBlocking(block)

    fun <R> writeBlocking(block: MutableRealm.() -> R): R = store.write { MutableRealm(store).block() }

    /**
     * Realm Kotlin's deleteRealm needs every instance closed; here open instances keep the dropped
     * store while open makes a new one.
     */
    companion object {
        /** Opens the Realm of [configuration]; one store per file name and process. */
        fun open(configuration: RealmConfiguration): Realm = Realm(ObjectStore.named(configuration.name))

        /** Drops every object of the Realm of [configuration]. */
        fun deleteRealm(configuration: RealmConfiguration) = ObjectStore.delete(configuration.name)
    }
}
