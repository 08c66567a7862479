/*
 * Function object that overwrites one dictionary property of a managed AdvStatistic with the
 * entries of a RealmAny dictionary captured at construction. It opens the property's native map,
 * clears it, then copies every entry through a RealmAny map operator using the given update policy
 * and cache.
 */
package com.tm.rentedex.realmModels

import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.realmAnyMapOperator
import io.realm.kotlin.types.RealmAny

// Replaces the property with a fresh dictionary holding the entries of the RealmAny dictionary.
@Suppress(
    "invisibleReference",
    "invisibleMember",
    "UNCHECKED_CAST",
)
internal class SetRealmDictionaryLambda(private val obj: RealmObjectReference<AdvStatistic>, private val key: Long, private val value: Any, private val updatePolicy: io.realm.kotlin.UpdatePolicy, private val cache: kotlin.collections.MutableMap<kotlin.Any, kotlin.Any>) : (RealmAny) -> Unit {
        override fun invoke(realmValue: RealmAny) {
                val pointer: io.realm.kotlin.internal.interop.NativePointer<io.realm.kotlin.internal.interop.RealmMapT> = io.realm.kotlin.internal.interop.RealmInterop.realm_set_dictionary(obj.objectPointer, PropertyKey(key))
                // Clearing first means keys absent from the new dictionary do not survive from the
                // old one.
                io.realm.kotlin.internal.interop.RealmInterop.realm_dictionary_clear(pointer)
                realmAnyMapOperator(
                    obj.mediator,
                    obj.owner,
                    pointer,
                    false,
                    false,
                ).putAll((value as RealmAny).asDictionary(), updatePolicy, cache)
            }
}
