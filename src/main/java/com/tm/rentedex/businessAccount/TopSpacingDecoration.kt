/*
 * Adds top spacing to the RecyclerView rows of several list screens, picked by [type], with
 * [fragment] cast to the screen that type expects. Type 0 spaces only a contact row that follows
 * another contact row in BusinessContactsFragment's adapter. Every other type puts a fixed gap
 * above each row but the first: grid_half for type 3 and common_offer_page_gap for the rest. Rows
 * that get no gap keep the zero offset that RecyclerView sets before asking the decoration.
 */
package com.tm.rentedex.businessAccount

import android.graphics.Rect
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.tm.rentedex.R
import com.tm.rentedex.carProduct.detail.CarProductDetailFragment
import com.tm.rentedex.carProductPart.detail.ProductPartDetailFragment as CarProductPartDetailFragment
import com.tm.rentedex.common.bankCard.BankCardFragment2
import com.tm.rentedex.myProducts.cars.detail.CarDetailFragment
import com.tm.rentedex.myProducts.other.detail.ProductDetailFragment2
import com.tm.rentedex.myProducts.parts.detail.PartDetailFragment3
import com.tm.rentedex.otherProduct.detail.OtherProductDetailFragment

class TopSpacingDecoration(
    val type: Int,
    val fragment: Fragment,
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        when (type) {
            0 -> {
                // NO_POSITION comes back for a view not bound to an adapter position, and such a
                // view gets no spacing.
                val position = parent.getChildAdapterPosition(view)
                if (position != RecyclerView.NO_POSITION) {
                    val fragment = this@TopSpacingDecoration.fragment as BusinessContactsFragment
                    // contactsAdapter is lateinit, so onViewCreated must have assigned it before
                    // layout reaches this line.
                    val adapter = fragment.contactsAdapter
                    // Spacing only goes between two consecutive contact rows.
                    if (position > 0) {
                        val items = adapter.items
                        // With items [a non-contact item, a contact, a contact], position 1 gets
                        // no gap because the item before it is not a contact, and position 2 gets
                        // grid_3.
                        if (items[position] is ContactItem && items[position - 1] is ContactItem) {
                            outRect.top = fragment.resources.getDimensionPixelSize(R.dimen.grid_3)
                        }
                    }
                }
            }
            // The > 0 test skips both the first row and NO_POSITION, which is -1, so rows 1, 2 and
            // 3 get the gap and row 0 does not.
            1 ->
                if (parent.getChildAdapterPosition(view) >
                    0
                ) {
                    outRect.top =
                        (fragment as CarProductDetailFragment)
                            .resources
                            .getDimensionPixelSize(R.dimen.common_offer_page_gap)
                }
            2 ->
                if (parent.getChildAdapterPosition(view) >
                    0
                ) {
                    outRect.top =
                        (fragment as CarProductPartDetailFragment)
                            .resources
                            .getDimensionPixelSize(R.dimen.common_offer_page_gap)
                }
            3 ->
                if (parent.getChildAdapterPosition(view) >
                    0
                ) {
                    // This screen alone uses the smaller grid_half gap.
                    outRect.top =
                        (fragment as BankCardFragment2)
                            .resources
                            .getDimensionPixelSize(R.dimen.grid_half)
                }
            4 ->
                if (parent.getChildAdapterPosition(view) >
                    0
                ) {
                    outRect.top =
                        (fragment as CarDetailFragment)
                            .resources
                            .getDimensionPixelSize(R.dimen.common_offer_page_gap)
                }
            5 ->
                if (parent.getChildAdapterPosition(view) >
                    0
                ) {
                    outRect.top =
                        (fragment as ProductDetailFragment2)
                            .resources
                            .getDimensionPixelSize(R.dimen.common_offer_page_gap)
                }
            6 ->
                if (parent.getChildAdapterPosition(view) >
                    0
                ) {
                    outRect.top =
                        (fragment as PartDetailFragment3)
                            .resources
                            .getDimensionPixelSize(R.dimen.common_offer_page_gap)
                }
            else ->
                if (parent.getChildAdapterPosition(view) >
                    0
                ) {
                    // Every type above 6 falls here, so a decoration made with an unlisted type
                    // must be given an OtherProductDetailFragment.
                    outRect.top =
                        (fragment as OtherProductDetailFragment)
                            .resources
                            .getDimensionPixelSize(R.dimen.common_offer_page_gap)
                }
        }
    }
}
