/*
 * Digit-only amount helpers: extractDigits strips non-digits, formatThousands groups at most
 * twelve digits with dots, and attachAmountFormatter installs AmountTextWatcher and, for a
 * non-empty suffix, the accessibility delegate.
 */
package com.tm.rentedex.common

import android.widget.EditText

fun EditText.keepCursorBeforeSuffix(suffix: String) {
    if (suffix.isEmpty()) return
    val content = text
    if (content != null && content.endsWith(suffix)) {
        // With a text length of 7 and a 2-character suffix, limit is 5, so selection (7,7) becomes
        // (5,5) while selections at or before 5 are left alone.
        val limit = content.length - suffix.length
        val start = selectionStart
        val end = selectionEnd
        if (start > limit || end > limit) {
            setSelection(start.coerceAtMost(limit), end.coerceAtMost(limit))
        }
    }
}

object AmountFormatter {

    fun attachAmountFormatter(editText: EditText) {
        val suffix = ""
        editText.addTextChangedListener(AmountTextWatcher(editText, suffix))
        if (suffix.isNotEmpty()) {
            editText.accessibilityDelegate = AmountAccessibilityDelegate(editText, suffix)
        }
    }

    fun extractDigits(text: CharSequence?): String {
        if (text.isNullOrEmpty()) return ""
        val sb = StringBuilder(text.length)
        for (ch in text) if (ch.isDigit()) sb.append(ch)
        return sb.toString()
    }

    fun formatThousands(raw: String): String {
        if (raw.isEmpty()) return ""
        // Leading zeros are dropped, so "0001234" gives "1234" and then "1.234"; a run of only
        // zeros gives "0".
        val trimmed = raw.take(12).trimStart('0').ifEmpty { "0" }
        val grouped = StringBuilder(trimmed.length + trimmed.length / 3)
        var count = 0
        // Groups are counted from the right, so the builder is filled backwards and reversed at
        // the end.
        for (i in trimmed.length - 1 downTo 0) {
            if (count == 3) {
                grouped.append('.')
                count = 0
            }
            grouped.append(trimmed[i])
            count++
        }
        return grouped.reverse().toString()
    }
}
