/*
 * Mutable property reference for the Int AdvStatistic.viewCountLocal, reading and writing the
 * field directly on a receiver cast to AdvStatistic.
 */
package com.tm.rentedex.realmModels

import kotlin.jvm.internal.MutablePropertyReference1Impl

@Suppress(
    "invisibleReference",
    "invisibleMember",
    "UNCHECKED_CAST"
)
internal object ViewCountLocalProperty : MutablePropertyReference1Impl(
    AdvStatistic::class.java, "viewCountLocal",
    "getViewCountLocal()I", 0
) {
    override fun get(receiver: Any): Any? {
        return (receiver as AdvStatistic). viewCountLocal
    }

    /**
     * A null or non-Int value throws at the cast before the count changes.
     */
    override fun set(receiver: Any, value: Any?) {
        (receiver as AdvStatistic). viewCountLocal = value as Int
    }
}
