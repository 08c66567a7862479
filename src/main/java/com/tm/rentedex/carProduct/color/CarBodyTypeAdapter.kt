/*
 * Draws the picker's flat row list as CheckedTextViews, using Android's built-in single-choice or
 * multiple-choice row layout depending on singleSelect. Each bind sets the row's text, its checked
 * and enabled state and its indentation from the row's flags. A parent row's text gets an arrow
 * that points down when open and right when closed. Taps go back through onRowClick with the row
 * object.
 */
package com.tm.rentedex.carProduct.color

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckedTextView
import androidx.recyclerview.widget.RecyclerView
import com.tm.rentedex.carProduct.search.CarBodyTypeRow

/**
 * The body-type picker's rows (BodyTypeDialogFragment): a body type with sub-types shows whether it
 * is open, a sub-type is indented, and a selectable row shows its check. A tap goes to the picker,
 * which rebuilds [rows].
 */
class CarBodyTypeAdapter(private val onRowClick: (CarBodyTypeRow) -> Unit) :
    RecyclerView.Adapter<CarBodyTypeAdapter.RowHolder>() {

    /** One choice (radio rows) or several (check rows). */
    var singleSelect = false

    val rows = ArrayList<CarBodyTypeRow>()

    class RowHolder(val text: CheckedTextView) : RecyclerView.ViewHolder(text)

    override fun getItemCount(): Int = rows.size

    /**
     * Both view types use the same holder class; only the inflated system layout differs.
     */
    override fun getItemViewType(position: Int): Int = if (singleSelect) 1 else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowHolder {
        val layout = if (viewType == 1) android.R.layout.simple_list_item_single_choice
        else android.R.layout.simple_list_item_multiple_choice
        return RowHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false) as CheckedTextView)
    }

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        val row = rows[position]
        val density = holder.text.resources.displayMetrics.density
        // Parent rows get two spaces and an arrow appended; rows without children show their text
        // unchanged.
        holder.text.text = if (row.hasChildren) row.text + if (row.isExpanded) "  \u25BE" else "  \u25B8" else row.text
        holder.text.isChecked = row.isChecked
        // A parent row stays tappable even when it is not selectable itself, so it can still be
        // opened or closed.
        holder.text.isEnabled = row.isSelectable || row.hasChildren
        // Start padding is given in dp and scaled by density: at density 2 a child row starts 80
        // px in and a top-level row 32 px.
        holder.text.setPaddingRelative(((if (row.isChild) 40 else 16) * density).toInt(), 0, (16 * density).toInt(), 0)
        holder.text.setOnClickListener { onRowClick(row) }
    }
}
