/*
 * Gives reflective read and write access to the productId property of a FeaturedProduct through
 * one shared property reference object.
 */
package com.tm.rentedex.realmModels

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object FeaturedProductProductIdField : MutablePropertyReference1Impl(FeaturedProduct::class, "productId", "getProductId()Ljava/lang/String;") {
    override fun get(receiver: Any?): Any? = (receiver as FeaturedProduct).productId

    /**
     * The value is cast to String, so null or another type throws.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as FeaturedProduct).productId = value as String
    }
}
