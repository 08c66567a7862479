/*
 * Opens the detail screen for a story's listed item. Only a positive item id opens anything, and
 * the story type picks the screen. All three screens get the same trailing arguments, true and 0.
 */
package com.tm.rentedex.story

import android.content.Context
import app.rentedex.support.RentedexUtil
import com.tm.rentedex.carProduct.detail.CarProductDetails
import com.tm.rentedex.otherProduct.detail.OtherProductDetails
import com.tm.rentedex.story.StoryItem

/** Opens what a story shows. */
object StoryListingOpener {

    /**
     * Opens the listing of [story]: a car, a part, or else another product; a story without a
     * listing opens nothing.
     */
    @JvmStatic
    fun open(context: Context, story: StoryItem) {
        // A null, zero or negative itemId returns here without opening anything. For example, 0
        // opens no screen.
        val id = story.itemId?.takeIf { it > 0 }?.toString() ?: return
        // Kotlin's uppercase() ignores the device locale, so "car" and "Car" both match. A null or
        // unknown type falls to the other-product screen.
        val intent = when (story.type?.uppercase()) {
            "CAR" -> CarProductDetails.newIntent(context, id, true, 0)
            "PART" -> RentedexUtil.carProductPartIntent(context, id, true, 0)
            else -> OtherProductDetails.generateOtherIntent(context, id, true, 0)
        }
        context.startActivity(intent)
    }
}
