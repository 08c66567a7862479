/*
 * Shows the options tab for one listing and turns taps on its options into dialogs, launches or
 * background requests. Option state comes from a ProductViewModel that is refreshed on first show
 * and rendered as groups for as long as the view lives. Republish and the paid services first ask
 * for confirmation in a message dialog, then go through showProgressDialog. That method shows a
 * non-cancelable spinner and runs the request in the view's lifecycle scope. showResult later
 * swaps the spinner for the outcome. loadingJob allows only one request at a time, and
 * onDestroyView cancels it and releases the dialog and the binding.
 */
package com.tm.rentedex.myProducts.cars.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import com.tm.rentedex.databinding.DialogProgressBinding
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.tm.rentedex.utils.DialogSizing
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.tm.rentedex.carProduct.ActionRunner
import com.tm.rentedex.carProduct.marketPrice.MarketPriceDismissListener
import com.tm.rentedex.common.listingReport.DismissClickListener
import com.tm.rentedex.favorite.FavoriteDialogClickListener
import com.tm.rentedex.myProducts.common.ProductViewModel
import com.tm.rentedex.myProducts.common.ProductAction
import com.tm.rentedex.settings.SettingsStore
import com.tm.rentedex.databinding.DialogConfirmBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import databinding.FragmentMyProductOptionsTabBinding
import androidx.core.view.isVisible
import com.tm.rentedex.myProducts.cars.form.CarFormIntent
import com.tm.rentedex.R
import com.tm.rentedex.myProducts.common.MyProductOptionGroup
import com.tm.rentedex.myProducts.common.MyProductOptionsUiState
import com.tm.rentedex.myProducts.common.MyProductOptionItem
import com.tm.rentedex.myProducts.parts.detail.renderOptionGroups
import java.util.Locale

class PaymentFragment : Fragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView; the members that use !! assume the view
     * currently exists.
     */
    private var binding: FragmentMyProductOptionsTabBinding? = null
    private val orderId: String by lazy { DetailProvider2(this, 0)() as String }
    /**
     * Resolved once and shared by the store producer and OwnerExtrasProducer, so the store and the
     * extras come from the same owner; NONE mode means it must only be touched from the main
     * thread.
     */
    private val ownerDelegate = lazy(
        LazyThreadSafetyMode.NONE,
        StoreOwnerProducer(FragmentOwnerProducer(this)),
    )
    val paymentViewModel: ProductViewModel by ViewModelLazy(ProductViewModel::class, ViewModelStoreProducer(ownerDelegate), { DetailProvider2(this, 2)() as ViewModelProvider.Factory }, OwnerExtrasProducer(ownerDelegate))
    /**
     * Reloaded together with the options by refreshData.
     */
    private val productViewModel: CarDetailViewModel by ViewModelLazy(CarDetailViewModel::class, DefaultFactoryProducer(this), { DetailProvider2(this, 4)() as ViewModelProvider.Factory }, DefaultExtrasProducer(this))
    private var loadingJob: Job? = null
    internal val fragmentExtra by lazy(DetailProvider2(this, 5))
    private val settingsViewModel: SettingsStore by lazy { SettingsStore(requireContext()) }
    /**
     * Assigned together in showProgressDialog; showResult needs both, and onDestroyView clears
     * both.
     */
    var progressDialog: AlertDialog? = null
    var progressBinding: DialogProgressBinding? = null
    /**
     * Reset to false at the start of each request and set to true only when showResult gets both
     * flags true.
     */
    var resultSuccess = false
    /**
     * Registered as property initializers because result launchers must be registered before the
     * fragment is started.
     */
    internal val paymentLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), DetailCallback(this, 1))
    internal val optionLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), DetailCallback(this, 2))
    /** The payment web page opened from a paid option runs through the payment launcher. */
    internal val retryResultLauncher get() = paymentLauncher

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentMyProductOptionsTabBinding.inflate(inflater, container, false)
        val root = binding!!.root
        return root
    }

    override fun onDestroyView() {
        // Stops a running request so it cannot reach views or dialogs that are being torn down.
        loadingJob?.cancel(null)
        progressDialog?.dismiss()
        progressDialog = null
        progressBinding = null
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        ViewCompat.setOnApplyWindowInsetsListener(binding!!.scrollView, DetailCallback(this, 0))
        binding!!.retryButton.setOnClickListener(ActionClickListener(this, 2))

        // Tied to viewLifecycleOwner, so the listener is removed when the view is destroyed.
        parentFragmentManager.setFragmentResultListener("payment_result", viewLifecycleOwner, DetailCallback(this, 3))

        // Refreshes only while nothing is loaded, so a recreated view reuses options that are
        // already loaded.
        if (!paymentViewModel.uiState.value.loaded) {
            paymentViewModel.refresh()
        }

        viewLifecycleOwner.lifecycleScope.launch {
            paymentViewModel.uiState.collect { state ->
                renderOptions(state)
            }
        }
    }

    internal fun styleDialogWindow(dialog: AlertDialog) {
        dialog.window?.let { window ->

            DialogSizing.fitToScreen(window, resources)
        }
    }

    internal fun showErrorMessage(
        @StringRes textRes: Int,
        description: String,
    ) {
        showMessageDialog(
            getString(textRes),
            onDismiss = { ActionRunner(this, 6, description)() },
        )
    }

    internal fun showResult(
        @StringRes textRes: Int,
        description: String,
        showCloseIcon: Boolean,
        allowUserAction: Boolean,
    ) {
        // Returns silently when the progress dialog is gone, for example after onDestroyView
        // cleared it.
        val dialog = progressDialog ?: return
        val bindingProgress = progressBinding ?: return

        // Success needs both flags: showCloseIcon true with allowUserAction true marks success and
        // flags the listings for refresh; if either is false the same controls appear, but the
        // refresh flag is not set.
        resultSuccess = allowUserAction && showCloseIcon

        if (resultSuccess) {
            settingsViewModel.setRefreshMyCarProducts(true)
        }

        bindingProgress.progressIndicator.visibility = View.GONE
        bindingProgress.closeButton.visibility = View.VISIBLE
        bindingProgress.titleText.setText(textRes)
        bindingProgress.messageText.text = description

        bindingProgress.doneButton.visibility = View.VISIBLE

        // Once a result is showing, back and outside taps may close the dialog, unlike during
        // loading.
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
    }

    /**
     * Multiplies by density and truncates: 16 at density 2.75 gives 44, and 1 at density 1.5 gives
     * 1.
     */
    internal fun Int.dpToPx(): Int =
        (this * resources.displayMetrics.density).toInt()

    internal fun getOrderId(): String = orderId

    /** Shows the options' state: the spinner, the failure with its retry, or the option groups. */
    internal fun renderOptions(state: MyProductOptionsUiState) {
        val views = binding ?: return
        // The spinner and the error panel appear only before the first successful load, so a later
        // failed refresh keeps the groups on screen.
        views.loadingView.isVisible = state.isLoading && !state.loaded
        views.errorLayout.isVisible = state.error && !state.loaded
        // A network error takes precedence over an error code; with neither, the generic message
        // is used.
        views.errorText.text = when {
            state.networkError -> getString(R.string.no_connection_message)
            state.errorCode != null -> getString(R.string.my_car_info_error_code, state.errorCode)
            else -> getString(R.string.something_went_wrong)
        }
        renderOptionGroups(views.optionsContainer, layoutInflater, state.groups, ::onOptionClick)
    }

    /**
     * A tap on [item]: an option with an error shows its warning; republish, the paid services
     * (each under its "path.car_..." key), edit and the top place run their own actions, each paid
     * service once the user confirms it; any other option is only described.
     */
    internal fun onOptionClick(group: MyProductOptionGroup, item: MyProductOptionItem) {
        // An option with an error only shows its warning, even when the order id is blank.
        if (item.hasError) {
            showMessageDialog(item.errorText ?: getString(R.string.something_went_wrong)) { }
            return
        }
        // With a blank order id, taps on options without errors do nothing.
        if (getOrderId().isBlank()) return
        // Normalised before matching, so " vip " matches "VIP"; Locale.ROOT keeps the case mapping
        // independent of the device language.
        when (item.option.trim().uppercase(Locale.ROOT)) {
            "REPUBLISH" -> showMessageDialog(getString(R.string.republish_listing_question)) { showProgressDialog(RepublishCarLoadLambda(this)) }
            "POSITION_UP_AUTO" -> confirmPaidService(R.string.my_part_option_position_up_auto, "path.car_position_up_auto")
            "PAID_AD" -> confirmPaidService(R.string.my_part_option_paid_ad, "path.car_paid_ad")
            "VIP" -> confirmPaidService(R.string.my_part_option_vip, "path.car_make_vip")
            "VIDEO_AD" -> confirmPaidService(R.string.my_part_option_video_ad, "path.car_video_ad")
            "POSITION_UP" -> confirmPaidService(R.string.my_part_option_position_up, "path.car_position_up")
            "EDIT" -> optionLauncher.launch(CarFormIntent.create(requireContext(), "EDIT", getOrderId()))
            "TOP_CHANGE" -> CarChangeDialogFragment().apply {
                arguments = androidx.core.os.bundleOf("source_id" to getOrderId())
                // Once the top place changes, options, detail and the listings refresh flag are
                // all refreshed.
                onTopChanged = { refreshData() }
            }.show(parentFragmentManager, "my_car_change_top")
            else -> showMessageDialog(item.description.ifBlank { item.title }) { }
        }
    }

    private fun confirmPaidService(questionRes: Int, pathKey: String) {
        // The progress request starts only from the message dialog's confirm button.
        showMessageDialog(getString(questionRes)) { showProgressDialog(LoadByPathKeyLambda(this, pathKey)) }
    }

    internal fun hideOptionsError() {
        binding!!.errorLayout.visibility = View.GONE
    }

    internal fun refreshData() {
        // Sets the refresh flag for the listings, reloads the options and reloads the listing
        // detail.
        settingsViewModel.setRefreshMyCarProducts(true)
        paymentViewModel.refresh()
        productViewModel.reload()
    }

    internal fun showProgressDialog(
        request: suspend () -> ProductAction,
    ) {
        // A tap while a request is still running is ignored and no second dialog opens.
        if (loadingJob?.isActive == true) {
            return
        }

        resultSuccess = false

        progressBinding = DialogProgressBinding.inflate(layoutInflater)
        val bindingProgress = progressBinding!!

        val closeButton = bindingProgress.closeButton
        closeButton.visibility = View.GONE
        bindingProgress.progressIndicator.visibility = View.VISIBLE
        val actionButton = bindingProgress.doneButton
        actionButton.visibility = View.GONE

        // Placeholder title and message until showResult replaces them.
        bindingProgress.titleText.setText(R.string.error_title)
        bindingProgress.messageText.setText(R.string.loading_please_wait)

        actionButton.setOnClickListener(ActionClickListener(this, 0))

        closeButton.setOnClickListener(ActionClickListener(this, 1))

        val builder = MaterialAlertDialogBuilder(requireContext())
            .setView(bindingProgress.root)
        // Not cancelable while loading, so back or outside taps cannot close the dialog
        // mid-request.
        builder.setCancelable(false)

        val dialog = builder.create()
        dialog.setCanceledOnTouchOutside(false)
        dialog.setOnDismissListener(MarketPriceDismissListener(4, this))
        dialog.show()
        this@PaymentFragment.styleDialogWindow(dialog)

        progressDialog = dialog

        // Keeping the job lets the guard above and onDestroyView see or cancel it; it stops with
        // the view's lifecycle.
        loadingJob = viewLifecycleOwner.lifecycleScope.launch(block = HandleUiEventLambda(request, this))
    }

    internal fun showMessageDialog(
        text: String,
        onDismiss: () -> Unit,
    ) {
        val dialogBinding = DialogConfirmBinding.inflate(layoutInflater)

        val dialog = MaterialAlertDialogBuilder(requireContext())
            .setView(dialogBinding.root)
            .create()

        val message = dialogBinding.messageText

        message.text = text
        // The confirm button is relabelled OK and is the only control given onDismiss; the close
        // and cancel buttons receive only the dialog.
        val dismissButton: TextView = dialogBinding.confirmButton
        dismissButton.setText(R.string.ok)
        dialogBinding.closeButton.setOnClickListener(DismissClickListener(dialog, 7))

        dialogBinding.cancelButton.setOnClickListener(DismissClickListener(dialog, 8))

        dismissButton.setOnClickListener(FavoriteDialogClickListener(dialog, onDismiss, 2))

        dialog.show()
        // Sized the same way as the progress dialog, after show().
        styleDialogWindow(dialog)
    }
}
