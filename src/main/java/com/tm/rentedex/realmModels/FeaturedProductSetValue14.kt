/*
 * Stores the Realm object held by a RealmAny into one property of a managed FeaturedProduct. A
 * managed object must share the target's realm reference; an unmanaged one is copied in first, and
 * the final reference is written as a native object transport.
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
internal class FeaturedProductSetValue14(
    private val obj: RealmObjectReference<FeaturedProduct>,
    private val key: PropertyKey,
    private val updatePolicy: UpdatePolicy,
    private val cache: UnmanagedToManagedCache
) : (RealmAny) -> Unit {
    override fun invoke(realmValue: RealmAny) {
        var value: BaseRealmObject? = realmValue.asRealmObject(BaseRealmObject::class)
        // The target must still be valid before anything is copied or written.
        obj.checkValid()
        val mediator = obj.mediator
        val owner: RealmReference = obj.owner
        if (value != null) {
            val reference = value.getRealmObjectReference()
            if (reference != null) {
                // A managed object that belongs to a different realm reference is rejected rather
                // than linked across versions.
                if (reference.owner != owner) {
                    throw IllegalArgumentException("Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit.")
                }
            } else {
                // An unmanaged object is copied into the live realm under the caller's
                // updatePolicy and cache, and the managed copy is then linked.
                value = copyToRealm(mediator, owner.asValidLiveRealmReference(), value, updatePolicy, cache)
            }
        }
        // A null value writes a null reference.
        val objectReference = value?.getRealmObjectReference()
        // The allocator holds the native memory behind the transport and frees it after the write
        // has returned.
        val allocator = JvmMemTrackingAllocator()
        RealmObjectHelper.setValueTransportByKey(obj, key, allocator.realmObjectTransport(objectReference))
        allocator.free()
    }
}
