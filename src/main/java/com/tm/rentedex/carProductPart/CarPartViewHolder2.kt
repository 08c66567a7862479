/*
 * Holds the views of one RecyclerView row: the owning ProductListAdapter, its DualImageBinding and
 * an optional LinearLayout container.
 */
package com.tm.rentedex.carProductPart

import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.DualImageBinding
import com.tm.rentedex.businessAccount.ProductListAdapter

class CarPartViewHolder2(
    val owner: ProductListAdapter,
    val binding: DualImageBinding,
    val container: LinearLayout?,
    itemView: View
) : RecyclerView.ViewHolder(itemView)
