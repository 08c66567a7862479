/*
 * Bottom sheet that builds one tappable row per option passed in its arguments and sends each tap
 * to a confirmation dialog, the edit form or a background product action. Delete and restore share
 * runProductAction: it shows a blocking progress dialog, runs the supplied suspend block in the
 * view's lifecycle scope, then turns the result into a toast, a message dialog or an error dialog.
 * On success with a move label, it posts a "my_other_list_item_moved" fragment result to the
 * parent fragment manager and closes the sheet. loadJob and loadingDialog are shared state that
 * onDestroyView clears.
 */
package com.tm.rentedex.myProducts.other

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import com.tm.rentedex.databinding.DialogProgressBinding
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.core.os.BundleCompat
import com.tm.rentedex.myProducts.other.form.OtherProductFormIntents
import com.tm.rentedex.myProducts.common.OptionIcons
import com.tm.rentedex.utils.DialogSizing
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.tm.rentedex.databinding.DialogProductOptionsBinding
import com.tm.rentedex.R
import com.tm.rentedex.databinding.DialogConfirmBinding
import com.tm.rentedex.myProducts.MyProductOption
import com.tm.rentedex.myProducts.common.CommonResults
import com.tm.rentedex.myProducts.common.EmptyResult
import com.tm.rentedex.myProducts.common.Message
import com.tm.rentedex.myProducts.common.ProductAction
import com.tm.rentedex.myProducts.common.Redirect
import com.tm.rentedex.myProducts.common.SuccessMessage
import com.tm.rentedex.myProducts.common.SuccessResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class ProductOptionsDialogFragment : BottomSheetDialogFragment() {
    /**
     * Non-null only between onCreateView and onDestroyView; it is nulled there so the sheet does
     * not hold the destroyed view hierarchy.
     */
    private var binding: DialogProductOptionsBinding? = null

    /**
     * Built on first access; the as cast throws ClassCastException if the invoked result is not a
     * ProductGateway.
     */
    internal val viewModel by lazy { OtherProductActionInvoker(this, 0).invoke() as ProductGateway }

    /**
     * The progress dialog currently shown by runProductAction, or null; its dismiss listener
     * resets this to null.
     */
    var loadingDialog: AlertDialog? = null

    /**
     * Job of the running product action, used both to ignore a second concurrent action and to
     * cancel the work in onDestroyView.
     */
    private var loadJob: Job? = null

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Passing theme applies the style returned by getTheme to the bottom sheet dialog.
        return BottomSheetDialog(requireContext(), theme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = DialogProductOptionsBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        // Cancel and dismiss before the binding is released, so a finishing action does not update
        // a view or dialog of a destroyed view.
        loadJob?.cancel()
        loadingDialog?.dismiss()
        loadingDialog = null

        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // onCreateView sets the binding before this callback runs; checkNotNull throws if it is
        // missing.
        val binding = checkNotNull(binding)

        binding.optionsContainer.clipToOutline = true
        binding.closeButton.setOnClickListener { dismiss() }

        // A missing or blank product_title falls back to the generic edit-product title string.
        val title = requireArguments().getString("product_title").orEmpty().ifBlank {
            getString(R.string.my_products_edit_product_title)
        }
        binding.titleText.text = title
        // Missing options give an empty list, which leaves the container with no rows.
        val options: List<MyProductOption> =
            BundleCompat.getParcelableArrayList(requireArguments(), "options", MyProductOption::class.java).orEmpty()
        val layoutInflater = layoutInflater

        options.forEachIndexed { index, option ->
            if (index > 0) {
                val line = View(requireContext()).apply {
                    layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        resources.getDimensionPixelSize(R.dimen.dialog_separator_thickness)
                    )
                }
                binding.optionsContainer.addView(line)
            }

            // attachToRoot is false so the container's layout params are applied while the row is
            // added explicitly at the end of the loop.
            val row = layoutInflater.inflate(
                R.layout.product_option_row,
                binding.optionsContainer,
                false
            )
            row.findViewById<TextView>(R.id.option_title_text).text = option.title
            row.findViewById<ImageView>(R.id.option_icon_image).setImageResource(OptionIcons.iconFor(option.key))
            row.setOnClickListener {
                // Delete, republish and archive ask for confirmation first, restore runs at once,
                // edit opens the form, and any other key does nothing.
                when (option.key) {
                    ProductOptionKey.DELETE ->
                        showConfirmDialog(getString(R.string.product_delete_confirm)) {
                            // On success "deleted" becomes the action value in the moved-item
                            // result; withContext moves the call off the main thread, where
                            // lifecycleScope runs the block.
                            runProductAction(R.string.product_delete_success, "deleted") {
                                val viewModel = viewModel
                                val productId = getProductId()
                                withContext(Dispatchers.IO) { viewModel.deleteProduct(productId) }
                            }
                        }

                    ProductOptionKey.RESTORE ->
                        runProductAction(R.string.product_list_restore, "restored") {
                            val viewModel = viewModel
                            val productId = getProductId()
                            // Business accounts restore through their own endpoint
                            val path = if (viewModel.session.isBusiness()) {
                                "path.other_product_restore_business"
                            } else {
                                "path.other_product_restore_premium"
                            }
                            withContext(Dispatchers.IO) { viewModel.restoreProduct(path, productId) }
                        }

                    ProductOptionKey.REPUBLISH ->
                        showConfirmDialog(getString(R.string.republish_listing_question)) { OtherProductActionInvoker(this, 1).invoke() }

                    ProductOptionKey.ARCHIVE ->
                        showConfirmDialog(getString(R.string.archive_listing_question)) { OtherProductActionInvoker(this, 2).invoke() }

                    ProductOptionKey.EDIT -> {
                        // Opens the form in "EDIT" mode for this product id and closes the sheet
                        // straight after starting it.
                        startActivity(OtherProductFormIntents.newIntent(requireContext(), "EDIT", getProductId()))
                        dismiss()
                    }

                    else -> Unit
                }
            }
            binding.optionsContainer.addView(row)
        }
    }

    /**
     * Returns the product_id argument, or an empty string when it is absent; requireArguments
     * throws if the fragment has no arguments at all.
     */
    fun getProductId(): String {
        return requireArguments().getString("product_id").orEmpty()
    }

    /**
     * A null movedAs means success only toasts and closes the sheet, without posting a fragment
     * result.
     */
    fun runProductAction(@StringRes successMessageRes: Int, movedAs: String?, block: suspend () -> ProductAction) {
        // A tap while an earlier action is still active is ignored, so at most one request and one
        // progress dialog exist at a time.
        if (loadJob?.isActive == true) return

        val progressBinding = DialogProgressBinding.inflate(layoutInflater)
        progressBinding.apply {
            // Only the spinner and loading texts are visible; close and done are hidden so the
            // user cannot leave in mid-request.
            closeButton.visibility = View.GONE
            progressIndicator.visibility = View.VISIBLE
            doneButton.visibility = View.GONE
            titleText.setText(R.string.loading_default_message)
            messageText.setText(R.string.try_again_later)
        }

        // Neither back nor an outside touch closes it, so it stays until one of the result
        // branches dismisses it.
        val dialog = MaterialAlertDialogBuilder(requireContext())
            .setView(progressBinding.root)
            .setCancelable(false)
            .create()
        dialog.setCanceledOnTouchOutside(false)
        dialog.setOnDismissListener { loadingDialog = null }
        dialog.show()
        dialog.window?.let { window -> DialogSizing.fitToScreen(window, resources) }
        loadingDialog = dialog

        // Tied to the view lifecycle, so the coroutine is cancelled with the view; isAdded covers
        // the fragment being detached while block ran.
        loadJob = viewLifecycleOwner.lifecycleScope.launch {
            val result = block()
            if (!isAdded) return@launch
            when (result) {
                SuccessResult, is SuccessMessage -> {
                    loadingDialog?.dismiss()
                    // A non-blank text from the result wins; otherwise the caller's resource is
                    // used, e.g. SuccessResult from restore shows R.string.product_list_restore.
                    val message = (result as? SuccessMessage)?.text?.takeIf(CharSequence::isNotBlank)
                        ?: getString(successMessageRes)
                    // The application context keeps the toast showing after the sheet is dismissed
                    // a few lines later.
                    Toast.makeText(requireContext().applicationContext, message, Toast.LENGTH_LONG).show()
                    if (movedAs != null) {
                        // Listeners receive the product id and movedAs, e.g. the current id with
                        // action "deleted" after a delete.
                        parentFragmentManager.setFragmentResult("my_other_list_item_moved", bundleOf("product_id" to getProductId(), "action" to movedAs))
                    }
                    dismiss()
                }
                is Message -> {
                    loadingDialog?.dismiss()
                    // The result's own text is shown under a neutral message title rather than an
                    // error title.
                    showMessage(R.string.product_message, result.text)
                }
                EmptyResult -> {
                    loadingDialog?.dismiss()
                    // An empty result gets a try-again hint, while CommonResults and Redirect
                    // below get only the plain error text.
                    showMessage(R.string.product_error, getString(R.string.product_error_try_again))
                }
                // A Redirect is not followed here; it is reported as an error like CommonResults.
                CommonResults, is Redirect -> {
                    loadingDialog?.dismiss()
                    showMessage(R.string.product_error, getString(R.string.product_error))
                }
            }
        }
    }

    /**
     * Confirm dismisses the dialog before onConfirm runs; close and cancel both dismiss without
     * calling it.
     */
    fun showConfirmDialog(message: String, onConfirm: () -> Unit) {
        val dialogBinding = DialogConfirmBinding.inflate(layoutInflater)
        val dialog = MaterialAlertDialogBuilder(requireContext())
            .setView(dialogBinding.root)
            .create()
        dialogBinding.messageText.text = message
        dialogBinding.confirmButton.setText(R.string.dialog_ok)
        dialogBinding.closeButton.setOnClickListener { dialog.dismiss() }
        dialogBinding.cancelButton.setOnClickListener { dialog.dismiss() }
        dialogBinding.confirmButton.setOnClickListener {
            dialog.dismiss()
            onConfirm()
        }
        dialog.show()
        // Sizing is skipped when the dialog has no window.
        val window = dialog.window ?: return
        DialogSizing.fitToScreen(window, resources)
    }

    fun showMessage(@StringRes titleRes: Int, message: String) {
        // A null positive listener means OK only closes the dialog.
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(titleRes)
            .setMessage(message)
            .setPositiveButton(R.string.dialog_ok, null)
            .show()
    }
}
