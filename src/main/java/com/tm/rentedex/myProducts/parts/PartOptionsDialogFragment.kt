/*
 * Bottom sheet that lists a part's options from its arguments and runs the chosen action behind a
 * blocking progress dialog. onViewCreated builds one row per option, with thin separators between
 * rows, and sends each row's tap to OtherProductClickListener2. runPartAction shows the progress
 * dialog, keeps it and the launched job in fields, and leaves the outcome to showMoveResult. The
 * job and dialog are shared state: closing the dialog cancels the job, and onDestroyView tears
 * both down. showConfirmDialog and showMessage are small alert helpers, and showMoveResult uses
 * showMessage for non-success results.
 */
package com.tm.rentedex.myProducts.parts

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.tm.rentedex.databinding.DialogProgressBinding
import androidx.lifecycle.lifecycleScope
import com.tm.rentedex.databinding.DialogPartConfirmBinding
import com.google.android.material.bottomsheet.BottomSheetDialog as BaseBottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment as BaseBottomSheetDialogFragment
import androidx.core.os.BundleCompat
import com.tm.rentedex.myProducts.common.OptionIcons
import com.tm.rentedex.utils.DialogSizing
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.tm.rentedex.databinding.DialogProductOptionsBinding
import com.tm.rentedex.R
import com.tm.rentedex.myProducts.MyProductOption
import com.tm.rentedex.myProducts.common.ProductAction
import com.tm.rentedex.myProducts.other.OtherProductClickListener2
import com.tm.rentedex.myProducts.parts.detail.ProductResponseParser
import dialogs.AlertDialogBuilder
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class PartOptionsDialogFragment : BaseBottomSheetDialogFragment() {
    private var binding: DialogProductOptionsBinding? = null
    /**
     * Created on first read and needs an attached context, so .value must only be read after
     * attach; the archive, restore and republish helpers all go through it.
     */
    val viewModel = lazy {
        ProductResponseParser(requireContext())
    }
    /**
     * Set by runPartAction; dismissed by showMoveResult once the action returns, or by
     * onDestroyView.
     */
    var progressDialog: AlertDialog? = null
    /**
     * Holds the running action; runPartAction checks it so at most one action runs at a time.
     */
    private var loadJob: Job? = null

    /**
     * A missing argument gives an empty id instead of throwing.
     */
    val productId: String
        get() = requireArguments().getString("product_id").orEmpty()

    override fun getTheme(): Int = R.style.CommonTheme

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        BaseBottomSheetDialog(
            requireContext(),
            R.style.CommonTheme
        )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return DialogProductOptionsBinding.inflate(inflater, container, false).also {
            binding = it
        }.root
    }

    /**
     * Cancel the job and close the dialog before the binding is cleared, so a late result cannot
     * reach a destroyed view.
     */
    override fun onDestroyView() {
        loadJob?.cancel()
        progressDialog?.dismiss()
        progressDialog = null
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Rows are clipped to the container's outline shape.
        binding!!.optionsContainer.clipToOutline = true
        binding!!.closeButton.setOnClickListener { dismiss() }
        // A missing or blank title falls back to the generic parts title.
        binding!!.titleText.text = requireArguments()
            .getString("product_title")
            .orEmpty()
            .ifBlank { getString(R.string.my_parts_title) }
        // An absent options list gives an empty list, so no rows are added.
        val options =
            BundleCompat.getParcelableArrayList(requireArguments(), "options", MyProductOption::class.java) ?: emptyList<MyProductOption>()
        val inflater = layoutInflater
        options.forEachIndexed { index, option ->
            if (index > 0) {
                binding!!.optionsContainer.addView(
                    View(requireContext()).apply {
                        layoutParams = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            resources.getDimensionPixelSize(R.dimen.separator_1dp)
                        )
                    }
                )
            }
            val optionView = inflater.inflate(R.layout.product_detail_option, binding!!.optionsContainer, false)
            optionView.findViewById<TextView>(R.id.title_view).text = option.title
            optionView.findViewById<ImageView>(R.id.icon_view)
                .setImageResource(OptionIcons.iconFor(option.key))
            // Taps are handled by OtherProductClickListener2, which gets this fragment and the
            // tapped option.
            optionView.setOnClickListener(OtherProductClickListener2(this, 3, option))
            binding!!.optionsContainer.addView(optionView)
        }
    }

    /**
     * successMessageRes is the fallback success text, movedAs, when not null, is reported to the
     * parts list as the move action, and block performs the request.
     */
    fun runPartAction(
        successMessageRes: Int,
        movedAs: String?,
        block: suspend () -> ProductAction
    ) {
        // A second tap while an action is still running is ignored instead of starting a parallel
        // request.
        if (loadJob?.isActive == true) return
        // The progress view shows only the spinner and loading texts, with no close or done
        // button.
        val progressBinding = DialogProgressBinding.inflate(layoutInflater)
        progressBinding.closeButton.visibility = View.GONE
        progressBinding.progressIndicator.visibility = View.VISIBLE
        progressBinding.doneButton.visibility = View.GONE
        progressBinding.titleText.setText(R.string.common_loading)
        progressBinding.messageText.setText(R.string.profile_badges_loading)
        // Back presses and outside taps cannot dismiss the dialog, so the user waits for the
        // result.
        val dialog = AlertDialogBuilder(requireContext())
            .setView(progressBinding.root)
            .setCancelable(false)
            .create()
        dialog.setCanceledOnTouchOutside(false)
        // Closing the progress dialog in any way cancels the running action.
        dialog.setOnDismissListener { loadJob?.cancel() }
        dialog.show()
        dialog.window?.let { DialogSizing.fitToScreen(it, resources) }
        progressDialog = dialog
        // Launched in the view lifecycle scope, so destroying the view cancels it; showMoveResult
        // also checks isAdded before touching the UI.
        loadJob = viewLifecycleOwner.lifecycleScope.launch {
            showMoveResult(block, successMessageRes, movedAs)
        }
    }

    /**
     * The close and cancel buttons only dismiss. Confirm dismisses first and then runs the action,
     * so the action can open its own dialog, such as runPartAction's progress dialog.
     */
    fun showConfirmDialog(message: String, action: () -> Unit) {
        val dialogBinding = DialogPartConfirmBinding.inflate(layoutInflater)
        val dialog = AlertDialogBuilder(requireContext())
            .setView(dialogBinding.root as LinearLayout)
            .create()
        (dialogBinding.messageView as TextView).text = message
        val confirmView = dialogBinding.confirmView as TextView
        confirmView.setText(R.string.common_confirm)
        (dialogBinding.closeButton as ImageButton).setOnClickListener { dialog.dismiss() }
        (dialogBinding.cancelView as TextView).setOnClickListener {
            dialog.dismiss()
        }
        confirmView.setOnClickListener {
            dialog.dismiss()
            action()
        }
        dialog.show()
        dialog.window?.let { DialogSizing.fitToScreen(it, resources) }
    }

    /**
     * Plain alert whose single confirm button only closes it.
     */
    fun showMessage(titleRes: Int, message: String) {
        AlertDialogBuilder(requireContext())
            .setTitle(titleRes)
            .setMessage(message)
            .setPositiveButton(R.string.common_confirm, null)
            .show()
    }
}
