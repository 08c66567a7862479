// Stand-in for Realm Kotlin (io.realm.kotlin): Realm has no usable JVM build here (its JVM library
// has no Linux Arm build and needs a Gradle-only compiler plugin), so objects are kept and queried
// in memory by io.realm.standin.ObjectStore. Only the members the app calls.
package io.realm.kotlin.query

import io.realm.kotlin.Deleteable
import io.realm.kotlin.types.BaseRealmObject
import io.realm.standin.ObjectStore
import io.realm.standin.Predicate

class RealmQuery<T : BaseRealmObject> internal constructor(
    private val store: ObjectStore,
    private val type: Class<T>,
    private val filter: Predicate,
    private val sorts: List<Pair<String, Boolean>> = emptyList(),
    private val max: Int? = null,
) : Deleteable {

    fun find(): RealmResults<T> = RealmResults(store.select(type, filter, sorts, max))

    fun first(): RealmSingleQuery<T> = RealmSingleQuery(this)

    /** Orders by [property] (a dotted path); a later sort orders first, keeping earlier ones for ties. */
    fun sort(property: String, sortOrder: Sort = Sort.ASCENDING): RealmQuery<T> {
        ObjectStore.path(type, property)
        return RealmQuery(store, type, filter, sorts + (property to (sortOrder == Sort.ASCENDING)), max)
    }

    fun limit(limit: Int): RealmQuery<T> = RealmQuery(store, type, filter, sorts, limit)

    fun count(): RealmScalarQuery<Long> = RealmScalarQuery { find().size.toLong() }
}
