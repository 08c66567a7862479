package app.ui

import androidx.recyclerview.widget.RecyclerView
import com.tm.rentedex.databinding.ItemLoadStateBinding

/**
 * [ListLoadStateAdapter]'s view holder, holding the footer's views in [binding].
 */
class ApiErrorException(@JvmField val binding: ItemLoadStateBinding) : RecyclerView.ViewHolder(binding.root)
