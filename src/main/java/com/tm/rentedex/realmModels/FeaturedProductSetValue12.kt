/*
 * Overwrites a dictionary-typed property of a managed FeaturedProduct with the entries of a
 * dictionary held in a RealmAny. It fetches the native dictionary for the property, clears it, and
 * then puts all new entries through a String-keyed map operator.
 */
package com.tm.rentedex.realmModels

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.UnmanagedToManagedCache
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.realmAnyMapOperator
import io.realm.kotlin.types.RealmAny

/**
 * Replaces the dictionary stored in the property identified by [key] with the entries
 * of the dictionary held by [value].
 */
internal class FeaturedProductSetValue12(
    private val obj: RealmObjectReference<FeaturedProduct>,
    private val key: PropertyKey,
    private val value: RealmAny,
    private val updatePolicy: UpdatePolicy,
    private val cache: UnmanagedToManagedCache
) : (RealmAny) -> Unit {
    override fun invoke(realmValue: RealmAny) {
        // Clearing first removes keys that are absent from the new dictionary, so afterwards it
        // holds exactly the new entries.
        RealmInterop.realm_set_dictionary(obj.objectPointer, key).let { realmDictionaryPointer ->
            RealmInterop.realm_dictionary_clear(realmDictionaryPointer)
            val operator = realmAnyMapOperator<String>(obj.mediator, obj.owner, realmDictionaryPointer, false, false)
            // Entry values are converted and copied under updatePolicy and cache.
            operator.putAll(value.asDictionary(), updatePolicy, cache)
        }
    }
}
