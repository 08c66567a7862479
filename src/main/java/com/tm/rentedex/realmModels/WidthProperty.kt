/*
 * Mutable property reference for the Int AdvStatistic.width, where get boxes the value and set
 * unboxes the Any? argument.
 */
package com.tm.rentedex.realmModels

import kotlin.jvm.internal.MutablePropertyReference1Impl

@Suppress(
    "invisibleReference",
    "invisibleMember",
    "UNCHECKED_CAST"
)
internal object WidthProperty : MutablePropertyReference1Impl(
    AdvStatistic::class.java, "width",
    "getWidth()I", 0
) {
    override fun get(receiver: Any): Any? {
        return (receiver as AdvStatistic). width
    }

    /**
     * A null or non-Int value throws at the cast.
     */
    override fun set(receiver: Any, value: Any?) {
        (receiver as AdvStatistic). width = value as Int
    }
}
