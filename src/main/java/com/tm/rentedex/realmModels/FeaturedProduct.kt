/*
 * A plain Realm record with no primary key and no logic. Each Ru text is nullable, while title,
 * description and timeLocation are never null and start empty.
 */
package com.tm.rentedex.realmModels

import io.realm.kotlin.types.RealmObject

/**
 * A featured product of the dashboard, as the server sent it, with its Russian texts beside the
 * default ones. Every field has a default, as Realm needs an empty constructor.
 */
open class FeaturedProduct : RealmObject {
    var productId: String? = null
    var type: String? = null
    var title: String = ""
    var titleRu: String? = null
    var description: String = ""
    var descriptionRu: String? = null
    var timeLocation: String = ""
    var timeLocationRu: String? = null
    var img: String? = null
    var vip: Boolean = false
}
