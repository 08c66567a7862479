// Stand-in for Realm's storage engine (shared by the io.realm and io.realm.kotlin stand-ins).
// Realm has no usable JVM build here (Realm Java ships Android-only natives, Realm Kotlin's JVM
// library has no Linux Arm build, and both need Gradle-only build plugins), so the objects of one
// named Realm are kept in memory for the life of the process: stored by class, read through their
// fields, changed in write transactions that a cancel or an exception rolls back.
package io.realm.standin

import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.annotations.PrimaryKey
import java.lang.reflect.Field
import java.lang.reflect.Modifier
import java.util.IdentityHashMap
import java.util.concurrent.locks.ReentrantLock

class ObjectStore private constructor() {

    private val tables = LinkedHashMap<Class<*>, MutableList<Any>>()
    private val writeLock = ReentrantLock()
    private var undo: Snapshot? = null

    val inTransaction: Boolean get() = writeLock.isHeldByCurrentThread

    /** Starts a write transaction; other threads wait for it to end, as they do in Realm. */
    fun begin() {
        check(!writeLock.isHeldByCurrentThread) { "The Realm is already in a write transaction." }
        writeLock.lock()
        // Rollback copies every stored object's fields here; unlike Realm, other threads see
        // changes before commit, even ones later cancelled.
        undo = synchronized(this) { Snapshot() }
    }

    fun commit() {
        check(inTransaction) { "Changes cannot be committed: no write transaction is open." }
        undo = null
        writeLock.unlock()
    }

    /** Puts back every stored object, field and list as they were when the transaction began. */
    fun cancel() {
        check(inTransaction) { "No write transaction to cancel." }
        synchronized(this) { undo?.restore() }
        undo = null
        writeLock.unlock()
    }

    fun <R> write(block: () -> R): R {
        begin()
        try {
            val result = block()
            commit()
            return result
        } catch (t: Throwable) {
            if (inTransaction) cancel()
            throw t
        }
    }

    /**
     * Only store calls are checked: setting a field of a stored object works anytime, whereas
     * Realm throws outside a write transaction.
     */
    private fun requireTransaction() =
        check(inTransaction) { "Cannot modify managed objects outside of a write transaction." }

    fun contains(obj: Any): Boolean = synchronized(this) { tables[obj.javaClass]?.any { it === obj } == true }

    fun <T> all(type: Class<T>): List<T> = synchronized(this) {
        @Suppress("UNCHECKED_CAST")
        ArrayList(tables[type] ?: emptyList<Any>()) as List<T>
    }

    /** Stores [obj] as it is (the stored object is the caller's instance). */
    fun add(obj: Any) {
        requireTransaction()
        synchronized(this) {
            val table = tables.getOrPut(obj.javaClass) { ArrayList() }
            if (table.none { it === obj }) table.add(obj)
        }
    }

    /**
     * Realm Kotlin's copyToRealm: an object whose primary key is already stored fails, or, when
     * [update] is set, its fields are written onto the stored one. Linked objects not yet stored are
     * stored with it.
     */
    fun <T : Any> copyIn(obj: T, update: Boolean): T {
        requireTransaction()
        if (contains(obj)) return obj
        val key = fields(obj.javaClass).firstOrNull { it.isAnnotationPresent(PrimaryKey::class.java) }
        if (key != null) {
            val value = key.get(obj)
            val existing = all(obj.javaClass).firstOrNull { it !== obj && key.get(it) == value }
            if (existing != null) {
                require(update) {
                    "Attempting to create an object of type '${obj.javaClass.simpleName}' with an existing primary key value '$value'."
                }
                for (f in fields(obj.javaClass)) f.set(existing, f.get(obj))
                return existing
            }
        }
        add(obj)
        for (f in fields(obj.javaClass)) {
            val linked = f.get(obj)
            // Only direct links are stored; Realm Kotlin's copyToRealm also stores unmanaged
            // objects inside list fields, which stay unstored here.
            if (linked != null && isModel(linked)) f.set(obj, copyIn(linked, update))
        }
        return obj
    }

    /** Removes [obj]; links and lists that point at it are cleared, as Realm does. */
    fun remove(obj: Any) {
        requireTransaction()
        synchronized(this) {
            check(tables[obj.javaClass]?.removeIf { it === obj } == true) {
                "Object is not managed by this Realm or has already been deleted."
            }
            for (table in tables.values) for (other in table) for (f in fields(other.javaClass)) {
                val value = f.get(other)
                if (value === obj) f.set(other, null)
                else if (value is MutableCollection<*>) {
                    @Suppress("UNCHECKED_CAST")
                    (value as MutableCollection<Any?>).removeIf { it === obj }
                }
            }
        }
    }

    fun removeAll(type: Class<*>) {
        requireTransaction()
        all(type).forEach { remove(it) }
    }

    fun clear() {
        requireTransaction()
        synchronized(this) { tables.clear() }
    }

    /** The objects of [type] that [filter] accepts, sorted by each (path, ascending) in turn. */
    fun <T> select(type: Class<T>, filter: Predicate, sorts: List<Pair<String, Boolean>>, limit: Int?): List<T> {
        var list = all(type).filter { filter.test(it as Any) }
        for ((path, ascending) in sorts) {
            val fieldPath = path(type, path)
            val order = Comparator<T> { a, b -> compareValues(valueAt(a as Any, fieldPath), valueAt(b as Any, fieldPath)) }
            list = list.sortedWith(if (ascending) order else order.reversed())
        }
        return if (limit != null) list.take(limit) else list
    }

    private class SavedList(val list: MutableCollection<*>, val items: List<Any?>)

    private inner class Snapshot {
        private val tableCopy = tables.mapValues { ArrayList(it.value) }
        private val values = IdentityHashMap<Any, Array<Any?>>()

        init {
            for (table in tables.values) for (obj in table) {
                values[obj] = fields(obj.javaClass).map { f ->
                    val value = f.get(obj)
                    if (value is MutableCollection<*>) SavedList(value, ArrayList(value)) else value
                }.toTypedArray()
            }
        }

        fun restore() {
            tables.clear()
            tableCopy.forEach { (type, objects) -> tables[type] = ArrayList(objects) }
            for ((obj, saved) in values) fields(obj.javaClass).forEachIndexed { i, f ->
                val value = saved[i]
                if (value is SavedList) {
                    @Suppress("UNCHECKED_CAST")
                    val list = value.list as MutableCollection<Any?>
                    list.clear()
                    list.addAll(value.items)
                    f.set(obj, list)
                } else {
                    f.set(obj, value)
                }
            }
        }
    }

    companion object {
        private val stores = HashMap<String, ObjectStore>()
        private val fieldCache = HashMap<Class<*>, List<Field>>()

        /** The store of the Realm file [name]; one per name and process. */
        fun named(name: String): ObjectStore = synchronized(stores) { stores.getOrPut(name) { ObjectStore() } }

        fun delete(name: String) {
            synchronized(stores) { stores.remove(name) }
        }

        /** The store that holds [obj], if any. */
        fun holding(obj: Any): ObjectStore? = synchronized(stores) { stores.values.firstOrNull { it.contains(obj) } }

        fun isModel(value: Any): Boolean = value is BaseRealmObject || value is io.realm.RealmObject

        /** The persisted fields of a model class: its instance fields and those of its superclasses. */
        fun fields(type: Class<*>): List<Field> = synchronized(fieldCache) {
            fieldCache.getOrPut(type) {
                generateSequence(type) { it.superclass }
                    .takeWhile { it != Any::class.java && it != io.realm.RealmObject::class.java }
                    .flatMap { it.declaredFields.asSequence() }
                    .filter { !Modifier.isStatic(it.modifiers) && !Modifier.isTransient(it.modifiers) && !it.isSynthetic && '$' !in it.name }
                    .onEach { it.isAccessible = true }
                    .toList()
            }
        }

        /** Resolves a dotted property path ("advStatistic.advId") on [type] to its fields. */
        fun path(type: Class<*>, path: String): List<Field> {
            var owner = type
            return path.split('.').map { name ->
                val field = fields(owner).firstOrNull { it.name == name }
                    ?: throw IllegalArgumentException("Invalid property name: '$name' is not a property of '${owner.simpleName}'.")
                owner = field.type
                field
            }
        }

        fun valueAt(obj: Any, path: List<Field>): Any? {
            var value: Any? = obj
            for (f in path) value = value?.let { f.get(it) }
            return value
        }

        /** Realm's ordering: null first, numbers by value whatever their boxed type, else natural order. */
        fun compareValues(a: Any?, b: Any?): Int = when {
            a == null || b == null -> (if (a == null) 0 else 1) - (if (b == null) 0 else 1)
            a is Number && b is Number ->
                if (isIntegral(a) && isIntegral(b)) a.toLong().compareTo(b.toLong()) else a.toDouble().compareTo(b.toDouble())
            else -> {
                @Suppress("UNCHECKED_CAST")
                (a as Comparable<Any>).compareTo(b)
            }
        }

        fun sameValue(a: Any?, b: Any?): Boolean =
            if (a is Number && b is Number) compareValues(a, b) == 0 else a == b

        private fun isIntegral(n: Number) = n is Long || n is Int || n is Short || n is Byte
    }
}
