/*
 * Lays out option groups by hand in a LinearLayout: a plain TextView header per group, followed by
 * inflated option rows attached straight to the container.
 */
package com.tm.rentedex.myProducts.parts.detail

import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import com.tm.rentedex.myProducts.common.MyProductOptionGroup
import com.tm.rentedex.myProducts.common.MyProductOptionItem
import databinding.ItemMyProductOptionBinding

/**
 * Fills [container] with the option groups of one of my listings: each group's title, then a row
 * per option (title, description, price) that hands the option to [onClick].
 */
fun renderOptionGroups(
    container: LinearLayout,
    inflater: LayoutInflater,
    groups: List<MyProductOptionGroup>,
    onClick: (MyProductOptionGroup, MyProductOptionItem) -> Unit,
) {
    // Clearing first lets the function run again with new groups without duplicating rows.
    container.removeAllViews()
    // 12dp in pixels; at density 2.0 each header gets 24px above and 8px below.
    val padding = (12 * container.resources.displayMetrics.density).toInt()
    for (group in groups) {
        val header = TextView(container.context)
        header.text = group.title
        header.setPadding(0, padding, 0, padding / 3)
        container.addView(header)
        // Null entries in a group's items are skipped.
        for (item in group.items.filterNotNull()) {
            // attachToParent is true, so the row is already added to the container and needs no
            // addView.
            val row = ItemMyProductOptionBinding.inflate(inflater, container, true)
            row.titleText.text = item.title
            row.descriptionText.text = item.description
            // A blank description or a null or blank price hides its text view, so the row shows
            // only what it has.
            row.descriptionText.isVisible = item.description.isNotBlank()
            row.priceText.text = item.price
            row.priceText.isVisible = !item.price.isNullOrBlank()
            row.root.setOnClickListener { onClick(group, item) }
        }
    }
}
