/*
 * Gives reflective read and write access to the type property of a FeaturedProduct through one
 * shared property reference.
 */
package com.tm.rentedex.realmModels

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object FeaturedProductTypeField : MutablePropertyReference1Impl(FeaturedProduct::class, "type", "getType()Ljava/lang/String;") {
    override fun get(receiver: Any?): Any? = (receiver as FeaturedProduct).type

    /**
     * The value is cast to String, so null or another type throws.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as FeaturedProduct).type = value as String
    }
}
