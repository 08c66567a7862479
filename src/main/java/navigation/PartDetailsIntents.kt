package navigation

import android.content.Context
import android.content.Intent
import com.tm.rentedex.carProductPart.detail.CarProductPartDetails

/** The intent that opens a car part's detail screen. */
object PartDetailsIntents {

    /** The detail of part [id]; [showSimilars] and [similarDepth] go to the screen as it reads them. */
    @JvmStatic
    fun create(context: Context, id: String, showSimilars: Boolean, similarDepth: Int): Intent =
        Intent(context, CarProductPartDetails::class.java)
            .putExtra("car_product_part_id", id)
            .putExtra("showSimilars", showSimilars)
            .putExtra("similarDepth", similarDepth)
}
