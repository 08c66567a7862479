/*
 * Shows a full-height bottom sheet that lists parts related to one part, loaded page by page and
 * narrowed by category chips, and lets the user tap a part to ask for its top place. onViewCreated
 * binds the header row and adapters, then loadParts fetches from the repository into the shared
 * items list. While it does, page holds the row offset and loading blocks overlapping page
 * requests. A tap opens a progress dialog and starts refreshJob; updateDialog turns that dialog
 * into a result, and its paid flag decides on dismissal whether lists refresh and the sheet
 * closes. onDestroyView cancels both jobs and drops the view references.
 */
package com.tm.rentedex.myProducts.parts.detail

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.tm.rentedex.databinding.DialogProgressBinding
import androidx.core.view.ViewCompat
import androidx.lifecycle.lifecycleScope
import com.tm.rentedex.utils.ListScrollListener
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog as BaseBottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment as BaseBottomSheetDialogFragment
import com.tm.rentedex.myProducts.parts.PartRowBinder
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.tm.rentedex.R
import com.tm.rentedex.businessAccount.BusinessAccountAdapter
import com.tm.rentedex.carProductPart.CarProductPartItem
import com.tm.rentedex.common.bankCard.MultiTypeAdapter
import com.tm.rentedex.myProducts.MyProductsRepository
import com.tm.rentedex.utils.DialogSizing
import com.tm.rentedex.myProducts.common.stats.ContactsStatInsetsPadder
import com.tm.rentedex.settings.SettingsStore
import java.io.IOException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.json.JSONObject
import retrofit2.HttpException
import databinding.DialogMyPartChangeTopBinding
import com.tm.rentedex.myProducts.MyProductFacelet
import com.tm.rentedex.myProducts.parts.PartsActionHandler

class PartDetailFragment2 : BaseBottomSheetDialogFragment() {

    internal var binding: DialogMyPartChangeTopBinding? = null
    /**
     * Each of these four is resolved through PartDetailSupplier with its own index on first access
     * and then cast, so a supplier returning another type fails with ClassCastException at that
     * first use.
     */
    internal val carPartViewModel: CarProductPartItem by lazy { PartDetailSupplier(this, 0).invoke() as CarProductPartItem }
    private val myProductsViewModel: MyProductsRepository by lazy { PartDetailSupplier(this, 1).invoke() as MyProductsRepository }
    /**
     * Kept as the Lazy object itself rather than a delegate, so the parser is built only when its
     * value is read.
     */
    internal val productLazy = lazy { PartDetailSupplier(this, 2).invoke() as ProductResponseParser }
    val settingsViewModel: SettingsStore by lazy { PartDetailSupplier(this, 3).invoke() as SettingsStore }
    /** The category chip the list is narrowed to; null lists every category. */
    var selectedCategoryId: String? = null

    lateinit var adapter: BusinessAccountAdapter
    private lateinit var chipsAdapter: MultiTypeAdapter

    /**
     * Every row fetched so far for the current category; a fresh load replaces it and a load-more
     * appends to it.
     */
    val items = ArrayList<Any>()
    /**
     * A row offset, not a page number: it grows by the count of rows each fetch returns.
     */
    var page = 0
    /**
     * Blocks only load-more calls; a fresh load still goes ahead and cancels the running job.
     */
    var loading = false
    var firstLoad = true
    var searchKey: String? = null
    var loadingMore = false
    private var loadJob: Job? = null
    var refreshJob: Job? = null
    var progressDialog: AlertDialog? = null
    var dialogBinding: DialogProgressBinding? = null
    /**
     * Set by updateDialog from the request's outcome and read by the dialog's dismiss listener.
     */
    var paid = false
    var onRetry: (() -> Unit)? = null

    override fun getTheme() = R.style.BottomSheetDialogThemes

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        BaseBottomSheetDialog(requireContext(), theme)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val views = DialogMyPartChangeTopBinding.inflate(inflater, container, false)
        binding = views
        return views.root
    }

    /**
     * The dismiss listener is removed before dismissing, so closing the dialog here cannot run the
     * paid branch, which would set the refresh flag and dismiss the sheet during teardown.
     */
    override fun onDestroyView() {
        loadJob?.cancel()
        refreshJob?.cancel()
        progressDialog?.setOnDismissListener(null)
        progressDialog?.dismiss()
        progressDialog = null
        dialogBinding = null
        binding = null
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // Opens the sheet at full height, expanded and not draggable; skipCollapsed with a zero
        // peek height keeps it from resting half-open.
        val d = dialog as? BaseBottomSheetDialog ?: return
        val bottomSheet =
            d.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet) ?: return
        val layoutParams = bottomSheet.layoutParams.apply { height = ViewGroup.LayoutParams.MATCH_PARENT }
        bottomSheet.layoutParams = layoutParams
        BottomSheetBehavior.from(bottomSheet).apply {
            isDraggable = false
            skipCollapsed = true
            peekHeight = 0
            state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = binding!!
        ViewCompat.setOnApplyWindowInsetsListener(binding.toolbarLayout, ContactsStatInsetsPadder(5))
        binding.closeButton.setOnClickListener { dismissAllowingStateLoss() }
        // The header shows the current part itself, drawn as not top and without options.
        PartRowBinder.bind(
            binding.rootBinding,
            carPartViewModel.copy(isTop = false, options = emptyList()),
            null,
            null
        )
        // Tapped rows are cast to CarProductPartItem, so a row of any other type would throw here.
        adapter = BusinessAccountAdapter({ onPartClicked(it as CarProductPartItem) }, PartsActionHandler(null))
        binding.myCarChangeTopList.layoutManager = LinearLayoutManager(requireContext())
        binding.myCarChangeTopList.adapter = adapter
        // Pages in more parts while scrolling
        binding.myCarChangeTopList.addOnScrollListener(ListScrollListener(12, this))
        // Picking a chip stores its id (a null facelet clears the filter) and reloads from offset
        // 0.
        chipsAdapter = MultiTypeAdapter(onSelect = { facelet: MyProductFacelet? -> selectedCategoryId = facelet?.id; loadParts(isLoadMore = false) } as kotlin.jvm.functions.Function1<*, *>)
        binding.myCarChangeTopBrands.layoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        binding.myCarChangeTopBrands.adapter = chipsAdapter
        binding.footerView.setOnClickListener { onRetry?.invoke() }

        loadParts(isLoadMore = false)
    }

    /**
     * A fresh load (isLoadMore false) cancels the previous job and asks from offset 0; a load-more
     * asks from page. Example: after 40 rows, a scroll asks from offset 40 with PAGE_SIZE 20, and
     * if 15 rows return, page becomes 55.
     */
    fun loadParts(isLoadMore: Boolean) {
        if (loading && isLoadMore) return
        // With no part id nothing is fetched and loading stays as it was.
        if (carPartViewModel.id.isBlank()) {
            showEmptyState()
            return
        }
        if (!isLoadMore) loadJob?.cancel()
        loading = true
        val startPage = if (isLoadMore) page else 0
        if (!isLoadMore) {
            hideStatusViews()
            // The spinner replaces the list only when no rows are on screen; with rows present the
            // old list stays visible during the reload.
            if (items.isEmpty()) {
                binding!!.myCarChangeTopProgress.visibility = View.VISIBLE
                binding!!.myCarChangeTopList.visibility = View.GONE
            }
        }
        loadJob = viewLifecycleOwner.lifecycleScope.launch {
            try {
                val result = myProductsViewModel.fetchPartsByCategory(
                    startPage, PAGE_SIZE, carPartViewModel.id, selectedCategoryId
                )
                // Rows are cleared only after a fetch succeeds, so a failed refresh leaves the
                // earlier rows in place.
                if (!isLoadMore) items.clear()
                items.addAll(result.items)
                // Page becomes the offset after the rows just fetched: after 20 rows load, the next
                // scroll asks from offset 20.
                page = startPage + result.items.size
                updateChips(result.categoryFacelets)
                hideStatusViews()
                binding!!.myCarChangeTopProgress.visibility = View.GONE
                binding!!.myCarChangeTopList.visibility = View.VISIBLE
                // A copy is handed over, so later changes to items do not alter the list the
                // adapter already holds.
                adapter.submitList(items.toList())
            } catch (error: HttpException) {
                // An HTTP error is shown as a server error with its code, while an IOException is
                // shown as a network failure; no other exception type is caught here.
                showListState(
                    failure = false,
                    message = extractErrorCode(error),
                    loadMore = isLoadMore
                )
            } catch (error: IOException) {
                showListState(failure = true, message = null, loadMore = isLoadMore)
            }
            // Reached after success or after either caught error, so the next load-more is
            // allowed.
            loading = false
        }
    }

    /**
     * Offers [item] the top place of this part: a progress dialog shows while the request runs,
     * then its outcome. A second tap while a request runs, or before this part's place is known,
     * does nothing.
     */
    private fun onPartClicked(item: CarProductPartItem) {
        if (refreshJob?.isActive == true) return
        if (carPartViewModel.city.isBlank()) return
        // Cleared so that an earlier success cannot make this dialog's dismissal close the sheet.
        paid = false
        val views = DialogProgressBinding.inflate(layoutInflater)
        dialogBinding = views
        // Only the spinner shows at first; the buttons appear once updateDialog reports the
        // outcome.
        views.closeButton.visibility = View.GONE
        views.progressIndicator.visibility = View.VISIBLE
        views.doneButton.visibility = View.GONE
        views.titleText.setText(R.string.get_price)
        views.messageText.setText(R.string.news_message_parts_get_price_hint)
        views.doneButton.setOnClickListener { progressDialog?.dismiss() }
        views.closeButton.setOnClickListener { progressDialog?.dismiss() }
        val dialog = AlertDialog.Builder(requireContext()).setView(views.root).setCancelable(false).create()
        // Touching outside cannot close the dialog, so it closes only through its buttons.
        dialog.setCanceledOnTouchOutside(false)
        // Clearing these references makes any later updateDialog call return early once the dialog
        // is gone.
        dialog.setOnDismissListener {
            progressDialog = null
            dialogBinding = null
            // After a successful change the lists are refreshed and the sheet closes.
            if (paid) {
                settingsViewModel.setRefreshMyPartProducts(true)
                onRetry?.invoke()
                dismissAllowingStateLoss()
            }
        }
        dialog.show()
        dialog.window?.let { DialogSizing.fitToScreen(it, resources) }
        progressDialog = dialog
        // This job's isActive state is what the first guard of this method checks, so taps are
        // ignored until it ends; it is cancelled with the view.
        refreshJob = viewLifecycleOwner.lifecycleScope.launch { showResultDialog(item) }
    }

    /** Whether the view still stands, so a result may be shown. */
    internal fun isFragmentActive(): Boolean = isAdded && binding != null

    fun hideStatusViews() {
        binding!!.myCarChangeTopEmpty.visibility = View.GONE
        binding!!.myCarChangeTopError.visibility = View.GONE
    }

    /**
     * failure true means a network error and false a server error. With rows on screen or during a
     * load-more, only a toast appears: a network error gives oops, a server error gives
     * no_more_orders_found. Otherwise the full error panel replaces the list.
     */
    fun showListState(failure: Boolean, message: String?, loadMore: Boolean) {
        // With items already on screen a failure is only reported as a toast
        if (loadMore || items.isNotEmpty()) {
            val stringId = if (failure) R.string.oops else R.string.no_more_orders_found
            Toast.makeText(requireContext(), stringId, Toast.LENGTH_SHORT).show()
            return
        }
        hideStatusViews()
        binding!!.myCarChangeTopProgress.visibility = View.GONE
        binding!!.myCarChangeTopList.visibility = View.GONE
        if (failure) {
            binding!!.errorImageFrame.background = null
            binding!!.networkIcon.visibility = View.VISIBLE
            binding!!.serverIcon.visibility = View.GONE
            binding!!.errorTitle.setText(R.string.my_car_change_top_network_title)
            binding!!.errorMessage.setText(R.string.my_car_change_top_network_message)
            binding!!.errorCode.visibility = View.GONE
        } else {
            binding!!.errorImageFrame.setBackgroundResource(R.drawable.bg_error_state)
            binding!!.networkIcon.visibility = View.GONE
            binding!!.serverIcon.visibility = View.VISIBLE
            binding!!.errorTitle.setText(R.string.my_car_change_top_error_title)
            binding!!.errorMessage.setText(R.string.my_car_change_top_error_message)
            // The code is trimmed, and a null or blank code hides the code line.
            val code = message?.trim().orEmpty()
            binding!!.errorCode.visibility = if (code.isNotEmpty()) View.VISIBLE else View.GONE
            if (code.isNotEmpty()) {
                binding!!.errorCode.text = getString(R.string.my_car_change_top_error_code, code)
            }
        }
        binding!!.myCarChangeTopError.visibility = View.VISIBLE
    }

    fun showEmptyState() {
        hideStatusViews()
        binding!!.myCarChangeTopProgress.visibility = View.GONE
        binding!!.myCarChangeTopList.visibility = View.GONE
        binding!!.myCarChangeTopEmpty.visibility = View.VISIBLE
    }

    /**
     * Returns early if the dialog was already dismissed. On a result it swaps the spinner for both
     * buttons and stores isSuccess in paid for the dismiss listener. It also lets the dialog be
     * cancelled now that a result is shown.
     */
    internal fun updateDialog(isSuccess: Boolean, buttonTextRes: Int, message: String?) {
        val d = progressDialog ?: return
        val bind = dialogBinding ?: return
        paid = isSuccess
        if (isSuccess) {
            settingsViewModel.setRefreshMyPartProducts(true)
        }
        bind.progressIndicator.visibility = View.GONE
        bind.closeButton.visibility = View.VISIBLE
        bind.titleText.setText(buttonTextRes)
        bind.messageText.text = message
        bind.doneButton.visibility = View.VISIBLE
        d.setCancelable(true)
        d.setCanceledOnTouchOutside(true)
    }

    /**
     * Reads the error body once and looks for an errorCode field, then falls back to the HTTP
     * status. Examples: a body of {"errorCode":"1234"} gives "1234". A body without the field,
     * with a null or "null" value, or one that is not JSON gives the status, such as "404". A
     * status of zero or less gives null.
     */
    fun extractErrorCode(error: HttpException): String? {
        val raw = runCatching { error.response()?.errorBody()?.string().orEmpty() }.getOrNull()
        return runCatching {
            val json = JSONObject(raw.orEmpty())
            if (!json.has("errorCode") || json.isNull("errorCode")) {
                null
            } else {
                json.opt("errorCode")?.toString()?.takeIf { it.isNotBlank() && !it.equals("null", true) }
            }
        }.getOrNull() ?: error.code().takeIf { it > 0 }?.toString()
    }

    /**
     * A single chip or none hides the row and leaves the adapter's earlier chips untouched.
     */
    fun updateChips(chips: List<MyProductFacelet>) {
        binding!!.myCarChangeTopBrands.visibility = if (chips.size > 1) View.VISIBLE else View.GONE
        if (chips.size > 1) {
            chipsAdapter.replaceItems(chips)
        }
    }

    companion object {
        /** Parts asked for per page. */
        const val PAGE_SIZE = 20
    }
}
