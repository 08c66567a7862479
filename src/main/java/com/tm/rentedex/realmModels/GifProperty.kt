/*
 * Mutable property reference for the Boolean field AdvStatistic.gif, where get boxes the value and
 * set unboxes it.
 */
package com.tm.rentedex.realmModels

import kotlin.jvm.internal.MutablePropertyReference1Impl

@Suppress(
    "invisibleReference",
    "invisibleMember",
    "UNCHECKED_CAST"
)
/**
 * The descriptor ending in ()Z marks the getter as returning a JVM boolean.
 */
internal object GifProperty : MutablePropertyReference1Impl(
    AdvStatistic::class.java, "gif",
    "getGif()Z", 0
) {
    override fun get(receiver: Any): Any? {
        return (receiver as AdvStatistic). gif
    }

    override fun set(receiver: Any, value: Any?) {
        (receiver as AdvStatistic). gif = value as Boolean
    }
}
