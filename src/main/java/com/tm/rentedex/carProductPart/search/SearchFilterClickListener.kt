/*
 * Applies the choice from a single-choice dialog to PartSearchFragment, reading the index from the
 * shared selected ref rather than from which. Mode 0 maps the index to an AccountTypeFilter and
 * sets drivetrain and gearbox. Any other mode maps it through FilterOption.fromIndex and sets trim
 * and engine. Both then rebind their filter view and refresh results.
 */
package com.tm.rentedex.carProductPart.search

import android.content.DialogInterface
import com.tm.rentedex.otherProduct.search.AccountTypeFilter
import com.tm.rentedex.otherProduct.search.FilterOption
import kotlin.jvm.internal.Ref

// mode: 0 = seller type filter, otherwise published date filter.
internal class SearchFilterClickListener(
    private val selected: Ref.IntRef,
    private val fragment: PartSearchFragment,
    private val options: Array<String>,
    private val mode: Int
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (mode) {
            0 -> {
                // Index 1 picks Private and index 2 picks Business, and 0 or any other index falls
                // back to All.
                val accountTypeFilter = when (selected.element) {
                    1 -> AccountTypeFilter.Private
                    2 -> AccountTypeFilter.Business
                    else -> AccountTypeFilter.All
                }
                fragment.drivetrain = accountTypeFilter.apiValue
                fragment.gearbox = if (accountTypeFilter == AccountTypeFilter.All) null
                else options.getOrNull(selected.element)
                fragment.bindSellerFilter()
                fragment.refreshResults()
            }

            else -> {
                val wrapper = FilterOption.fromIndex(selected.element)
                fragment.trim = wrapper.apiValue
                fragment.engine = if (wrapper == FilterOption.All) null
                else options.getOrNull(selected.element)
                fragment.bindDateFilter()
                fragment.refreshResults()
            }
        }
    }

}
