/*
 * Mutable property reference for AdvStatistic.bannerUrl that reads and writes the field on a
 * receiver cast to AdvStatistic.
 */
package com.tm.rentedex.realmModels

import kotlin.jvm.internal.MutablePropertyReference1Impl

@Suppress(
    "invisibleReference",
    "invisibleMember",
    "UNCHECKED_CAST"
)
internal object BannerUrlProperty : MutablePropertyReference1Impl(
    AdvStatistic::class.java, "bannerUrl",
    "getBannerUrl()Ljava/lang/String;", 0
) {
    override fun get(receiver: Any): Any? {
        return (receiver as AdvStatistic). bannerUrl
    }

    /**
     * Null or non-String values throw at the cast, so the field keeps its old value.
     */
    override fun set(receiver: Any, value: Any?) {
        (receiver as AdvStatistic). bannerUrl = value as String
    }
}
