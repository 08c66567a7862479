/*
 * Reads a filter entry's product count leniently, and turns a check box's whole label into one
 * tappable link.
 */
package com.tm.rentedex.utils

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.CheckBox
import app.ui.ClickableSpanMovementMethod
import org.json.JSONObject

/** JSON readers of the filter lists and the link in the forms' rules check box. */
object JsonAndCheckBoxHelper {

    /** The "productCount" of [json]; 0 when it is missing or not a number. */
    @JvmStatic
    fun productCount(json: JSONObject): Long {
        if (!json.has("productCount") || json.isNull("productCount")) return 0L
        // Numbers are truncated, so 3.9 gives 3. Text is trimmed and parsed, so " 12 " gives 12,
        // while "12.5" or "abc" give 0.
        return when (val value = json.opt("productCount")) {
            is Number -> value.toLong()
            else -> value?.toString()?.trim()?.toLongOrNull() ?: 0L
        }
    }

    /**
     * Makes the label of [checkBox] a link that runs [onLinkClick] (the rules page). A tap on the
     * label opens the link and leaves the box as it is; the box itself still toggles.
     */
    @JvmStatic
    fun makeLabelLink(checkBox: CheckBox, onLinkClick: Function0<*>) {
        val label = SpannableString(checkBox.text ?: "")
        // The span covers the whole label, so any tap on the text counts as a link tap; an empty
        // label gets a zero-length span.
        label.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    onLinkClick.invoke()
                }
            },
            0, label.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
        )
        checkBox.text = label
        // Clickable spans receive taps only through a movement method, so one is set here after
        // the spanned text.
        checkBox.movementMethod = ClickableSpanMovementMethod
    }
}
