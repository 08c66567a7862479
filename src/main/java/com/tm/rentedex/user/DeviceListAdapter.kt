/*
 * Shows package items in a RecyclerView, one InfoRowBinding row per item, with an icon that marks
 * items that can be chosen. Callers fill items and set selectable directly. Neither field notifies
 * the adapter, so a change stays off screen until the adapter is notified.
 */
package com.tm.rentedex.user

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.core.widget.ImageViewCompat
import app.ui.binding.InfoRowBinding
import com.tm.rentedex.R

class DeviceListAdapter :
    RecyclerView.Adapter<DeviceViewHolder>()
{
    /**
     * Backing list, read by position; the adapter itself never changes it.
     */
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

        // The item counts as available only when it has stock and selection is on. For example,
        // available 3 with selectable false still gets the indeterminate icon and the danger tint.
        val isAvailable = item.available > 0 && selectable

        // Texts
        holder.binding.subtitleView.text = item.title.orEmpty()
        holder.binding.valueView.text =
            context.getString(R.string.package_item_quantity, item.quantity)

        // The title row shows the available count and the value row shows the quantity.
        holder.binding.titleView.text =
            context.getString(R.string.package_item_available, item.available)

        // Icon state
        val iconRes = if (isAvailable) {
            R.drawable.ic_check_box
        } else {
            R.drawable.ic_indeterminate_check_box_24
        }

        holder.binding.iconView.setImageResource(iconRes)

        // The tint uses the same flag as the icon, so icon and colour always agree.
        val tintColor = ContextCompat.getColorStateList(
            context,
            if (isAvailable) R.color.green_600 else R.color.danger_text
        )

        ImageViewCompat.setImageTintList(holder.binding.iconView, tintColor)
    }

    override fun getItemCount(): Int = items.size
}
