/*
 * Runs CarProductFormChecks.check on plain CarFormSnapshot values, with no Android runtime. The
 * result is either CarFormCheck.Ready, with the request params and the normalised VIN, or
 * CarFormCheck.Failed, with a string resource id and flags about the price field. A complete new
 * listing is the base, and each test copies it with one or two fields changed so that exactly the
 * failure under test is reached. When several fields are wrong, the order in which check tests
 * them decides which message is reported.
 */
package com.tm.rentedex.myProducts.cars.form

import com.tm.rentedex.R
import com.tm.rentedex.myProducts.common.form.ExtraPhotoItem
import language.AppLanguage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** The car form's checks before a listing is published or saved. */
class CarProductFormChecksTest {

    private val checks = CarProductFormChecks()

    /**
     * A finished upload: full progress and a server id, which is what later becomes an image
     * param.
     */
    private fun uploaded(id: String) = ExtraPhotoItem(id = id, filePath = "/tmp/$id.jpg", serverId = "s$id", progress = 100)

    /** A new listing with everything a publish needs. */
    private val complete = CarFormSnapshot(
        mode = "CREATE",
        extraPhotos = listOf(uploaded("1"), uploaded("2"), uploaded("3")),
        brandId = "12", modelId = "120", year = 2018, bodyId = "SEDAN", colorId = "5",
        cityId = "1", subCityIds = "0, 14",
        priceText = "25 500", sellerPhone = "61234567", sellerPhoneValid = true,
        hasDelivery = true, driveCode = "4wd", language = AppLanguage.RUSSIAN, deviceId = "dev",
    )

    /**
     * The cast fails the test if check returns Ready, so each use also proves the snapshot is
     * rejected.
     */
    private fun failure(form: CarFormSnapshot) = checks.check(form) as CarFormCheck.Failed

    @Test
    fun aCompleteNewListingIsPublishedWithItsRequestBody() {
        val ready = checks.check(complete) as CarFormCheck.Ready
        val p = ready.params
        assertEquals("12", p["brand"]); assertEquals("120", p["model"]); assertEquals("2018", p["year"])
        // subCityIds "0, 14" gives subCity 14, so the 0 entry is dropped.
        assertEquals("14", p["subCity"])
        // The space in "25 500" is removed before the price is sent.
        assertEquals("25500", p["price"])
        // The eight-digit phone 61234567 is sent with 993 in front.
        assertEquals("99361234567", p["sellerPhoneNumber"])
        // Images are keyed from image0 in list order and carry the server ids, not the local file
        // paths.
        assertEquals(listOf("s1", "s2", "s3"), listOf(p["image0"], p["image1"], p["image2"]))
        assertEquals("3", p["imageIdCount"])
        // driveCode 4wd is sent as WD4.
        assertEquals("WD4", p["driveType"])
        // lang ru comes from AppLanguage.RUSSIAN.
        assertEquals("ru", p["lang"])
        // Flags that are off and an empty description are left out of a new listing.
        assertFalse(p.containsKey("isSwap")); assertFalse(p.containsKey("shortDescription"))
        // Without vinText, normalizedVin is null.
        assertNull(ready.normalizedVin)
    }

    @Test
    fun anEditSendsItsIdAndBothFlagsButNotBrandModelOrPhone() {
        // An EDIT with productId 77 is Ready even with hasDelivery false, which fails a CREATE in
        // theFirstMissingChoiceIsNamed.
        val p = (checks.check(complete.copy(mode = "EDIT", productId = "77", hasDelivery = false)) as CarFormCheck.Ready).params
        assertEquals("77", p["id"])
        assertEquals("false", p["isSwap"]); assertEquals("false", p["isCredit"])
        // An edit sends an empty description instead of leaving the key out.
        assertEquals("", p["shortDescription"])
        assertFalse(p.containsKey("brand") || p.containsKey("model") || p.containsKey("sellerPhoneNumber") || p.containsKey("lang"))
    }

    @Test
    fun photosMustBeUploadedAndAtLeastThree() {
        val failedUpload = uploaded("2").copy(failed = true)
        // One failed photo among three extra photos gives the same message as a bad main photo.
        assertEquals(R.string.car_product_toast_main_photo_invalid,
            failure(complete.copy(extraPhotos = listOf(uploaded("1"), failedUpload, uploaded("3")))).message)
        // A blank serverId on the main photo counts as not uploaded.
        assertEquals(R.string.car_product_toast_main_photo_invalid,
            failure(complete.copy(mainPhoto = uploaded("m").copy(serverId = " "))).message)
        // Two uploaded photos are one short of the three required.
        assertEquals(R.string.car_product_toast_photos_required,
            failure(complete.copy(extraPhotos = listOf(uploaded("1"), uploaded("2")))).message)
        // A video that is still uploading blocks the publish.
        assertEquals(R.string.car_product_toast_video_invalid,
            failure(complete.copy(hasVideo = true, videoUploading = true)).message)
    }

    @Test
    fun theFirstMissingChoiceIsNamed() {
        assertEquals(R.string.car_product_field_brand_hint, failure(complete.copy(brandId = null)).message)
        assertEquals(R.string.car_product_field_model_hint, failure(complete.copy(modelId = " ")).message)
        // With both year and body missing, only the year is named, since it is checked first.
        assertEquals(R.string.car_product_field_year_hint, failure(complete.copy(year = null, bodyId = null)).message)
        assertEquals(R.string.car_product_field_city_hint, failure(complete.copy(cityId = "")).message)
        // A new listing must have delivery chosen.
        assertEquals(R.string.car_product_toast_delivery_select, failure(complete.copy(hasDelivery = false)).message)
    }

    @Test
    fun pricesUnderAThousandOrPastIntAreRejectedOnThePriceField() {
        // 999 is below the 1000 minimum, and 99999999999 exceeds Int range; both cases set
        // priceField.
        val low = failure(complete.copy(priceText = "999"))
        assertEquals(R.string.car_product_toast_price_invalid, low.message)
        assertTrue(low.priceField)
        assertTrue(failure(complete.copy(priceText = "99999999999")).priceField)
        // A later failure says the price itself was fine, so its error can be cleared.
        val phone = failure(complete.copy(sellerPhoneValid = false))
        assertEquals(R.string.car_product_toast_phone_invalid, phone.message)
        assertTrue(phone.priceAccepted)
        // A null extraPhones list is reported with the phone message too.
        assertEquals(R.string.car_product_toast_phone_invalid, failure(complete.copy(extraPhones = null)).message)
        assertEquals(R.string.car_product_toast_duplicate_extra_phone, failure(complete.copy(extraPhoneRepeatsSeller = true)).message)
    }

    @Test
    fun theVinIsNormalisedAndItsCheckDigitVerified() {
        // 1M8GDM9AXKP042788 is a valid VIN (check digit X); typed with spaces, a dash, lower case
        // and a Cyrillic А it still passes and comes back normalised.
        val ready = checks.check(complete.copy(vinText = " 1m8gdm9\u0410xkp-042788 ")) as CarFormCheck.Ready
        // The spaces and the dash are dropped, letters are upper-cased and the Cyrillic letter
        // becomes Latin A.
        assertEquals("1M8GDM9AXKP042788", ready.normalizedVin)
        assertEquals("1M8GDM9AXKP042788", ready.params["vin"])
        assertEquals("1M8GDM9AXKP042788", checks.normalizeVin("1M8GDM9AXKP042788"))
        // O and Q become 0, I becomes 1.
        assertEquals("10", checks.normalizeVin("iq"))
        // Putting 1 where the check digit X belongs makes the VIN fail.
        assertEquals(R.string.car_product_toast_vin_invalid, failure(complete.copy(vinText = "1M8GDM9A1KP042788")).message)
        // A non-alphanumeric character fails isValidVin.
        assertFalse(CarProductFormChecks.isValidVin("1M8GDM9AXKP04278."))
        // Sixteen characters are one too few for a VIN.
        assertFalse(CarProductFormChecks.isValidVin("1M8GDM9AXKP04278"))
    }
}
