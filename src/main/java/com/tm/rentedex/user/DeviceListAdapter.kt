package com.tm.rentedex.user

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.core.widget.ImageViewCompat
import app.ui.binding.InfoRowBinding

/**
 * Callers fill items and set selectable directly; nothing here notifies the adapter, so callers
 * must do that after changes.
 */
class DeviceListAdapter :
    RecyclerView.Adapter<DeviceViewHolder>()
{
    val items = ArrayList<PackageItem>()
    var selectable: Boolean = false

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): DeviceViewHolder {
        val binding = InfoRowBinding.inflate(
            LayoutInflater.from(parent.context)
        )
        return DeviceViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: DeviceViewHolder,
        position: Int
    ) {
        val item = items[position]
        val context = holder.binding.rootLayout.context

        // A row counts as available only with available above zero and the adapter selectable;
        // zero or negative always gets the other icon and tint.
        val isAvailable = item.available > 0 && selectable

        // Texts
        holder.binding.subtitleView.text = item.title.orEmpty()
        holder.binding.valueView.text =
            context.getString(2131952575, item.quantity)

        holder.binding.titleView.text =
            context.getString(2131952574, item.available)

        // Icon state
        val iconRes = if (isAvailable) {
            2131231425
        } else {
            2131231426
        }

        holder.binding.iconView.setImageResource(iconRes)

        // The tint follows the same isAvailable switch as the icon, so both must change together.
        val tintColor = ContextCompat.getColorStateList(
            context,
            if (isAvailable) 2131100456 else 2131099728
        )

        ImageViewCompat.setImageTintList(holder.binding.iconView, tintColor)
    }

    override fun getItemCount(): Int = items.size
}
