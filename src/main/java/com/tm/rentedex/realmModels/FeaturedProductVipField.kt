/*
 * Gives reflective read and write access to the Boolean vip property of a FeaturedProduct through
 * one shared property reference.
 */
package com.tm.rentedex.realmModels

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object FeaturedProductVipField : MutablePropertyReference1Impl(FeaturedProduct::class, "vip", "getVip()Z") {
    override fun get(receiver: Any?): Any? = (receiver as FeaturedProduct).vip

    /**
     * The value is cast to Boolean, so null or another type throws.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as FeaturedProduct).vip = value as Boolean
    }
}
