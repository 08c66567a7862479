/*
 * Click listener that copies either a phone number or a VIN to the system clipboard, chosen by
 * kind, and confirms with a toast on older Android versions.
 */
package com.tm.rentedex.carProduct.detail

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Build
import android.view.View
import android.widget.Toast
import com.tm.rentedex.R
import com.tm.rentedex.user.PhoneNumbers

internal class ClipboardCopyListener(
    private val fragment: CarProductDetailFragment,
    private val text: String,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Kind 0 takes the phone branch, and every other kind value falls to the VIN branch.
        when (kind) {
            KIND_PHONE -> with(fragment) {
                // compactPhone may return null, and then the raw text is copied unchanged.
                val value = PhoneNumbers.compactPhone(text) ?: text
                val clipboard = requireContext()
                    .getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                clipboard.setPrimaryClip(ClipData.newPlainText("phone", value))
                // Android 13+ shows its own clipboard confirmation
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                    Toast.makeText(requireContext(), R.string.telefon_skopiran, Toast.LENGTH_SHORT)
                        .show()
                }
            }
            else -> with(fragment) {
                val clipboard = requireContext()
                    .getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // The text is copied exactly as given, under the clip label vin.
                clipboard.setPrimaryClip(ClipData.newPlainText("vin", text))
                // This is the same version check as the phone branch, so only devices below
                // Android 13 get a toast.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                    Toast.makeText(requireContext(), R.string.vin_skopiran, Toast.LENGTH_SHORT)
                        .show()
                }
            }
        }
    }

    companion object {
        private const val KIND_PHONE: Int = 0
    }
}
