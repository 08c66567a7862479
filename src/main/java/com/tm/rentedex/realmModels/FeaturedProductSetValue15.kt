/*
 * Replaces a list-typed property of a managed FeaturedProduct with the elements of a list held in
 * a RealmAny. The native list for the property is fetched, cleared, and then refilled with all new
 * elements starting at index 0.
 */
package com.tm.rentedex.realmModels

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.UnmanagedToManagedCache
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.realmAnyListOperator
import io.realm.kotlin.types.RealmAny

/**
 * Replaces the list stored in the property identified by [key] with the elements
 * of the list held by [value].
 */
internal class FeaturedProductSetValue15(
    private val obj: RealmObjectReference<FeaturedProduct>,
    private val key: PropertyKey,
    private val value: RealmAny,
    private val updatePolicy: UpdatePolicy,
    private val cache: UnmanagedToManagedCache
) : (RealmAny) -> Any {
    override fun invoke(realmValue: RealmAny): Any {
        // Clearing before inserting keeps none of the old elements, so the list ends up matching
        // the new one in order.
        return RealmInterop.realm_set_list(obj.objectPointer, key).let { realmListPointer ->
            RealmInterop.realm_list_clear(realmListPointer)
            val operator = realmAnyListOperator(obj.mediator, obj.owner, realmListPointer, false, false)
            // Elements are converted and copied under updatePolicy and cache, and insertAll's
            // result is returned.
            operator.insertAll(0, value.asList(), updatePolicy, cache)
        }
    }
}
