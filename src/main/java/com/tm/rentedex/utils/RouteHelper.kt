package com.tm.rentedex.utils

import android.content.Context
import android.content.Intent
import com.tm.rentedex.search.SearchSection
import com.tm.rentedex.settings.SettingsStore
import com.tm.rentedex.utils.Utils

/** The server chooser that the repositories hold (and call on an instance or on the class). */
class RouteHelper {

    /** See the class-level [Companion.serverUrl]; the repositories call it on the instance they hold. */
    fun serverUrl(settings: SettingsStore, exclude: String?): String = Companion.serverUrl(settings, exclude)

    companion object {

        /**
         * The base URL to send a request to: the first server, or, when [exclude] (the one that
         * just failed) is given, another one (Utils.getAvailableServerUrl, which the old screens
         * call). Returns [exclude] when there is no other server.
         */
        fun serverUrl(settings: SettingsStore, exclude: String?): String = Utils.getAvailableServerUrl(exclude)

        /** The search section of a listing type (a suggestion's type), or null for none. */
        @JvmStatic
        fun sectionOf(type: String?): SearchSection? = SearchSection.y(type)

        /** The intent that opens car [productId]'s detail screen. */
        @JvmStatic
        fun carDetailIntent(context: Context, productId: String, showSimilars: Boolean, similarDepth: Int): Intent =
            detailIntent(context, "com.tm.rentedex.carProduct.detail.CarProductDetails", "car_product_id", productId, showSimilars, similarDepth)

        /** The intent that opens other product [productId]'s detail screen. */
        @JvmStatic
        fun otherProductDetailIntent(context: Context, productId: String, showSimilars: Boolean, similarDepth: Int): Intent =
            detailIntent(context, "com.tm.rentedex.otherProduct.detail.OtherProductDetails", "other_product_id", productId, showSimilars, similarDepth)

        /** The detail screens are named, not referenced, so this class builds without them (the extras they read). */
        private fun detailIntent(context: Context, screen: String, idKey: String, productId: String, showSimilars: Boolean, similarDepth: Int): Intent =
            Intent().setClassName(context, screen)
                .putExtra(idKey, productId)
                .putExtra("showSimilars", showSimilars)
                .putExtra("similarDepth", similarDepth)
    }
}
