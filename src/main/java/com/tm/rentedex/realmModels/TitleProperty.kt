/*
 * Mutable property reference for the String AdvStatistic.title, with get and set working on a
 * receiver cast to AdvStatistic.
 */
package com.tm.rentedex.realmModels

import kotlin.jvm.internal.MutablePropertyReference1Impl

@Suppress(
    "invisibleReference",
    "invisibleMember",
    "UNCHECKED_CAST"
)
internal object TitleProperty : MutablePropertyReference1Impl(
    AdvStatistic::class.java, "title",
    "getTitle()Ljava/lang/String;", 0
) {
    override fun get(receiver: Any): Any? {
        return (receiver as AdvStatistic). title
    }

    /**
     * Null or non-String values throw at the cast.
     */
    override fun set(receiver: Any, value: Any?) {
        (receiver as AdvStatistic). title = value as String
    }
}
