/*
 * Mutable property reference for the Boolean AdvStatistic.isAdmob, going straight to the field of
 * the cast receiver.
 */
package com.tm.rentedex.realmModels

import kotlin.jvm.internal.MutablePropertyReference1Impl

@Suppress(
    "invisibleReference",
    "invisibleMember",
    "UNCHECKED_CAST"
)
/**
 * The getter descriptor is isAdmob()Z rather than one with a get prefix, matching the is-named
 * Boolean property.
 */
internal object IsAdmobProperty : MutablePropertyReference1Impl(
    AdvStatistic::class.java, "isAdmob",
    "isAdmob()Z", 0
) {
    override fun get(receiver: Any): Any? {
        return (receiver as AdvStatistic). isAdmob
    }

    override fun set(receiver: Any, value: Any?) {
        (receiver as AdvStatistic). isAdmob = value as Boolean
    }
}
