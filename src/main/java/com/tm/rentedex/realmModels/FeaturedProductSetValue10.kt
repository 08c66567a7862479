/*
 * Stores the Realm object wrapped in a RealmAny into one property of a managed FeaturedProduct. An
 * object already managed must belong to the same realm reference as the target, while an unmanaged
 * one is copied into the realm first; the resulting reference is written as a native object
 * transport.
 */
package com.tm.rentedex.realmModels

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.RealmReference
import io.realm.kotlin.internal.UnmanagedToManagedCache
import io.realm.kotlin.internal.copyToRealm
import io.realm.kotlin.internal.getRealmObjectReference
import io.realm.kotlin.internal.interop.JvmMemTrackingAllocator
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

/**
 * Writes the object held by a [RealmAny] to the property identified by [key];
 * an unmanaged object is copied to the realm first.
 */
internal class FeaturedProductSetValue10(
    private val obj: RealmObjectReference<FeaturedProduct>,
    private val key: PropertyKey,
    private val updatePolicy: UpdatePolicy,
    private val cache: UnmanagedToManagedCache
) : (RealmAny) -> Unit {
    override fun invoke(realmValue: RealmAny) {
        var value: BaseRealmObject? = realmValue.asRealmObject(BaseRealmObject::class)
        // Validity of the target object is checked before any copy or write starts.
        obj.checkValid()
        val mediator = obj.mediator
        val owner: RealmReference = obj.owner
        if (value != null) {
            val reference = value.getRealmObjectReference()
            if (reference != null) {
                // A managed object from another realm reference is rejected instead of being
                // linked across versions.
                if (reference.owner != owner) {
                    throw IllegalArgumentException("Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit.")
                }
            } else {
                // An unmanaged object is first copied into the live realm using the caller's
                // updatePolicy and cache.
                value = copyToRealm(mediator, owner.asValidLiveRealmReference(), value, updatePolicy, cache)
            }
        }
        // If value is null here, a null reference is written.
        val objectReference = value?.getRealmObjectReference()
        // The allocator owns the native memory behind the transport and releases it once the write
        // has returned.
        val allocator = JvmMemTrackingAllocator()
        RealmObjectHelper.setValueTransportByKey(obj, key, allocator.realmObjectTransport(objectReference))
        allocator.free()
    }
}
