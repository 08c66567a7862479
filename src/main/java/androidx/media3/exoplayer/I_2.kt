/*
 * Runs one of two deferred tasks, chosen by which constructor built the instance. Mode 0 reads
 * entry index from a Q_2's list, calls f() on it, and passes the result on with index and flag.
 * Mode 1 adjusts how many lines a featured-product card's detail text may use once the title's
 * line count is known. Each constructor fixes both the mode and the type that run casts target to.
 */
package androidx.media3.exoplayer

import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.internal.mlkit_code_scanner.b5_2
import com.tm.rentedex.dashboard.featuredProduct.FeaturedProductViewHolder

class I_2 : Runnable {
    @JvmField
    val index: Int
    @JvmField
    val target: Any?
    // Selects which task body runs
    @JvmField
    val mode: Int
    /**
     * In mode 1, setting this takes one extra line away from the detail text.
     */
    @JvmField
    val flag: Boolean

    constructor(
        target: Q_2?,
        index: Int,
        flag: Boolean
    ) {
        this.target = target
        this.index = index
        this.mode = 0
        this.flag = flag
    }

    constructor(
        index: Int,
        target: FeaturedProductViewHolder?,
        flag: Boolean
    ) {
        this.target = target
        this.index = index
        this.mode = 1
        this.flag = flag
    }

    override fun run() {
        when (mode) {
            0 -> {
                val starter = target as Q_2
                val variantInfo = starter.c[index].f()
                starter.c0.w(index, variantInfo, flag)
            }
            else -> {
                val holder = target as FeaturedProductViewHolder
                // Stops if the holder has been rebound to a different item since the task was
                // posted, or if c() reports NO_POSITION.
                if (index != holder.position) return
                if (holder.c() == RecyclerView.NO_POSITION) return
                val card = holder.binding

                // Lines left for the detail text after the title's lines
                val titleLines = (card.titleText as TextView).lineCount
                val padding =  4 - b5_2.b(titleLines, 1, 2)
                // The result goes through b5_2.b with 1 and 3 before it is used as the detail's
                // maxLines.
                val lines = b5_2.b(padding - if (flag) 1 else 0, 1, 3 )

                // Only set if changed
                if ((card.detailText as TextView).maxLines != lines) {
                    (card.detailText as TextView).maxLines = lines
                    val root = card.listingCardRoot as LinearLayout
                    // The tag under this id and the minimum height are reset only when the line
                    // limit actually changes; otherwise the card is left untouched.
                    root.setTag(2131362763, null)

                    // Reset the minimum height
                    if (root.minimumHeight != 0) root.minimumHeight = 0
                }
            }
        }
    }
}
