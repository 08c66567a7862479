/*
 * Row holder for a two-image layout. It keeps the generated binding, an optional container and the
 * adapter that serves as its listener.
 */
package com.tm.rentedex.otherProduct

import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.DualImageBinding
import com.tm.rentedex.businessAccount.ProductListAdapter

class OtherProductViewHolder2(
    val listener: ProductListAdapter,
    val binding: DualImageBinding,
    val container: LinearLayout?,
    itemView: View
) : RecyclerView.ViewHolder(itemView)
