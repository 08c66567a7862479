/*
 * Function object that writes a prepared RealmValue into one property of a managed AdvStatistic,
 * using the target object and property key captured at construction.
 */
package com.tm.rentedex.realmModels

import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmValue

// Writes an already converted value transport into the given property of the object.
@Suppress(
    "invisibleReference",
    "invisibleMember",
    "UNCHECKED_CAST",
)
internal class SetRealmAnyLambda(private val obj: RealmObjectReference<AdvStatistic>, private val key: Long) : (RealmValue) -> Unit {
        override fun invoke(realmValue: RealmValue) {
                // The transport is written as given, so any conversion from Kotlin values must
                // happen before invoke.
                RealmObjectHelper.setValueTransportByKey(obj = obj, propertyKey = PropertyKey(key), value = realmValue)
            }
}
