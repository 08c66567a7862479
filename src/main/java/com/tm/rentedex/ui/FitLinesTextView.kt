/*
 * TextView that ellipsizes at the end and, when given an exact height, sets maxLines to the number
 * of whole lines that fit, capped by a configurable limit. The limit comes from index 0 of
 * ThemeAttributes.primaryAttrs and defaults to no cap. Changing the limit requests a new layout so
 * onMeasure can apply it.
 */
package com.tm.rentedex.ui

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View

import androidx.appcompat.widget.AppCompatTextView

import com.tm.rentedex.ThemeAttributes


import kotlin.math.abs

class FitLinesTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : AppCompatTextView(context, attrs, android.R.attr.textViewStyle) {

    /**
     * Upper bound on the lines shown, and Int.MAX_VALUE means no cap.
     */
    private var maxLinesLimit: Int = Int.MAX_VALUE

    init {
        ellipsize = TextUtils.TruncateAt.END
        context.obtainStyledAttributes(
            attrs,
            ThemeAttributes.primaryAttrs,
            android.R.attr.textViewStyle,
            0
        ).apply {
            setMaxLinesLimit(getInt(0, Int.MAX_VALUE))
            recycle()
        }
    }

    fun getMaxLinesLimit(): Int = maxLinesLimit

    fun setMaxLinesLimit(limit: Int) {
        if (maxLinesLimit == limit) return
        // Values below 1 are stored as 1, so a limit of 0 still shows one line.
        maxLinesLimit = if (limit < 1) 1 else limit
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // With an exact height, show as many whole lines as fit, capped by the limit.
        if (View.MeasureSpec.getMode(heightMeasureSpec) == View.MeasureSpec.EXACTLY) {
            // Example: height 100, top and bottom padding 10 in total, no font padding and a line
            // height of 20 give 90 / 20 = 4 lines, and a limit of 3 lowers that to 3. A height
            // below one line still gives 1.
            val availableHeight = View.MeasureSpec.getSize(heightMeasureSpec)
            val fm = paint.fontMetricsInt
            val padding = if (includeFontPadding) {
                // With font padding on, the extra room above the ascent and below the descent is
                // taken out of the usable height.
                abs(fm.top - fm.ascent) + (fm.bottom - fm.descent)
            } else {
                0
            }
            val usableHeight = availableHeight - compoundPaddingTop - compoundPaddingBottom - padding
            val fittingLines = usableHeight / lineHeight.coerceAtLeast(1)
            val nextMaxLines = (if (fittingLines < 1) 1 else fittingLines).coerceAtMost(maxLinesLimit)
            // Setting maxLines starts a new layout pass, so it is set only when the value changes.
            if (maxLines != nextMaxLines) {
                maxLines = nextMaxLines
            }
        }
        // Heights that are not exact keep whatever maxLines was set earlier.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}
