/*
 * Reads one launch value of a CarProductPartDetails screen, chosen by kind: 0 gives the part id, 1
 * the showSimilars flag (default true), and any other kind similarDepth (default 0). The result is
 * typed Any, so callers cast it.
 */
package com.tm.rentedex.carProductPart.detail

internal class IntentExtraReader(
    private val details: CarProductPartDetails,
    private val kind: Int
) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> {
            val fromExtra = details.intent
                    .getStringExtra("car_product_part_id")
                ?.trim()
                .orEmpty()
            // A missing or blank extra falls back to the link path.
            fromExtra.ifEmpty { urlRoute() }
        }
        1 -> {
            val value =
                details.intent.getBooleanExtra(
                    "showSimilars",
                    true
                )
            value
        }
        else -> {
            val value =
                details.intent.getIntExtra(
                    "similarDepth",
                    0
                )
            value
        }
    }

    private fun urlRoute(): String {
        val uri = details.intent.data ?: return ""
        val segments = uri.pathSegments ?: return ""
        val routeIndex = segments.indexOf("parts")
        // Takes the segment after the first "parts": /parts/abc gives "abc", while a path that
        // ends in "parts" gives "".
        if (routeIndex < 0 || routeIndex + 1 >= segments.size) return ""
        return segments[routeIndex + 1].substringBefore('?').trim()
    }
}
