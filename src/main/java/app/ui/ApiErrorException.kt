package app.ui

import androidx.recyclerview.widget.RecyclerView
import com.tm.rentedex.databinding.ItemLoadStateBinding

/**
 * [ListLoadStateAdapter]'s view holder, holding the footer's views in [b].
 */
class ApiErrorException(@JvmField val b: ItemLoadStateBinding) : RecyclerView.ViewHolder(b.root)
