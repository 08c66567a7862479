/*
 * Mutable property reference for the Boolean AdvStatistic.justAdded, reading and writing it on a
 * receiver cast to AdvStatistic.
 */
package com.tm.rentedex.realmModels

import kotlin.jvm.internal.MutablePropertyReference1Impl

@Suppress(
    "invisibleReference",
    "invisibleMember",
    "UNCHECKED_CAST"
)
internal object JustAddedProperty : MutablePropertyReference1Impl(
    AdvStatistic::class.java, "justAdded",
    "getJustAdded()Z", 0
) {
    override fun get(receiver: Any): Any? {
        return (receiver as AdvStatistic). justAdded
    }

    /**
     * Null or non-Boolean values throw at the cast.
     */
    override fun set(receiver: Any, value: Any?) {
        (receiver as AdvStatistic). justAdded = value as Boolean
    }
}
