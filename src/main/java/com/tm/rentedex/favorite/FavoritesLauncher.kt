/*
 * Starts FavoritesActivity with a product type passed as an extra.
 */
package com.tm.rentedex.favorite

import android.content.Context
import android.content.Intent
import com.tm.rentedex.favorite.FavoritesActivity

/** Opens the favorites on the tab of one product type. */
object FavoritesLauncher {

    /** Opens the favorites showing [type] ("CAR", "PART" or "OTHER"). */
    @JvmStatic
    fun open(context: Context, type: String) {
        // The type is passed unchecked under the key "favorites_type"; the opened screen must read
        // that same key.
        context.startActivity(Intent(context, FavoritesActivity::class.java).putExtra("favorites_type", type))
    }
}
