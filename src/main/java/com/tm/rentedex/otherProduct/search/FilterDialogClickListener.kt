/*
 * Runs when OK is pressed in a filter dialog and turns the index held in the shared IntRef into
 * search state. Kind 0 sets the account type, kind 1 sets the published date range and any other
 * kind sets the price sort. Each branch also stores the chosen option's text as a label. The label
 * is null when the neutral "all/none" choice is picked, or when the text is missing or blank.
 */
package com.tm.rentedex.otherProduct.search

import android.content.DialogInterface
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.update

class FilterDialogClickListener(
    val selection: Ref.IntRef,
    val options: Array<String>,
    val fragment: OtherProductSearchFragment,
    val kind: Int
) :
    DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface?, i: Int) {
        val fragment = fragment
        when (kind) {
            0 -> {
                // Index 1 maps to Private and 2 to Business. Every other index, including 0 and
                // out-of-range values, falls back to All.
                val filter = when (selection.element) {
                    1 -> AccountTypeFilter.Private
                    2 -> AccountTypeFilter.Business
                    else -> AccountTypeFilter.All
                }
                // getOrNull returns null instead of throwing when the index is past the end of
                // options.
                val labelValue = if (filter == AccountTypeFilter.All) null
                else options.getOrNull(selection.element)
                fragment.viewModel.mutableState.update {
                    it.copy(businessAd = filter.value,
                        sellerLabel = labelValue?.takeIf { n -> !n.isNullOrBlank() })
                }
            }
            1 -> {
                // The label text is looked up with the same index that FilterOption.fromIndex
                // receives.
                val filter = FilterOption.fromIndex(selection.element)
                val labelValue = if (filter == FilterOption.All) null
                else options.getOrNull(selection.element)
                fragment.viewModel.mutableState.update {
                    it.copy(publishedDateRange = filter.code,
                        dateLabel = labelValue?.takeIf { n -> !n.isNullOrBlank() })
                }
            }
            else -> {
                // As with the account type, any index other than 1 or 2 means no sort.
                val sort = when (selection.element) {
                    1 -> OtherProductSort.PriceAsc
                    2 -> OtherProductSort.PriceDesc
                    else -> OtherProductSort.None
                }
                val labelValue = if (sort == OtherProductSort.None) null
                else options.getOrNull(selection.element)
                // Both price sorts share sort "price", and order carries the direction. For
                // example, index 2 gives PriceDesc, which stores sort "price", order "desc" and
                // options[2] as sortLabel. None clears all three fields.
                fragment.viewModel.mutableState.update {
                    it.copy(
                        sort = when (sort) {
                            OtherProductSort.None -> null
                            OtherProductSort.PriceAsc, OtherProductSort.PriceDesc -> "price"
                        },
                        order = when (sort) {
                            OtherProductSort.None -> null
                            OtherProductSort.PriceAsc -> "asc"
                            OtherProductSort.PriceDesc -> "desc"
                        },
                        sortLabel = labelValue?.takeIf { n -> !n.isNullOrBlank() }
                    )
                }
            }
        }
    }

}
