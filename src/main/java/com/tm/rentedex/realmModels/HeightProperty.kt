/*
 * Mutable property reference for the Int field AdvStatistic.height, reading and writing it on a
 * receiver cast to AdvStatistic.
 */
package com.tm.rentedex.realmModels

import kotlin.jvm.internal.MutablePropertyReference1Impl

@Suppress(
    "invisibleReference",
    "invisibleMember",
    "UNCHECKED_CAST"
)
internal object HeightProperty : MutablePropertyReference1Impl(
    AdvStatistic::class.java, "height",
    "getHeight()I", 0
) {
    override fun get(receiver: Any): Any? {
        return (receiver as AdvStatistic). height
    }

    /**
     * Only a boxed Int is accepted, and null or another number type such as Long throws at the
     * cast.
     */
    override fun set(receiver: Any, value: Any?) {
        (receiver as AdvStatistic). height = value as Int
    }
}
