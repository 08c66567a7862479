/*
 * Gives reflective read and write access to the description property of a FeaturedProduct through
 * a single shared property reference.
 */
package com.tm.rentedex.realmModels

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object FeaturedProductDescriptionField : MutablePropertyReference1Impl(FeaturedProduct::class, "description", "getDescription()Ljava/lang/String;") {
    override fun get(receiver: Any?): Any? = (receiver as FeaturedProduct).description

    /**
     * The value is cast to String, so null or any other type throws.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as FeaturedProduct).description = value as String
    }
}
