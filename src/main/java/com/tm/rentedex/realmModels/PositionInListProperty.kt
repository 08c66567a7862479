/*
 * Mutable property reference for the Int AdvStatistic.positionInList, where get boxes the value
 * and set unboxes it from the Any? argument.
 */
package com.tm.rentedex.realmModels

import kotlin.jvm.internal.MutablePropertyReference1Impl

@Suppress(
    "invisibleReference",
    "invisibleMember",
    "UNCHECKED_CAST"
)
internal object PositionInListProperty : MutablePropertyReference1Impl(
    AdvStatistic::class.java, "positionInList",
    "getPositionInList()I", 0
) {
    override fun get(receiver: Any): Any? {
        return (receiver as AdvStatistic). positionInList
    }

    /**
     * A null or non-Int value throws at the cast.
     */
    override fun set(receiver: Any, value: Any?) {
        (receiver as AdvStatistic). positionInList = value as Int
    }
}
