/*
 * Normalizes and formats phone numbers around the +993 prefix. formatPhone prints eight local
 * digits in pairs and falls back to normalizePhone, and compactPhone removes those spaces again.
 */
package com.tm.rentedex.user

object PhoneNumbers {

    // Eight-digit local number starting with 6 or 7.
    val localNumberRegex = Regex("[67]\\d{7}")

    /**
     * Blank or null input gives null. "99361234567" and "61234567" both become "+99361234567", and
     * any other length is returned trimmed but otherwise unchanged.
     */
    fun normalizePhone(input: String?): String? {
        var result = input?.trim().orEmpty()
        if (result.isEmpty()) return null
        if (!result.startsWith("+")) {
            when {
                result.startsWith("993") && result.length >= 11 -> result = "+$result"
                result.length == 8 -> result = "+993$result"
            }
        }
        return result
    }

    /**
     * Only digits count. "99361234567" gives "+993 61 23 45 67".
     */
    fun formatPhone(input: String?): String? {
        val digits = input?.filter { it.isDigit() }.orEmpty()
        val local = when {
            digits.length == 11 && digits.startsWith("993") -> digits.substring(3)
            digits.length == 8 -> digits
            else -> null
        }
        return when (local) {
            null -> normalizePhone(input)
            else -> "+993 " + local.chunked(2).joinToString(" ")
        }
    }

    /**
     * Only the +993-formatted output loses its spaces. For example, "+993 61 23 45 67" becomes
     * "+99361234567".
     */
    fun compactPhone(input: String?): String? =
        formatPhone(input)?.let { if (it.startsWith("+993 ")) it.filter { ch -> ch != ' ' } else it }
}
