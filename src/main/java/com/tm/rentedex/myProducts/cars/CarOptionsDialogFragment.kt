/*
 * Shows a bottom sheet that lists the options passed in its arguments for one car, and acts on the
 * key of the option the user taps. Edit opens the car form at once. Republish, archive and restore
 * ask for confirmation first. Top change hands the source car to CarChangeDialogFragment.
 * runWithProgress shows a progress dialog the user cannot cancel and launches the action through
 * moveCarResultBlock, which closes that dialog and reports the result. loadJob and progressDialog
 * are shared across these steps and are cleared in onDestroyView.
 */
package com.tm.rentedex.myProducts.cars

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import com.tm.rentedex.myProducts.cars.form.CarFormIntent
import com.tm.rentedex.carProduct.CarProductItem
import com.tm.rentedex.myProducts.cars.detail.CarChangeDialogFragment
import java.util.Locale
import android.widget.Toast
import com.tm.rentedex.myProducts.common.OptionIcons
import com.tm.rentedex.utils.DialogSizing
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.tm.rentedex.R
import com.tm.rentedex.myProducts.MyProductOption
import com.tm.rentedex.myProducts.cars.detail.CarChangeRepository
import com.tm.rentedex.myProducts.common.ProductAction
import databinding.DialogMyCarConfirmBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import com.google.android.material.bottomsheet.BottomSheetDialog as BaseBottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment as BaseBottomSheetDialogFragment
import androidx.appcompat.app.AlertDialog.Builder as AlertDialogBuilder

class CarOptionsDialogFragment : BaseBottomSheetDialogFragment() {

    /**
     * Holds the action that is running now; runWithProgress will not start another while it is
     * active, and onDestroyView cancels it.
     */
    private var loadJob: Job? = null
    /**
     * Created lazily on first access; the cast throws if the invoked result is not a
     * CarChangeRepository.
     */
    val viewModel: CarChangeRepository by lazy { CarsActionFunction(this, 0).invoke() as CarChangeRepository }
    /**
     * Read from the arguments on every access; a missing "product_id" gives an empty string, which
     * onOptionSelected treats as nothing to act on.
     */
    val productId: String
        get() = requireArguments().getString("product_id").orEmpty()
    /**
     * Public so moveCarResultBlock can dismiss it when the action finishes; its dismiss listener
     * sets it back to null.
     */
    var progressDialog: AlertDialog? = null
    /**
     * Non-null only between onCreateView and onDestroyView; the !! uses in onViewCreated rely on
     * that window.
     */
    private var binding: com.tm.rentedex.databinding.DialogProductOptionsBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val newBinding = com.tm.rentedex.databinding.DialogProductOptionsBinding.inflate(inflater, container, false)
        binding = newBinding
        return newBinding.root
    }

    override fun onDestroyView() {
        // Stops any running action so its result block does not run against a view that is gone.
        loadJob?.cancel(null)
        // Dismisses the progress dialog so it does not outlive the sheet's view.
        progressDialog?.dismiss()
        progressDialog = null
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Makes the option rows follow the container's outline shape.
        binding!!.optionsContainer.clipToOutline = true
        binding!!.closeButton.setOnClickListener { dismiss() }

        val title = requireArguments().getString("product_title").orEmpty()
        // A missing or blank title falls back to the generic car title.
        binding!!.titleText.text = title.ifBlank { getString(R.string.my_car_title) }

        // A missing "options" list leaves only the title and the close button.
        val options = BundleCompat.getParcelableArrayList(requireArguments(), "options", MyProductOption::class.java) ?: emptyList()
        val inflater = layoutInflater
        options.forEachIndexed { index, option ->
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

            val itemRoot = inflater.inflate(R.layout.my_products_option_item, binding!!.optionsContainer, false)
            itemRoot.findViewById<TextView>(R.id.title).text = option.title
            // The icon is chosen from the option key, not from its title.
            itemRoot.findViewById<ImageView>(R.id.iconView).setImageResource(OptionIcons.iconFor(option.key))
            itemRoot.setOnClickListener { onOptionSelected(option) }
            binding!!.optionsContainer.addView(itemRoot)
        }
    }

    /**
     * onCreateDialog passes theme, which calls this method, so the sheet uses this style.
     */
    override fun getTheme(): Int {
        return R.style.BaseBottomSheetDialogAction
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BaseBottomSheetDialog(requireContext(), theme)
    }

    fun runWithProgress(
        successMessageRes: Int,
        movedAs: String?,
        block: suspend () -> ProductAction
    ) {
        // A second tap while an action is still running is ignored and opens no second progress
        // dialog.
        if (loadJob?.isActive == true) return

        val progressBinding = com.tm.rentedex.databinding.DialogProgressBinding.inflate(layoutInflater)
        progressBinding.closeButton.isVisible = false
        progressBinding.progressIndicator.isVisible = true
        progressBinding.doneButton.isVisible = false
        progressBinding.titleText.setText(R.string.common_please_wait)
        progressBinding.messageText.setText(R.string.car_processing)

        val dialogBuilder = AlertDialogBuilder(requireContext())
            .setView(progressBinding.root)
        // Together with setCanceledOnTouchOutside(false), neither the back press nor an outside
        // tap closes it, so only the result handling or onDestroyView dismisses it.
        dialogBuilder.setCancelable(false)

        val dialog = dialogBuilder.create()
        dialog.setCanceledOnTouchOutside(false)
        dialog.setOnDismissListener { progressDialog = null }
        dialog.show()
        // Sizing runs after show(); if the window is null, sizing is skipped.
        dialog.window?.let { DialogSizing.fitToScreen(it, resources) }
        progressDialog = dialog

        // The view lifecycle scope ends the job together with the view; moveCarResultBlock wraps
        // the action with result handling.
        loadJob = viewLifecycleOwner.lifecycleScope.launch(
            block = moveCarResultBlock(block, successMessageRes, movedAs)
        )
    }

    /**
     * onOk runs before the dialog is dismissed; the close and cancel buttons only dismiss it.
     */
    fun showConfirmDialog(title: String, onOk: () -> Unit) {
        val confirmBinding = DialogMyCarConfirmBinding.inflate(layoutInflater)
        val dialogBuilder = AlertDialogBuilder(requireContext())
            .setView(confirmBinding.root)

        val dialog = dialogBuilder.create()
        confirmBinding.titleView.text = title
        val confirmButton = confirmBinding.confirmButton
        confirmButton.setText(R.string.floating_buttons_ok)
        confirmBinding.closeButton.setOnClickListener { dialog.dismiss() }
        confirmBinding.cancelButton.setOnClickListener { dialog.dismiss() }
        confirmButton.setOnClickListener {
            onOk()
            dialog.dismiss()
        }

        dialog.show()
        val window = dialog.window ?: return
        DialogSizing.fitToScreen(window, resources)
    }

    /** Runs the action of a tapped option: edit, republish, archive, restore or change the top car. */
    fun onOptionSelected(option: MyProductOption) {
        // A blank product id does nothing at all, and the sheet stays open.
        if (productId.isBlank()) return
        // The key is trimmed and upper-cased, so " archive " and "Archive" both match "ARCHIVE";
        // for archive, the "is_vip" argument picks the VIP question text.
        when (option.key.trim().uppercase(Locale.ROOT)) {
            "EDIT" -> {
                // Edit needs no confirmation; it opens the form in "EDIT" mode for this product
                // and closes the sheet.
                startActivity(CarFormIntent.create(requireContext(), "EDIT", productId))
                dismiss()
            }
            "REPUBLISH" -> showConfirmDialog(getString(R.string.republish_listing_question)) { CarsActionFunction(this, 1).invoke() }
            "ARCHIVE" -> showConfirmDialog(
                getString(if (requireArguments().getBoolean("is_vip")) R.string.archive_vip_listing_question else R.string.archive_listing_question)
            ) { CarsActionFunction(this, 2).invoke() }
            "RESTORE" -> showConfirmDialog(getString(R.string.restore_listing_question)) { CarsActionFunction(this, 3).invoke() }
            "TOP_CHANGE" -> {
                // The manager is captured before dismiss(), so the change dialog and its callback
                // can still use it after this sheet is detached.
                val manager = parentFragmentManager
                // The car is also read before dismiss(); if "source_item" is missing, the sheet
                // closes and nothing else is shown.
                val car = BundleCompat.getParcelable(requireArguments(), "source_item", CarProductItem::class.java)
                dismiss()
                if (car != null) {
                    CarChangeDialogFragment().apply {
                        arguments = bundleOf("source" to car, "source_id" to car.id)
                        // The callback uses the captured manager, not this sheet, which is already
                        // dismissed by then.
                        onTopChanged = { CarsOptionsChangedFunction(manager, 0).invoke() }
                    }.show(manager, "my_car_change_top")
                }
            }
            else -> {
                // An unknown key shows a short toast with the option title and closes the sheet.
                Toast.makeText(requireContext(), getString(R.string.my_car_option_unavailable, option.title), Toast.LENGTH_SHORT).show()
                dismiss()
            }
        }
    }

    /**
     * Shows an error with a single OK button that only closes it; moveCarResultBlock uses it for
     * results that are not a success.
     */
    fun showErrorDialog(messageRes: Int, message: String) {

        AlertDialogBuilder(requireContext())
            .setTitle(messageRes)
            .setMessage(message)
            .setPositiveButton(R.string.floating_buttons_ok, null)
            .show()
    }
}
