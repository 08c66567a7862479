/*
 * Function object that overwrites one list property of a managed AdvStatistic with the elements of
 * a RealmAny list captured at construction, passing the update policy and cache to the list
 * operator.
 */
package com.tm.rentedex.realmModels

import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.realmAnyListOperator
import io.realm.kotlin.types.RealmAny

// Replaces the property with a fresh list holding the elements of the RealmAny list.
@Suppress(
    "invisibleReference",
    "invisibleMember",
    "UNCHECKED_CAST",
)
internal class SetRealmListLambda(private val obj: RealmObjectReference<AdvStatistic>, private val key: Long, private val value: Any, private val updatePolicy: io.realm.kotlin.UpdatePolicy, private val cache: kotlin.collections.MutableMap<kotlin.Any, kotlin.Any>) : (RealmAny) -> Any {
        override fun invoke(realmValue: RealmAny): Any {
                val pointer: io.realm.kotlin.internal.interop.NativePointer<io.realm.kotlin.internal.interop.RealmListT> = io.realm.kotlin.internal.interop.RealmInterop.realm_set_list(obj.objectPointer, PropertyKey(key))
                // Clearing before inserting at index 0 leaves exactly the new elements in their
                // order, and without it they would be placed in front of the old ones.
                io.realm.kotlin.internal.interop.RealmInterop.realm_list_clear(pointer)
                // Returns whatever insertAll reports.
                return realmAnyListOperator(
                    obj.mediator,
                    obj.owner,
                    pointer,
                    false,
                    false,
                ).insertAll(0, (value as RealmAny).asList(), updatePolicy, cache)
            }
}
