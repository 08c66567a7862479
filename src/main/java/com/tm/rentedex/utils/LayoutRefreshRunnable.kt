/*
 * A Runnable that, depending on a numeric kind, calls the photo-grid refresh of one of three
 * product form activities or the layout-refresh scheduler of the story editor.
 */
package com.tm.rentedex.utils

import com.tm.rentedex.myProducts.cars.form.CarProductFormActivity
import com.tm.rentedex.myProducts.other.form.OtherProductFormActivity
import com.tm.rentedex.myProducts.parts.form.PartProductFormActivity
import com.tm.rentedex.story.edit.EditStoryActivity

/**
 * Retries a photo grid's height once the grid has been laid out, selected by [kind]: 11 the car
 * form, 14 the other-product form, 15 the part form, 25 the story editor ([host]).
 */
class LayoutRefreshRunnable(val kind: Int, val host: Any) : Runnable {

    override fun run() {
        // The host is cast to the activity the kind names, so a mismatched pair throws
        // ClassCastException; an unknown kind does nothing.
        when (kind) {
            11 -> (host as CarProductFormActivity).refreshExtraPhotosLayout()
            14 -> (host as OtherProductFormActivity).refreshExtraPhotosLayout()
            15 -> (host as PartProductFormActivity).refreshExtraPhotosLayout()
            25 -> (host as EditStoryActivity).scheduleLayoutRefresh()
        }
    }
}
