/*
 * Item callback for the business account detail fragment, where kind picks the action. A tapped
 * facelet's id is stored as pendingTag. A tapped listing opens either in a dialog or in a detail
 * activity. Any other kind starts dragging a view holder.
 */
package com.tm.rentedex.businessAccount

import androidx.recyclerview.widget.RecyclerView
import com.tm.rentedex.utils.RouteHelper
import navigation.PartDetailsIntents

/**
 * item must match kind: BusinessProfileFacelet or null for 0, BusinessProfileListingItem for 1,
 * RecyclerView.ViewHolder otherwise. A wrong type throws a ClassCastException.
 */
class ProfileItemHandler(
    val fragment: BusinessAccountDetailFragment,
    val kind: Int
) : (Any?) -> Unit {
    override fun invoke(item: Any?) {
        when(kind){
            0->{
                // A null item sets pendingTag to null, which again allows ContactType to toggle
                // selection mode.
                fragment.pendingTag = (item as BusinessProfileFacelet?)?.id
                fragment.refreshPendingState()
            }
            1-> {
                val clickedItem = item as BusinessProfileListingItem
                // A smallest width of 600dp or more counts as a tablet, where listings open in a
                // dialog instead of a new activity.
                val isTablet = fragment.resources.configuration.smallestScreenWidthDp >= 600
                val id = clickedItem.id
                val type = clickedItem.productType
                if (isTablet) {
                    // The dialog receives every listing item in the adapter, plus the clicked id
                    // and type.
                    FeaturedProductsDialog.show(
                        fragment.childFragmentManager,
                        ListingRows.toFeaturedRows(0, fragment.listingsAdapter.items.filterIsInstance<BusinessProfileListingItem>()),
                        id,
                        type
                    )
                } else {
                    val context = fragment.requireContext()
                    // CAR and OTHER have their own routes; any other type, including unknown ones,
                    // opens part details.
                    val intent = when (type) {
                        "CAR" -> RouteHelper.carDetailIntent(context, id, true, 0)
                        "OTHER" -> RouteHelper.otherProductDetailIntent(context, id, true, 0)
                        else -> PartDetailsIntents.create(context, id, true, 0)
                    }
                    fragment.startActivity(intent)
                }
            }
            else->{
                // A null drag helper makes this a no-op.
                fragment.itemTouchHelper?.startDrag(item as RecyclerView.ViewHolder)
            }
        }
    }

}
