/*
 * Mutable property reference for AdvStatistic.activeAdvId that reads and writes the field on a
 * receiver cast to AdvStatistic.
 */
package com.tm.rentedex.realmModels

import kotlin.jvm.internal.MutablePropertyReference1Impl

@Suppress(
    "invisibleReference",
    "invisibleMember",
    "UNCHECKED_CAST"
)
internal object ActiveAdvIdProperty : MutablePropertyReference1Impl(
    AdvStatistic::class.java, "activeAdvId",
    "getActiveAdvId()Ljava/lang/String;", 0
) {
    override fun get(receiver: Any): Any? {
        return (receiver as AdvStatistic). activeAdvId
    }

    /**
     * A null or non-String value throws at the cast, leaving the field unchanged.
     */
    override fun set(receiver: Any, value: Any?) {
        (receiver as AdvStatistic). activeAdvId = value as String
    }
}
