/*
 * Draws an ImageSpan's drawable centred on the text's vertical midpoint rather than on the
 * baseline, and reports its width as the drawable's right bound.
 */
package com.tm.rentedex.dashboard.featuredProduct

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan

class VerticallyCenteredImageSpan(drawable: Drawable) : ImageSpan(drawable) {

    override fun draw(
        canvas: Canvas,
        text: CharSequence?,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        val drawable = drawable
        val fm = paint.fontMetricsInt
        // Ascent is negative. With y=100, ascent=-20 and descent=6, the centre is 93, so a
        // 10-px-high drawable starts at 88.
        val textCenter = y + (fm.ascent + fm.descent) / 2
        val drawableTop = textCenter - drawable.bounds.height() / 2

        canvas.save()
        canvas.translate(x, drawableTop.toFloat())
        drawable.draw(canvas)
        canvas.restore()
    }

    override fun getSize(
        paint: Paint,
        text: CharSequence?,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?
    ): Int = drawable.bounds.right
}
