package com.tm.rentedex.carProduct.detail

/**
 * Reads launch values of [CarProductDetails] from its intent: [kind] 0 gives the product id,
 * 1 the show-similars flag and any other value the similar depth.
 */
class CarProductIntentReader(
    val details: CarProductDetails,
    val kind: Int
) : () -> Any {
    override fun invoke(): Any {
        val intent = details.intent
        return when (kind) {
            0 -> {
                val extraId = intent.getStringExtra("car_product_id")?.trim().orEmpty()
                if (extraId.isNotEmpty()) {
                    extraId
                } else {
                    // Deep links carry the id in the path segment after "cars"
                    var pathId: String? = null
                    val pathSegments = intent.data?.pathSegments
                    if (pathSegments != null) {
                        val index = pathSegments.indexOf("cars")
                        if (index >= 0 && index + 1 < pathSegments.size) {
                            val candidate = pathSegments[index + 1].substringBefore('?').trim()
                            if (candidate.isNotEmpty()) {
                                pathId = candidate
                            }
                        }
                    }
                    pathId ?: ""
                }
            }
            1 -> intent.getBooleanExtra("showSimilars", true)
            else -> intent.getIntExtra("similarDepth", 0)
        }
    }
}
