/*
 * Reports whether Realm holds at least one FeaturedProduct, querying only for the first match.
 */
package com.tm.rentedex.dashboard.featuredProduct

import com.tm.rentedex.realmModels.FeaturedProduct
import com.tm.rentedex.realmModels.RealmProvider
import io.realm.kotlin.ext.query

internal suspend fun hasFeaturedProducts(): Boolean {
    return RealmProvider.get().query<FeaturedProduct>()
        .first()
        .find() != null
}
