/*
 * Routes a click in a photo row to one of three callbacks stored in FormItemAdapter, chosen by
 * context: 0 calls selectedPath, 1 calls unread and any other value calls onSelect, each with the
 * row's ExtraPhotoItem.
 */
package com.tm.rentedex.myProducts.common.form

import android.view.View

class ItemClickListener(
    val listener: FormItemAdapter,
    val adapter: ExtraPhotoItem,
    val context: Int
) : View.OnClickListener {
    @Suppress("UNCHECKED_CAST")
    override fun onClick(view: View) {
        when (context) {
            0 -> (listener.selectedPath as (ExtraPhotoItem) -> Unit).invoke(adapter)
            1 -> (listener.unread as (ExtraPhotoItem) -> Unit).invoke(adapter)
            else -> (listener.onSelect as (ExtraPhotoItem) -> Unit).invoke(adapter)
        }
    }
}
