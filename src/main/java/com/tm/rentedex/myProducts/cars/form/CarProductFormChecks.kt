/*
 * Turns a snapshot of the car form into either the first failing check or the finished request
 * body. check walks the fields in screen order, writes each accepted value into an ordered map,
 * and returns Failed with the message to show or Ready with the map to send. The mode decides what
 * differs: "EDIT" adds the product id, sends some fields even when off or empty and drops the ones
 * an edit may not change. Any other mode needs a delivery choice and adds the language.
 */
package com.tm.rentedex.myProducts.cars.form

import androidx.annotation.StringRes
import com.tm.rentedex.R
import com.tm.rentedex.myProducts.common.form.ExtraPhotoItem
import language.AppLanguage

/**
 * What the car form holds when the user taps publish (mode "CREATE") or save (mode "EDIT"). The
 * phone fields come already normalised by the form: [sellerPhone] is the subscriber number without
 * the country code, [extraPhones] null when one of the extra numbers is invalid.
 */
data class CarFormSnapshot(
    val mode: String,
    val productId: String = "",
    val vinText: String = "",
    val mainPhoto: ExtraPhotoItem? = null,
    val extraPhotos: List<ExtraPhotoItem> = emptyList(),
    val hasVideo: Boolean = false,
    val videoUploading: Boolean = false,
    val videoFailed: Boolean = false,
    val videoServerId: String? = null,
    val brandId: String? = null,
    val modelId: String? = null,
    val year: Int? = null,
    val bodyId: String? = null,
    val colorId: String? = null,
    val cityId: String? = null,
    val subCityIds: String? = null,
    val priceText: String = "",
    val sellerPhone: String = "",
    val sellerPhoneValid: Boolean = false,
    val extraPhones: List<String>? = emptyList(),
    val extraPhoneRepeatsSeller: Boolean = false,
    val hasDelivery: Boolean = false,
    val description: String = "",
    val mileageText: String = "",
    val trimName: String? = null,
    val driveCode: String? = null,
    val transmissionCode: String? = null,
    val engineVolume: String? = null,
    val tagIds: List<String> = emptyList(),
    val hasFinance: Boolean = false,
    val hasWarranty: Boolean = false,
    val hasExchange: Boolean = false,
    val isBusiness: Boolean = false,
    val deviceId: String = "",
    val language: AppLanguage = AppLanguage.TURKMEN,
)

/** The outcome of the checks run before a car listing is sent. */
sealed class CarFormCheck {
    /**
     * A check failed: [message] is shown to the user; [priceField] marks the price input as the
     * field in error. [normalizedVin] is the VIN as the form should show it, when one was typed.
     */
    data class Failed(
        @StringRes val message: Int,
        val priceField: Boolean = false,
        val normalizedVin: String? = null,
        /** The price was checked and passed (the failure came later), so its error can go. */
        val priceAccepted: Boolean = false,
    ) : CarFormCheck()

    /** Every check passed: [params] is the request body (in order), [normalizedVin] as in Failed. */
    data class Ready(val params: LinkedHashMap<String, String>, val normalizedVin: String?) : CarFormCheck()
}

/**
 * The car form's checks before publishing, in the order the user meets them: VIN, photos, video,
 * brand, model, year, body, colour, city, price, phones and delivery. The first failure stops the
 * checks.
 */
class CarProductFormChecks {

    fun check(form: CarFormSnapshot): CarFormCheck {
        val params = LinkedHashMap<String, String>()
        // Only the exact string "EDIT" counts as an edit; any other mode, "CREATE" included, is
        // checked as a new listing.
        val editing = form.mode == "EDIT"

        // The VIN is optional. An empty or whitespace-only field skips all VIN checks.
        var vin: String? = null
        if (form.vinText.isNotBlank()) {
            val candidate = normalizeVin(form.vinText)
            // The VIN is checked after normalising, so one typed with look-alike letters can still
            // pass. This failure carries no normalised VIN, because vin is still null here.
            if (!isValidVin(candidate)) return CarFormCheck.Failed(R.string.car_product_toast_vin_invalid)
            vin = candidate
            params["vin"] = candidate
        }
        var priceAccepted = false
        // fail is a local function that reads vin and priceAccepted when it is called, not when it
        // is declared. Every failure from here on reports the normalised VIN, and every failure
        // after the price check reports priceAccepted as true.
        fun fail(@StringRes message: Int, priceField: Boolean = false) =
            CarFormCheck.Failed(message, priceField, vin, priceAccepted)

        // A main photo is optional; one that is present must be fully uploaded with a server id.
        // The same holds for every extra photo.
        val main = form.mainPhoto
        if (main != null && !main.isUploaded()) return fail(R.string.car_product_toast_main_photo_invalid)
        // A pending or failed extra photo fails with the main photo's message, since both cases
        // share one string.
        if (form.extraPhotos.any { !it.isUploaded() }) return fail(R.string.car_product_toast_main_photo_invalid)
        // At least three extra photos; counted after the upload check, so only uploaded ones count.
        if (form.extraPhotos.size < MIN_EXTRA_PHOTOS) return fail(R.string.car_product_toast_photos_required)
        // The video is checked only when a file is attached.
        if (form.hasVideo && (form.videoUploading || form.videoFailed || form.videoServerId.isNullOrBlank())) {
            return fail(R.string.car_product_toast_video_invalid)
        }

        // A null or blank id fails, and the field's hint text is used as the message.
        val brandId = form.brandId?.takeUnless { it.isBlank() } ?: return fail(R.string.car_product_field_brand_hint)
        val modelId = form.modelId?.takeUnless { it.isBlank() } ?: return fail(R.string.car_product_field_model_hint)
        params["brand"] = brandId
        params["model"] = modelId
        val year = form.year ?: return fail(R.string.car_product_field_year_hint)
        params["year"] = year.toString()
        // Body type and colour go straight into the map, or the method returns from inside the
        // assignment when the value is missing.
        params["bodyType"] = form.bodyId?.takeUnless { it.isBlank() } ?: return fail(R.string.car_product_field_body_type_hint)
        params["carColor"] = form.colorId?.takeUnless { it.isBlank() } ?: return fail(R.string.car_product_field_color_hint)
        val cityId = form.cityId?.takeUnless { it.isBlank() } ?: return fail(R.string.car_product_field_city_hint)
        params["city"] = cityId
        // The first real sub-city ("0" means none), else the city itself.
        params["subCity"] = form.subCityIds?.split(",")?.map { it.trim() }
            ?.firstOrNull { it.isNotBlank() && it != "0" } ?: cityId

        // Only the digits count; an empty price, one past Int.MAX_VALUE or one under 1000 fails.
        val price = form.priceText.filter { it.isDigit() }.toIntOrNull()
        // Traced: "12 500" keeps only digits, giving 12500, which passes; "999" fails on the
        // minimum; a text with no digits gives an empty string and so null.
        if (price == null || price < MIN_PRICE) return fail(R.string.car_product_toast_price_invalid, priceField = true)
        params["price"] = price.toString()
        // Set only now, so every fail call after this point tells the form to clear the price
        // error.
        priceAccepted = true

        // Only the form's validity flag is read; the number itself is not checked again here.
        if (!form.sellerPhoneValid) return fail(R.string.car_product_toast_phone_invalid)
        // The country code is added only to the value sent.
        params["sellerPhoneNumber"] = "993" + form.sellerPhone
        // A null list means the form found an invalid extra number, and that case shares the
        // seller phone's message.
        val extraPhones = form.extraPhones ?: return fail(R.string.car_product_toast_phone_invalid)
        if (form.extraPhoneRepeatsSeller) return fail(R.string.car_product_toast_duplicate_extra_phone)
        // Two extra numbers go as one comma-joined string; with none, the key is left out.
        if (extraPhones.isNotEmpty()) params["extraPhoneNumbers"] = extraPhones.joinToString(",")

        // A new listing needs the delivery choice; an edit does not.
        if (!editing && !form.hasDelivery) return fail(R.string.car_product_toast_delivery_select)
        val description = form.description.trim()
        // An edit sends the description even when empty (to clear it); a new listing only when set.
        if (editing || description.isNotEmpty()) params["shortDescription"] = description
        // Mileage keeps only its digits, so "120 000 km" sends "120000"; with no digits the key is
        // left out, and no range is checked.
        val mileage = form.mileageText.filter { it.isDigit() }
        if (mileage.isNotEmpty()) params["mileage"] = mileage

        // The main photo check above already guarantees a server id for any main photo present, so
        // this is only skipped when there is no main photo.
        main?.serverId?.takeUnless { it.isBlank() }?.let { params["mainImageId"] = it }
        // image0, image1, ... in the order the user arranged them.
        form.extraPhotos.forEachIndexed { index, photo -> params["image$index"] = photo.serverId.orEmpty() }
        // Always equal to the number of imageN keys written just above, zero never reaching here
        // because of the minimum photo count.
        params["imageIdCount"] = form.extraPhotos.size.toString()
        // The trim is sent only when it holds more than whitespace.
        form.trimName?.takeIf { it.isNotBlank() }?.let { params["trim"] = it }
        // "4WD" goes to the server as "WD4", whatever its case; other drive codes pass through.
        form.driveCode?.let { params["driveType"] = if (it.equals("4WD", ignoreCase = true)) "WD4" else it }
        // Transmission and engine are sent as given whenever they are non-null, even when blank.
        form.transmissionCode?.let { params["transmissionType"] = it }
        form.engineVolume?.let { params["engine"] = it }
        // Tags go as one comma-joined string, and the key is left out when there are none.
        if (form.tagIds.isNotEmpty()) params["tagIds"] = form.tagIds.joinToString(",")
        // An edit sends both flags; a new listing only the ones that are on.
        if (editing) {
            // An edit also sends "false", so switching a flag off reaches the server.
            params["isSwap"] = form.hasFinance.toString()
            params["isCredit"] = form.hasWarranty.toString()
        } else {
            if (form.hasFinance) params["isSwap"] = "true"
            if (form.hasWarranty) params["isCredit"] = "true"
        }
        // This flag is sent in both modes as "true" or "false", unlike the two above it.
        params["reviewEnabled"] = form.hasExchange.toString()
        if (form.isBusiness) params["hasBusinessAd"] = "true"
        form.videoServerId?.takeIf { it.isNotBlank() }?.let { params["mainVideoId"] = it }
        // The device id is sent as given, even when empty.
        params["devId"] = form.deviceId
        params["appType"] = "android"
        params["appVersion"] = "4.0.7"

        // Removal happens after the map is built, so the remaining keys keep their order and id
        // stays at the end.
        if (editing) {
            // Brand, model and the seller phone were checked, but an edit cannot change them.
            params["id"] = form.productId
            params.remove("brand")
            params.remove("model")
            params.remove("sellerPhoneNumber")
        } else {
            // Only a new listing carries the language code.
            params["lang"] = form.language.apiCode()
        }
        // vin is null here when the VIN field was blank.
        return CarFormCheck.Ready(params, vin)
    }

    /** The VIN as the form's toVinCandidate writes it (look-alike letters such as Cyrillic А mapped). */
    fun normalizeVin(raw: String): String = raw.toVinCandidate()

    companion object {
        const val MIN_EXTRA_PHOTOS = 3
        const val MIN_PRICE = 1000

        private const val VIN_CHARS = "0123456789.ABCDEFGH..JKLMN.P.R..STUVWXYZ"
        // Each weight character is read through CHECK_DIGITS, so a digit weighs its own value and
        // X weighs 10. The 0 at the ninth place keeps the check digit itself out of the sum.
        private const val VIN_WEIGHTS = "8765432X098765432"
        private const val CHECK_DIGITS = "0123456789X"

        /**
         * 17 allowed characters whose weighted sum modulo 11 gives the check digit at the ninth
         * place (10 written as X).
         */
        @JvmStatic
        fun isValidVin(vin: String): Boolean {
            // The length is checked first, so every index used below is in range.
            if (vin.length != 17) return false
            // The dots in the table are gaps (letters a VIN never holds), not allowed characters.
            if (vin.any { it == '.' || VIN_CHARS.indexOf(it) < 0 }) return false
            var sum = 0
            for (i in 0 until 17) {
                // A character's value is its table index modulo 10: digits keep theirs, A and J are 1.
                val value = VIN_CHARS.indexOf(vin[i]) % 10
                sum += CHECK_DIGITS.indexOf(VIN_WEIGHTS[i]) * value
            }
            // The remainder picks the expected character: a sum of 23 leaves 1 and needs '1' at
            // the ninth place, while a sum of 32 leaves 10 and needs 'X'.
            return CHECK_DIGITS[sum % 11] == vin[8]
        }

        // A photo counts as uploaded only when it is neither in progress nor failed and has a
        // non-blank server id; this holds for the main photo and the extra ones alike.
        private fun ExtraPhotoItem.isUploaded(): Boolean = !uploading && !failed && !serverId.isNullOrBlank()
    }
}
