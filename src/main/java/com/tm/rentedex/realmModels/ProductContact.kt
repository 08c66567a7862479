/*
 * Realm-stored record of a product's seller and extra phone numbers, with a type string and
 * last-seen time.
 */
package com.tm.rentedex.realmModels

import io.realm.kotlin.types.RealmObject

public open class ProductContact : RealmObject {
    public var type: kotlin.String = ""

    public var productId: kotlin.String = ""

    /**
     * Both phone numbers are nullable and start as null, unlike the empty-string defaults above.
     */
    public var sellerPhoneNumber: kotlin.String? = null

    public var extraPhoneNumber: kotlin.String? = null

    public var lastSeenTime: kotlin.Long = 0
}
