/*
 * RecyclerView adapter that shows each SubCityRow as a name with an optional check icon and passes
 * the tapped row to the listener; callers change the public rows list, which the adapter only
 * reads.
 */
package com.tm.rentedex.common.city

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.tm.rentedex.R
import app.ui.binding.ImageTextBinding

class SubCityAdapter(
    val hideIcons: Boolean, val listener: (SubCityRow) -> Unit
) : RecyclerView.Adapter<ViewHolder>() {
    val rows: ArrayList<SubCityRow>

    init {
        this.rows = ArrayList<SubCityRow>()
    }

    public override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_sub_city, parent, false)
        // The inflated root must be a LinearLayout, or the cast throws.
        return CityListViewHolder(this, ImageTextBinding(view as LinearLayout, view.findViewById<ImageView>(R.id.sub_city_row_icon), view.findViewById<TextView>(R.id.sub_city_row_name)))
    }

    public override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val holder = holder as CityListViewHolder
        val row = this.rows.get(position)
        holder.item.labelText.setText(row.item.name)
        val holder_item_iconImage = holder.item.iconImage
        // With hideIcons set, the icon is hidden and never given a drawable.
        holder_item_iconImage.visibility = (if (!hideIcons) View.VISIBLE else View.GONE)
        if (!hideIcons) holder_item_iconImage.setImageResource((if (row.selected) R.drawable.ic_check_on else R.drawable.ic_check_off))

        // The listener captures the row bound at this position, so a tap reports its state as of
        // the last bind.
        holder.item.rowLayout.setOnClickListener { listener(row) }

    }

    public override fun getItemCount(): Int {
        return this.rows.size
    }
}
