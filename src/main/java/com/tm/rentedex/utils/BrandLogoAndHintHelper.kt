/*
 * Fills list rows with a brand logo or the brand's initial, and reads the rotating search hints
 * from resources; both helpers are static and keep no state.
 */
package com.tm.rentedex.utils

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.tm.rentedex.R

/** Brand logos in lists, and the examples the search fields rotate as their hint. */
object BrandLogoAndHintHelper {

    /**
     * Shows a brand's logo: the image at [logoUrl] in the image view, or, without one, the
     * brand's initial in the text view. [first] and [second] are the image view and the text
     * view, in either order.
     */
    @JvmStatic
    fun showBrandLogo(first: View, second: View, name: String?, logoUrl: String?) {
        // If neither view is an ImageView, the cast of second fails; the other view is taken as
        // the text view.
        val image = (first as? ImageView) ?: (second as ImageView)
        val placeholder = (if (image === first) second else first) as TextView
        JsonAndGlideHelper.clearImage(image)
        // A null, empty or blank URL counts as no logo.
        if (!logoUrl.isNullOrBlank()) {
            image.visibility = View.VISIBLE
            placeholder.visibility = View.GONE
            JsonAndGlideHelper.glideOrNull(image)?.load(logoUrl)?.into(image)
        } else {
            image.setImageDrawable(null)
            image.visibility = View.GONE
            placeholder.visibility = View.VISIBLE
            // " bmw" shows "B"; a null or blank name leaves the text empty.
            placeholder.text = name?.trim()?.firstOrNull()?.uppercase() ?: ""
        }
    }

    /** The search examples shown in turn in the search field's hint. */
    @JvmStatic
    fun searchHints(context: Context): List<String> =
        context.resources.getStringArray(R.array.search_rotating_hints).toList()
}
