/*
 * Reads one launch value from the intent held by details, chosen by index. Index 0 gives the
 * product id, 1 gives the showSimilars flag with a default of true, and any other index gives the
 * similarDepth number with a default of 0.
 */
package com.tm.rentedex.otherProduct.detail

internal class IntentExtractor(
    val details: OtherProductDetails,
    val index: Int,
) : () -> Any? {
    override fun invoke(): Any = when (index) {
        0 -> {
            val fromIntent = details.intent.getStringExtra("other_product_id")?.trim().orEmpty()
            if (fromIntent.isNotEmpty()) {
                fromIntent
            } else {
                // Without an extra, the id is the path segment after "others", so a path
                // /x/others/42 gives 42. When no segment follows, the id comes back empty.
                val fromDeepLink = details.intent.data
                    ?.pathSegments
                    ?.let { segments ->
                        val i = segments.indexOf("others")
                        if (i >= 0 && i + 1 < segments.size) {
                            segments[i + 1].substringBefore('?').trim().takeIf { it.isNotEmpty() }
                        } else null
                    }
                fromDeepLink.orEmpty()
            }
        }
        1 -> details.intent.getBooleanExtra("showSimilars", true)
        else -> details.intent.getIntExtra("similarDepth", 0)
    }
}
