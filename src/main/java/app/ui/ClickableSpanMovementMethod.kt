/*
 * Lets a tap on a TextView fire a ClickableSpan only when the tap falls inside the span's drawn
 * extent. On ACTION_DOWN and ACTION_UP, onTouchEvent asks findClickableSpan for the span under the
 * point. A hit selects the span's text on down and runs its onClick on up. A miss clears the
 * selection and returns false, so the event is not consumed. Every other action goes to
 * LinkMovementMethod.
 */
package app.ui

import android.text.Layout
import android.text.Selection
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.widget.TextView

object ClickableSpanMovementMethod : LinkMovementMethod() {

    private fun findClickableSpan(x: Float, y: Int, textView: TextView, buffer: Spannable): ClickableSpan? {
        val layout = textView.layout ?: return null

        // Turns view coordinates into layout coordinates by removing the padding and adding the
        // scroll offset.
        val posX = (x - textView.totalPaddingLeft + textView.scrollX).toFloat()
        val posY = (y - textView.totalPaddingTop + textView.scrollY).toInt()

        // A touch above the text or below its last line is a miss.
        if (posY < 0 || posY > layout.height) return null

        val line = layout.getLineForVertical(posY)

        val lineStartX = layout.getLineLeft(line)
        val lineEndX = layout.getLineRight(line)
        // Touches in the empty space to the left or right of the line's text are rejected here,
        // because getOffsetForHorizontal would otherwise snap them to the nearest character.
        if (posX < lineStartX || posX > lineEndX) return null

        val offset = layout.getOffsetForHorizontal(line, posX)
        // Only the first span covering the offset is considered when several spans overlap.
        val spans = buffer.getSpans(offset, offset, ClickableSpan::class.java)
        val candidate = spans.firstOrNull()
        if (candidate != null) {
            val lineStartOffset = layout.getLineStart(line)
            val lineEndOffset = layout.getLineEnd(line)

            // Clips the span to the touched line, so a span that wraps over several lines is
            // tested only by its part on this line.
            val start = maxOf(buffer.getSpanStart(candidate), lineStartOffset)
            val end = minOf(buffer.getSpanEnd(candidate), lineEndOffset)
            if (start >= end) {
                // The span has no part on this line: not a hit.
                return null
            }

            // Taking the min and max handles right-to-left text, where the end offset can lie to
            // the left of the start.
            val startX = layout.getPrimaryHorizontal(start)
            val endX = layout.getPrimaryHorizontal(end)
            val lineLeftX = minOf(startX, endX)
            val lineRightX = maxOf(startX, endX)

            if (posX < lineLeftX) return null
            if (posX > lineRightX) {
                // A touch past the span's end x still counts only when the clipped span ends at
                // the line's end offset. Since posX was already checked against lineEndX, this
                // accepts the gap up to the line's right edge.
                val lastSpanLineHitOnLastLine = end == lineEndOffset && posX <= lineEndX
                if (!lastSpanLineHitOnLastLine) return null
            }
            return candidate
        }

        return null
    }

    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
        val action = event.action
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
            val clickedSpan = findClickableSpan(event.x, event.y.toInt(), widget, buffer)
            if (clickedSpan == null) {
                Selection.removeSelection(buffer)
                return false
            } else {
                if (action == MotionEvent.ACTION_UP) {
                    // Drops input callbacks this view has already queued, such as a pending click
                    // or long press, before the span's onClick runs.
                    widget.cancelPendingInputEvents()
                    clickedSpan.onClick(widget)
                } else {
                    val start = buffer.getSpanStart(clickedSpan)
                    val end = buffer.getSpanEnd(clickedSpan)
                    // On press, the span's full text range is selected as feedback, not just the
                    // part clipped to the touched line.
                    Selection.setSelection(buffer, start, end)
                }
                return true
            }
        }
        return super.onTouchEvent(widget, buffer, event)
    }
}
