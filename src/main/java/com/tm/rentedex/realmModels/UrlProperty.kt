/*
 * Mutable property reference for AdvStatistic.url, where a receiver of any other type makes get
 * and set throw ClassCastException.
 */
package com.tm.rentedex.realmModels

import kotlin.jvm.internal.MutablePropertyReference1Impl

@Suppress(
    "invisibleReference",
    "invisibleMember",
    "UNCHECKED_CAST"
)
internal object UrlProperty : MutablePropertyReference1Impl(
    AdvStatistic::class.java, "url",
    "getUrl()Ljava/lang/String;", 0
) {
    override fun get(receiver: Any): Any? {
        return (receiver as AdvStatistic). url
    }

    /**
     * Null or non-String values throw at the cast.
     */
    override fun set(receiver: Any, value: Any?) {
        (receiver as AdvStatistic). url = value as String
    }
}
