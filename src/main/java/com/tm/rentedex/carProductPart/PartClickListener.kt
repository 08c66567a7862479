package com.tm.rentedex.carProductPart

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.tm.rentedex.businessAccount.ProductListAdapter
import com.tm.rentedex.dashboard.stories.StoryGroupViewHolder
import com.tm.rentedex.myProducts.ProductFacelet
import com.tm.rentedex.myProducts.common.form.PhoneFieldController

/**
 * The row taps of the shared list adapters, selected by [kind]; [owner] is the adapter or holder
 * that the row belongs to and [item] what the row shows.
 * 0: a part category card's action (the category becomes the parts list's filter);
 * 4: a child category row (the parent and the child go to the adapter's listener);
 * 5: a category row (to the adapter's callback); 8: a similar listing (to the adapter's item click);
 * 9, 10: a part category or part type row (to the callback the adapter was made with); 15: a city
 * row (its city to that callback);
 * 20: a story group (to the holder's click handler); 25: a facet chip (selects it, or clears it
 * when it is selected, and hands the selection to the adapter's callback); 26: a phone field's
 * picker (shows the saved numbers for the field).
 */
class PartClickListener(
    private val owner: Any,
    private val kind: Int,
    private val item: Any?
) : View.OnClickListener {

    @Suppress("UNCHECKED_CAST")
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val holder = owner as RecyclerView.ViewHolder
                val adapter = item as CarProductPartAdapter
                val position = holder.bindingAdapterPosition
                if (position == RecyclerView.NO_POSITION) return
                val index = position - adapter.headerPositions.count { it <= position }
                val filter = adapter.items.getOrNull(index) ?: return
                adapter.dataSource.selectFilter(filter)
            }
            4 -> {
                val row = item as ParentChild
                ((owner as ProductListAdapter).listener as (PartCategoryItem, PartCategoryItem) -> Unit)(row.parent, row.child)
            }
            5 -> ((owner as ProductListAdapter).callback as (Any?) -> Unit)(item)
            8 -> (owner as com.tm.rentedex.carProduct.detail.CarProductAdapter).onItemClick(item!!)
            9, 10 -> ((owner as com.tm.rentedex.businessAccount.MultiTypeAdapter).listener as (Any?) -> Unit)(item)
            15 -> ((owner as com.tm.rentedex.businessAccount.MultiTypeAdapter).listener as (Any?) -> Unit)((item as com.tm.rentedex.common.city.SelectCityRow).city)
            20 -> (owner as StoryGroupViewHolder).onClick(item!!)
            25 -> {
                val holder = owner as RecyclerView.ViewHolder
                val adapter = item as com.tm.rentedex.common.bankCard.MultiTypeAdapter
                val position = holder.bindingAdapterPosition
                if (position == RecyclerView.NO_POSITION) return
                val facelet = (adapter.items as List<*>)[position] as ProductFacelet
                val selected = if (facelet.productId == adapter.selectedKey as String?) null else facelet.productId
                adapter.selectedKey = selected
                adapter.notifyDataSetChanged()
                (adapter.content as? (Any?) -> Unit)?.invoke(selected)
            }
            26 -> {
                val editText = owner as EditText
                val controller = item as PhoneFieldController
                val field = controller.fields.find { it.editText === editText } ?: return
                editText.requestFocus()
                controller.showSuggestions(field)
            }
        }
    }
}
