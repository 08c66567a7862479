/*
 * Turns user drags on a two-thumb range slider into a new dialog selection by truncating both
 * thumb values to integers, then asks the dialog to redraw.
 */
package com.tm.rentedex.carProduct.search

import com.google.android.material.slider.RangeSlider
import app.gallery.GalleryHelper

class YearRangeSliderListener(val host: MileageFilterDialog) : RangeSlider.OnChangeListener {
    override fun onValueChange(slider: RangeSlider, value: Float, fromUser: Boolean) {
        if (!fromUser) return
        val values = slider.values
        if (values.size < 2) return
        val start = values[0].toInt()
        val end = values[1].toInt()
        host.selection = GalleryHelper.createPriceFilter(start, end)
        host.updateViews()
    }
}
