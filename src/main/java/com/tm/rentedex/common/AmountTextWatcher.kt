/*
 * Reformats an amount field after each edit: digits are capped at twelve, grouped by
 * formatThousands, given the suffix and written back with setText, and the cursor is put back
 * after the same count of digits. lastText holds the previous digits, and updating makes the
 * re-entrant callback from setText return at once.
 */
package com.tm.rentedex.common

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

class AmountTextWatcher(
    private val editText: EditText,
    private val suffix: String
) : TextWatcher {

    private var updating = false

    private var lastText: String = AmountFormatter.extractDigits(editText.text)

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(editable: Editable?) {
        if (updating || editable == null) return
        var digits = AmountFormatter.extractDigits(editable).take(12)
        // Deleting only part of the suffix leaves the digits equal to lastText but the text
        // without the suffix; dropping the last digit turns that into deleting a digit.
        if (suffix.isNotEmpty() && digits == lastText && digits.isNotEmpty() && !editable.endsWith(suffix)) {
            digits = digits.dropLast(1)
        }
        lastText = digits
        val formatted = AmountFormatter.formatThousands(digits)
        val display = if (formatted.isEmpty()) "" else formatted + suffix
        if (display == editable.toString()) {
            editText.keepCursorBeforeSuffix(suffix)
            return
        }

        val cursor = editText.selectionStart.coerceIn(0, editable.length)
        val digitsBeforeCursor = AmountFormatter.extractDigits(editable.subSequence(0, cursor)).length.coerceAtMost(digits.length)

        updating = true
        editText.setText(display)

        var newCursor = 0
        if (digitsBeforeCursor > 0) {
            var seen = 0
            // For "12345" shown as "12.345" with four digits before the cursor, the fourth digit
            // sits at index 4, so the cursor goes to 5.
            for (i in formatted.indices) {
                if (formatted[i].isDigit()) {
                    seen++
                    if (seen == digitsBeforeCursor) {
                        newCursor = i + 1
                        break
                    }
                }
            }
            if (newCursor == 0 && seen > 0) newCursor = formatted.length
        }
        editText.setSelection(newCursor)
        updating = false
    }
}
