package com.tm.rentedex.myProducts.other.detail

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import com.tm.rentedex.databinding.DialogProgressBinding
import androidx.core.net.toUri
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.W_2
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenStarted
import com.google.android.gms.internal.mlkit_code_scanner.q_2
import com.tm.rentedex.R
import com.tm.rentedex.myProducts.common.ActionCancelled
import com.tm.rentedex.myProducts.common.ActionErrorLoad
import com.tm.rentedex.myProducts.common.ActionMessage
import com.tm.rentedex.myProducts.common.ActionSuccess
import com.tm.rentedex.myProducts.common.ActionSuccessMessage
import com.tm.rentedex.myProducts.common.OpenBrowser
import com.tm.rentedex.myProducts.common.ProductAction
import com.tm.rentedex.myProducts.common.ProductViewModel
import dialogs.AlertDialogBuilder
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import com.tm.rentedex.databinding.DialogListingLinkBinding
import com.tm.rentedex.databinding.DialogConfirmBinding
import com.tm.rentedex.databinding.FragmentMyOtherDetailOptionsBinding

class ProductDetailFragment : Fragment() {

    private var binding: FragmentMyOtherDetailOptionsBinding? = null
    private val productId by lazy {
        arguments?.getString(KEY_PRODUCT_ID) ?: ""
    }
    private var resultJob: Job? = null
    private val productViewModel by viewModels<ProductViewModel>(factoryProducer = { viewModelFactory })
    private val actionViewModel by activityViewModels<OtherProductDetailViewModel> { viewModelFactory }
    private var dialog: AlertDialog? = null
    private var progressBinding: DialogProgressBinding? = null
    private val fragmentLazy = lazy() { this }
    /**
     * True only after a success outcome. The progress dialog's dismiss listener reloads the screen
     * only in that case.
     */
    private var isFinalState = false
    private val settingsLazy = lazy() { appComponent.fileSettings() }

    private val paymentLauncher =
        registerForActivityResult(W_2(8), ::handlePaymentResult)

    private fun handlePaymentResult(result: ActivityResult) {
        reload()
    }

    private val refundLauncher =
        registerForActivityResult(W_2(8), ::handleRefundResult)
    private fun handleRefundResult(result: ActivityResult) {
        reload()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val carProductLinearBinding = FragmentMyOtherDetailOptionsBinding.inflate(inflater, container, false)
        binding = carProductLinearBinding
        return carProductLinearBinding.root
    }

    override fun onDestroyView() {
        // Cancelling here stops a pending result from reaching a dialog or binding that is about
        // to be cleared.
        resultJob?.cancel()
        dialog?.dismiss()
        dialog = null
        progressBinding = null
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Pads the scroll view by the system bar heights. Returning CONSUMED stops children from
        // applying the same insets again.
        ViewCompat.setOnApplyWindowInsetsListener(binding!!.scrollView) { v, insets ->
            val typeMask = WindowInsetsCompat.Type.systemBars()
            val statusBarSize = insets.getInsets(typeMask)
            v.setPadding(0, statusBarSize.top, 0, statusBarSize.bottom)
            WindowInsetsCompat.CONSUMED
        }
        binding!!.reloadButton.setOnClickListener { reload() }
        parentFragmentManager.setFragmentResultListener("payment_result", viewLifecycleOwner) { _, _ ->

        }

        // Skipping the refresh when already loaded lets a recreated view reuse the ViewModel state
        // instead of fetching again.
        if (!productViewModel.uiState.value.loaded) {
            productViewModel.refresh()
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.whenStarted { productViewModel.uiState.collect { } }
        }
    }

    private fun configureWindow(alertDialog: AlertDialog) {
        val window = alertDialog.window ?: return
        q_2.a(window, resources)
    }

    private fun showRetryDialog(@StringRes start: Int, end: String) {
        showDialog(getString(start)) { reload() }
    }

    private fun updateProgressDialog(
        newTitleRes: Int,
        newText: String,
        isFinalState: Boolean,
        changeCancelOption: Boolean
    ) {
        val dialog = dialog ?: return
        val binding = progressBinding ?: return

        // Both flags must be true. Only the success branches pass true for both.
        this.isFinalState = isFinalState && changeCancelOption
        if (this.isFinalState) {
            settingsLazy.value.doRetryResult(true)
        }
        binding.progressIndicator.visibility = View.GONE
        binding.closeButton.visibility = View.VISIBLE
        binding.titleText.setText(newTitleRes)
        binding.messageText.text = newText
        binding.doneButton.visibility = View.VISIBLE

        // Unlike the processing state, an outcome can be dismissed by back or by an outside tap.
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
    }

    private fun dpToPx(dp: Int): Int =
        (dp * resources.displayMetrics.density).toInt()

    /**
     * Refreshes both the fragment-scoped and the activity-scoped state, so the list and the detail
     * agree.
     */
    private fun reload() {
        settingsLazy.value.doRetryResult(true)
        productViewModel.refresh()
        actionViewModel.loadDetails()
    }

    private fun startPayment(block: suspend () -> ProductAction) {
        // Only one operation runs at a time. A tap while the previous job is active is ignored.
        if (resultJob?.isActive == true) return
        // Reset so that a success from an earlier dialog cannot trigger a reload when this one is
        // dismissed.
        isFinalState = false

        val pr = DialogProgressBinding.inflate(layoutInflater).also {
            progressBinding = it
        }
        pr.closeButton.visibility = View.GONE
        pr.progressIndicator.visibility = View.VISIBLE
        pr.doneButton.visibility = View.GONE
        pr.titleText.setText(R.string.please_wait)
        pr.messageText.setText(R.string.processing)

        pr.doneButton.setOnClickListener { dialog?.dismiss() }
        pr.closeButton.setOnClickListener { dialog?.dismiss() }

        // Not cancelable while processing, so the user cannot close it before a result arrives.
        // updateProgressDialog re-enables this.
        val d = AlertDialogBuilder(requireContext())
            .setView(pr.root)
            .setCancelable(false)
            .create()
        d.setCanceledOnTouchOutside(false)
        // The isAdded check keeps a late dismissal from reloading through a detached fragment.
        d.setOnDismissListener { _ -> if (isFinalState && isAdded) reload() }

        d.show()
        configureWindow(d)
        // Assigned before the job starts so updateProgressDialog finds the dialog and binding.
        this.dialog = d

        resultJob = viewLifecycleOwner.lifecycleScope.launch {
            val action = block()
            // The fragment may have been detached while block was suspended. In that case no
            // dialog is touched.
            if (!isAdded) return@launch

            when (action) {
                ActionSuccess -> updateProgressDialog(
                    newTitleRes = R.string.success,
                    newText = getString(R.string.product_operation_success),
                    isFinalState = true,
                    changeCancelOption = true
                )

                is ActionSuccessMessage -> updateProgressDialog(
                    newTitleRes = R.string.success,
                    newText = action.text,
                    isFinalState = true,
                    changeCancelOption = true
                )

                is OpenBrowser -> {
                    // Clearing the listener before dismissing keeps this dismissal from reloading.
                    // Nulling the fields makes later progress updates return early.
                    isFinalState = false
                    dialog?.setOnDismissListener(null)
                    dialog?.dismiss()
                    dialog = null
                    progressBinding = null
                    val d = DialogListingLinkBinding.inflate(layoutInflater)
                    val alertDialog =
                        AlertDialogBuilder(requireContext()).setView(d.root).create()
                    d.closeButton.setOnClickListener { alertDialog.dismiss() }

                    d.openButton.setOnClickListener {
                        alertDialog.dismiss()
                        startActivity(
                            Intent(
                                Intent.ACTION_VIEW,
                                action.url.toUri()
                            )
                        )
                    }
                    d.shareButton.setOnClickListener {
                        shareData(requireContext(), action.url)
                    }

                    alertDialog.show()
                    configureWindow(alertDialog)
                }

                is ActionMessage -> updateProgressDialog(
                    newTitleRes = R.string.success,
                    newText = action.text,
                    isFinalState = false,
                    changeCancelOption = false
                )

                // Error outcomes keep isFinalState false, so closing the dialog does not reload.
                // The reload button stays available.
                ActionErrorLoad -> updateProgressDialog(
                    newTitleRes = R.string.error,
                    newText = getString(R.string.common_error),
                    isFinalState = false,
                    changeCancelOption = false
                )

                ActionCancelled -> updateProgressDialog(
                    newTitleRes = R.string.error,
                    newText = getString(R.string.error),
                    isFinalState = false,
                    changeCancelOption = false
                )

            }
        }
    }

    /**
     * Confirm runs function only after dismissing. Close and cancel just dismiss.
     */
    private fun showDialog(msg: String, function: () -> Unit) {
        val d = DialogConfirmBinding.inflate(layoutInflater)
        val alertDialog = AlertDialogBuilder(requireContext()).setView(d.root).create()
        d.messageText.text = msg
        d.confirmButton.setText(R.string.report)
        d.closeButton.setOnClickListener { alertDialog.dismiss() }
        d.cancelButton.setOnClickListener { alertDialog.dismiss() }
        d.confirmButton.setOnClickListener {
            alertDialog.dismiss()
            function()
        }

        alertDialog.show()
        configureWindow(alertDialog)
    }

}
