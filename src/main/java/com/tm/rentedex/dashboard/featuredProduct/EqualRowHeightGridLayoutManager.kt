package com.tm.rentedex.dashboard.featuredProduct

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tm.rentedex.R

/**
 * GridLayoutManager that gives every card on the same row an equal minimum height while still
 * letting each card be as tall as its own content needs.
 *
 * The shorter card pads down to match the taller one, a taller card is left untouched, and all
 * cards in a row keep their own natural content.
 *
 * Natural heights are cached in a view tag together with the width they were measured at, so a
 * card is only measured again when its width changes.
 */
class EqualRowHeightGridLayoutManager(spanCount: Int) : GridLayoutManager(null, spanCount) {

    private var attachedView: RecyclerView? = null
    /**
     * Keeps more than one relayout from being posted before the pending one runs.
     */
    private var relayoutPending = false

    override fun onAttachedToWindow(view: RecyclerView?) {
        attachedView = view
    }

    override fun onDetachedFromWindow(view: RecyclerView?, recycler: RecyclerView.Recycler?) {
        attachedView = null
    }

    override fun onLayoutCompleted(state: RecyclerView.State?) {
        super.onLayoutCompleted(state)

        // Bucket by decorated top-y; children with different tops simply form separate groups.
        val rows = LinkedHashMap<Int, MutableList<View>>()
        for (i in 0 until childCount) {
            val child = getChildAt(i) ?: continue
            if (child.findViewById<View?>(R.id.innerBox) == null) continue // only cards holding the inner box
            rows.getOrPut(getDecoratedTop(child)) { mutableListOf() }.add(child)
        }

        var needsRelayout = false
        for (row in rows.values) {
            val cards = row.map { it.findViewById<View>(R.id.innerBox) }
            // Natural height = the inner box's own measure. Only re-measure when the card
            // width changed; otherwise the cached value from the tag is reused.
            val naturalHeights = cards.map { container ->
                val cached = container.getTag(R.id.featureAdd) as? IntArray
                // The tag holds [width, naturalHeight]. For example, [540, 812] is reused as long
                // as the card stays 540 px wide.
                if (cached != null && cached[0] == container.width) {
                    cached[1]
                } else {
                    // Stale min-height would inflate the measured (natural) height.
                    if (container.minimumHeight != 0) container.minimumHeight = 0
                    container.measure(
                        View.MeasureSpec.makeMeasureSpec(container.width, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                    )
                    container.setTag(R.id.featureAdd, intArrayOf(container.width, container.measuredHeight))
                    container.measuredHeight
                }
            }
            // A card alone in its row gets no minimum. Natural heights of 300 and 420 give both
            // cards a minimum of 420.
            val target = if (row.size > 1) naturalHeights.max() else 0
            for ((cardIndex, card) in cards.withIndex()) {
                if (card.minimumHeight != target) card.minimumHeight = target // no-op churn guard
                // A card should end up at the larger of the target and its natural height. Any
                // other height means this pass used stale sizes.
                if (card.height != maxOf(target, naturalHeights[cardIndex])) needsRelayout = true
            }
        }
        // Apply the grown heights with one extra layout pass.
        if (needsRelayout && attachedView != null && !relayoutPending) {
            relayoutPending = true
            // This runs at the end of a layout pass, so the new layout is posted rather than
            // requested directly. Clearing the flag first lets a later pass schedule another one.
            attachedView?.post { relayoutPending = false; requestLayout() }
        }
    }
}
