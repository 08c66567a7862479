/*
 * Mutable property reference for AdvStatistic.adType, whose get and set cast the receiver, so
 * passing any other type throws ClassCastException.
 */
package com.tm.rentedex.realmModels

import kotlin.jvm.internal.MutablePropertyReference1Impl

@Suppress(
    "invisibleReference",
    "invisibleMember",
    "UNCHECKED_CAST"
)
internal object AdTypeProperty : MutablePropertyReference1Impl(
    AdvStatistic::class.java, "adType",
    "getAdType()Ljava/lang/String;", 0
) {
    override fun get(receiver: Any): Any? {
        return (receiver as AdvStatistic). adType
    }

    /**
     * Null or non-String values throw at the cast.
     */
    override fun set(receiver: Any, value: Any?) {
        (receiver as AdvStatistic). adType = value as String
    }
}
