/*
 * A single function object plays many roles for the product detail fragment, because invoke
 * switches on kind. Kinds 0 to 2 start a payment, 3 reloads, 4 yields the product id, 5 and 6
 * build view model factories, and 7 and 8 create the gateway and settings store. Callers must cast
 * the Any result to the type their kind produces. Kinds 0 to 2 hand startPayment a block that
 * queries a product path through the fragment's gateway.
 */
package com.tm.rentedex.myProducts.other.detail

import com.tm.rentedex.carProduct.marketPrice.MarketPriceViewModelFactory
import com.tm.rentedex.myProducts.common.ProductOptionsViewModelFactory
import com.tm.rentedex.myProducts.other.ProductGateway
import com.tm.rentedex.myProducts.other.queryProductPath
import com.tm.rentedex.myProducts.other.queryProductPathAlt
import com.tm.rentedex.settings.SettingsStore

/**
 * Actions and lazy initializers of [ProductDetailFragment], selected by [kind].
 */
class DetailLambda(
    private val fragment: ProductDetailFragment,
    private val kind: Int
) : () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            // Republish uses the alternative query, and its key does not depend on business data.
            0 -> fragment.startPayment {
                val gateway = fragment.fragmentLazy.value
                gateway.queryProductPathAlt("path.other_product_republish", fragment.productId)
            }
            1 -> fragment.startPayment {
                val gateway = fragment.fragmentLazy.value
                val productId = fragment.productId
                // When the gateway's settings report business data, the business archive key is
                // used; otherwise the premium key is used.
                gateway.queryProductPath(
                    if (gateway.settings.hasBusinessData()) {
                        "path.other_product_archive_business"
                    } else {
                        "path.other_product_archive_premium"
                    },
                    productId
                )
            }
            2 -> fragment.startPayment {
                val gateway = fragment.fragmentLazy.value
                val productId = fragment.productId
                // The key is chosen the same way as for archiving, between the business and
                // premium restore keys.
                gateway.queryProductPath(
                    if (gateway.settings.hasBusinessData()) {
                        "path.other_product_restore_business"
                    } else {
                        "path.other_product_restore_premium"
                    },
                    productId
                )
            }
            3 -> fragment.reload()
            // Product id passed to the hosting activity, trimmed; empty when absent.
            4 -> fragment.requireActivity().intent.getStringExtra("id")?.trim() ?: ""
            5 -> {
                val application = fragment.requireActivity().application
                ProductOptionsViewModelFactory(
                    application,
                    fragment.productId,
                    "path.other_product_available_options",
                    0
                )
            }
            6 -> {
                val application = fragment.requireActivity().application
                MarketPriceViewModelFactory(application, fragment.productId, 2)
            }
            7 -> ProductGateway(fragment.requireContext())
            // Kind 8 and any unrecognised kind both return a new SettingsStore.
            8 -> SettingsStore(fragment.requireContext())

            else -> SettingsStore(fragment.requireContext())
        }
    }
}
