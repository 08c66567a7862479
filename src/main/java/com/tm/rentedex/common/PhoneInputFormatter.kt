/*
 * Phone input helpers: normalizePhone keeps the digits, drops a leading "993" and keeps eight,
 * spaceEveryTwoDigits splits them into pairs, and isValidPhone checks the result.
 * attachPhoneFormatter reformats the current text, then installs MaskedInputTextWatcher in PHONE
 * mode.
 */
package com.tm.rentedex.common

import android.widget.EditText

object PhoneInputFormatter {

    /**
     * Exactly eight digits, the first being 6 or 7.
     */
    private val phonePattern = "^[67]\\d{7}$".toRegex()

    fun attachPhoneFormatter(editText: EditText) {

        // Formatting before the listener is added keeps this setText from passing through the
        // watcher.
        val format = spaceEveryTwoDigits(normalizePhone(editText.text))

        if (editText.text.toString() != format) {
            editText.setText(format)
        }

        editText.addTextChangedListener(
            MaskedInputTextWatcher(
                editText, MaskedInputTextWatcher.PHONE
            )
        )
    }

    fun extractDigits(text: CharSequence?): String {
        if (text.isNullOrEmpty()) return ""
        val sb = StringBuilder(text.length)
        for (i in text.indices) {
            val c = text[i]
            if (c.isDigit()) sb.append(c)
        }
        return sb.toString()
    }

    fun spaceEveryTwoDigits(subscriber: String): String {
        if (subscriber.isEmpty()) return ""
        val spaced = StringBuilder(subscriber.length + subscriber.length / 2)
        var count = 0
        for (ch in subscriber) {
            if (count > 0 && count % 2 == 0) spaced.append(' ')
            spaced.append(ch)
            count++
        }
        return spaced.toString()
    }

    @JvmStatic
    fun isValidPhone(input: String?): Boolean =
        phonePattern.matches(
            normalizePhone(input)
        )

    @JvmStatic
    fun normalizePhone(input: CharSequence?): String {
        val digits = extractDigits(input)
        // "+993 61 23 45 67" gives "99361234567", then "61234567".
        val withoutCountry = if (digits.startsWith("993")) digits.drop(3) else digits
        return withoutCountry.take(8)
    }
}
