/*
 * A RecyclerView adapter that draws each OtherProductSubCategoryRow as a label with an optional
 * tick icon. Callers fill the public rows list directly. getItemCount and onBindViewHolder read
 * that list, so a change must be followed by a RecyclerView notify call before it shows. Each
 * row's click goes to OtherProductClickListener2 with code 22 and that row.
 */
package com.tm.rentedex.otherProduct

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView.ViewHolder as K0_2
import androidx.recyclerview.widget.RecyclerView.Adapter as i0_2
import app.ui.binding.ImageTextBinding
import com.tm.rentedex.R
import com.tm.rentedex.myProducts.other.OtherProductClickListener2

class OtherProductRowAdapter(
    val hideIcon: Boolean,
    val listener: (Any?) -> Unit,
) : i0_2<K0_2>() {

    /**
     * This is the only data source. A position is an index into this list.
     */
    val rows = ArrayList<OtherProductSubCategoryRow>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): K0_2 {
        val binding = ImageTextBinding.inflateAlternate(
            LayoutInflater.from(parent.context),
            parent,
        )
        return CategoryViewHolder(this, binding)
    }

    override fun getItemCount(): Int = rows.size

    override fun onBindViewHolder(holder: K0_2, position: Int) {
        val row = rows[position]
        // The cast holds because onCreateViewHolder only ever creates CategoryViewHolder.
        val b = (holder as CategoryViewHolder).binding
        b.labelText.text = row.item.name
        // With hideIcon the icon is removed from layout and never set. Otherwise it shows
        // ic_tick_circle for a selected row and ic_no_tick_circle for others.
        b.iconImage.visibility = if (hideIcon) View.GONE else View.VISIBLE
        if (!hideIcon) {
            b.iconImage.setImageResource(
                if (row.selected) R.drawable.ic_tick_circle else R.drawable.ic_no_tick_circle,
            )
        }
        // A new listener is attached on every bind, so it always holds the row now at this
        // position.
        b.rowLayout.setOnClickListener(OtherProductClickListener2(this, 22, row))
    }

}
