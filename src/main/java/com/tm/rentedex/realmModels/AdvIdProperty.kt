/*
 * Mutable property reference for AdvStatistic.advId, built the same way as AdvIdPrimaryKeyProperty
 * and reading the same field.
 */
package com.tm.rentedex.realmModels

import kotlin.jvm.internal.MutablePropertyReference1Impl

@Suppress(
    "invisibleReference",
    "invisibleMember",
    "UNCHECKED_CAST"
)
internal object AdvIdProperty : MutablePropertyReference1Impl(
    AdvStatistic::class.java, "advId",
    "getAdvId()Ljava/lang/String;", 0
) {
    override fun get(receiver: Any): Any? {
        return (receiver as AdvStatistic). advId
    }

    /**
     * A null or non-String value throws at the cast.
     */
    override fun set(receiver: Any, value: Any?) {
        (receiver as AdvStatistic). advId = value as String
    }
}
