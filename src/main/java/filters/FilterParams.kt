/*
 * Splits the stored text in one pass: first into entries, then each entry at its first key-value
 * separator.
 */
package filters

/**
 * Reads back a filter-params map stored by CarProductPartFilterStorage.putStringMap: entries
 * separated by U+001E, key and value by U+001F, in their stored order. Null or blank text, and
 * entries without a key, give nothing.
 */
fun parseFilterParams(text: String?): Map<String, String> {
    if (text.isNullOrBlank()) return emptyMap()
    val map = LinkedHashMap<String, String>()
    for (entry in text.split('\u001e')) {
        val separator = entry.indexOf('\u001f')
        val key = if (separator >= 0) entry.substring(0, separator) else entry
        if (key.isEmpty()) continue
        // An entry with no separator maps its key to an empty value. A repeated key takes its last
        // value but keeps its first position.
        map[key] = if (separator >= 0) entry.substring(separator + 1) else ""
    }
    return map
}
