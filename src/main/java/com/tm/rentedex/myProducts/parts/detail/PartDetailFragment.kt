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
import com.tm.rentedex.databinding.FragmentMyPartDetailOptionsBinding
import com.google.android.gms.internal.mlkit_code_scanner.WindowStyler
import com.tm.rentedex.R
import com.tm.rentedex.myProducts.common.ActionSuccess
import com.tm.rentedex.myProducts.common.ProductEvent
import com.tm.rentedex.myProducts.common.ProductViewModel
import com.tm.rentedex.settings.SettingsViewModel
import com.tm.rentedex.databinding.DialogConfirmBinding
import dialogs.AlertDialogBuilder
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Detail screen for one part product. It shares PartDetailViewModel with the host activity and
 * ProductViewModel with the parent fragment.
 */
class PartDetailFragment : Fragment() {
  private var binding: FragmentMyPartDetailOptionsBinding? = null
  /**
   * Read lazily, so arguments must be set before first use. A missing id becomes an empty string.
   */
  private val productId: String by lazy {
    requireArguments().getString("PRODUCT_ID").orEmpty()
  }

  private val myProductViewModel: ProductViewModel by viewModels(
    ownerProducer = { requireParentFragment() },
    factoryProducer = { defaultViewModelProviderFactory },
  )
  /**
   * Activity-scoped, so the factory runs only if the activity has no instance yet. In that case
   * productId comes from this fragment's arguments.
   */
  private val partViewModel: PartDetailViewModel by activityViewModels {
    PartDetailViewModel.Factory(productId)
  }
  private val args by lazy { android.os.Bundle() }

  private var dialog: AlertDialog? = null
  private var dialogBinding: DialogProgressBinding? = null
  private var dialogJob: Job? = null

  private val settingsViewModel: SettingsViewModel by lazy {
    ViewModelProvider(requireActivity())[SettingsViewModel::class.java]
  }

  private val resultLauncher = registerForActivityResult(
    ActivityResultContracts.StartActivityForResult(),
  ) {
    refreshData()
  }

  private val secondResultLauncher = registerForActivityResult(
    ActivityResultContracts.StartActivityForResult(),
  ) {
    partViewModel.loadParts()
  }
  private var isCompleted = false

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View {
    binding = FragmentMyPartDetailOptionsBinding.inflate(inflater, container, false)
    return binding!!.root
  }

  override fun onDestroyView() {
    // Cancels the running action before releasing the dialog, so a late result never reaches a
    // released binding.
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
    childFragmentManager.setFragmentResultListener(
      "payment_result",
      viewLifecycleOwner,
    ) { _, _ ->
      refreshData()
    }

    // Loads only on first entry. After recreation, the parent-scoped state is already loaded.
    if (!myProductViewModel.uiState.value.loaded) {
      myProductViewModel.refresh()
    }
    viewLifecycleOwner.lifecycleScope.launch {
      viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        partViewModel.uiState.collectLatest { state ->
          when (state) {
            is PartDetailUiState.Success -> binding?.retryButton?.isVisible = false
            PartDetailUiState.Error -> binding?.retryButton?.isVisible = true
            else -> { }
          }
        }
      }
    }
  }

  private fun applyWindowStyle(dialog: AlertDialog) {
    val window = dialog.window ?: return
    WindowStyler.style(window, resources)
  }

  private fun dpToPx(value: Int): Int = (value * resources.displayMetrics.density).toInt()

  /**
   * Flags the settings for a parts refresh, then reloads both the parent list and this part's
   * data.
   */
  private fun refreshData() {
    settingsViewModel.setRefreshMyPartProducts(true)
    myProductViewModel.refresh()
    partViewModel.loadParts()
  }

  private fun showLoadingDialog(
    action: suspend () -> ProductEvent,
  ) {
    // A second request is ignored while an action runs, so at most one progress dialog exists.
    if (dialogJob?.isActive == true) return

    isCompleted = false

    val dialogBinding = DialogProgressBinding.inflate(layoutInflater)
    this.dialogBinding = dialogBinding
    dialogBinding.run {
      closeButton.visibility = View.GONE
      progressIndicator.visibility = View.VISIBLE
      doneButton.visibility = View.GONE
      titleText.setText(2131951818)
      messageText.setText(2131951819)
    }
    dialogBinding.doneButton.setOnClickListener { dialog?.dismiss() }
    dialogBinding.closeButton.setOnClickListener { dialog?.dismiss() }
    val loadingDialog = AlertDialogBuilder(requireContext())
      .setView(dialogBinding.root)
      .setCancelable(false)
      .create()
    loadingDialog.setCanceledOnTouchOutside(false)
    loadingDialog.setOnDismissListener {
      // Refreshes only after a finished successful action. The flag is cleared first, so a later
      // dismissal does not refresh twice.
      if (isCompleted) {
        isCompleted = false
        refreshData()
      }
    }
    loadingDialog.show()
    applyWindowStyle(loadingDialog)
    dialog = loadingDialog

    // Bound to the view lifecycle. Destroying the view cancels the action, and no result is shown.
    dialogJob = viewLifecycleOwner.lifecycleScope.launch {
      if (action() == ActionSuccess) {
        showDialogResult(
          R.string.success,
          getString(R.string.action_success),
          true,
          true,
        )
      } else {
        showDialogResult(
          R.string.error,
          getString(R.string.action_failed),
          false,
          true,
        )
      }
    }
  }

  private fun showMessageDialog(
    message: String,
    navigate: () -> Unit,
  ) {
    val dialogBinding = DialogConfirmBinding.inflate(layoutInflater)
    val messageDialog = AlertDialogBuilder(requireContext())
      .setView(dialogBinding.root)
      .create()
    dialogBinding.messageText.text = message
    val btnAction = dialogBinding.confirmButton
    btnAction.setText(2131952464)
    dialogBinding.closeButton.setOnClickListener { messageDialog.dismiss() }
    dialogBinding.cancelButton.setOnClickListener { messageDialog.dismiss() }
    btnAction.setOnClickListener {
      messageDialog.dismiss()
      navigate()
    }
    messageDialog.show()
    applyWindowStyle(messageDialog)
  }

  private fun showConfirmDialog(
    titleResId: Int,
    message: String,
  ) {
    val dialogTitle = getString(titleResId)
    // The title text is shown as the dialog message. The message argument is what goes to
    // performAction.
    showMessageDialog(dialogTitle) {
      showLoadingDialog { partViewModel.performAction(message) }
    }
    return
  }

  private fun showDialogResult(
    titleResId: Int,
    message: String,
    success: Boolean,
    final: Boolean,
  ) {
    // Nothing to update once the view is destroyed and the dialog is released.
    if (dialog == null || dialogBinding == null) {
      return
    }
    // Only a successful final result counts as completed, which triggers the refresh on dismiss.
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
      // The dialog becomes dismissible only once a result is shown.
      dialog?.setCancelable(true)
      dialog?.setCanceledOnTouchOutside(true)
    }
  }
}
