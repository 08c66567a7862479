/*
 * Copies the given text to the system clipboard on click, labelled "phone" for type 0 and "vin"
 * for any other type. Below API 33 it also shows a toast whose message depends on the type.
 */
package com.tm.rentedex.myProducts.cars.detail

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Build
import android.view.View
import android.widget.Toast
import com.tm.rentedex.R

class ClipboardCopyListener(val fragment: CarDetailFragment, val text: String?, val type: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (type == 0) {
            val systemService = fragment.requireContext().getSystemService(Context.CLIPBOARD_SERVICE)
            (systemService as ClipboardManager).setPrimaryClip(ClipData.newPlainText("phone", text))
            // Android 13+ shows its own confirmation for clipboard writes.
            if (Build.VERSION.SDK_INT < 33) {
                Toast.makeText(fragment.requireContext(), R.string.copied_to_clipboard, Toast.LENGTH_SHORT).show()
            }
        } else {
            // Every non-zero type takes this branch.
            val systemService = fragment.requireContext().getSystemService(Context.CLIPBOARD_SERVICE)
            (systemService as ClipboardManager).setPrimaryClip(ClipData.newPlainText("vin", text))
            if (Build.VERSION.SDK_INT < 33) {
                // Uses the link-copied message instead of the generic one.
                Toast.makeText(fragment.requireContext(), R.string.my_car_link_copied, Toast.LENGTH_SHORT).show()
            }
        }
    }
}
