/*
 * Shows a part listing's option groups from a fragment-scoped ProductViewModel and runs the option
 * the user picks. A tap goes through onOptionClick to a confirmation dialog and then to
 * showLoadingDialog. That shows a non-cancelable progress dialog and launches the action in the
 * view's lifecycle scope. showDialogResult later fills in the answer, and after a successful final
 * answer, closing the dialog calls refreshData. refreshData reloads the options, reloads the
 * activity-scoped PartDetailViewModel and sets a refresh flag in SettingsStore. Results from the
 * edit screen, the second launcher and a "payment_result" child fragment result also trigger
 * reloads. dialog, dialogBinding, dialogJob and isCompleted carry one running action's state
 * between these calls.
 */
package com.tm.rentedex.myProducts.parts.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import com.tm.rentedex.databinding.DialogProgressBinding
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import databinding.FragmentMyProductOptionsTabBinding
import databinding.ItemMyProductOptionBinding
import com.tm.rentedex.myProducts.parts.form.PartProductFormIntents
import com.tm.rentedex.carProductPart.CarProductPartItem
import com.tm.rentedex.myProducts.common.MyProductOptionGroup
import com.tm.rentedex.myProducts.common.MyProductOptionItem
import java.util.Locale
import com.tm.rentedex.utils.DialogSizing
import com.tm.rentedex.R
import com.tm.rentedex.myProducts.common.ActionSuccess
import com.tm.rentedex.myProducts.common.ProductAction
import com.tm.rentedex.myProducts.common.ProductViewModel
import com.tm.rentedex.settings.SettingsStore
import com.tm.rentedex.myProducts.common.MyProductOptionsUiState
import com.tm.rentedex.databinding.DialogConfirmBinding
import dialogs.AlertDialogBuilder
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class PartDetailFragment : Fragment() {
  /**
   * Lives only between onCreateView and onDestroyView; handleState and x() check it for null
   * before touching views.
   */
  private var binding: FragmentMyProductOptionsTabBinding? = null
  internal val productId: String by lazy {
    PartDetailProviders(this, 2)() as String
  }

  /**
   * ownerProducer this scopes the options ViewModel to this fragment, while partViewModel below
   * lives in the host activity's ViewModelStore.
   */
  internal val myProductViewModel: ProductViewModel by viewModels(
    ownerProducer = { this },
    factoryProducer = { PartDetailProviders(this, 3)() as ViewModelProvider.Factory },
  )
  private val partViewModel: PartDetailViewModel by activityViewModels {
    PartDetailProviders(this, 4)() as ViewModelProvider.Factory
  }
  /** Sends this part's listing actions and reads their answers. */
  internal val extra: ProductResponseParser by lazy { PartDetailProviders(this, 5)() as ProductResponseParser }

  /**
   * The progress dialog and its views for the running action; showDialogResult does nothing unless
   * both are set.
   */
  internal var dialog: AlertDialog? = null
  internal var dialogBinding: DialogProgressBinding? = null
  /**
   * Guards against launching a second action while one runs, and is cancelled in onDestroyView.
   */
  private var dialogJob: Job? = null

  private val settingsViewModel: SettingsStore by lazy {
    PartDetailProviders(this, 6)() as SettingsStore
  }

  /**
   * The result code is ignored, so even a cancelled edit reloads the data.
   */
  internal val editLauncher = registerForActivityResult(
    ActivityResultContracts.StartActivityForResult(),
  ) {
    refreshData()
  }

  internal val secondResultLauncher = registerForActivityResult(
    ActivityResultContracts.StartActivityForResult(),
  ) {
    partViewModel.loadParts()
  }
  /**
   * Set by showDialogResult for a successful final answer; the dismiss listener consumes it so one
   * dialog triggers at most one reload.
   */
  internal var isCompleted = false

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View {
    binding = FragmentMyProductOptionsTabBinding.inflate(inflater, container, false)
    return binding!!.root
  }

  override fun onDestroyView() {
    // Stops the action and closes its dialog before the views are released, so nothing later
    // writes into a destroyed layout.
    dialogJob?.cancel()
    dialog?.dismiss()
    dialog = null
    dialogBinding = null
    binding = null
    super.onDestroyView()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    ViewCompat.setOnApplyWindowInsetsListener(binding!!.scrollView) { _, insets ->
      val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
      view.updatePadding(top = systemBars.top)
      insets
    }
    binding!!.retryButton.setOnClickListener { refreshData() }
    // Bound to viewLifecycleOwner, so the listener is removed together with the view.
    childFragmentManager.setFragmentResultListener(
      "payment_result",
      viewLifecycleOwner,
    ) { _, _ ->
      refreshData()
    }

    // Because the ViewModel outlives the view, a recreated view reuses already-loaded options
    // instead of fetching again.
    if (!myProductViewModel.uiState.value.loaded) {
      myProductViewModel.refresh()
    }
    viewLifecycleOwner.lifecycleScope.launch {
      viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        myProductViewModel.uiState.collectLatest { state ->
          handleState(state)
        }
      }
    }
  }

  internal fun applyWindowStyle(dialog: AlertDialog) {
    val window = dialog.window ?: return
    DialogSizing.fitToScreen(window, resources)
  }

  /**
   * Truncates toward zero: 10 dp at density 2.625 gives 26.25, returned as 26.
   */
  internal fun dpToPx(value: Int): Int = (value * resources.displayMetrics.density).toInt()

  internal fun refreshData() {
    // The refresh flag is set before reloading both ViewModels.
    settingsViewModel.setRefreshMyPartProducts(true)
    myProductViewModel.refresh()
    partViewModel.loadParts()
  }

  internal fun showLoadingDialog(
    action: suspend () -> ProductAction,
  ) {
    // A second request is ignored while the job is active; once it completes or is cancelled, a
    // new dialog may open.
    if (dialogJob?.isActive == true) return

    // Cleared so that a success flag left over from an earlier action cannot trigger a reload when
    // this dialog closes.
    isCompleted = false

    val dialogBinding = DialogProgressBinding.inflate(layoutInflater)
    this.dialogBinding = dialogBinding
    dialogBinding.run {
      // Starts with only the spinner and text; the close and done buttons stay hidden until
      // showDialogResult reveals them.
      closeButton.visibility = View.GONE
      progressIndicator.visibility = View.VISIBLE
      doneButton.visibility = View.GONE
      titleText.setText(R.string.error_title)
      messageText.setText(R.string.loading_please_wait)
    }
    dialogBinding.doneButton.setOnClickListener { dialog?.dismiss() }
    dialogBinding.closeButton.setOnClickListener { dialog?.dismiss() }
    val loadingDialog = AlertDialogBuilder(requireContext())
      .setView(dialogBinding.root)
      .setCancelable(false)
      .create()
    // Neither back nor an outside tap can close the dialog while the action runs; showDialogResult
    // lifts both locks.
    loadingDialog.setCanceledOnTouchOutside(false)
    // Reloads only after a successful final answer, and resets the flag first so a later dismissal
    // does not reload again.
    loadingDialog.setOnDismissListener {
      if (isCompleted) {
        isCompleted = false
        refreshData()
      }
    }
    loadingDialog.show()
    // Sizing goes through DialogSizing; applyWindowStyle returns early when the dialog has no
    // window.
    applyWindowStyle(loadingDialog)
    dialog = loadingDialog

    // The action runs in the view's lifecycle scope, so destroying the view cancels it; the job is
    // kept for the guard above.
    dialogJob = viewLifecycleOwner.lifecycleScope.launch {
      HandlePartsUiState(action)
    }
  }

  internal fun showMessageDialog(
    message: String,
    navigate: () -> Unit,
  ) {
    // The OK button dismisses and then runs navigate, while the close and cancel buttons only
    // dismiss; the dialog stays cancelable.
    val dialogBinding = DialogConfirmBinding.inflate(layoutInflater)
    val messageDialog = AlertDialogBuilder(requireContext())
      .setView(dialogBinding.root)
      .create()
    dialogBinding.messageText.text = message
    val btnAction = dialogBinding.confirmButton
    btnAction.setText(R.string.ok)
    dialogBinding.closeButton.setOnClickListener { messageDialog.dismiss() }
    dialogBinding.cancelButton.setOnClickListener { messageDialog.dismiss() }
    btnAction.setOnClickListener {
      messageDialog.dismiss()
      navigate()
    }
    messageDialog.show()
    applyWindowStyle(messageDialog)
  }

  /**
   * Shows the title text as the question; on OK, the progress dialog runs LoadPartsByPath with
   * message as its path key.
   */
  private fun showConfirmDialog(
    titleResId: Int,
    message: String,
  ) {
    val dialogTitle = getString(titleResId)
    showMessageDialog(dialogTitle) {
      showLoadingDialog { LoadPartsByPath(message) }
    }
    return
  }

  internal fun showDialogResult(
    titleResId: Int,
    message: String,
    success: Boolean,
    final: Boolean,
  ) {
    // Returns when no progress dialog is open, for example after onDestroyView cleared it.
    if (dialog == null || dialogBinding == null) {
      return
    }
    // For example, success true with final false leaves isCompleted false, so closing the dialog
    // does not reload.
    isCompleted = success && final

    if (isCompleted) {
      settingsViewModel.setRefreshMyPartProducts(true)
    }

    return dialogBinding!!.run {
      progressIndicator.visibility = View.GONE
      closeButton.isVisible = true
      titleText.setText(titleResId)
      messageText.text = message
      doneButton.isVisible = true
      // Now the user can close the dialog, which fires the dismiss listener set in
      // showLoadingDialog.
      dialog?.setCancelable(true)
      dialog?.setCanceledOnTouchOutside(true)
    }
  }

  @JvmName("currentProductId")
  internal fun getProductId(): String = productId

  /** Whether the view still stands, so a result may be shown. */
  internal fun x(): Boolean = isAdded && binding != null

  /** Asks [message]; a yes runs [onConfirm]. */
  internal fun showConfirmation(message: String, onConfirm: () -> Any?) = showMessageDialog(message) { onConfirm() }

  /** Runs [action] under the progress dialog and shows its answer. */
  internal fun launchAction(action: suspend () -> ProductAction) = showLoadingDialog(action)

  /** Shows an action's answer in the progress dialog (see [showDialogResult]). */
  internal fun e0(titleRes: Int, text: String, actionRequired: Boolean, redirectMessage: Boolean) =
    showDialogResult(titleRes, text, actionRequired, redirectMessage)

  /** Reloads the options and the detail after the listing changed. */
  internal fun reloadDetail() = refreshData()

  /** Asks before a paid service ([titleRes]); a yes requests its payment page from [pathKey]. */
  internal fun openPaidService(titleRes: Int, pathKey: String) =
    showConfirmation(getString(titleRes)) { showLoadingDialog { LoadPartsByPath(pathKey) } }

  /** Opens [url] (a payment page) in the browser. */
  internal fun openBrowser(url: String) {
    // runCatching swallows failures such as ActivityNotFoundException when no app can open the
    // URL.
    runCatching { startActivity(android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(url))) }
  }

  /** Shares [url] through the chooser. */
  internal fun sendUserThriftMessage(url: String) {
    val send = android.content.Intent(android.content.Intent.ACTION_SEND).setType("text/plain").putExtra(android.content.Intent.EXTRA_TEXT, url)
    // The chooser lets the user pick the target app, titled with the share_via string.
    startActivity(android.content.Intent.createChooser(send, getString(R.string.share_via)))
  }

  /** Shows the options' state: loading, the failure with its retry, or the option groups. */
  internal fun handleState(state: MyProductOptionsUiState) {
    // Ignores states that arrive after the view was destroyed.
    val views = binding ?: return
    // The loading and error views cover only the first load; once loaded is true, a later refresh
    // or failure leaves the groups visible.
    views.loadingView.isVisible = state.isLoading && !state.loaded
    views.errorLayout.isVisible = state.error && !state.loaded
    // A network error wins over an error code, which wins over the generic message.
    views.errorText.text = when {
      state.networkError -> getString(R.string.no_connection_message)
      state.errorCode != null -> getString(R.string.my_part_detail_error_code, state.errorCode)
      else -> getString(R.string.something_went_wrong)
    }
    renderOptionGroups(views.optionsContainer, layoutInflater, state.groups, ::onOptionClick)
  }

  /**
   * A tap on [item] of [group]: an option with an error shows its warning; the free and paid
   * groups run their codes (republish, the paid services under "path.part_...", edit, the top
   * place); any other option is confirmed and then taken from the user's package.
   */
  internal fun onOptionClick(group: MyProductOptionGroup, item: MyProductOptionItem) {
    // An option marked with an error only shows its text and never runs.
    if (item.hasError) {
      AlertDialogBuilder(requireContext())
        .setTitle(R.string.attention)
        .setMessage(item.errorText ?: getString(R.string.something_went_wrong))
        .setPositiveButton(R.string.ok, null)
        .show()
      return
    }
    // Without a product id, no action can target a listing, so the tap is ignored.
    if (getProductId().isBlank()) return
    val code = group.code.orEmpty()
    // The group code is compared case-insensitively, and the option is trimmed and upper-cased
    // with Locale.ROOT, so " vip " matches VIP and locale-specific casing rules cannot break the
    // match.
    if (code.equals("FREE", ignoreCase = true) || code.equals("PAID", ignoreCase = true)) {
      when (item.option.trim().uppercase(Locale.ROOT)) {
        "REPUBLISH" -> return showConfirmation(getString(R.string.republish_listing_question), PartDetailProviders(this, 0))
        "POSITION_UP_AUTO" -> return openPaidService(R.string.my_part_option_position_up_auto, "path.part_position_up_auto")
        "PAID_AD" -> return openPaidService(R.string.my_part_option_paid_ad, "path.part_paid_ad")
        "VIP" -> return openPaidService(R.string.my_part_option_vip, "path.part_make_vip")
        "VIDEO_AD" -> return openPaidService(R.string.my_part_option_video_ad, "path.part_video_ad")
        "POSITION_UP" -> return openPaidService(R.string.my_part_option_position_up, "path.part_position_up")
        "EDIT" -> return editLauncher.launch(PartProductFormIntents.newIntent(requireContext(), "EDIT", getProductId()))
        "TOP_CHANGE" -> return openTopChange()
      }
      // Other options in these groups show their description, or the title when the description is
      // blank, and OK does nothing further.
      showConfirmation(item.description.ifBlank { item.title }) { }
      return
    }
    // For example, title "Boost" with an empty description gives "Boost"; with the description "3
    // days" it gives "Boost", a blank line, then "3 days".
    val message = listOf(item.title, item.description).filter { it.isNotBlank() }.joinToString("\n\n").ifBlank { item.title }
    showConfirmation(message) { showLoadingDialog { SavePartItem(item) } }
  }

  /** Opens the sheet that gives this part's top place to another of the user's parts. */
  private fun openTopChange() {
    // The detail can be null before loading; the item then gets empty strings and nulls in place
    // of the missing fields.
    val part = partViewModel.uiState.value.detail?.product
    val source = CarProductPartItem(
      id = getProductId(),
      title = part?.title.orEmpty(),
      brandModel = listOfNotNull(part?.modelName, part?.brandName).filter { it.isNotBlank() }.joinToString(" ").ifBlank { null },
      city = part?.parentCityName.orEmpty(),
      time = part?.publishedDate.orEmpty(),
      priceAmount = part?.priceAmount,
      imageUrl = part?.imageUrls?.firstOrNull(),
      hasVideo = part?.mainVideo != null,
    )
    val sheet = PartDetailFragment2()
    // The sheet receives the whole item as a parcelable and its id separately under "source_id".
    sheet.arguments = Bundle().apply {
      putParcelable("source", source)
      putString("source_id", source.id)
    }
    // Retrying from the sheet reloads the options and the detail through refreshData.
    sheet.onRetry = { reloadDetail() }
    sheet.show(childFragmentManager, "my_part_change_top")
  }
}
