package com.tm.rentedex.carProductPart

import com.google.android.gms.internal.mlkit_code_scanner.s_2
import com.google.android.gms.internal.mlkit_code_scanner.y_2
import com.tm.rentedex.carProductPart.CarProductPartItem
import org.json.JSONObject

/** Reads the parts of the part lists (searches, business profiles, nearest parts, my parts). */
object CarProductPartJson {

    /** The value under [key] as text, or null when missing, JSON null, blank or "null". */
    @JvmStatic
    fun optStringOrNull(key: String, json: JSONObject): String? = s_2.a(key, json)

    /**
     * The part in [json], with its city in Russian when [isRussian] and that name is there;
     * null when it has no id. A price of zero counts as no price.
     */
    @JvmStatic
    fun parse(json: JSONObject, isRussian: Boolean): CarProductPartItem? {
        val id = s_2.a("id", json) ?: return null
        val city = (if (isRussian) s_2.a("cityNameRu", json) ?: s_2.a("cnru", json) else null)
            ?: s_2.a("cityName", json) ?: s_2.a("cn", json)
        val brandModel = listOfNotNull(s_2.a("brandName", json), s_2.a("modelName", json))
            .joinToString(" ").takeIf { it.isNotEmpty() }
        val price = s_2.a("price", json)?.takeIf { it.toDoubleOrNull()?.let { value -> value != 0.0 } ?: (it != "0") }
        return CarProductPartItem(
            id = id,
            title = s_2.a("name", json) ?: s_2.a("n", json) ?: "",
            description = s_2.a("description", json).orEmpty(),
            brandModel = brandModel,
            city = city.orEmpty(),
            time = s_2.a("elapsedTime", json) ?: s_2.a("et", json) ?: "",
            priceAmount = price,
            imageUrl = s_2.a("imgSmall", json) ?: s_2.a("img", json),
            accountName = json.optJSONObject("sender")?.let { s_2.a("name", it) },
            isVip = json.optBoolean("vip", false),
            isTop = json.optBoolean("top", false),
            hasVideo = json.optBoolean("videoExist", false),
            ignoreReason = s_2.a("ignoreReason", json) ?: s_2.a("ig", json),
            options = json.optJSONArray("options")?.let { y_2.e(it, isRussian) }.orEmpty(),
            note = s_2.a("note", json),
        )
    }
}
