/*
 * Holds a car search filter draft as immutable, serializable state and turns it into two outputs:
 * a flat string map of request parameters and a summary of display labels. toSearchSummary calls
 * toQueryMap first, so the summary carries exactly the parameters the map builder produces,
 * alongside localized labels resolved through a Context. Blank or absent values are dropped in
 * both outputs, so a filter that is not set contributes no key and no label.
 */
package com.tm.rentedex.carProduct.search

import android.content.Context
import com.tm.rentedex.R
import com.tm.rentedex.carProduct.body.CarBodyTypeSelection
import com.tm.rentedex.carProduct.brand.CarBrandModelSelection
import com.tm.rentedex.carProduct.color.ColorSelection
import com.tm.rentedex.carProduct.trim.CarTrimSelection
import com.tm.rentedex.common.city.CitySelection
import java.io.Serializable

/**
 * Every property has a default, so a no-argument draft is an empty search, and as a data class it
 * is changed through copy. Java serialization of a draft also writes each property value, so every
 * selection type held here must be serializable for that to succeed.
 */
data class CarProductSearchDraft(
    val brandModel: CarBrandModelSelection = CarBrandModelSelection(emptyList()),
    val city: CitySelection = CitySelection(),
    val year: CarYearSelection = CarYearSelection(null, null),
    val priceStart: String? = null,
    val priceEnd: String? = null,
    val mileage: CarMileageSelection = CarMileageSelection.UNLIMITED,
    val body: CarBodyTypeSelection = CarBodyTypeSelection(emptyList(), emptyList()),
    val color: ColorSelection = ColorSelection(emptyList(), emptyList()),
    val engine: CarEngineSelection = CarEngineSelection(emptyList()),
    val transmission: CarTransmissionSelection = CarTransmissionSelection(emptyList()),
    val drive: CarDriveSelection = CarDriveSelection(emptyList()),
    val trim: CarTrimSelection = CarTrimSelection(),
    val isCredit: Boolean = false,
    val isSwap: Boolean = false,
    val isVinExists: Boolean = false,
    val publishedDateRange: String? = null,
    val dateLabel: String? = null,
    val businessAd: String? = null,
    val sellerLabel: String? = null,
    val tagIds: List<String> = emptyList(),
    val tagsLabel: String? = null,
    val bodyTypeGroup: String? = null,
) : Serializable {

    /**
     * Each label is passed as null when its text is blank, so only filters that are set get a
     * label. The city label falls back to cityName when cityLabel is blank. The credit, swap and
     * VIN labels come from string resources only when their flags are true.
     */
    fun toSearchSummary(context: Context): CarProductDetailedCriteria {
        val params = toQueryMap()
        val bm = brandModel
        return CarProductDetailedCriteria(
            filterParams = params,
            brandLabel = bm.summaryText().takeIf { it.isNotBlank() },
            cityLabel = city.cityLabel?.takeIf { it.isNotBlank() }
                ?: city.cityName?.takeIf { it.isNotBlank() },
            yearLabel = year.formatYearRange(context).takeIf { it.isNotBlank() },
            priceStart = priceStart?.takeIf { it.isNotBlank() },
            priceEnd = priceEnd?.takeIf { it.isNotBlank() },
            mileageLabel = mileage.formatLabel(context).takeIf { it.isNotBlank() },
            bodyLabel = body.joinLabels().takeIf { it.isNotBlank() },
            colorLabel = color.joinLabels().takeIf { it.isNotBlank() },
            engineLabel = engine.formatVolumes().takeIf { it.isNotBlank() },
            transmissionLabel = transmission.toDisplayText(context).takeIf { it.isNotBlank() },
            driveLabel = drive.formatLabels(context).takeIf { it.isNotBlank() },
            trimLabel = trim.describe(context).takeIf { it.isNotBlank() },
            creditLabel = if (isCredit) context.getString(R.string.with_credit) else null,
            swapLabel = if (isSwap) context.getString(R.string.with_swap) else null,
            vinLabel = if (isVinExists) context.getString(R.string.vin_exist) else null,
            dateLabel = dateLabel?.takeIf { it.isNotBlank() },
            sellerLabel = sellerLabel?.takeIf { it.isNotBlank() },
            tagsLabel = tagsLabel?.takeIf { it.isNotBlank() },
        )
    }

    /**
     * A linked map keeps insertion order, so keys come out in the order written below, for example
     * brand0, model0, brand1, brandCount.
     */
    fun toQueryMap(): LinkedHashMap<String, String> {
        val params = linkedMapOf<String, String>()
        // Brands are keyed by list position. With two brands, only the second having models [5,
        // 7], the keys are brand0, brand1 and model1=5,7. brandCount is then written with the list
        // size, 2.
        brandModel.brands.forEachIndexed { index, hit ->
            params["brand$index"] = hit.brandId
            if (!hit.isModelIdsEmpty() && hit.modelIds.isNotEmpty()) {
                params["model$index"] = hit.modelIds.joinToString(",")
            }
        }
        if (brandModel.brands.isNotEmpty()) {
            params["brandCount"] = brandModel.brands.size.toString()
        }

        // Years are written as whole numbers through toInt, and each end is optional on its own.
        year.yearStart?.let { params["yearStart"] = it.toInt().toString() }
        year.yearEnd?.let { params["yearEnd"] = it.toInt().toString() }

        priceStart?.takeIf { it.isNotBlank() }?.let { params["priceStart"] = it }
        priceEnd?.takeIf { it.isNotBlank() }?.let { params["priceEnd"] = it }
        // Mileage keys are written only when the selection is bounded. A missing start is sent as
        // 0, so a range with only an upper end of 100000 gives mileageStart=0 and
        // mileageEnd=100000.
        if (!mileage.isUnbounded()) {
            params["mileageStart"] = (mileage.mileageStart ?: 0).toString()
            mileage.mileageEnd?.let { params["mileageEnd"] = it.toInt().toString() }
        }

        // A blank id or "0" is treated as no city and omitted.
        city.cityId?.takeIf { it.isNotBlank() && it != "0" }?.let { params["cityId"] = it }
        city.subCityIds?.takeIf { it.isNotBlank() && it != "0" }?.let { params["subCityIds"] = it }

        // Multi-valued filters are comma-joined, so codes [a, b] become "a,b". An empty list omits
        // the key entirely.
        if (body.codes.isNotEmpty()) {
            params["bodyTypes"] = body.codes.joinToString(",")
        }
        if (color.ids.isNotEmpty()) {
            params["carColorIds"] = color.ids.joinToString(",")
        }
        if (engine.volumes.isNotEmpty()) {
            params["engines"] = engine.volumes.joinToString(",")
        }
        if (transmission.codes.isNotEmpty()) {
            params["transmissionType"] = transmission.codes.joinToString(",")
        }
        if (drive.codes.isNotEmpty()) {
            params["driveTypes"] = drive.codes.joinToString(",")
        }
        if (trim.slugs.isNotEmpty()) {
            params["trim"] = trim.slugs.joinToString(",")
        }
        // Flags are sent only when true. A false flag leaves the key absent rather than sending
        // "false".
        if (isCredit) {
            params["isCredit"] = true.toString()
        }
        if (isSwap) {
            params["isSwap"] = true.toString()
        }
        if (isVinExists) {
            params["isVinExists"] = true.toString()
        }
        // Free-text values are trimmed before the emptiness check, so whitespace-only input is
        // skipped and the value sent has no surrounding spaces.
        publishedDateRange?.trim()
            ?.takeIf { it.isNotEmpty() }
            ?.let { params["publishedDateRange"] = it }
        businessAd?.trim()
            ?.takeIf { it.isNotEmpty() }
            ?.let { params["businessAd"] = it }
        if (tagIds.isNotEmpty()) {
            params["tagIds"] = tagIds.joinToString(",")
        }
        return params
    }

    companion object {
        /**
         * A fixed serialVersionUID stops Java serialization from computing one from the class
         * shape, which would change whenever the class is edited.
         */
        private const val serialVersionUID: Long = 1L
    }

}
