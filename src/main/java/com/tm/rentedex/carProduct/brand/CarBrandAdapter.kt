/*
 * Shows CarBrandModelModelRow items in a RecyclerView. submitList copies a given list into rows
 * and redraws the whole list. onBindViewHolder fills each row's label, sets the check icon's
 * visibility and image from hideIcon and the row's selected flag, and attaches a click listener.
 */
package com.tm.rentedex.carProduct.brand

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.tm.rentedex.ClickDispatcher
import com.tm.rentedex.R
import app.ui.binding.ImageTextBinding

// Rows with a name and an optional check icon.
class CarBrandAdapter(
    val hideIcon:Boolean,
    val onBrandClick:(CarBrandModelModelRow)->Unit
): RecyclerView.Adapter<RecyclerView.ViewHolder>()
{
    val rows=ArrayList<CarBrandModelModelRow>()
    override fun getItemCount():Int = rows.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item=rows[position]
        // The cast holds because onCreateViewHolder here only creates BrandItemViewHolder.
        val viewHolder=holder as BrandItemViewHolder
        val binding=viewHolder.item
        binding.labelText.text=item.name
        // The check icon is hidden when hideIcon is set.
        binding.iconImage.apply {
            visibility=if(!hideIcon) View.VISIBLE else View.GONE
            if(!hideIcon){
                // A selected row shows a filled check box and an unselected row shows an empty
                // outline.
                val iconId=if(item.selected) R.drawable.sharp_check_box_24 else R.drawable.baseline_check_box_outline_blank_24
                setImageResource(iconId)
            }

        }

        binding.rowLayout.setOnClickListener(ClickDispatcher(this,17,item))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        BrandItemViewHolder(this, ImageTextBinding.inflate(LayoutInflater.from(parent.context), parent))

    /**
     * Clears and refills rows instead of diffing, so every visible row is rebound after
     * notifyDataSetChanged. An empty list leaves the RecyclerView empty.
     */
    fun submitList(list: List<CarBrandModelModelRow>) {
        rows.clear()
        rows.addAll(list)
        notifyDataSetChanged()
    }
}
