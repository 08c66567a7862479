/*
 * Reads the cached brand JSON for a body-type group, giving null when the file is missing, empty,
 * unreadable or blank, and otherwise its parsed brands.
 */
package com.tm.rentedex.carProduct.brand

fun CarBrandRepository.readCacheFile(bodyTypeGroup: String?): List<CarBrandItem>? {
    val file = cacheFile(bodyTypeGroup)
    val content = if (file.exists() && file.length() != 0L) {
        runCatching { file.readText() }.getOrNull()?.takeIf { it.isNotBlank() }
    } else {
        null
    }
    if (content == null) return null
    // Malformed content gives an empty list rather than null, so loadBrands does not fall through
    // to the network.
    return parseBrands(content)
}
