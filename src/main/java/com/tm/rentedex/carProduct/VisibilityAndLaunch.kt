/*
 * Deferred action that shows a bound list row and then starts saving an ad's profile in the
 * adapter's coroutine scope. It first checks that the holder still carries the index it was
 * scheduled for, so a row rebound in the meantime is left as it is.
 */
package com.tm.rentedex.carProduct

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.tm.rentedex.carProductPart.CarPartViewHolder
import com.tm.rentedex.carProductPart.CarProductPartsAdapter
import com.tm.rentedex.carProductPart.saveProfile as savePartProfile
import com.tm.rentedex.otherProduct.BusinessProfileListAd
import kotlinx.coroutines.launch

class VisibilityAndLaunch(
    val index: Int,
    val viewHolder: RecyclerView.ViewHolder,
    val adapter: RecyclerView.Adapter<*>,
    val ad: BusinessProfileListAd,
    val mode: Int,
) : Function0<Unit> {
    /**
     * Mode picks the holder and adapter types: 0 is car product, 1 is car part. A mismatched pair
     * throws ClassCastException.
     */
    override fun invoke() {
        // Any mode other than 0 or 1 does nothing.
        when (mode) {
            0 -> {
                val holder = viewHolder as CarProductViewHolder
                // A holder rebound since scheduling has another generation, so the action is
                // skipped.
                if (index != holder.generation) return
                holder.binding.root.visibility = View.VISIBLE
                val owner = adapter as CarProductAdapter
                // Launched rather than called, so invoke does not wait for the suspending save.
                owner.lifecycleOwner.launch { saveProfile(index, holder, owner, ad) }
            }
            1 -> {
                val holder = viewHolder as CarPartViewHolder
                if (index != holder.boundPosition) return
                holder.binding.root.visibility = View.VISIBLE
                val partsAdapter = adapter as CarProductPartsAdapter
                partsAdapter.scope.launch { savePartProfile(index, holder, partsAdapter, ad) }
            }
        }
    }
}
