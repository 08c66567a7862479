/*
 * Finds a form value in the page's HTML by scanning its input tags with regular expressions,
 * without parsing the page.
 */
package com.tm.rentedex.common.bankCard

/** Reads the forms of the bank's payment pages. */
object PaymentPageForm {

    private val INPUT = Regex("<input\\b[^>]*>", RegexOption.IGNORE_CASE)
    private val NAME = Regex("\\bname\\s*=\\s*[\"']([^\"']*)[\"']", RegexOption.IGNORE_CASE)
    private val VALUE = Regex("\\bvalue\\s*=\\s*[\"']([^\"']*)[\"']", RegexOption.IGNORE_CASE)

    /** The value of the page's input named [name]; empty when there is none. */
    @JvmStatic
    fun inputValue(html: String, name: String): String {
        for (input in INPUT.findAll(html)) {
            val tag = input.value
            // Only the first input with exactly that name counts, whatever the order of its
            // attributes: in <input value="a&amp;b" name="x">, the name x gives "a&b".
            if (NAME.find(tag)?.groupValues?.get(1) == name) {
                // Only these three entities are turned back, and a named input with no value gives
                // empty.
                return VALUE.find(tag)?.groupValues?.get(1).orEmpty()
                    .replace("&amp;", "&").replace("&quot;", "\"").replace("&#39;", "'")
            }
        }
        return ""
    }
}
