/*
 * Handles a dialog click by reading the chosen index from selectedRef, which the dialog's builder
 * shares, rather than from the clicked index i. Kind 0 maps the index through AccountTypeFilter
 * into yearText and sellerText. Every other kind maps it through FilterOption into engineText and
 * dateText. Each branch then refreshes the fragment's labels and results.
 */
package com.tm.rentedex.carProduct.search

import android.content.DialogInterface
import com.tm.rentedex.otherProduct.search.AccountTypeFilter
import com.tm.rentedex.otherProduct.search.FilterOption
import kotlin.jvm.internal.Ref

class FilterOptionClickListener(
    private val selectedRef: Ref.IntRef,
    private val fragment: CarProductSearchFragment,
    private val options: Array<out String?>,
    private val kind: Int
) : DialogInterface.OnClickListener {

    override fun onClick(di: DialogInterface, i: Int) {
        when (kind) {
            0 -> {
                val filter = AccountTypeFilter.fromIndex(selectedRef.element)
                fragment.yearText = filter.code
                // The All choice stores null text. getOrNull also returns null, instead of
                // throwing, when the index lies outside options.
                fragment.sellerText = if (filter == AccountTypeFilter.All) {
                    null
                } else {
                    options.getOrNull(selectedRef.element)
                }
                fragment.updateDateAndSeller()
                fragment.refreshResults()
            }
            else -> {
                val option = FilterOption.fromIndex(selectedRef.element)
                fragment.engineText = option.code
                fragment.dateText = if (option == FilterOption.All) {
                    null
                } else {
                    options.getOrNull(selectedRef.element)
                }
                fragment.updateDateAndSeller()
                fragment.refreshResults()
            }
        }
    }
}
