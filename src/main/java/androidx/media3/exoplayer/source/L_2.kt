package androidx.media3.exoplayer.source

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import callbacks.DispatchingFunction
import com.github.chrisbanes.photoview.OnViewTapListener
import com.tm.rentedex.businessAccount.MapItem
import com.tm.rentedex.businessAccount.MultiTypeAdapter

/**
 * A tap on the map of a business profile's contacts: like a contact row, it hands the map's
 * contact to the contacts list's callback (which opens it), unless the row is no longer bound.
 */
class L_2(
    private val holder: RecyclerView.ViewHolder,
    private val adapter: MultiTypeAdapter,
    private val item: MapItem,
) : OnViewTapListener {
    override fun onViewTap(view: View, x: Float, y: Float) {
        if (holder.bindingAdapterPosition != RecyclerView.NO_POSITION) {
            (adapter.listener as DispatchingFunction).invoke(item.item)
        }
    }
}
