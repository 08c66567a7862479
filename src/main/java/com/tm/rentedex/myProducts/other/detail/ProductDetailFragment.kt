/*
 * Shows one product's option groups from a fragment-scoped ProductViewModel and turns taps on them
 * into confirmations, paid actions, the edit form or the top-place sheet. A paid action runs in
 * startPayment, which shows a progress dialog and runs a suspend block in the view's lifecycle
 * scope. It then passes the resulting ProductAction to updateProgressDialog or to a link dialog.
 * resultJob, dialog, progressBinding and isFinalState are shared by startPayment,
 * updateProgressDialog and the dialog's dismiss listener. A successful action marks the settings
 * store for a refresh, and dismissing the dialog afterwards calls reload. reload refreshes the
 * options, the activity-scoped detail and the settings flag.
 */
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
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenStarted
import com.tm.rentedex.utils.DialogSizing
import com.tm.rentedex.R
import com.tm.rentedex.myProducts.common.CommonResults as ActionCancelled
import com.tm.rentedex.myProducts.common.EmptyResult as ActionErrorLoad
import com.tm.rentedex.myProducts.common.Message as ActionMessage
import com.tm.rentedex.myProducts.common.SuccessResult as ActionSuccess
import com.tm.rentedex.myProducts.common.SuccessMessage as ActionSuccessMessage
import com.tm.rentedex.myProducts.common.Redirect as OpenBrowser
import com.tm.rentedex.myProducts.common.ProductAction
import com.tm.rentedex.myProducts.common.ProductViewModel
import dialogs.AlertDialogBuilder
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import com.tm.rentedex.databinding.DialogListingLinkBinding
import com.tm.rentedex.databinding.DialogConfirmBinding
import databinding.FragmentMyProductOptionsTabBinding
import androidx.lifecycle.ViewModelProvider
import com.tm.rentedex.myProducts.common.MyProductOptionsUiState
import com.tm.rentedex.myProducts.common.MyProductOptionGroup
import com.tm.rentedex.myProducts.common.MyProductOptionItem
import com.tm.rentedex.myProducts.other.ProductGateway
import com.tm.rentedex.myProducts.other.OtherProductsSheetFragment
import com.tm.rentedex.myProducts.parts.detail.renderOptionGroups
import com.tm.rentedex.otherProduct.OtherProductItem2
import com.tm.rentedex.settings.SettingsStore
import com.tm.rentedex.myProducts.other.form.OtherProductFormIntents
import androidx.core.view.isVisible
import java.util.Locale
import androidx.activity.result.contract.ActivityResultContracts

class ProductDetailFragment : Fragment() {

    /**
     * Holds a value only between onCreateView and onDestroyView. handleState returns early when it
     * is null.
     */
    private var binding: FragmentMyProductOptionsTabBinding? = null
    /**
     * Lazy, so it is computed on first read and then cached for the fragment instance.
     */
    internal val productId by lazy {
        DetailLambda(this, 4)() as String
    }
    /**
     * The running action coroutine. startPayment ignores new requests while it is active, and
     * onDestroyView cancels it.
     */
    private var resultJob: Job? = null
    val viewModelLazy = viewModels<ProductViewModel>(factoryProducer = { DetailLambda(this, 5)() as ViewModelProvider.Factory })
    private val productViewModel by viewModelLazy
    /**
     * Scoped to the activity, so it outlives this fragment's view. openTopChange reads the loaded
     * detail from it.
     */
    private val actionViewModel by activityViewModels<OtherProductDetailViewModel> { DetailLambda(this, 6)() as ViewModelProvider.Factory }
    /**
     * The open progress dialog and its views. updateProgressDialog does nothing when either one is
     * null.
     */
    var dialog: AlertDialog? = null
    var progressBinding: DialogProgressBinding? = null
    internal val fragmentLazy = lazy { DetailLambda(this, 7)() as ProductGateway }
    /**
     * Set to true only by a successful result. The progress dialog's dismiss listener reloads only
     * when this is true.
     */
    var isFinalState = false
    private val settingsLazy = lazy { DetailLambda(this, 8)() as SettingsStore }

    /**
     * Used for the EDIT form. Any result, including a cancelled one, triggers reload.
     */
    private val paymentLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ::handlePaymentResult)

    private fun handlePaymentResult(result: ActivityResult) {
        reload()
    }

    /**
     * Like paymentLauncher, any returned result reloads the screen.
     */
    internal val refundLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ::handleRefundResult)
    private fun handleRefundResult(result: ActivityResult) {
        reload()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val carProductLinearBinding = FragmentMyProductOptionsTabBinding.inflate(inflater, container, false)
        binding = carProductLinearBinding
        return carProductLinearBinding.root
    }

    override fun onDestroyView() {
        // Cancels the job first so a late result cannot update a dialog whose views are being
        // released. The dialog is then dismissed and references are dropped so nothing holds the
        // old view.
        resultJob?.cancel()
        dialog?.dismiss()
        dialog = null
        progressBinding = null
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Pads the scroll view by the system bar insets and consumes them so child views do not
        // apply them again.
        ViewCompat.setOnApplyWindowInsetsListener(binding!!.scrollView) { v, insets ->
            val typeMask = WindowInsetsCompat.Type.systemBars()
            val statusBarSize = insets.getInsets(typeMask)
            v.setPadding(0, statusBarSize.top, 0, statusBarSize.bottom)
            WindowInsetsCompat.CONSUMED
        }
        binding!!.retryButton.setOnClickListener { reload() }
        parentFragmentManager.setFragmentResultListener("payment_result", viewLifecycleOwner) { _, _ ->

        }

        // The view model outlives the view, so a recreated view reuses loaded data instead of
        // fetching again.
        if (!productViewModel.uiState.value.loaded) {
            productViewModel.refresh()
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs only while the view lifecycle is at least STARTED and ends with the
            // view's lifecycle scope.
            viewLifecycleOwner.whenStarted { productViewModel.uiState.collect { handleState(it) } }
        }
    }

    private fun configureWindow(alertDialog: AlertDialog) {
        // The window exists only after show(), which is why callers size the dialog after showing
        // it.
        val window = alertDialog.window ?: return
        DialogSizing.fitToScreen(window, resources)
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

        // Both flags must be true. Success results pass true and true, giving true and setting the
        // refresh flag. ActionMessage and the error results pass false and false, so dismissing
        // the dialog does not reload.
        this.isFinalState = isFinalState && changeCancelOption
        if (this.isFinalState) {
            settingsLazy.value.setRefreshMyOtherProducts(true)
        }
        // Replaces the spinner with the result and its buttons. The dialog becomes cancelable only
        // now, because it was blocked while the action ran.
        binding.progressIndicator.visibility = View.GONE
        binding.closeButton.visibility = View.VISIBLE
        binding.titleText.setText(newTitleRes)
        binding.messageText.text = newText
        binding.doneButton.visibility = View.VISIBLE

        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
    }

    /**
     * Truncates toward zero. For example, 11 dp at density 2.625 gives 28.875, which becomes 28
     * px.
     */
    internal fun dpToPx(dp: Int): Int =
        (dp * resources.displayMetrics.density).toInt()

    internal fun reload() {
        // Flags the product list for a refresh, then reloads the options and the detail.
        settingsLazy.value.setRefreshMyOtherProducts(true)
        productViewModel.refresh()
        actionViewModel.loadDetails()
    }

    internal fun startPayment(block: suspend () -> ProductAction) {
        // Stops a second tap from starting a parallel action and stacking dialogs.
        if (resultJob?.isActive == true) return
        isFinalState = false

        // The progress dialog starts with only the spinner and the "please wait" text. Both
        // buttons stay hidden until a result arrives.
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

        val d = AlertDialogBuilder(requireContext())
            .setView(pr.root)
            .setCancelable(false)
            .create()
        d.setCanceledOnTouchOutside(false)
        // Reloads only after a final success and only while the fragment is still attached.
        d.setOnDismissListener { _ -> if (isFinalState && isAdded) reload() }

        d.show()
        configureWindow(d)
        this.dialog = d

        resultJob = viewLifecycleOwner.lifecycleScope.launch {
            val action = block()
            // The block may finish after the fragment is detached. Without this check, getString
            // and requireContext below would throw.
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
                    // Removes the dismiss listener before dismissing so that no reload runs. It
                    // then drops the progress references and shows the link dialog instead.
                    isFinalState = false
                    dialog?.setOnDismissListener(null)
                    dialog?.dismiss()
                    dialog = null
                    progressBinding = null
                    val d = DialogListingLinkBinding.inflate(layoutInflater)
                    val alertDialog =
                        AlertDialogBuilder(requireContext()).setView(d.root).create()
                    d.closeButton.setOnClickListener { alertDialog.dismiss() }

                    // Dismisses the dialog before opening the URL in a browser activity.
                    d.openButton.setOnClickListener {
                        alertDialog.dismiss()
                        startActivity(
                            Intent(
                                Intent.ACTION_VIEW,
                                action.url.toUri()
                            )
                        )
                    }
                    // Sharing leaves the link dialog open, so the user can still open the link
                    // afterwards.
                    d.shareButton.setOnClickListener {
                        startActivity(Intent.createChooser(Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, action.url), getString(R.string.share_via)))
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

                // The error results keep isFinalState false, so closing the dialog leaves the
                // screen as it is.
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

    private fun showDialog(msg: String, function: () -> Unit) {
        val d = DialogConfirmBinding.inflate(layoutInflater)
        val alertDialog = AlertDialogBuilder(requireContext()).setView(d.root).create()
        d.messageText.text = msg
        // Every caller gets the same confirm label, R.string.report, whatever the question is.
        d.confirmButton.setText(R.string.report)
        d.closeButton.setOnClickListener { alertDialog.dismiss() }
        d.cancelButton.setOnClickListener { alertDialog.dismiss() }
        // Dismisses the dialog first, then runs the action, which may open a dialog of its own.
        d.confirmButton.setOnClickListener {
            alertDialog.dismiss()
            function()
        }

        alertDialog.show()
        configureWindow(alertDialog)
    }


    /**
     * The productId property already compiles to a JVM getter named getProductId. Renaming this
     * function keeps the two signatures from clashing.
     */
    @JvmName("currentProductId")
    internal fun getProductId(): String = productId

    /** Asks [message]; a yes runs [onConfirm]. */
    internal fun showConfirmation(message: String, onConfirm: () -> Any?) = showDialog(message) { onConfirm() }

    /** Asks before a paid service ([titleRes]); a yes requests its payment page from [pathKey]. */
    internal fun openPaidService(titleRes: Int, pathKey: String) =
        showConfirmation(getString(titleRes)) { startPayment { ProductPathCoroutine(this, pathKey).invoke() as ProductAction } }

    /** Shows the options' state: loading, the failure with its retry, or the option groups. */
    fun handleState(state: MyProductOptionsUiState) {
        val views = binding ?: return
        // The loading and error views show only before the first successful load. Later failures
        // leave the loaded groups on screen.
        views.loadingView.isVisible = state.isLoading && !state.loaded
        views.errorLayout.isVisible = state.error && !state.loaded
        // A network error takes priority over an error code. For example, networkError true with
        // errorCode 500 shows the no-connection message.
        views.errorText.text = when {
            state.networkError -> getString(R.string.no_connection_message)
            state.errorCode != null -> getString(R.string.my_part_detail_error_code, state.errorCode)
            else -> getString(R.string.something_went_wrong)
        }
        renderOptionGroups(views.optionsContainer, layoutInflater, state.groups, ::onOptionClick)
    }

    /**
     * A tap on [item] of [group]: an option with an error shows its warning; the free and paid
     * groups run their codes (republish, archive, restore, the paid services under
     * "path.other_product_...", edit, the top place); any other option is confirmed and then taken
     * from the user's package.
     */
    internal fun onOptionClick(group: MyProductOptionGroup, item: MyProductOptionItem) {
        if (item.hasError) {
            AlertDialogBuilder(requireContext())
                .setTitle(R.string.attention)
                .setMessage(item.errorText ?: getString(R.string.something_went_wrong))
                .setPositiveButton(R.string.ok, null)
                .show()
            return
        }
        // Without an id, no action can address the product, so the tap is ignored.
        if (getProductId().isBlank()) return
        val code = group.code.orEmpty()
        if (code.equals("FREE", ignoreCase = true) || code.equals("PAID", ignoreCase = true)) {
            // Trims and upper-cases the option with Locale.ROOT, so " vip " matches "VIP" on every
            // device locale.
            when (item.option.trim().uppercase(Locale.ROOT)) {
                "REPUBLISH" -> return showConfirmation(getString(R.string.republish_listing_question), DetailLambda(this, 0))
                "ARCHIVE" -> return showConfirmation(getString(R.string.archive_listing_question), DetailLambda(this, 1))
                "RESTORE" -> return showConfirmation(getString(R.string.restore_listing_question), DetailLambda(this, 2))
                "POSITION_UP_AUTO" -> return openPaidService(R.string.my_part_option_position_up_auto, "path.other_product_position_up_auto")
                "PAID_AD" -> return openPaidService(R.string.my_part_option_paid_ad, "path.other_product_paid_ad")
                "VIP" -> return openPaidService(R.string.my_part_option_vip, "path.other_product_make_vip")
                "VIDEO_AD" -> return openPaidService(R.string.my_part_option_video_ad, "path.other_product_video_ad")
                "POSITION_UP" -> return openPaidService(R.string.my_part_option_position_up, "path.other_product_position_up")
                "EDIT" -> return paymentLauncher.launch(OtherProductFormIntents.newIntent(requireContext(), "EDIT", getProductId()))
                "TOP_CHANGE" -> return openTopChange()
            }
            // An unrecognised option in these groups shows its text as a confirmation that does
            // nothing.
            showConfirmation(item.description.ifBlank { item.title }) { }
            return
        }
        // Joins the non-blank title and description with a blank line. For example, title "Boost"
        // with an empty description gives "Boost", and both present give "Boost\n\n<description>".
        val message = listOf(item.title, item.description).filter { it.isNotBlank() }.joinToString("\n\n").ifBlank { item.title }
        showConfirmation(message) { startPayment { ItemActionCoroutine(this, item).invoke() as ProductAction } }
    }

    /** Opens the sheet that gives this product's top place to another of the user's products. */
    private fun openTopChange() {
        // The detail may not have loaded yet, so every field falls back to empty or null.
        val product = actionViewModel.uiState.value.detail?.product
        val source = OtherProductItem2(
            id = getProductId(),
            title = product?.title.orEmpty(),
            description = "",
            city = product?.parentCityName.orEmpty(),
            time = product?.publishedDate.orEmpty(),
            imageUrl = product?.imageUrls?.firstOrNull(),

            priceAmount = product?.priceAmount,
        )
        val sheet = OtherProductsSheetFragment()
        sheet.arguments = Bundle().apply {
            // Passes the product both as a parcelable and by id under separate keys.
            putParcelable("source", source)
            putString("source_id", source.id)
        }
        // A changed top place alters this product's options, so the screen reloads.
        sheet.onTopChanged = { reload() }
        sheet.show(childFragmentManager, "my_other_change_top")
    }
}

/** Reloads the options and the detail after a payment or an edit came back. */
fun ProductDetailFragment.refreshDetails() = reload()
