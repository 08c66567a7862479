/*
 * Function object that stores the realm object held by a RealmAny into one property of a managed
 * AdvStatistic. A managed object must belong to the same realm as the target, an unmanaged one is
 * first copied in with the captured update policy and cache, and a missing object is passed on as
 * null to the transport.
 */
package com.tm.rentedex.realmModels

import io.realm.kotlin.internal.Mediator
import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.getRealmObjectReference
import io.realm.kotlin.internal.interop.JvmMemTrackingAllocator
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

// Stores the object held by a RealmAny, copying unmanaged objects into the realm first.
@Suppress(
    "invisibleReference",
    "invisibleMember",
    "UNCHECKED_CAST",
)
internal class SetRealmObjectLambda(private val obj: RealmObjectReference<AdvStatistic>, private val key: Long, private val updatePolicy: io.realm.kotlin.UpdatePolicy, private val cache: kotlin.collections.MutableMap<kotlin.Any, kotlin.Any>) : (RealmAny) -> Unit {
        override fun invoke(realmValue: RealmAny) {
                val helper = RealmObjectHelper
                val reference = obj
                val property = key
                val realmAny = realmValue.asRealmObject<BaseRealmObject>()
                val updatePolicy = updatePolicy
                val cache = cache
                // Fails early if the target object is no longer valid, before its mediator and
                // owner are read.
                reference.checkValid()
                val mediator: Mediator = reference.mediator
                val realm = reference.owner
                // The result is the input object if it is already managed, a fresh managed copy if
                // it is not, or null when the RealmAny holds no object.
                val value = realmAny?.let { realmData ->
                    io.realm.kotlin.internal.getRealmObjectReference(realmData)?.let { reference ->
                        if (reference.owner != realm) {
                            // A managed object whose owner is a different realm reference is
                            // refused.
                            throw IllegalArgumentException(
                                """
                                                            Cannot import an outdated object. Use findLatest(object) to find an
                                                            up-to-date version of the object in the given context before importing
                                                            it.
                            """.trimIndent())
                        }
                        realmData
                    } ?: io.realm.kotlin.internal.copyToRealm(
                        mediator = mediator,
                        realm = realm.asValidLiveRealmReference(),
                        `value` = realmData,
                        updatePolicy = updatePolicy,
                        cache = cache,
                    )
                }
                // The allocator owns the native transport memory, so it is freed only after the
                // value has been written.
                val allocator = JvmMemTrackingAllocator()
                helper.setValueTransportByKey(obj = reference, propertyKey = PropertyKey(property), value = allocator.realmObjectTransport(value?.let { getRealmObjectReference(it) }))
                allocator.free()
            }
}
