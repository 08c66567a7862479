/*
 * Lays out a list of flags, each an inflated item with a green or grey check icon and the flag
 * name, in one or two columns. setFlags rebuilds the child views, and onMeasure walks the visible
 * children, deciding for each whether it gets a full row, a half-width cell or a shared row, and
 * stores the bounds in the placements list. onLayout only replays those stored bounds, so it
 * relies on onMeasure having run after the last change of children. Up to three visible flags each
 * take a full row; from four on, neighbours are paired when they fit. In right-to-left layout
 * direction every horizontal position is mirrored.
 */
package com.tm.rentedex.carProduct

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.tm.rentedex.R

class CarProductFlagsLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ViewGroup(context, attrs) {

    /**
     * Gap of 10dp between two flags in one row, and 2dp below each row; at density 2.5 these are
     * 25px and 5px.
     */
    private val itemSpacing = (resources.displayMetrics.density * 10).toInt()
    private val rowSpacing = (resources.displayMetrics.density * 2).toInt()
    /**
     * Cleared and refilled by every onMeasure and read by onLayout; each entry's index is a child
     * index, not a flag index.
     */
    private val placements = ArrayList<FlagPlacement>(8)
    private var flags: List<CarProductFlag> = emptyList()

    fun setFlags(newFlags: List<CarProductFlag>) {
        // Lists equal by equals keep the existing views, so nothing is re-inflated.
        if (flags == newFlags) return
        flags = newFlags
        // Old views are dropped before the empty check, so an empty list leaves no children.
        removeAllViews()
        if (newFlags.isEmpty()) return

        val inflater = LayoutInflater.from(context)
        newFlags.forEach { flag ->
            val item = inflater.inflate(R.layout.item_car_product_flag, this, false)
            // Both ivFlag and tvFlag must exist in each item; measurePairWidth looks them up again
            // during measuring.
            val flagIcon = item.findViewById<ImageView>(R.id.ivFlag)
                ?: throw NullPointerException("Missing required view with ID: " + item.resources.getResourceName(R.id.ivFlag))
            val flagText = item.findViewById<TextView>(R.id.tvFlag)
                ?: throw NullPointerException("Missing required view with ID: " + item.resources.getResourceName(R.id.tvFlag))
            flagIcon.setImageResource(
                if (flag.value) R.drawable.checkbox_green_square else R.drawable.checkbox_grey_square
            )
            flagText.text = flag.name
            // The item root must be a LinearLayout, or the cast throws ClassCastException.
            addView(item as LinearLayout)
        }
    }

    override fun generateLayoutParams(attrs: AttributeSet): LayoutParams {
        return MarginLayoutParams(context, attrs)
    }

    override fun generateDefaultLayoutParams(): LayoutParams {
        return MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
    }

    override fun generateLayoutParams(p: LayoutParams): LayoutParams {
        return MarginLayoutParams(p)
    }

    /**
     * Children must carry MarginLayoutParams, because the height and top offset of each flag
     * include its top and bottom margins.
     */
    override fun checkLayoutParams(p: LayoutParams): Boolean {
        return p is MarginLayoutParams
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)

        val paddedWidth = (widthSize - paddingLeft - paddingRight).coerceAtLeast(0)
        // Two columns share the padded width minus one gap: width 400px, no padding and a 20px gap
        // give cells of 190px.
        val cellWidth = ((paddedWidth - itemSpacing) / 2).coerceAtLeast(0)

        placements.clear()
        // GONE children get no placement; INVISIBLE ones still take space.
        val visibleIndices = ArrayList<Int>(childCount)
        for (index in 0 until childCount) {
            if (getChildAt(index).visibility != View.GONE) {
                visibleIndices.add(index)
            }
        }
        // With five or more flags a cell may be overfilled by up to 30%
        val dense = visibleIndices.size >= 5
        var childTop = paddingTop

        var i: Int
        // Setting i to the size skips the pairing loop entirely.
        if (visibleIndices.size <= 3) {
            for (index in visibleIndices) {
                childTop = placeFullRow(index, childTop, paddedWidth)
            }
            i = visibleIndices.size
        } else {
            i = 0
        }

        while (i < visibleIndices.size) {
            val firstIndex = visibleIndices[i]
            if (i == visibleIndices.lastIndex) {
                // An odd last flag takes a cell if it fits there, else a full row.
                placeInCell(firstIndex, measurePairWidth(getChildAt(firstIndex)), childTop, cellWidth, dense, paddedWidth)
                break
            }

            val secondIndex = visibleIndices[i + 1]
            // Natural widths of icon, text start margin and text, measured without any width
            // limit.
            val firstWidth = measurePairWidth(getChildAt(firstIndex))
            val secondWidth = measurePairWidth(getChildAt(secondIndex))
            val fitsInRow = firstWidth + itemSpacing + secondWidth <= paddedWidth
            // A narrower first flag leaves the second one starting at the column boundary
            val alignSecondToCell = fitsInRow && firstWidth < secondWidth && secondWidth <= cellWidth

            // Both fit a cell: the row becomes two equal columns of cellWidth.
            if (fitsInRow && firstWidth <= cellWidth && secondWidth <= cellWidth) {
                childTop = placePair(firstIndex, secondIndex, cellWidth, cellWidth, childTop, paddedWidth, alignSecondToCell, cellWidth)
                i += 2
            } else if (fitsInRow) {
                childTop = placePair(firstIndex, secondIndex, firstWidth, secondWidth, childTop, paddedWidth, alignSecondToCell, cellWidth)
                i += 2
            } else if (dense && fitsInCell(maxOf(firstWidth, secondWidth), cellWidth, dense)) {
                childTop = placePair(firstIndex, secondIndex, cellWidth, cellWidth, childTop, paddedWidth, false, cellWidth)
                i += 2
            } else if (firstWidth < secondWidth) {
                childTop = placeFullRow(
                    secondIndex,
                    placeInCell(firstIndex, firstWidth, childTop, cellWidth, dense, paddedWidth),
                    paddedWidth
                )
                i += 2
            } else {
                // Only the first flag is used; the second is paired again with the flag after it.
                childTop = placeFullRow(firstIndex, childTop, paddedWidth)
                i += 1
            }
        }

        // The last row added a trailing rowSpacing, which is removed; with no placements childTop
        // is still paddingTop and nothing is subtracted.
        val contentHeight = (if (placements.isEmpty()) childTop else childTop - rowSpacing) + paddingBottom
        setMeasuredDimension(
            View.resolveSize(widthSize, widthMeasureSpec),
            View.resolveSize(contentHeight, heightMeasureSpec),
        )
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        placements.forEach { placement ->
            getChildAt(placement.index).layout(
                placement.left,
                placement.top,
                placement.right,
                placement.bottom
            )
        }
    }

    /**
     * Measures the child at the whole padded width and returns the top of the next row: top plus
     * child height with margins plus rowSpacing.
     */
    private fun placeFullRow(index: Int, top: Int, availableWidth: Int): Int {
        val child = getChildAt(index)
        measureWithMaxWidth(child, availableWidth)
        val params = child.layoutParams as? MarginLayoutParams
        placements.add(
            createPlacement(index, 0, top + (params?.topMargin ?: 0), availableWidth, child.measuredHeight, availableWidth)
        )
        return measureHeightWithMargins(child) + top + rowSpacing
    }

    private fun placeInCell(
        index: Int,
        contentWidth: Int,
        top: Int,
        cellWidth: Int,
        dense: Boolean,
        availableWidth: Int
    ): Int {
        // Too wide for a cell under the dense or strict rule, so the flag falls back to a full
        // row.
        if (!fitsInCell(contentWidth, cellWidth, dense)) {
            return placeFullRow(index, top, availableWidth)
        }
        val child = getChildAt(index)
        measureWithMaxWidth(child, cellWidth)
        val params = child.layoutParams as? MarginLayoutParams
        placements.add(
            createPlacement(index, 0, top + (params?.topMargin ?: 0), cellWidth, child.measuredHeight, availableWidth)
        )
        return measureHeightWithMargins(child) + top + rowSpacing
    }

    private fun placePair(
        firstIndex: Int,
        secondIndex: Int,
        firstWidth: Int,
        secondWidth: Int,
        top: Int,
        availableWidth: Int,
        alignSecondToCell: Boolean,
        cellWidth: Int
    ): Int {
        // Both children start at the same top (each shifted by its own top margin); the row is as
        // tall as the taller child including margins.
        val first = getChildAt(firstIndex)
        val second = getChildAt(secondIndex)
        val secondChildWidth = if (alignSecondToCell) cellWidth else secondWidth
        // The second flag starts after the first plus the gap, or at the second column when
        // aligned: first width 190 and gap 20 give 210.
        val secondStart = if (alignSecondToCell) cellWidth + itemSpacing else itemSpacing + firstWidth
        measureWithMaxWidth(first, firstWidth)
        measureWithMaxWidth(second, secondChildWidth)
        val rowHeight = maxOf(measureHeightWithMargins(first), measureHeightWithMargins(second))
        val firstLeft = 0
        val param1 = first.layoutParams as? MarginLayoutParams
        placements.add(createPlacement(firstIndex, firstLeft, top + (param1?.topMargin ?: 0), firstWidth, first.measuredHeight, availableWidth))

        val secondLeft = maxOf(0, secondStart)
        val param2 = second.layoutParams as? MarginLayoutParams
        placements.add(createPlacement(secondIndex, secondLeft, top + (param2?.topMargin ?: 0), secondChildWidth, second.measuredHeight, availableWidth))

        return top + rowHeight + rowSpacing
    }

    private fun fitsInCell(width: Int, cellWidth: Int, dense: Boolean): Boolean {
        // Dense mode accepts widths up to 1.3 times cellWidth; the Long math keeps the products
        // from overflowing Int.
        return if (dense) width * 10L <= cellWidth * 13L else width <= cellWidth
    }

    private fun createPlacement(
        index: Int,
        startLeft: Int,
        top: Int,
        childWidth: Int,
        childHeight: Int,
        availableWidth: Int
    ): FlagPlacement {
        // startLeft counts from the start edge, so in RTL it is measured from the right: padded
        // width 400, start 0, child width 190 gives left 210.
        val left = if (layoutDirection == View.LAYOUT_DIRECTION_RTL) {
            paddingLeft + availableWidth - startLeft - childWidth
        } else {
            paddingLeft + startLeft
        }
        return FlagPlacement(
            index = index,
            left = left,
            top = top,
            right = left + childWidth,
            bottom = top + childHeight
        )
    }

    private fun measureHeightWithMargins(view: View): Int {
        val params = view.layoutParams as? MarginLayoutParams
        return view.measuredHeight + (params?.topMargin ?: 0) + (params?.bottomMargin ?: 0)
    }

    companion object {
        /**
         * Measures icon and text unconstrained and sums them with the text's start margin; the
         * item's own padding and the icon's margins are not counted.
         */
        private fun measurePairWidth(view: View): Int {
            val imageView = view.findViewById<View>(R.id.ivFlag)
            val textView = view.findViewById<View>(R.id.tvFlag)
            val spec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
            imageView.measure(spec, spec)
            textView.measure(spec, spec)
            val textParams = textView.layoutParams as? MarginLayoutParams
            val textMargin = textParams?.marginStart ?: 0
            return imageView.measuredWidth + textMargin + textView.measuredWidth
        }

        private fun measureWithMaxWidth(view: View, maxWidth: Int) {
            // EXACTLY forces the child to exactly maxWidth even when its content is narrower;
            // height stays unconstrained.
            val widthSpec = MeasureSpec.makeMeasureSpec(maxWidth.coerceAtLeast(0), MeasureSpec.EXACTLY)
            val heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
            view.measure(widthSpec, heightSpec)
        }
    }
}

/** Where one flag goes in the last layout pass: its child index and its bounds. */
private data class FlagPlacement(
    val index: Int,
    val left: Int,
    val top: Int,
    val right: Int,
    val bottom: Int,
)
