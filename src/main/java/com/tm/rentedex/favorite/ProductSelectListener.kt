package com.tm.rentedex.favorite

/** Sekme adapterlerine verilen ürün açma işleyicisi. */
class ProductSelectListener(
    private val owner: FavoritesFragment,
    private val variant: Int,
) : (Any) -> Unit {
    override fun invoke(item: Any) {
        // The rows hand on the favourite's id.
        val productId = item.toString()
        // Every variant opens the product the same way; the value only tells the instances apart.
        when (variant) {
            0 -> owner.openProduct(productId)
            1 -> owner.openProduct(productId)
            else -> owner.openProduct(productId)
        }
    }
}
