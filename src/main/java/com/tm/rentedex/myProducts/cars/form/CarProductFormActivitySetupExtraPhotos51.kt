package com.tm.rentedex.myProducts.cars.form

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager

/**
 * The grid of the form's extra photos: [spanCount] columns that never scroll themselves, so every
 * photo is laid out at full height inside the form's own scroll.
 */
class CarProductFormActivitySetupExtraPhotos51(context: Context, spanCount: Int) : GridLayoutManager(context, spanCount) {
    override fun canScrollVertically(): Boolean = false
}
