package util

import android.content.Intent
import androidx.core.content.IntentCompat
import com.tm.rentedex.carProductPart.search.PartCategoryPick

/** Typed reads of the extras that the app's pickers hand back. */
object IntentExtrasCompat {

    /** The part category that the category picker returned, or null when it returned none. */
    @JvmStatic
    fun readPartCategoryPick(data: Intent): PartCategoryPick? =
        IntentCompat.getSerializableExtra(data, "part_category_pick", PartCategoryPick::class.java)
}
