/*
 * Binds the sub-category rows in rows to list items, showing each row's name and, in multi-select
 * mode only, a check box for its selected flag. A tap on the row or on the box passes that row's
 * category to onToggle. The adapter never changes rows itself, so the owner must update the list
 * and notify the adapter.
 */
package com.tm.rentedex.otherProduct

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tm.rentedex.R

/**
 * Rows of the sub-category picker. With [multiSelect] each row shows a check box for its selected
 * state; a tap on a row hands its category to [onToggle].
 */
class SubCategoryAdapter(
    private val multiSelect: Boolean,
    private val onToggle: (OtherProductCategoryItem) -> Unit,
) : RecyclerView.Adapter<SubCategoryAdapter.Holder>() {

    val rows = ArrayList<OtherProductSubCategoryRow>()

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.sub_category_name)
        val check: CheckBox = view.findViewById(R.id.sub_category_check)
    }

    override fun getItemCount(): Int = rows.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_other_product_sub_category, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val row = rows[position]
        holder.name.text = row.item.name
        holder.check.visibility = if (multiSelect) View.VISIBLE else View.GONE
        // The checked state is set on every bind, even when the box is hidden, so a recycled
        // holder never keeps another row's state.
        holder.check.isChecked = row.selected
        holder.itemView.setOnClickListener { onToggle(row.item) }
        // A check box handles its own clicks, so without this listener a tap on the box would not
        // reach onToggle.
        holder.check.setOnClickListener { onToggle(row.item) }
    }
}
