/*
 * Gives reflective read and write access to the img property of a FeaturedProduct through one
 * shared property reference.
 */
package com.tm.rentedex.realmModels

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object FeaturedProductImgField : MutablePropertyReference1Impl(FeaturedProduct::class, "img", "getImg()Ljava/lang/String;") {
    override fun get(receiver: Any?): Any? = (receiver as FeaturedProduct).img

    /**
     * Casting to String makes null or another type throw.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as FeaturedProduct).img = value as String
    }
}
