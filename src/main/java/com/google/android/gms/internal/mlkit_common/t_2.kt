package com.google.android.gms.internal.mlkit_common

import android.content.Context
import android.content.Intent
import com.tm.rentedex.search.SearchSection
import com.tm.rentedex.settings.SettingsStore
import com.tm.rentedex.utils.Utils

/** The server chooser that the repositories hold (and call on an instance or on the class). */
class t_2 {

    /** See the class-level [Companion.z]; the repositories call it on the instance they hold. */
    fun z(settings: SettingsStore, exclude: String?): String = Companion.z(settings, exclude)

    companion object {

        /**
         * The base URL to send a request to: the first server, or, when [exclude] (the one that
         * just failed) is given, another one (Utils.getAvailableServerUrl, which the old screens
         * call). Returns [exclude] when there is no other server.
         */
        fun z(settings: SettingsStore, exclude: String?): String = Utils.getAvailableServerUrl(exclude)

        /** The search section of a listing type (a suggestion's type), or null for none. */
        @JvmStatic
        fun y(type: String?): SearchSection? = SearchSection.y(type)

        /** The intent that opens car [productId]'s detail screen. */
        @JvmStatic
        fun i(context: Context, productId: String, showSimilars: Boolean, similarDepth: Int): Intent =
            detailIntent(context, "com.tm.rentedex.carProduct.detail.CarProductDetails", "car_product_id", productId, showSimilars, similarDepth)

        /** The intent that opens other product [productId]'s detail screen. */
        @JvmStatic
        fun j(context: Context, productId: String, showSimilars: Boolean, similarDepth: Int): Intent =
            detailIntent(context, "com.tm.rentedex.otherProduct.detail.OtherProductDetails", "other_product_id", productId, showSimilars, similarDepth)

        /** The detail screens are named, not referenced, so this class builds without them (the extras they read). */
        private fun detailIntent(context: Context, screen: String, idKey: String, productId: String, showSimilars: Boolean, similarDepth: Int): Intent =
            Intent().setClassName(context, screen)
                .putExtra(idKey, productId)
                .putExtra("showSimilars", showSimilars)
                .putExtra("similarDepth", similarDepth)
    }
}
