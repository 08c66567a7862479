/*
 * Maps one server part object onto a list item. Most fields try a long key and then a short key,
 * such as "name" then "n". Brand text, city and price are derived from several fields, and a
 * missing id drops the whole part.
 */
package com.tm.rentedex.carProductPart

import com.tm.rentedex.utils.JsonAndGlideHelper
import com.tm.rentedex.utils.ContactAndJsonHelper
import com.tm.rentedex.carProductPart.CarProductPartItem
import org.json.JSONObject

/** Reads the parts of the part lists (searches, business profiles, nearest parts, my parts). */
object CarProductPartJson {

    /**
     * The part in [json], with its city in Russian when [isRussian] and that name is there;
     * null when it has no id. A price of zero counts as no price.
     */
    @JvmStatic
    fun parse(json: JSONObject, isRussian: Boolean): CarProductPartItem? {
        val id = JsonAndGlideHelper.optStringOrNull("id", json) ?: return null
        // In Russian the order is cityNameRu, cnru, cityName, cn; otherwise only cityName and cn
        // are tried. A part with none of these gets an empty city.
        val city = (if (isRussian) JsonAndGlideHelper.optStringOrNull("cityNameRu", json) ?: JsonAndGlideHelper.optStringOrNull("cnru", json) else null)
            ?: JsonAndGlideHelper.optStringOrNull("cityName", json) ?: JsonAndGlideHelper.optStringOrNull("cn", json)
        // Brand and model are joined with a space, so brand "A" with model "B" gives "A B" and a
        // brand alone gives just "A". With neither, the result is null rather than an empty
        // string.
        val brandModel = listOfNotNull(JsonAndGlideHelper.optStringOrNull("brandName", json), JsonAndGlideHelper.optStringOrNull("modelName", json))
            .joinToString(" ").takeIf { it.isNotEmpty() }
        // A numeric price equal to zero ("0", "0.00") becomes no price. "1500" is kept, and any
        // non-numeric text other than "0" is kept as written.
        val price = JsonAndGlideHelper.optStringOrNull("price", json)?.takeIf { it.toDoubleOrNull()?.let { value -> value != 0.0 } ?: (it != "0") }
        // Missing flags read as false, and a missing options array gives an empty list.
        return CarProductPartItem(
            id = id,
            title = JsonAndGlideHelper.optStringOrNull("name", json) ?: JsonAndGlideHelper.optStringOrNull("n", json) ?: "",
            description = JsonAndGlideHelper.optStringOrNull("description", json).orEmpty(),
            brandModel = brandModel,
            city = city.orEmpty(),
            time = JsonAndGlideHelper.optStringOrNull("elapsedTime", json) ?: JsonAndGlideHelper.optStringOrNull("et", json) ?: "",
            priceAmount = price,
            imageUrl = JsonAndGlideHelper.optStringOrNull("imgSmall", json) ?: JsonAndGlideHelper.optStringOrNull("img", json),
            accountName = json.optJSONObject("sender")?.let { JsonAndGlideHelper.optStringOrNull("name", it) },
            isVip = json.optBoolean("vip", false),
            isTop = json.optBoolean("top", false),
            hasVideo = json.optBoolean("videoExist", false),
            ignoreReason = JsonAndGlideHelper.optStringOrNull("ignoreReason", json) ?: JsonAndGlideHelper.optStringOrNull("ig", json),
            options = json.optJSONArray("options")?.let { ContactAndJsonHelper.parseOptions(it, isRussian) }.orEmpty(),
            note = JsonAndGlideHelper.optStringOrNull("note", json),
        )
    }
}
