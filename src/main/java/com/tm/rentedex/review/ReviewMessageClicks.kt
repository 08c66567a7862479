/*
 * Adds and removes a tap action on review message texts. Setting a listener makes the view
 * clickable, and unbindTap undoes both the listener and the clickable state.
 */
package com.tm.rentedex.review

import android.widget.TextView

/** The tappable message texts of review rows. */
object ReviewMessageClicks {

    /** A tap on [textView] runs [onTap] (e.g. opens the reviewed product). */
    @JvmStatic
    fun bindTap(textView: TextView, onTap: Function0<*>) {
        textView.setOnClickListener { onTap.invoke() }
    }

    /** Undoes [bindTap] when the row is recycled. */
    @JvmStatic
    fun unbindTap(textView: TextView) {
        textView.setOnClickListener(null)
        textView.isClickable = false
    }
}
