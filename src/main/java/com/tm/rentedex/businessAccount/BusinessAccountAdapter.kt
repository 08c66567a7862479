/*
 * Shows a list in one of four row layouts: business account cards, car products, other products or
 * parts. The constructor used to build the adapter picks the layout once and for all. Each
 * constructor fixes viewType, passes the matching DiffUtil callback to ListAdapter and stores the
 * handlers that row kind needs. onCreateViewHolder picks the holder and layout from that fixed
 * viewType. onBindViewHolder casts the item at each position to the matching model and hands it,
 * with those handlers, to a holder or a row binder, so every submitted item must be of the model
 * type the chosen constructor expects.
 */
package com.tm.rentedex.businessAccount

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.tm.rentedex.databinding.HeaderBinding
import com.tm.rentedex.databinding.CarProductLinearBinding
import app.ui.binding.HeaderBarBinding
import app.ui.binding.ItemCardBinding
import androidx.recyclerview.widget.DiffUtil
import com.tm.rentedex.myProducts.parts.PartRowBinder
import com.tm.rentedex.myProducts.other.OtherProductRowBinder
import com.tm.rentedex.R
import com.tm.rentedex.carProduct.CarProductItem
import com.tm.rentedex.carProductPart.CarProductPartItem
import com.tm.rentedex.myProducts.cars.CarProductDiffCallback
import com.tm.rentedex.myProducts.cars.CarsViewHolder
import com.tm.rentedex.myProducts.other.OtherProductItemAction
import com.tm.rentedex.myProducts.other.OtherProductViewHolder
import com.tm.rentedex.myProducts.other.ProductDiffCallback
import com.tm.rentedex.myProducts.parts.PartDiffCallback
import com.tm.rentedex.myProducts.parts.PartViewHolder
import com.tm.rentedex.myProducts.parts.PartsActionHandler
import com.tm.rentedex.otherProduct.OtherProductItem2

class BusinessAccountAdapter : ListAdapter<Any, RecyclerView.ViewHolder> {

    val clickHandler: (Any?) -> Unit
    /**
     * Fixed per instance: 0 business cards, 1 cars, 2 other products, 3 parts. It stands in for
     * RecyclerView's per-item view type, so one adapter never mixes row kinds.
     */
    private val viewType:Int
    private var listener: ((BusinessAccountItem) -> String)? = null
    /**
     * Set only by the car constructor and read only when binding car rows. Because it is lateinit,
     * reading it on an adapter built another way would throw.
     */
    lateinit var listener2: (Any?) -> Unit
    /**
     * Set only by the parts constructor and read only through part holders, which this adapter
     * creates only when viewType is 3 or above.
     */
    lateinit var listener3: PartsActionHandler
    /**
     * Stays null unless the other-products constructor receives a non-null action.
     */
    var listener4:OtherProductItemAction? = null

    constructor(
        listener: kotlin.reflect.KFunction1<BusinessAccountItem, String>?,
        clickHandler: (Any?) -> Unit
    ) : super(ItemDiffCallback.rowCallback) {
        this.viewType = 0
        this.listener = listener
        this.clickHandler = clickHandler
    }

    constructor(
        clickHandler: (Any?) -> Unit,
        clickHandler2: (Any?) -> Unit
    ) : super(CarProductDiffCallback as DiffUtil.ItemCallback<Any>) {
        this.viewType = 1
        this.clickHandler = clickHandler
        this.listener2 = clickHandler2
    }

    constructor(
        clickHandler: (Any?) -> Unit,
        listener4:OtherProductItemAction?
    ) : super(ProductDiffCallback as DiffUtil.ItemCallback<Any>) {
        this.viewType = 2
        this.clickHandler = clickHandler
        if (listener4 != null) this.listener4 = listener4
    }

    constructor(
        clickHandler: (Any?) -> Unit,
        listener3:PartsActionHandler
    ) : super(PartDiffCallback as DiffUtil.ItemCallback<Any>) {
        this.viewType = 3
        this.clickHandler = clickHandler
        this.listener3 = listener3
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // Holder type is tested first, so business and car holders are bound directly and only the
        // remaining holders fall through to the viewType switch.
        when (holder) {
            is BusinessItemViewHolder -> holder.bind(getItem(position) as BusinessAccountItem)
            else -> {
                when (holder){
                    is CarsViewHolder -> {
                        val item = getItem(position) as CarProductItem
                        bindCarRow(
                            holder.binding,
                            item,
                            clickHandler,
                            listener2
                        )

                    }
                    else -> {
                        // Parts and other products are told apart by the adapter's fixed viewType,
                        // not by holder type; the empty else branch binds nothing.
                        when (viewType) {
                            3 -> {
                                // The cast holds because onCreateViewHolder builds a
                                // PartViewHolder for every viewType other than 0, 1 and 2.
                                val holder = holder as PartViewHolder
                                val item = getItem(position) as CarProductPartItem
                                PartRowBinder.bind(
                                    holder.binding,
                                    item,
                                    holder.account.clickHandler,
                                    holder.account.listener3
                                )
                            }
                            2 -> {
                                val holder = holder as OtherProductViewHolder
                                val item = getItem(position) as OtherProductItem2

                                OtherProductRowBinder.bind(
                                    holder.binding,
                                    item,
                                    holder.accountInfo.clickHandler,
                                    holder.accountInfo.listener4
                                )
                            }

                            else -> {

                            }
                        }


                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The viewType parameter is ignored: getItemViewType is not overridden, so RecyclerView
        // passes its default for every row, and the adapter's own field chooses the holder.
        return when (this.viewType) {
            0 -> BusinessItemViewHolder(
                ItemCardBinding.inflate(LayoutInflater.from(parent.context), parent),
                listener,
                clickHandler
            )
            // Row layouts are inflated with attachToParent false because RecyclerView attaches row
            // views itself; the holder also receives this adapter.
            1 -> CarsViewHolder(
                this,
                CarProductLinearBinding.bind(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.car_product_linear,
                        parent,
                        false
                    ))
            )

            2 -> OtherProductViewHolder(
                this,
                HeaderBarBinding.bind(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.header_bar,
                        parent,
                        false
                    ))
            )
            else -> PartViewHolder(
                this,
                HeaderBinding.bind(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.header,
                        parent,
                        false
                    ))
            )
        }
    }
}
