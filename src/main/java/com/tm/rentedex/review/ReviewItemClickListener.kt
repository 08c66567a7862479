/*
 * Routes a row tap to the adapter's owner. A MediaAdapterDispatcher gets the item through
 * onItemClick, and an owner that is a function is called with it. Any other owner ignores the tap.
 * The cast cannot check the function's parameter type at run time.
 */
package com.tm.rentedex.review

import android.view.View
import com.tm.rentedex.businessAccount.MultiTypeAdapter
import com.tm.rentedex.story.edit.MediaAdapterDispatcher

/** A tap on a list row: the row's [item] goes to the callback that owns the [adapter]. */
class ReviewItemClickListener(
    private val adapter: MultiTypeAdapter,
    private val kind: Int,
    private val item: Any,
) : View.OnClickListener {

    @Suppress("UNCHECKED_CAST")
    override fun onClick(v: View) {
        when (val owner = adapter.owner) {
            // The song picker's list hands its rows to the picker.
            is MediaAdapterDispatcher -> owner.onItemClick(item)
            else -> (owner as? (Any) -> Unit)?.invoke(item)
        }
    }
}
