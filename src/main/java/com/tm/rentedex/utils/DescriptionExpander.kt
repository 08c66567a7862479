/*
 * Collapses a TextView to five lines and decides after layout whether the separate "more" view is
 * needed; toggle then switches between the full text and the five-line cut. The expanded flag is
 * the only state, and every show call resets it, so a new text always starts collapsed.
 */
package com.tm.rentedex.utils

import android.view.View
import android.widget.TextView

/**
 * The detail screens' long description: shown cut to a few lines with a "more" control
 * ([moreView]) when it is longer, and opened or closed again by [toggle].
 */
class DescriptionExpander(val textView: TextView, val moreView: View) {

    private var expanded = false

    /** Shows [text], cut to the first lines; the "more" control appears when some is hidden. */
    fun show(text: CharSequence?) {
        expanded = false
        textView.text = text
        textView.maxLines = COLLAPSED_LINES
        moreView.visibility = View.GONE
        // The line count is known only once the view has been laid out, so the check waits for the
        // posted pass; with no layout yet, the control stays hidden.
        textView.post {
            val layout = textView.layout ?: return@post
            // More than five lines means no ellipsis cut them; otherwise an ellipsis on the last
            // shown line tells that text was cut.
            val cut = layout.lineCount > COLLAPSED_LINES ||
                (layout.lineCount > 0 && layout.getEllipsisCount(layout.lineCount - 1) > 0)
            moreView.visibility = if (cut) View.VISIBLE else View.GONE
        }
    }

    /** Opens the whole description, or cuts it back to the first lines. */
    fun toggle() {
        expanded = !expanded
        // Int.MAX_VALUE lifts the line limit entirely.
        textView.maxLines = if (expanded) Int.MAX_VALUE else COLLAPSED_LINES
        moreView.visibility = if (expanded) View.GONE else View.VISIBLE
    }

    private companion object {
        const val COLLAPSED_LINES = 5
    }
}
