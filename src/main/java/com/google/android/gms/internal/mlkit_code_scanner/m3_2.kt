package com.google.android.gms.internal.mlkit_code_scanner

import android.content.Context
import android.content.Intent
import com.tm.rentedex.favorite.FavoritesActivity

/** Opens the favorites on the tab of one product type. */
object m3_2 {

    /** Opens the favorites showing [type] ("CAR", "PART" or "OTHER"). */
    @JvmStatic
    fun b(context: Context, type: String) {
        context.startActivity(Intent(context, FavoritesActivity::class.java).putExtra("favorites_type", type))
    }
}
