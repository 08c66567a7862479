/*
 * Renders PhoneOption rows: after the base ArrayAdapter inflates or reuses a row, it writes the
 * option's display text into that row's item TextView.
 */
package com.tm.rentedex.myProducts.common.form

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.tm.rentedex.R

internal class PhoneOptionAdapter(
    context: Context,
    resource: Int,
    textViewResourceId: Int,
    objects: List<PhoneOption>,
) : ArrayAdapter<PhoneOption>(context, resource, textViewResourceId, objects) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = super.getView(position, convertView, parent)
        val textView = view.findViewById<TextView>(R.id.my_products_autocomplete_item)
        // A null item shows an empty string.
        textView.text = getItem(position)?.display.orEmpty()
        return view
    }
}
