/*
 * Loads the market-price page for one product. It posts the trimmed id together with device id,
 * app version, app type and language query params, then parses the JSON reply into a
 * MarketPricePage. A false status with a non-blank errorMessage throws MarketPriceException; a
 * false status without one still goes on to parse the body. Sections that lack their required
 * fields become null or are dropped instead of failing, so the page can come back partly empty.
 */
package com.tm.rentedex.carProduct.marketPrice

import android.content.Context
import com.tm.rentedex.carProduct.marketPrice.MarketPriceRepository.Companion.optNonBlankString
import com.tm.rentedex.network.ApiEndpoints
import language.AppLanguage
import org.json.JSONObject

suspend fun MarketPriceRepository.fetchPage(productId: String): MarketPricePage {
    val normalizedId = productId.trim()
    // An empty or whitespace-only id throws IllegalArgumentException before any request is made.
    require(normalizedId.isNotEmpty()) { "Product id is required" }

    // Only the stored Russian code selects Russian; a missing or any other value falls back to
    // Turkmen.
    val lang = context.getSharedPreferences("app_settings", Context.MODE_PRIVATE)
        .getString("app_language", null)
        .let { code -> if (code == AppLanguage.RUSSIAN.code) AppLanguage.RUSSIAN else AppLanguage.TURKMEN }
        .queryValue()

    val body = network.postRequest(
        apiEndPoint = "path.vehicle_price",
        params = mapOf("id" to normalizedId) + ApiEndpoints.params(
            "query.dev_id" to settings.androidId,
            "query.app_version" to "4.0.7",
            "query.app_type" to "android",
            "query.lang" to lang,
        ),
    )
    // A body that is not a JSON object makes JSONObject throw JSONException, which reaches the
    // caller.
    val json = JSONObject(body)
    // A missing or unrecognised status counts as success
    val status = if (json.has("status") && !json.isNull("status")) {
        // For example 0, "0", "false" or "yes" give false, while 2, "TRUE" or "1" give true; a
        // nested object or array lands in else and counts as true.
        when (val raw = json.opt("status")) {
            is Boolean -> raw
            is Number -> raw.toInt() != 0
            is String -> raw.equals("true", ignoreCase = true) || raw == "1"
            else -> true
        }
    } else {
        true
    }
    // A false status with a null or blank errorMessage does not throw, so the rest of the body is
    // still parsed.
    if (!status) {
        val errorMessage = optNonBlankString("errorMessage", json)
        if (!errorMessage.isNullOrBlank()) throw MarketPriceException(errorMessage)
    }

    val currentJson = json.optJSONObject("currentPrice")
    val current = currentJson?.let {
        // A currentPrice object without a non-blank priceTxt gives no current section at all, even
        // if it has an image or a diff.
        val priceText = optNonBlankString("priceTxt", it) ?: return@let null
        val diff = it.optJSONObject("diff")
        MarketPriceCurrent(
            priceText = priceText,
            imageUrl = optNonBlankString("img", it),
            diffLabel = diff?.let { d -> optNonBlankString("amountLabel", d) },
            diffDirection = diff?.let { d -> optNonBlankString("direction", d) },
        )
    }

    // The general message is only shown when there is no price difference to show
    val hasCurrentDiff = !current?.diffLabel.isNullOrBlank()
    // When current is null, the ?. call yields null and isNullOrBlank is true, so the message is
    // read in that case too.
    val fallbackMessage = if (hasCurrentDiff) null else optNonBlankString("message", json)

    val similarJson = json.optJSONObject("similar")
    val similarName = similarJson?.let { optNonBlankString("name", it) }
    // similar needs both the object and a non-blank name; every other field may be null.
    val similar = if (similarJson != null && similarName != null) {
        MarketPriceSimilar(
            name = similarName,
            brandImageUrl = optNonBlankString("brandImg", similarJson),
            sampleCountText = optNonBlankString("sampleCountTxt", similarJson),
            note = optNonBlankString("note", similarJson),
            priceText = optNonBlankString("priceTxt", similarJson),
            message = optNonBlankString("message", similarJson),
        )
    } else {
        null
    }

    val groups = json.optJSONArray("helperPrices")
        ?.let { array ->
            buildList {
                for (index in 0 until array.length()) {
                    // Entries that are not objects or that lack itemTxt are skipped without
                    // affecting the other groups.
                    val item = array.optJSONObject(index) ?: continue
                    val title = optNonBlankString("itemTxt", item) ?: continue
                    val values = item.optJSONArray("vals")
                        ?.let { valueArray ->
                            buildList {
                                for (valueIndex in 0 until valueArray.length()) {
                                    // A value needs both name and priceTxt; its diff label is read
                                    // from the key label, not amountLabel as in currentPrice.
                                    val value = valueArray.optJSONObject(valueIndex) ?: continue
                                    val name = optNonBlankString("name", value) ?: continue
                                    val priceText = optNonBlankString("priceTxt", value) ?: continue
                                    val diff = value.optJSONObject("diff")
                                    add(
                                        MarketPriceHelperValue(
                                            name = name,
                                            priceText = priceText,
                                            diffLabel = diff?.let { d -> optNonBlankString("label", d) },
                                            diffDirection = diff?.let { d -> optNonBlankString("direction", d) },
                                        ),
                                    )
                                }
                            }
                        }
                        .orEmpty()
                    // Groups with no vals array, or whose values were all skipped, are left out,
                    // so helperGroups never holds an empty group.
                    if (values.isNotEmpty()) add(MarketPriceGroup(title, values))
                }
            }
        }
        .orEmpty()

    // note is read from the top level, separate from the note inside similar.
    return MarketPricePage(
        current = current,
        fallbackMessage = fallbackMessage,
        similar = similar,
        helperGroups = groups,
        note = optNonBlankString("note", json),
    )
}
