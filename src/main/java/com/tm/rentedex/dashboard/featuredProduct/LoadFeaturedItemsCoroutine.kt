/*
 * Reads every stored FeaturedProduct from Realm and maps it to a FeaturedProductItem. It takes the
 * Russian title, description and location when the saved language is Russian and that text is
 * non-blank, else the default fields.
 */
package com.tm.rentedex.dashboard.featuredProduct

import android.content.Context
import com.tm.rentedex.R
import com.tm.rentedex.realmModels.FeaturedProduct
import com.tm.rentedex.realmModels.RealmProvider
import io.realm.kotlin.ext.query
import language.AppLanguage

internal suspend fun loadFeaturedItems(context: Context): List<FeaturedProductItem> {
    // A missing or unknown language code falls back to TURKMEN, so only a stored code matching
    // RUSSIAN selects the Ru fields.
    val isRu = context.getSharedPreferences("app_settings", Context.MODE_PRIVATE)
        .getString("app_language", null)
        .let { code ->
            val lang = AppLanguage.entries.find { it.code == code } ?: AppLanguage.TURKMEN
            lang == AppLanguage.RUSSIAN
        }
    // The id is the row's position (0, 1, 2…), time is always empty, and vip drives both isVip and
    // showVipBadge.
    return RealmProvider.get().query<FeaturedProduct>().find().mapIndexed { index, product ->
        FeaturedProductItem(
            id = index.toLong(),
            imageRes = R.drawable.dashboard,
            title = product.titleRu.takeIf { isRu && !it.isNullOrBlank() } ?: product.title,
            description = product.descriptionRu.takeIf { isRu && !it.isNullOrBlank() } ?: product.description,
            city = product.timeLocationRu.takeIf { isRu && !it.isNullOrBlank() } ?: product.timeLocation,
            time = "",
            imageUrl = product.img,
            productId = product.productId,
            type = product.type,
            isVip = product.vip,
            hasVideo = false,
            showVipBadge = product.vip
        )
    }
}
