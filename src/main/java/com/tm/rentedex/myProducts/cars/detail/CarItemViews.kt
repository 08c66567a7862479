/*
 * Builds one car listing's summary in code and puts it into a container. bind always clears the
 * container first and resets its tap listener, clickability and tag, so the same container can be
 * bound again. The column holds the title, then the summaryLine row and the price row when each
 * has text.
 */
package com.tm.rentedex.myProducts.cars.detail

import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.tm.rentedex.carProduct.CarProductItem

/**
 * The app's summary of one car listing drawn into a container: title, then city and time, then
 * the price when there is one. The my-car change-top sheet shows the car giving away its top
 * place with it.
 */
object CarItemViews {

    /**
     * Replaces the children of [container] with the summary of [item]. With [onClick] set, a tap
     * on the summary passes [item] to it; [tag] is stored on the container for the caller.
     */
    @JvmStatic
    fun bind(container: ViewGroup, item: CarProductItem, onClick: ((CarProductItem) -> Unit)?, tag: Any?) {
        container.removeAllViews()
        val context = container.context
        val density = context.resources.displayMetrics.density
        val column = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            // Padding is set in dp and turned into pixels: at a density of 2.0, 12 dp becomes 24
            // px on every side.
            val pad = (12 * density).toInt()
            setPadding(pad, pad, pad, pad)
        }
        column.addView(TextView(context).apply {
            text = item.title
            textSize = 16f
            maxLines = 2
        })
        val place = summaryLine(item)
        // A car with both city and time blank gets no second row rather than an empty one; with
        // only a city of "Mary" the row reads just "Mary".
        if (place.isNotEmpty()) {
            column.addView(TextView(context).apply {
                text = place
                textSize = 13f
            })
        }
        // A null or whitespace-only price adds no row, so a car without a price shows at most two
        // rows.
        item.priceAmount?.takeIf { it.isNotBlank() }?.let { price ->
            column.addView(TextView(context).apply {
                text = price
                textSize = 15f
                gravity = Gravity.START
            })
        }
        container.addView(column)
        container.tag = tag
        if (onClick != null) {
            container.setOnClickListener { onClick(item) }
        } else {
            container.setOnClickListener(null)
            // Setting a listener, even a null one, makes the view clickable again, so the flag is
            // cleared after it; without this a summary with no callback would still take taps.
            container.isClickable = false
        }
    }

    /** City and time joined by " · ", leaving out the blank ones: "Ashgabat · 2 h". */
    @JvmStatic
    fun summaryLine(item: CarProductItem): String =
        listOf(item.city, item.time).filter { it.isNotBlank() }.joinToString(" · ")
}
