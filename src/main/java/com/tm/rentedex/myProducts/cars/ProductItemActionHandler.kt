/*
 * Serves as the tap callback for car items, and each instance's action value picks either the
 * detail screen or the options dialog.
 */
package com.tm.rentedex.myProducts.cars

import android.os.Bundle
import com.tm.rentedex.myProducts.cars.detail.MyCarProductDetailIntents
import com.tm.rentedex.carProduct.CarProductItem

/**
 * Handles a tap on a car item. Action 0 passes MyCarProductDetailIntents.newIntent(...) to fragment.startActivity, and any other action
 * shows the options dialog.
 */
internal class ProductItemActionHandler(
    private val fragment: CarListFragment,
    private val action: Int
) : Function1<CarProductItem, kotlin.Unit> {
    override operator fun invoke(item: CarProductItem) {
        when (action) {
            0 -> {
                fragment.startActivity(
                    MyCarProductDetailIntents.newIntent(
                        fragment.requireContext(),
                        item.id
                    )
                )
            }
            else -> {
                val opts = item.options
                // Items without options do nothing.
                if (opts.isNotEmpty()) {
                    val tag = item.id
                    val title = item.title
                    val args2 = Bundle().apply {
                        putString("product_id", tag)
                        putString("product_title", title)
                        putBoolean("is_vip", item.isVip)
                        // Copied into an ArrayList because putParcelableArrayList accepts only
                        // that type.
                        putParcelableArrayList("options", ArrayList(opts))
                        putParcelable("source_item", item)
                    }
                    // The dialog is shown on the parent fragment manager under the tag
                    // "my_car_product_options".
                    CarOptionsDialogFragment().apply {
                        this.arguments = args2
                    }.show(
                        fragment.parentFragmentManager,

                        "my_car_product_options"
                    )
                }
            }
        }
    }
}
