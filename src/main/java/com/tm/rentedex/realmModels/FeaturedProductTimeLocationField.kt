/*
 * Gives reflective read and write access to the timeLocation property of a FeaturedProduct through
 * one shared property reference.
 */
package com.tm.rentedex.realmModels

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object FeaturedProductTimeLocationField : MutablePropertyReference1Impl(FeaturedProduct::class, "timeLocation", "getTimeLocation()Ljava/lang/String;") {
    override fun get(receiver: Any?): Any? = (receiver as FeaturedProduct).timeLocation

    /**
     * The value is cast to String, so null or another type throws.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as FeaturedProduct).timeLocation = value as String
    }
}
