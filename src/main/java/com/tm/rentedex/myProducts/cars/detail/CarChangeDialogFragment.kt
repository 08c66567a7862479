/*
 * Shows a full-height bottom sheet listing cars page by page, optionally narrowed by brand chips,
 * so the user can pick one to take the top place from the car given in the arguments. loadCars
 * starts each load and keeps paging state in pageNumber, hasMorePages and isLoading, while
 * loadCarsPage fetches the page and showChips, showListState and showEmptyState set what is
 * visible. A row tap runs onCarClicked, which opens a progress dialog and calls the repository.
 * showDialogResult turns that dialog into the outcome, and its dismiss listener closes the sheet
 * and calls onTopChanged only after a success. The binding exists only between onCreateView and
 * onDestroyView.
 */
package com.tm.rentedex.myProducts.cars.detail

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import com.tm.rentedex.databinding.DialogProgressBinding
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.os.BundleCompat
import androidx.core.view.updatePadding
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.tm.rentedex.R
import com.tm.rentedex.businessAccount.BusinessAccountAdapter
import com.tm.rentedex.carProduct.CarProductItem
import com.tm.rentedex.common.bankCard.MultiTypeAdapter
import com.tm.rentedex.myProducts.MyProductsRepository
import com.tm.rentedex.myProducts.MyProductFacelet
import com.tm.rentedex.settings.SettingsStore
import com.tm.rentedex.myProducts.common.EmptyResult
import com.tm.rentedex.myProducts.common.Message
import com.tm.rentedex.myProducts.common.SuccessResult

import databinding.DialogMyCarChangeTopBinding

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import org.json.JSONObject

import retrofit2.HttpException

import java.io.IOException

class CarChangeDialogFragment : BottomSheetDialogFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView; every binding!! below assumes the view
     * currently exists.
     */
    internal var binding: DialogMyCarChangeTopBinding? = null
    internal val carProduct: CarProductItem by lazy {
        // The car passed as "source", else a bare one with the "source_id" argument as its id.
        BundleCompat.getParcelable(requireArguments(), "source", CarProductItem::class.java)
            ?: CarProductItem(id = requireArguments().getString("source_id").orEmpty(), title = "", city = "", time = "")
    }
    internal val myProductsRepository by lazy { MyProductsRepository(requireContext()) }
    internal val carChangeRepository by lazy { CarChangeRepository(requireContext()) }

    val settings by lazy { SettingsStore(requireContext()) }
    /**
     * Called after the close button dismisses the sheet, or after a successful change once its
     * result dialog is dismissed.
     */
    var onTopChanged: (() -> Any?)? = null
    lateinit var adapter: BusinessAccountAdapter
    private lateinit var chipsAdapter: MultiTypeAdapter
    internal val items = mutableListOf<CarProductItem>()
    // Offset of the next page when loading more
    internal var pageNumber = 0
    internal var hasMorePages = true
    internal var chipsShown = false
    /**
     * True while a page load runs; it blocks further append loads from scrolling, but a fresh load
     * still starts and cancels the running one.
     */
    internal var isLoading = false
    /** The brand chip the list is narrowed to; null lists every brand. */
    internal var selectedBrandId: String? = null
    private var loadJob: Job? = null
    private var refreshJob: Job? = null
    var progressDialog: AlertDialog? = null
    var dialogBinding: DialogProgressBinding? = null
    /**
     * Holds the last change outcome; when true, dismissing the result dialog also closes this
     * sheet.
     */
    var syncEnabled = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return DialogMyCarChangeTopBinding.inflate(inflater, container, false).also {
            binding = it
        }.root
    }

    override fun onDestroyView() {
        // Cancel running requests so no result tries to touch a destroyed view.
        loadJob?.cancel()
        refreshJob?.cancel()
        // The listener is removed first so this teardown dismiss does not run the sheet-closing
        // path inside it.
        progressDialog?.setOnDismissListener(null)
        progressDialog?.dismiss()
        progressDialog = null
        dialogBinding = null
        binding = null
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        (dialog as? BottomSheetDialog)
            ?.findViewById<View>(R.id.design_bottom_sheet)
            ?.let { sheet ->
                val params = sheet.layoutParams
                // Stretch the sheet to full window height and pin it expanded: no peek height, no
                // collapsed state and no swipe to hide.
                params.height = ViewGroup.LayoutParams.MATCH_PARENT
                sheet.layoutParams = params
                BottomSheetBehavior.from(sheet).apply {
                    isHideable = false
                    skipCollapsed = true
                    peekHeight = 0
                    state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Pads the root by the system bar insets so the content clears the status and navigation
        // bars.
        ViewCompat.setOnApplyWindowInsetsListener(binding!!.root) { insetView, insets ->
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            insetView.updatePadding(top = bars.top, bottom = bars.bottom)
            insets
        }
        binding!!.myCarChangeTopClose.setOnClickListener {
            dismiss()
            onTopChanged?.invoke()
        }
        // The preview shows the car alone: no top badge and no option button.
        CarItemViews.bind(
            binding!!.myCarChangeTopCurrent,
            carProduct.copy(isTop = false, options = emptyList()),
            null,
            null
        )

        // A row tap offers the car the top place; the rows' option button does nothing here.
        val onCarRow: (Any?) -> Unit = { onCarClicked(it as CarProductItem) }
        val noOptions: (Any?) -> Unit = {}
        adapter = BusinessAccountAdapter(clickHandler = onCarRow, clickHandler2 = noOptions)

        binding!!.myCarChangeTopList.layoutManager = LinearLayoutManager(requireContext())
        binding!!.myCarChangeTopList.adapter = adapter
        binding!!.myCarChangeTopList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Asks for the next page only on a downward scroll that has reached the list end;
                // loadCars drops the call if a load is already running.
                if (dy > 0 && !recyclerView.canScrollVertically(1) && hasMorePages) {
                    loadCars(true)
                }
            }
        })

        // A chip tap narrows the list to that brand (a second tap on it, null, lists all again).
        val onBrandChip: (MyProductFacelet?) -> Unit = { facelet ->
            selectedBrandId = facelet?.id
            loadCars(false)
        }
        chipsAdapter = MultiTypeAdapter(onSelect = onBrandChip as kotlin.jvm.functions.Function1<*, *>)

        binding!!.myCarChangeTopBrands.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding!!.myCarChangeTopBrands.adapter = chipsAdapter

        binding!!.myCarChangeTopRetry.setOnClickListener {
            loadCars(false)
        }
        // First load from offset 0, replacing the list.
        loadCars(false)
    }

    /**
     * Gives the top place to the tapped car: a progress dialog shows while the request runs, then
     * its outcome. After a success, closing the dialog closes the sheet and refreshes the lists.
     */
    private fun onCarClicked(vehicle: CarProductItem) {
        // One change at a time: taps while the dialog is open are ignored.
        if (progressDialog != null) return
        val views = DialogProgressBinding.inflate(layoutInflater)
        views.closeButton.isVisible = false
        views.doneButton.isVisible = false
        views.titleText.setText(R.string.common_please_wait)
        views.messageText.setText(R.string.car_processing)
        // Not cancelable while the request runs, so it cannot be closed before a result arrives;
        // showDialogResult makes it cancelable.
        val dialog = AlertDialog.Builder(requireContext()).setView(views.root).setCancelable(false).create()
        views.closeButton.setOnClickListener { dialog.dismiss() }
        views.doneButton.setOnClickListener { dialog.dismiss() }
        // Runs however the dialog closes; clearing progressDialog lets the next row tap pass the
        // guard above.
        dialog.setOnDismissListener {
            progressDialog = null
            dialogBinding = null
            if (syncEnabled) {
                dismiss()
                onTopChanged?.invoke()
            }
        }
        progressDialog = dialog
        dialogBinding = views
        dialog.show()
        // Tied to the view lifecycle, so the request is cancelled along with the view.
        viewLifecycleOwner.lifecycleScope.launch {
            // Any result other than the three handled types falls through to the generic message.
            when (val result = carChangeRepository.fetchCarChangeTop(carProduct.id, vehicle.id)) {
                SuccessResult -> showDialogResult(true, R.string.success, getString(R.string.my_car_top_changed))
                is Message -> showDialogResult(false, R.string.title_error, result.text)
                EmptyResult -> showDialogResult(false, R.string.title_error, getString(R.string.my_car_empty_message))
                else -> showDialogResult(false, R.string.title_error, getString(R.string.something_wrong_message))
            }
        }
    }

    override fun getTheme(): Int = R.style.TransparentBottomSheetDialogTheme

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        BottomSheetDialog(requireContext(), theme)

    /**
     * With isRefresh true, appends the next page from offset pageNumber; with false, reloads from
     * offset 0 after cancelling any load in flight. Example: with pageNumber 40, loadCars(true)
     * asks from 40 and appends, while loadCars(false) asks from 0 and replaces. A blank source id
     * never reaches the network and shows the empty state.
     */
    fun loadCars(isRefresh: Boolean) {
        if (isLoading && isRefresh) return
        if (carProduct.id.isBlank()) {
            showEmptyState()
            return
        }
        if (!isRefresh) loadJob?.cancel()

        isLoading = true
        val offset = if (isRefresh) pageNumber else 0

        // Only a fresh load clears the status views, and the full-screen spinner replaces the list
        // only when no cars are listed yet; appends leave the list as it is.
        if (!isRefresh) {
            hideStatusViews()
            if (items.isEmpty()) {
                binding!!.myCarChangeTopProgress.isVisible = true
                binding!!.myCarChangeTopList.isVisible = false
            }
        }

        // Kept so a later fresh load can cancel it.
        loadJob = viewLifecycleOwner.lifecycleScope.launch {
            loadCarsPage(offset, append = isRefresh)
        }
    }

    internal fun showEmptyState() {
        hideStatusViews()
        binding!!.myCarChangeTopProgress.isVisible = false
        binding!!.myCarChangeTopList.isVisible = false
        binding!!.myCarChangeTopEmpty.isVisible = true
    }

    internal fun hideStatusViews() {
        binding!!.myCarChangeTopEmpty.isVisible = false
        binding!!.myCarChangeTopError.isVisible = false
    }

    /**
     * Prefers the errorCode field of a JSON error body, else the HTTP status if above zero.
     * Example: a body of {"errorCode":"E1"} gives "E1"; an empty or non-JSON body, or an errorCode
     * that is missing, null or the text null, on a 404 gives "404".
     */
    internal fun parseErrorCode(error: HttpException): String? {
        return runCatching {
            val rawBody = error.response()?.errorBody()?.string().orEmpty()
            if (rawBody.isNotBlank()) {
                val json = JSONObject(rawBody)
                if (json.has("errorCode") && !json.isNull("errorCode")) {
                    json.opt("errorCode")?.toString()
                        ?.takeIf { it.isNotBlank() && !it.equals("null", ignoreCase = true) }
                } else {
                    null
                }
            } else {
                null
            }
        }.getOrNull() ?: error.code().takeIf { it > 0 }?.toString()
    }

    /**
     * When appending, or when cars are already shown, a failure is only a toast so the list stays;
     * otherwise the list is replaced by the error panel in its no-internet or generic form.
     */
    internal fun showListState(isNetworkError: Boolean, errorCode: String?, appendMessage: Boolean) {
        if (appendMessage || items.isNotEmpty()) {
            val messageRes = if (isNetworkError) R.string.error_network else R.string.error_generic
            Toast.makeText(requireContext(), messageRes, Toast.LENGTH_SHORT).show()
            return
        }

        hideStatusViews()
        binding!!.myCarChangeTopProgress.isVisible = false
        binding!!.myCarChangeTopList.isVisible = false

        if (isNetworkError) {
            binding!!.myCarChangeTopErrorIconFrame.background = null
            binding!!.myCarChangeTopErrorNoInternet.isVisible = true
            binding!!.myCarChangeTopErrorIcon.isVisible = false
            binding!!.myCarChangeTopErrorTitle.setText(R.string.no_internet_connection)
            binding!!.myCarChangeTopErrorSubtitle.setText(R.string.no_internet_description)
            binding!!.myCarChangeTopErrorCode.isVisible = false
        } else {
            binding!!.myCarChangeTopErrorIconFrame.setBackgroundResource(R.drawable.background_header_icon)
            binding!!.myCarChangeTopErrorNoInternet.isVisible = false
            binding!!.myCarChangeTopErrorIcon.isVisible = true
            binding!!.myCarChangeTopErrorTitle.setText(R.string.empty_state_title)
            binding!!.myCarChangeTopErrorSubtitle.setText(R.string.empty_state_message)

            // A code that is blank after trimming hides the code line.
            val normalizedCode = errorCode?.trim()?.toString().orEmpty()
            binding!!.myCarChangeTopErrorCode.isVisible = normalizedCode.isNotEmpty()
            if (normalizedCode.isNotEmpty()) {
                binding!!.myCarChangeTopErrorCode.text = getString(R.string.empty_state_hint, normalizedCode)
            }
        }

        binding!!.myCarChangeTopError.isVisible = true
    }

    internal fun showChips(chips: List<MyProductFacelet>) {
        // One brand gives nothing to narrow by, so the row shows only for two or more chips; while
        // hidden, the adapter keeps its old items.
        val visible = chips.size > 1
        binding!!.myCarChangeTopBrands.isVisible = visible
        if (visible) chipsAdapter.replaceItems(chips)
    }

    internal fun showDialogResult(
success: Boolean, @StringRes messageRes: Int, message: String?) {
        // Does nothing once the progress dialog is gone, for example after the view was destroyed.
        val currentDialog = progressDialog ?: return
        val currentBinding = dialogBinding ?: return

        // A success both flags the sheet to close when this dialog is dismissed and marks the car
        // lists for refresh in settings.
        syncEnabled = success
        if(success) {
            settings.setRefreshMyCarProducts(true)
        }
        currentBinding.progressIndicator.isVisible = false
        currentBinding.closeButton.isVisible = true
        currentBinding.titleText.setText(messageRes)
        currentBinding.messageText.text = message
        currentBinding.doneButton.isVisible = true
        currentDialog.setCancelable(true)
        currentDialog.setCanceledOnTouchOutside(true)
    }


    companion object {
        /** Cars asked for per page. */
        internal const val PAGE_SIZE = 20
    }
}
