/*
 * Builds and sends a car product detail request: it trims and checks the id, chooses a language
 * from saved app settings, posts the query through the parser's network client and parses the
 * body.
 */
package com.tm.rentedex.carProduct.detail

import android.content.Context
import com.tm.rentedex.network.ApiEndpoints
import kotlin.Pair as QueryParam
import language.AppLanguage

internal suspend fun CarProductParser.fetchCarProductDetail(productId: String): CarProductDetail {
        val normalizedId = productId.trim()
        // A blank or whitespace-only id throws IllegalArgumentException here, before settings are
        // read or any request is sent.
        require(normalizedId.isNotEmpty()) { "Product id is required" }

        // Null when no language has been saved yet; the when below treats that like any unknown
        // code.
        val languageCode = appContext
            .getSharedPreferences("app_settings", Context.MODE_PRIVATE)
            .getString("app_language", null)

        // Anything other than Russian falls back to Turkmen
        val preferredLanguage = when (languageCode) {
            AppLanguage.RUSSIAN.code -> AppLanguage.RUSSIAN
            AppLanguage.TURKMEN.code -> AppLanguage.TURKMEN
            else -> AppLanguage.TURKMEN
        }

        val responseBody = network.postRequest(
            apiEndPoint = "path.get_car_product_v1",
            params = ApiEndpoints.params(
                QueryParam("query.dev_id", settings.deviceId()),
                QueryParam("query.app_version", "4.0.7"),
                QueryParam("query.app_type", "android"),
                QueryParam("query.product_id", normalizedId),
                QueryParam("query.lang", preferredLanguage.queryValue()),
                QueryParam("query.view_event", "client")
            )
        )

        return parseWithLanguage(responseBody)
}
