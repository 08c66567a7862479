/*
 * Turns one car listing's JSON text into a CarProductDetail. parseWithLanguage reads the stored
 * app language and passes a Russian-or-not flag to parseProduct, which uses that flag to pick
 * localized city, body type and sender fields and accepts both short and long key names for most
 * values. The companion readers turn absent, JSON-null, blank or literal "null" values into null,
 * false or 0, so most missing fields fall back instead of throwing, while a missing id raises an
 * error. Body type names come from BodyTypeRepository, and tags whose JSON carries no name are
 * filled from the groups CarTagRepository loads, which is why parsing suspends.
 */
package com.tm.rentedex.carProduct.detail

import android.app.Application
import android.content.Context
import com.tm.rentedex.common.heroImageViewer.ProductMainVideoParser
import com.tm.rentedex.carProduct.body.BodyTypeRepository
import com.tm.rentedex.carProduct.tag.CarTag
import com.tm.rentedex.carProduct.tag.CarTagRepository
import com.tm.rentedex.network.ApiRepository
import com.tm.rentedex.settings.SettingsStore
import language.AppLanguage
import org.json.JSONArray
import org.json.JSONObject

/**
 * Builds its own settings, network and repository instances from the given Application; the tag
 * repository receives the same settings and network objects held here.
 */
internal class CarProductParser(
    application: Application,
) {

    val settings = SettingsStore(application)
    val network = ApiRepository(application, settings)
    private val bodyRepository = BodyTypeRepository(application)
    private val tagRepository = CarTagRepository(application, settings, network)
    val appContext: Context = application.applicationContext

    /**
     * Reads "app_language" from the "app_settings" preferences; an absent value or any code other
     * than AppLanguage.RUSSIAN's gives false, so the non-Russian keys are preferred.
     */
    suspend fun parseWithLanguage(jsonString: String): CarProductDetail {
        val appPrefs = appContext.getSharedPreferences("app_settings", Context.MODE_PRIVATE)
        val langCode = appPrefs.getString("app_language", null)
        val isRussian = langCode == AppLanguage.RUSSIAN.code
        return parseProduct(jsonString, isRussian)
    }

    private suspend fun parseProduct(jsonString: String, isRussian: Boolean): CarProductDetail {
        val productJson = JSONObject(jsonString)
        // Because readString treats blank text and "null" as absent, an id of "" or "null" also
        // fails here with an IllegalStateException.
        val id = productJson.readString("id") ?: error("Missing product id")
        val brand = productJson.readString("bn") ?: productJson.readString("brandName") ?: ""
        val model = productJson.readString("mn") ?: productJson.readString("modelName") ?: ""
        // A price that parses to 0.0, such as "0" or "0.00", becomes null; text that is not a
        // number is kept unless it is exactly "0", so "12 000" stays as written.
        val price = (productJson.readString("pr") ?: productJson.readString("price"))?.takeIf {
            it.toDoubleOrNull()?.let { priceValue -> priceValue != 0.0 } ?: (it != "0")
        }
        val year = productJson.readString("y") ?: productJson.readString("year")
        // Russian mode prefers "cru" and falls back to "ctm", and other modes reverse the order,
        // so either key alone still yields a value.
        val cityName = if (isRussian) {
            productJson.readString("cru") ?: productJson.readString("ctm")
        } else {
            productJson.readString("ctm") ?: productJson.readString("cru")
        }
        // A positive "vc", numeric or numeric text such as "15", becomes its decimal text; a zero
        // or non-numeric value falls back to the raw string, so 0 still yields "0" and only an
        // absent or blank value gives "".
        val viewCount = productJson.optLong("vc", 0L).takeIf { it > 0L }?.toString() 
            ?: productJson.readString("vc") ?: ""

        val senderJson = productJson.optJSONObject("sender")
        val bodyType = productJson.readString("bt")
        // The "imgs" array wins; only when it yields no usable entry is "img" used, or failing
        // that "imgSmall", and distinct drops repeated URLs while keeping their first order.
        val images = buildList {
            productJson.optJSONArray("imgs")?.let { addAll(it.readStringList()) }
            if (isEmpty()) {
                productJson.readString("img")?.let(::add)
                    ?: productJson.readString("imgSmall")?.let(::add)
            }
        }.distinct()
        val trim = productJson.readString("trim")
        val locationCity = productJson.readString("cn") ?: productJson.readString("cityName")
        val parentCityName = productJson.readString("parentCityName")
        val parentCityNameRu = productJson.readString("parentCityNameRu")
        val subCityName = productJson.readString("subCityName")
        val subCityNameRu = productJson.readString("subCityNameRu")
        val publishedDate =
            productJson.readString("pd") ?: productJson.readString("publishedDate") ?: ""
        val elapsedTime = productJson.readString("et") ?: productJson.readString("elapsedTime")
        val favoriteCount = productJson.readInt("favCount")
        // When "fullImgs" is absent or has no usable entries this list equals the resolved images
        // list.
        val fullImages = productJson.optJSONArray("fullImgs")?.readStringList().orEmpty()
            .ifEmpty { images }
        val driveType = productJson.readString("driveType")
        val mileage = productJson.readString("mil")
        val title = productJson.readString("tt")
        // The raw "bt" code passed here may be null when the key is absent or blank.
        val bodyTypeDisplay = bodyRepository.resolveBodyTypeName(bodyType, isRussian)
        val engine = productJson.readString("e")
        // True when either the short or the long key reads true; readBoolean accepts true, nonzero
        // numbers, "true" in any case, and "1".
        val isCredit =
            productJson.readBoolean("cr") || productJson.readBoolean("isCredit")
        val isSwap =
            productJson.readBoolean("sw") || productJson.readBoolean("isSwap")
        val isVip = productJson.readBoolean("vip")
        val videoUpload = productJson.readBoolean("videoUpload")
        val autoUpload = productJson.readBoolean("autoUp")
        val dateCreated = productJson.readString("dateCreated")
        val vin = productJson.readString("vin")
        val description = productJson.readString("dsc") ?: ""
        val phoneNumber = productJson.readString("pn") ?: productJson.readString("sellerPhoneNumber")
        // Comma-separated text becomes trimmed entries longer than one character, e.g. " 123, ,9"
        // gives ["123"]; absent or blank input gives an empty list.
        val extraPhoneNumbers = productJson.readString("extraPhoneNumbers")
            ?.takeIf { it.isNotBlank() }
            ?.split(",")
            ?.map { it.trim() }
            ?.filter { it.length > 1 }
            .orEmpty()
        val isLiked = productJson.readBoolean("isLiked")
        // Absent or JSON null means true, and so does any value that is neither a boolean nor a
        // string, such as a number; a string counts only when it equals "true" ignoring case, so
        // "1" gives false here, unlike readBoolean.
        val reviewEnabled = if (productJson.has("reviewEnabled") && !productJson.isNull("reviewEnabled")) {
            when (val value = productJson.opt("reviewEnabled")) {
                is Boolean -> value
                is String -> value.equals("true", ignoreCase = true)
                else -> true
            }
        } else {
            true
        }
        val reviewCount = productJson.readInt("reviewCount")
        val shareSiteUrl = productJson.readString("shareSiteUrl") ?: productJson.readString("shareUrl")
        val info = productJson.readString("info")
        // A truthy "status" puts the market price into both text and marketPrice, with the
        // optional "diff" object adding direction and labels, and no marketPrice makes the whole
        // value null; a falsy status keeps only "message" as text, or null without it.
        val priceData = productJson.optJSONObject("priceData")?.let { pd ->
            val status = pd.readBoolean("status")
            if (status) {
                val marketPrice = pd.readString("marketPrice") ?: return@let null
                val diff = pd.optJSONObject("diff")
                val direction = diff?.readString("direction")
                val label = diff?.readString("label")
                val amountLabel = diff?.readString("amountLabel")
                // A numeric amount is cut to a whole number, so 1500.75 becomes "1500".
                val diffAmountAbs = diff?.readDiffAmountAbs("diffAmountAbs")
                CarProductDetailPriceData(
                    text = marketPrice,
                    marketPrice = marketPrice,
                    diffDirection = direction,
                    diffLabel = label,
                    amountLabel = amountLabel,
                    amountAbs = diffAmountAbs,
                )
            } else {
                val message = pd.readString("message") ?: return@let null
                CarProductDetailPriceData(message, null, null, null, null, null)
            }
        }
        // Russian mode tries "nameRu" and then "name", while other modes use only "name"; with no
        // usable name the whole sender is null, even when the other sender fields are present.
        val sender = senderJson?.let { sender ->
            val senderName = if (isRussian) {
                sender.readString("nameRu") ?: sender.readString("name")
            } else {
                sender.readString("name")
            } ?: return@let null
            // Russian mode tries the two Russian description keys before the two plain ones; other
            // modes try only the plain ones, and an empty string is used when none is found.
            val senderDescription = (
                if (isRussian) {
                    sender.readString("descRu") ?: sender.readString("descriptionRu")
                        ?: sender.readString("desc") ?: sender.readString("description")
                } else {
                    sender.readString("desc") ?: sender.readString("description")
                }
            ) ?: ""
            CarProductDetailSender(
                profileId = sender.readString("pId") ?: sender.readString("id"),
                profileType = sender.readString("pType"),
                name = senderName,
                description = senderDescription,
                imageUrl = sender.readString("imageUrl"),
            )
        }
        val mainVideo = ProductMainVideoParser.parse(productJson)
        val tags = loadTags(productJson)
        val hdImgExist = productJson.readBoolean("hdImgExist")
        // A numeric value reaches here as text through optString and is then parsed, so 1700 gives
        // 1700L; an absent or non-integer value gives 0.
        val updatedAt = productJson.readString("cupdate")?.toLongOrNull() ?: 0L

        return CarProductDetail(
            id = id,
            brandName = brand,
            modelName = model,
            trimName = trim,
            year = year,
            priceAmount = price,
            cityName = locationCity,
            parentCityName = parentCityName,
            parentCityNameRu = parentCityNameRu,
            subCityName = subCityName,
            subCityNameRu = subCityNameRu,
            publishedDate = publishedDate,
            elapsedTime = elapsedTime,
            viewCount = viewCount,
            favoriteCount = favoriteCount,
            imageUrls = images,
            fullImageUrls = fullImages,
            driveTypeCode = driveType,
            mileage = mileage,
            transmissionTypeCode = title,
            colorName = cityName,
            bodyType = bodyTypeDisplay,
            engine = engine,
            isCredit = isCredit,
            isSwap = isSwap,
            isVip = isVip,
            videoUpload = videoUpload,
            autoUp = autoUpload,
            dateCreated = dateCreated,
            vin = vin,
            description = description,
            phoneNumber = phoneNumber,
            extraPhoneNumbers = extraPhoneNumbers,
            isFavorite = isLiked,
            reviewsEnabled = reviewEnabled,
            reviewCount = reviewCount,
            shareSiteUrl = shareSiteUrl,
            priceData = priceData,
            businessSender = sender,
            mainVideo = mainVideo,
            tags = tags,
            hdImgExist = hdImgExist,
            note = info,
            contactUpdate = updatedAt,
        )
    }

    /**
     * Reads tags from "tags", where entries may be objects with an id or bare ids, and falls back
     * to the "tagIds" array only when that produced nothing.
     */
    suspend fun loadTags(productJson: JSONObject): List<CarTag> {
        val tagsArray = productJson.optJSONArray("tags")
        var orderedTags: List<CarTag> = if (tagsArray != null && tagsArray.length() != 0) {
            buildList(tagsArray.length()) {
                for (index in 0 until tagsArray.length()) {
                    val tagObject = tagsArray.optJSONObject(index)
                    if (tagObject != null) {
                        // Object entries without a usable id are skipped, and continue after add
                        // stops an object entry from also being read as a bare id below.
                        val tagId = tagObject.readString("id") ?: continue
                        add(
                            CarTag(
                                id = tagId,
                                name = tagObject.readString("name"),
                                nameRu = tagObject.readString("nameRu"),
                            ),
                        )
                        continue
                    }
                    // Entries that are not objects are read as ids, with numbers turned to text,
                    // e.g. 42 becomes "42".
                    val tagId = tagsArray.readStringAt(index) ?: continue
                    add(CarTag(id = tagId))
                }
            }
        } else {
            emptyList()
        }


        // A "tags" array that is present but holds only unusable entries also falls through to
        // "tagIds".
        if (orderedTags.isEmpty()) {
            val tagIds = productJson.optJSONArray("tagIds")?.takeIf { it.length() != 0 }?.let { array ->
                buildList(array.length()) {
                    for (index in 0 until array.length()) {
                        val tagId = array.readStringAt(index) ?: continue
                        add(tagId)
                    }
                }
            }.orEmpty()
            orderedTags = tagIds.map { tagId ->
                CarTag(id = tagId)
            }
        }

        // Returning here keeps the repository load from running when no tag id was found.
        if (orderedTags.isEmpty()) {
            return emptyList()
        }

        // The tags of every group are flattened into one map keyed by id; when ids repeat,
        // associateBy keeps the last one.
        val allTagGroups = tagRepository.loadCarTags()
        val tagMap = allTagGroups
            .flatMap { group -> group.tags }
            .associateBy(CarTag::id)

        // Tags without any name take the known tag with the same id, or are dropped
        return orderedTags.mapNotNull { tag ->
            if (!tag.name.isNullOrBlank() || !tag.nameRu.isNullOrBlank()) {
                return@mapNotNull tag
            }
            tagMap[tag.id]
        }
    }

    companion object {
        /**
         * Absent or JSON null reads as false; a number is cut to Int before the zero test, so 0.5
         * reads as false.
         */
        private fun JSONObject.readBoolean(key: String): Boolean {
            if (!has(key) || isNull(key)) {
                return false
            }
            return when (val value = opt(key)) {
                is Boolean -> value
                is Number -> value.toInt() != 0
                is String -> value.equals("true", ignoreCase = true) || value == "1"
                else -> false
            }
        }

        /**
         * Numeric text is parsed as Long and then narrowed with toInt; text with a fraction such
         * as "12.5", other text and other types give 0, while the JSON number 12.9 gives 12.
         */
        private fun JSONObject.readInt(key: String): Int {
            if (!has(key) || isNull(key)) {
                return 0
            }
            return when (val value = opt(key)) {
                is Number -> value.toInt()
                is String -> value.toLongOrNull()?.toInt()
                else -> null
            } ?: 0
        }

        /**
         * optString turns numbers and booleans into text, so 5 reads as "5"; blank text and "null"
         * in any case give null, and the value is not trimmed.
         */
        private fun JSONObject.readString(key: String): String? {
            if (!has(key) || isNull(key)) {
                return null
            }
            return optString(key)
                .takeIf { it.isNotBlank() && !it.equals("null", ignoreCase = true) }
        }

        /**
         * Unlike readString, the value is trimmed before the check, so " 7 " yields "7"; an index
         * past the end of the array reads as null.
         */
        private fun JSONArray.readStringAt(index: Int): String? {
            if (isNull(index)) {
                return null
            }
            val rawValue = when (val value = opt(index)) {
                is Number -> value.toString()
                else -> optString(index)
            }
            return rawValue.trim()
                .takeIf { it.isNotEmpty() && !it.equals("null", ignoreCase = true) }
        }

        private fun JSONObject.readDiffAmountAbs(key: String): String? {
            if (!has(key) || isNull(key)) {
                return null
            }
            return when (val value = opt(key)) {
                is Number -> value.toLong().toString()
                else -> readString(key)
            }
        }

        /**
         * Blank entries, JSON null entries and "null" text are dropped, and the kept entries are
         * not trimmed.
         */
        private fun JSONArray.readStringList(): List<String> = buildList(length()) {
            for (index in 0 until length()) {
                optString(index)
                    .takeIf { it.isNotBlank() && !it.equals("null", ignoreCase = true) }
                    ?.let(::add)
            }
        }
    }
}
