/*
 * Hand-written view binding for a session row. bind looks up the four child views of an existing
 * row, and inflate creates the row first. The row's root must be a LinearLayout, or the cast in
 * bind throws.
 */
package com.tm.rentedex.user

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import com.tm.rentedex.R

/** Views of one session row (layout item_user_session). */
class DeviceItemBinding(
    val root: LinearLayout,
    val deviceName: TextView,
    val deviceApp: TextView,
    val lastActive: TextView,
    val removeButton: ImageButton,
) {
    companion object {
        @JvmStatic
        fun bind(view: View): DeviceItemBinding = DeviceItemBinding(
            view as LinearLayout,
            view.findViewById(R.id.session_device),
            view.findViewById(R.id.session_app),
            view.findViewById(R.id.session_last_active),
            view.findViewById(R.id.session_remove),
        )

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean): DeviceItemBinding {
            // Inflated unattached so that the inflated row itself comes back. Passing true would
            // return the parent instead.
            val view = inflater.inflate(R.layout.item_user_session, parent, false)
            // Adding the row afterwards matches a generated binding's attachToParent behaviour.
            if (attachToParent) parent.addView(view)
            return bind(view)
        }
    }
}
