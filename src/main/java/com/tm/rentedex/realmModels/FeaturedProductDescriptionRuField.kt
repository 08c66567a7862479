/*
 * Gives reflective read and write access to the descriptionRu property of a FeaturedProduct
 * through one shared property reference object.
 */
package com.tm.rentedex.realmModels

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object FeaturedProductDescriptionRuField : MutablePropertyReference1Impl(FeaturedProduct::class, "descriptionRu", "getDescriptionRu()Ljava/lang/String;") {
    override fun get(receiver: Any?): Any? = (receiver as FeaturedProduct).descriptionRu

    /**
     * The value is cast to String, so null or another type throws.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as FeaturedProduct).descriptionRu = value as String
    }
}
