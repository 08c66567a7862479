/*
 * Bridges PhotoView's tap callback on a contacts map to the adapter's dispatching listener,
 * sending the contact wrapped in the map item.
 */
package com.tm.rentedex.businessAccount

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import callbacks.DispatchingFunction
import com.github.chrisbanes.photoview.OnViewTapListener

/**
 * A tap on the map of a business profile's contacts: like a contact row, it hands the map's
 * contact to the contacts list's callback (which opens it), unless the row is no longer bound.
 */
class ContactMapTapListener(
    private val holder: RecyclerView.ViewHolder,
    private val adapter: MultiTypeAdapter,
    private val item: MapItem,
) : OnViewTapListener {
    override fun onViewTap(view: View, x: Float, y: Float) {
        // bindingAdapterPosition reports NO_POSITION once the holder's item has been removed from
        // its adapter.
        if (holder.bindingAdapterPosition != RecyclerView.NO_POSITION) {
            (adapter.listener as DispatchingFunction).invoke(item.item)
        }
    }
}
