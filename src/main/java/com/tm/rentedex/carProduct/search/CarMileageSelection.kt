/*
 * Holds optional lower and upper mileage bounds for a car search as a Serializable value.
 * formatLabel renders them as text, the is* checks classify missing ends, and toBucketRange snaps
 * them onto 10 000 km steps in 0..200 000.
 */
package com.tm.rentedex.carProduct.search

import android.content.Context
import com.tm.rentedex.R
import app.gallery.GalleryHelper
import androidx.annotation.Keep
import java.io.Serializable

data class CarMileageSelection(
    @field:Keep
    val mileageStart: Int?,
    @field:Keep
    val mileageEnd: Int?,
) : Serializable {
    /**
     * Picks the string resource by which bounds are set; with neither bound set the label is
     * empty.
     */
    fun formatLabel(context: Context): String = when {
        mileageStart != null && mileageEnd != null -> context.getString(
            R.string.car_mileage_range,
            GalleryHelper.formatWithThousandsSeparators(mileageStart),
            GalleryHelper.formatWithThousandsSeparators(mileageEnd)
        )
        mileageStart != null -> context.getString(
            R.string.car_mileage_start,
            GalleryHelper.formatWithThousandsSeparators(mileageStart)
        )
        mileageEnd != null -> context.getString(
            R.string.car_mileage_until,
            GalleryHelper.formatWithThousandsSeparators(mileageEnd)
        )
        else -> ""
    }

    /**
     * A missing start counts as 0, so UNLIMITED is not upper-unbounded.
     */
    fun isUpperUnbounded(): Boolean =
        mileageEnd == null && (mileageStart ?: 0) >= 200_000

    fun isUnbounded(): Boolean = mileageStart == null && mileageEnd == null

    /** Rounds the selection to 10 000 km steps within 0..200 000, keeping at least one step between the ends. */
    fun toBucketRange(): Pair<Int, Int> {
        // An open range starting at or above 200 000 maps to the full 0..200 000 span.
        if (isUpperUnbounded()) {
            return Pair(
                0,
                200_000
            )
        }

        var start = mileageStart ?: 0
        var end = mileageEnd ?: 200_000

        // Rounds half up to a multiple of 10 000: 23 000 gives 20 000, and 27 000 gives 30 000.
        start =
            ((start + 5_000) / 10_000) * 10_000
        end =
            ((end + 5_000) / 10_000) * 10_000

        start = start.coerceIn(0, 200_000)
        end = end.coerceIn(0, 200_000)

        // Keeps at least one step between the ends. For example, 196 000..198 000 rounds to 200
        // 000..200 000, and start + 10 000 would pass the cap, so start drops to 190 000.
        if (end - start < 10_000) {
            val adjustedEnd = start + 10_000
            if (adjustedEnd <= 200_000) {
                end = adjustedEnd
            } else {
                start = end - 10_000
            }
        }

        return Pair(start, end)
    }

    companion object {
        private const val serialVersionUID = 1L

        /** No mileage bound. */
        @JvmField val UNLIMITED = CarMileageSelection(null, null)
        val presets = listOf(
            GalleryHelper.createPriceFilter(null, 10_000),
            GalleryHelper.createPriceFilter(10_000, 50_000),
            GalleryHelper.createPriceFilter(50_000, 100_000),
            GalleryHelper.createPriceFilter(100_000, 200_000),
            GalleryHelper.createPriceFilter(200_000, null)
        )
    }
}
