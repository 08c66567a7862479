/*
 * Fetches one part listing for editing and turns the response into a PartProductEditDraft. It
 * trims and checks the id, posts it with device and app parameters through the reader's client,
 * and parses the body as a JSON object. Each field is then read with the lenient helpers, so
 * absent or blank values become null, false or empty lists. Images and attributes are kept only
 * when all of their required pieces are present.
 */
package com.tm.rentedex.myProducts.parts.form

import com.tm.rentedex.myProducts.ExtraPhoneNumbers
import com.tm.rentedex.myProducts.cars.form.CarProductEditImage
import com.tm.rentedex.myProducts.other.form.ProductAttribute
import com.tm.rentedex.network.ApiEndpoints
import com.tm.rentedex.myProducts.parts.form.PartProductJsonReader.Companion.optFlexibleBoolean
import com.tm.rentedex.myProducts.parts.form.PartProductJsonReader.Companion.optFirstString
import com.tm.rentedex.myProducts.parts.form.PartProductJsonReader.Companion.optStringAt
import com.tm.rentedex.myProducts.parts.form.PartProductJsonReader.Companion.optTrimmedString
import kotlin.Pair as y_2
import org.json.JSONObject

/** Loads an existing part listing and maps it to a form draft. */
internal suspend fun PartProductJsonReader.loadPartProduct(productId: String): PartProductEditDraft {
    // Whitespace is removed before the check. A blank id throws IllegalArgumentException before
    // any request is made.
    val id = productId.trim()
    require(id.isNotEmpty()) { "Product id is required" }
    // The device id comes from settings; the app type and version are fixed strings.
    val data = ApiEndpoints.params(
        y_2("query.product_id", id),
        y_2("query.dev_id", settings.getAndroidId()),
        y_2("query.app_type", "android"),
        y_2("query.app_version", "4.0.7"),
    )
    // A body that is not a JSON object makes the JSONObject constructor throw JSONException, which
    // reaches the caller.
    val json = JSONObject(client.postRequest("path.part_edit", data))
    // optJSONObject gives null when mainVideo is absent or not an object, and then both video
    // fields come out null.
    val mainVideo = json.optJSONObject("mainVideo")

    // The main image needs both a url and an id; if either is missing, the result is null.
    val mainImage = json.optTrimmedString("mainImageUrl")
        ?.let { url -> json.optTrimmedString("mainImageId")?.let { CarProductEditImage(url, it) } }
    val imageUrls = json.optJSONArray("imageUrls")
    val imageIds = json.optJSONArray("imageIds")
    // URLs and ids are paired by position, up to the shorter array. For example, 3 urls and 2 ids
    // give at most 2 images. A pair with a blank side is dropped without shifting the others.
    val extraImages = if (imageUrls != null && imageIds != null) {
        (0 until minOf(imageUrls.length(), imageIds.length())).mapNotNull { index ->
            val url = imageUrls.optStringAt(index) ?: return@mapNotNull null
            val imageId = imageIds.optStringAt(index) ?: return@mapNotNull null
            CarProductEditImage(url, imageId)
        }
    } else {
        emptyList()
    }
    val attrsArray = json.optJSONArray("attrs")
    val attrs = if (attrsArray != null) {
        (0 until attrsArray.length()).mapNotNull { index ->
            val attr = attrsArray.optJSONObject(index) ?: return@mapNotNull null
            val fid = attr.optTrimmedString("id") ?: return@mapNotNull null
            val optId = attr.optTrimmedString("optId") ?: return@mapNotNull null
            ProductAttribute(fid, optId, attr.optTrimmedString("valId"))
        }
    } else {
        emptyList()
    }
    // categoryId and typeId go through optFirstString, so they accept either a plain value or an
    // object carrying an id. The name fields accept only plain values.
    return PartProductEditDraft(
        partName = json.optTrimmedString("partName"),
        shortDescription = json.optTrimmedString("shortDescription"),
        price = json.optTrimmedString("price"),
        cityId = json.optTrimmedString("cityId"),
        subCityId = json.optTrimmedString("subCityId"),
        parentCityName = json.optTrimmedString("parentCityName"),
        parentCityNameRu = json.optTrimmedString("parentCityNameRu"),
        subCityName = json.optTrimmedString("subCityName"),
        subCityNameRu = json.optTrimmedString("subCityNameRu"),
        brandId = json.optTrimmedString("brandId"),
        modelId = json.optTrimmedString("modelId"),
        categoryId = json.optFirstString("partCategoryId"),
        typeId = json.optFirstString("partTypeId"),
        categoryName = json.optTrimmedString("partCategory"),
        categoryNameRu = json.optTrimmedString("partCategoryRu"),
        typeName = json.optTrimmedString("partType"),
        typeNameRu = json.optTrimmedString("partTypeRu"),
        sellerPhoneNumber = json.optTrimmedString("sellerPhoneNumber"),
        extraPhoneNumbers = ExtraPhoneNumbers.fromJson(json),
        reviewEnabled = json.optFlexibleBoolean("reviewEnabled"),
        videoUpload = json.optFlexibleBoolean("videoUpload"),
        mainImage = mainImage,
        extraImages = extraImages,
        videoId = mainVideo?.optTrimmedString("id"),
        videoThumbnail = mainVideo?.optTrimmedString("thumbnail"),
        attributes = attrs,
    )
}
