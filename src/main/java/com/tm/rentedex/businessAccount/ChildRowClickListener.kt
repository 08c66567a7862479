/*
 * Holds the parent and child captured when the row was bound and hands them, in that order, to
 * whatever listener the adapter has at click time.
 */
package com.tm.rentedex.businessAccount

import android.view.View

/**
 * A tap on a child row shown inside an expanded category of a [ProductListAdapter] tree: the
 * parent category and the child go to the adapter's listener. [kind] 3 is the part tree, 14 the
 * other-product tree; both hand on the same pair.
 */
class ChildRowClickListener(
    private val adapter: ProductListAdapter,
    private val parent: Any?,
    private val child: Any?,
    private val kind: Int,
) : View.OnClickListener {

    /**
     * Checked at runtime only as a two-argument function.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onClick(v: View?) {
        (adapter.listener as (Any?, Any?) -> Any?).invoke(parent, child)
    }
}
