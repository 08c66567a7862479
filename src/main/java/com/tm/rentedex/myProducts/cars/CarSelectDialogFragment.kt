/*
 * Shows a bottom sheet for choosing a car filter: one "all cars" row, then one row per facelet
 * from the arguments. The row whose facelet id matches "selected_id" is drawn in the highlight
 * color, and the other rows in the primary text color. Tapping a row passes its facelet to
 * onCarSelected, or null for all cars, and then closes the sheet.
 */
package com.tm.rentedex.myProducts.cars

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.BundleCompat
import com.tm.rentedex.R
import com.tm.rentedex.myProducts.MyProductFacelet
import com.google.android.material.bottomsheet.BottomSheetDialog as BaseBottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment as BaseBottomSheetDialogFragment
import com.tm.rentedex.databinding.DialogProductOptionsBinding

class CarSelectDialogFragment : BaseBottomSheetDialogFragment() {

    /**
     * Cleared in onDestroyView, so after the view is recreated, taps call nothing until the host
     * sets it again.
     */
    var onCarSelected: ((MyProductFacelet?) -> Unit)? = null
    private var binding: DialogProductOptionsBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val newBinding = DialogProductOptionsBinding.inflate(inflater, container, false)
        binding = newBinding
        return newBinding.root
    }

    override fun onDestroyView() {
        onCarSelected = null
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding!!.optionsContainer.clipToOutline = true
        binding!!.closeButton.setOnClickListener { dismiss() }
        binding!!.titleText.setText(R.string.my_cars_filter)

        val selectedId = requireArguments().getString("selected_id")
        // A missing "facelets" list leaves only the "all cars" row.
        val facelets = BundleCompat.getParcelableArrayList(requireArguments(), "facelets", MyProductFacelet::class.java)
            ?: emptyList()
        // The first entry (no facelet) stands for "all cars".
        val items = ArrayList<Pair<MyProductFacelet?, String>>(facelets.size + 1).apply {
            add(null to getString(R.string.dashboard_title_all_cars))
            for (item in facelets) {
                add(item to item.displayName)
            }
        }

        val inflater = layoutInflater
        items.forEachIndexed { index, (facelet, title) ->
            if (index > 0) {
                binding!!.optionsContainer.addView(
                    View(requireContext()).apply {
                        layoutParams = LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            resources.getDimensionPixelSize(R.dimen.standard_divider_height)
                        )
                    }
                )
            }

            // The cast needs the root of the item layout to be a TextView; otherwise it throws.
            val itemView = inflater.inflate(
                R.layout.my_products_action_item,
                binding!!.optionsContainer,
                false
            ) as TextView

            itemView.text = title
            // With no "selected_id", the "all cars" row is highlighted; with "5", the facelet
            // whose id is "5" is highlighted. A facelet whose id is null also matches a missing
            // "selected_id".
            val isSelected = facelet?.id == selectedId || (facelet == null && selectedId == null)

            itemView.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    if (isSelected) R.color.xiaomi_orange else R.color.text_primary
                )
            )
            // The callback runs before dismiss(), while the sheet is still attached.
            itemView.setOnClickListener {
                onCarSelected?.invoke(facelet)
                dismiss()
            }

            binding!!.optionsContainer.addView(itemView)
        }
    }

    override fun getTheme(): Int {
        return R.style.BaseBottomSheetDialogAction
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BaseBottomSheetDialog(requireContext(), theme)
    }
}
