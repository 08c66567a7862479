package com.tm.rentedex.realmModels

import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmValue

/**
 * Writes an already converted [RealmValue] directly to the property identified by [key].
 */
internal class FeaturedProductSetValue1(
    private val obj: RealmObjectReference<FeaturedProduct>,
    private val key: PropertyKey
) : (RealmValue) -> Unit {
    /**
     * This does no conversion itself, so the caller must pass a value already converted for this
     * property.
     */
    override fun invoke(realmValue: RealmValue) {
        RealmObjectHelper.setValueTransportByKey(obj, key, realmValue)
    }
}
