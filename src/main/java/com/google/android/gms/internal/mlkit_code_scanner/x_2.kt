package com.google.android.gms.internal.mlkit_code_scanner

import android.widget.TextView

/** The tappable message texts of review rows. */
object x_2 {

    /** A tap on [textView] runs [onTap] (e.g. opens the reviewed product). */
    @JvmStatic
    fun b(textView: TextView, onTap: Function0<*>) {
        textView.setOnClickListener { onTap.invoke() }
    }

    /** Undoes [b] when the row is recycled. */
    @JvmStatic
    fun c(textView: TextView) {
        textView.setOnClickListener(null)
        textView.isClickable = false
    }
}
