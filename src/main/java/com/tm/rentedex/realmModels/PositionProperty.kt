/*
 * Mutable property reference for AdvStatistic.position, which the descriptor shows is a String
 * here, not a number.
 */
package com.tm.rentedex.realmModels

import kotlin.jvm.internal.MutablePropertyReference1Impl

@Suppress(
    "invisibleReference",
    "invisibleMember",
    "UNCHECKED_CAST"
)
internal object PositionProperty : MutablePropertyReference1Impl(
    AdvStatistic::class.java, "position",
    "getPosition()Ljava/lang/String;", 0
) {
    override fun get(receiver: Any): Any? {
        return (receiver as AdvStatistic). position
    }

    /**
     * Null or non-String values throw at the cast.
     */
    override fun set(receiver: Any, value: Any?) {
        (receiver as AdvStatistic). position = value as String
    }
}
