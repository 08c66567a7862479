/*
 * Shows a flat list of categories that updateCategories replaces as a whole, redrawing every row.
 * Each bind sets the name, the chevron and the image. It also wires both the row and the chevron
 * to the same callback.
 */
package com.tm.rentedex.otherProduct

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.tm.rentedex.databinding.SelectCategoryItemLayoutBinding

/**
 * Rows of the category picker: the category's image and name, and a chevron when it has
 * sub-categories. A tap hands the category to [onClick].
 */
class OtherProductCategoryAdapter(private val onClick: (OtherProductCategoryItem) -> Unit) :
    RecyclerView.Adapter<OtherProductCategoryAdapter.Holder>() {

    /**
     * Lets the picker activity pass itself; taps then go to its onCategoryClicked.
     */
    constructor(activity: OtherProductSelectCategoryActivity) : this(activity::onCategoryClicked)

    private val items = ArrayList<OtherProductCategoryItem>()

    class Holder(val binding: SelectCategoryItemLayoutBinding) : RecyclerView.ViewHolder(binding.root)

    fun updateCategories(categories: List<OtherProductCategoryItem>) {
        items.clear()
        items.addAll(categories)
        notifyDataSetChanged()
    }

    fun hasSubCategories(category: OtherProductCategoryItem): Boolean = category.children.isNotEmpty()

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(SelectCategoryItemLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val category = items[position]
        val binding = holder.binding
        binding.nameTxtCategorySelect.text = category.name
        binding.rightIcon.visibility = if (hasSubCategories(category)) View.VISIBLE else View.GONE
        val imageUrl = category.imageUrl
        // A blank link clears the image, so a reused row does not keep the previous category's
        // picture.
        if (imageUrl.isNullOrBlank()) {
            binding.iconCategorySelect.setImageDrawable(null)
        } else {
            // Glide.with(view) ties the load to the lifecycle of the screen holding the view, and
            // a new load into that view replaces the earlier one.
            Glide.with(binding.iconCategorySelect).load(imageUrl).into(binding.iconCategorySelect)
        }
        binding.root.setOnClickListener { onClick(category) }
        // A tap on the chevron acts like a tap on the row.
        binding.rightIcon.setOnClickListener { onClick(category) }
    }
}
