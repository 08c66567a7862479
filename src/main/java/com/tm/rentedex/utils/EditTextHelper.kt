/*
 * Replaces an EditText's text and moves the cursor to the end, falling back to position 0 when the
 * text reads back null.
 */
package com.tm.rentedex.utils

import android.widget.EditText

/** Writes a text into an input field. */
object EditTextHelper {

    /** Shows [text] in [editText] with the cursor at its end. */
    @JvmStatic
    fun setText(editText: EditText, text: String) {
        editText.setText(text)
        editText.setSelection(editText.text?.length ?: 0)
    }
}
