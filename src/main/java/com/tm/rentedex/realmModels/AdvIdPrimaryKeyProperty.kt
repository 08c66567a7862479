/*
 * Mutable property reference for AdvStatistic.advId, with get and set going straight to the field
 * of the cast receiver.
 */
package com.tm.rentedex.realmModels

import kotlin.jvm.internal.MutablePropertyReference1Impl

@Suppress(
    "invisibleReference",
    "invisibleMember",
    "UNCHECKED_CAST"
)
/**
 * The descriptor string names the JVM getter getAdvId as returning String.
 */
internal object AdvIdPrimaryKeyProperty : MutablePropertyReference1Impl(
    AdvStatistic::class.java, "advId",
    "getAdvId()Ljava/lang/String;", 0
) {
    override fun get(receiver: Any): Any? {
        return (receiver as AdvStatistic). advId
    }

    override fun set(receiver: Any, value: Any?) {
        (receiver as AdvStatistic). advId = value as String
    }
}
