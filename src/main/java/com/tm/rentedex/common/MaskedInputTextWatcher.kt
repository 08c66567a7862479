/*
 * Text watcher with three modes chosen by the mode constant. PHONE rewrites the text as normalized
 * digits in pairs via setText and keeps the cursor after the same digit; PASSWORD strips spaces,
 * keeps sixteen characters and groups them by four; CVV keeps four digits shaped as two digits, a
 * slash and two more. The updating flag stops the watcher from handling its own rewrites.
 */
package com.tm.rentedex.common

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

import com.tm.rentedex.R

class MaskedInputTextWatcher(
    private val editText: EditText,
    private val mode: Int
) : TextWatcher {

    private var updating = false

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // no-op
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        when (mode) {
            PHONE -> {}
            // In these two modes every change resets the background drawable.
            PASSWORD -> editText.setBackgroundResource(R.drawable.exp_text_input_material)
            CVV -> editText.setBackgroundResource(R.drawable.exp_text_input_material)
        }
    }

    override fun afterTextChanged(editable: Editable?) {
        when (mode) {
            PHONE -> {
                if (updating || editable == null) return
                val normalized = PhoneInputFormatter.normalizePhone(editable)
                val formatted = PhoneInputFormatter.spaceEveryTwoDigits(normalized)
                if (formatted == editable.toString()) return

                val cursor = editText.selectionStart.coerceIn(0, editable.length)
                val cursorDigits = PhoneInputFormatter.extractDigits(editable.subSequence(0, cursor))
                // Digits before the cursor, less the three leading "993" digits that
                // normalizePhone drops, capped at eight; e.g. "99361" with the cursor at the end
                // counts 2, so the cursor lands after "61".
                val cursorDigitsNoPrefix = if (PhoneInputFormatter.extractDigits(editable).startsWith("993")) {
                    (cursorDigits.length - 3).coerceAtLeast(0)
                } else {
                    cursorDigits.length
                }.coerceAtMost(8)

                updating = true
                editText.setText(formatted)

                var targetCursor = 0
                if (cursorDigitsNoPrefix > 0) {
                    var digitsSeen = 0
                    for (i in formatted.indices) {
                        if (formatted[i].isDigit()) {
                            digitsSeen++
                            if (digitsSeen == cursorDigitsNoPrefix) {
                                targetCursor = i + 1
                                break
                            }
                        }
                    }
                    // If fewer digits survive than were counted, the cursor goes to the end.
                    if (targetCursor == 0 && digitsSeen > 0) {
                        targetCursor = formatted.length
                    }
                }
                editText.setSelection(targetCursor)
                updating = false
            }
            PASSWORD -> {
                editable!!
                if (updating) return
                updating = true
                var raw = editable.toString().replace(" ", "")
                if (raw.length > 16) raw = raw.substring(0, 16)
                val sb = StringBuilder()
                for (i in raw.indices) {
                    // "1234567890" becomes "1234 5678 90".
                    if (i > 0 && i % 4 == 0) sb.append(' ')
                    sb.append(raw[i])
                }
                // Replacing the editable calls this watcher again, which returns because updating
                // is set.
                editable.replace(0, editable.length, sb.toString())
                updating = false
            }
            CVV -> {
                editable!!
                if (updating) return
                updating = true
                var cvv = editable.toString().filter { it.isDigit() }
                if (cvv.length > 4) cvv = cvv.substring(0, 4)
                // A lone digit 2 to 9 gets a leading zero, so "5" becomes "05"; "0" and "1" wait
                // for a second digit.
                if (cvv.length == 1 && cvv[0] != '0' && cvv[0] != '1') {
                    cvv = "0$cvv"
                }
                if (cvv.length >= 2) {
                    // The first two digits are capped at 12, dropping any later digits, and a bare
                    // "00" becomes "01"; e.g. "135" becomes "12".
                    val month = cvv.substring(0, 2).toInt()
                    if (month > 12) cvv = "12"
                    else if (month == 0 && cvv.length == 2) cvv = "01"
                }
                val sb = StringBuilder()
                for (i in cvv.indices) {
                    // "0525" is shown as "05/25".
                    if (i == 2) sb.append("/")
                    sb.append(cvv[i])
                }
                editable.replace(0, editable.length, sb.toString())
                updating = false
            }
        }
    }

    companion object {
        const val PHONE = 0
        const val PASSWORD = 1
        const val CVV = 2
    }
}
