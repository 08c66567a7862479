/*
 * Builds the intent for CarProductPartDetails with the product id, the similars flag and the
 * similar depth as extras.
 */
package partdetail

import android.content.Context
import android.content.Intent
import com.tm.rentedex.carProductPart.detail.CarProductPartDetails

/** The intent that opens a car part's detail screen. */
object PartDetailIntents {

    /**
     * Uses the same keys and values as PartDetailsIntents.create, so both intents open the screen
     * the same way.
     */
    @JvmStatic
    fun newIntent(context: Context, productId: String, showSimilars: Boolean, similarDepth: Int): Intent =
        Intent(context, CarProductPartDetails::class.java)
            .putExtra("car_product_part_id", productId)
            .putExtra("showSimilars", showSimilars)
            .putExtra("similarDepth", similarDepth)
}
