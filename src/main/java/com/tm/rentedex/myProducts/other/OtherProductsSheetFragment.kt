/*
 * Shows a paged list of products tied to the product in productState, in a full-height bottom
 * sheet with a header row, a row of filter chips and an empty or error view. loadProducts drives
 * it all: onViewCreated makes the first call, scrolling to the last row asks for the next page,
 * and picking a chip reloads from page 0 with selectedCategoryId. Each call runs in the view
 * lifecycle scope. Its result or failure updates the shared products, pageNumber, isLoading and
 * onRetry before changing which views are visible. Views are reached through binding, which is
 * valid only from onCreateView until onDestroyView.
 */
package com.tm.rentedex.myProducts.other

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import com.tm.rentedex.databinding.DialogProgressBinding
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import databinding.DialogMyPartChangeTopBinding as SearchListBinding

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.tm.rentedex.R
import com.tm.rentedex.businessAccount.BusinessAccountAdapter
import com.tm.rentedex.common.bankCard.MultiTypeAdapter
import com.tm.rentedex.myProducts.MyProductsRepository
import com.tm.rentedex.myProducts.MyProductFacelet
import com.tm.rentedex.otherProduct.OtherProductItem
import com.tm.rentedex.otherProduct.OtherProductItem2
import com.tm.rentedex.settings.SettingsStore

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import org.json.JSONObject

import retrofit2.HttpException

class OtherProductsSheetFragment : BottomSheetDialogFragment() {

    private var _binding: SearchListBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView nulls _binding, so only view
     * callbacks and view-scoped coroutines should use it.
     */
    private val binding get() = _binding!!
    private lateinit var adapter: BusinessAccountAdapter
    private lateinit var chipsAdapter: MultiTypeAdapter

    /**
     * Each of the four lazy values is resolved on first read by OtherProductDependencyProvider
     * with its own index and cast to the expected type; a wrong type fails with ClassCastException
     * at that read.
     */
    private val productState: OtherProductItem2 by lazy {
        OtherProductDependencyProvider(this, 0).invoke() as OtherProductItem2
    }

    private val viewModel: MyProductsRepository by lazy {
        OtherProductDependencyProvider(this, 1).invoke() as MyProductsRepository
    }

    private val statsLazy: ProductGateway by lazy {
        OtherProductDependencyProvider(this, 2).invoke() as ProductGateway
    }

    val settingsViewModel: SettingsStore by lazy {
        OtherProductDependencyProvider(this, 3).invoke() as SettingsStore
    }

    /**
     * Next page to request. It is set to page + 1 after each successful load, so 0 means nothing
     * has loaded yet.
     */
    private var pageNumber = 0
    /**
     * Set when a request starts and cleared when it finishes, so repeated scroll callbacks at the
     * bottom don't start a second page load.
     */
    private var isLoading = false
    /**
     * All loaded pages in order: cleared by a successful fresh load and appended to by load more.
     */
    private val products = mutableListOf<OtherProductItem2>()
    var onRetry: (() -> Unit)? = null
    private var errorMessage: String? = null
    private var isRefreshing = false
    private var loadJob: Job? = null
    private var actionJob: Job? = null
    var progressDialog: AlertDialog? = null
    var dialogBinding: DialogProgressBinding? = null
    var isDialogCancelable = false
    private var isFirstLoad = true
    /** The sub-category chip the list is narrowed to; null shows them all. */
    var selectedCategoryId: String? = null
    /** Run once the top spot has moved, so the opener reloads its detail. */
    var onTopChanged: (() -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = SearchListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Pads the toolbar by the bottom system bar inset so it clears the navigation bar; the
        // insets are returned unconsumed so other views still get them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.toolbarLayout) { v, insets ->
            v.updatePadding(bottom = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom)
            insets
        }

        binding.closeButton.setOnClickListener { dismiss() }

        // The header row shows a copy of the sheet's product with isTop false and no options, and
        // gets no click handlers.
        OtherProductRowBinder.bind(binding.rootBinding, productState.copy(isTop = false, options = emptyList()), null, null)

        adapter = BusinessAccountAdapter({ onProductClicked(it as OtherProductItem2) }, null as OtherProductItemAction?)

        binding.myCarChangeTopList.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        binding.myCarChangeTopList.adapter = adapter

        binding.myCarChangeTopList.addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                    val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
                    // Fires when the last row is visible: with 20 rows, position 19 + 1 equals the
                    // count 20. It runs on every scroll step, so loadProducts drops the call while
                    // a load is running.
                    if (lastVisibleItemPosition + 1 == adapter.itemCount) loadProducts(true)
                }
            }
        )

        // Choosing a chip, or clearing it with null, stores its id and reloads from page 0,
        // replacing the current list.
        chipsAdapter = MultiTypeAdapter(onSelect = ({ facelet: MyProductFacelet? ->
            selectedCategoryId = facelet?.id
            loadProducts()
        } as kotlin.jvm.functions.Function1<*, *>))
        binding.myCarChangeTopBrands.layoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        binding.myCarChangeTopBrands.adapter = chipsAdapter

        binding.footerView.setOnClickListener { onRetry?.invoke() }

        loadProducts()
    }

    /**
     * onCreateDialog passes this theme to the BottomSheetDialog it builds.
     */
    override fun getTheme(): Int = R.style.Theme_RenteDex_BottomSheetDialog

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = BottomSheetDialog(requireContext(), theme)

    override fun onStart() {
        super.onStart()
        // The sheet view exists only once the dialog is built; if it isn't found, nothing is
        // changed.
        val sheetDialog = dialog as? BottomSheetDialog ?: return
        val sheet = sheetDialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet) ?: return
        val layoutParams = sheet.layoutParams
        // Makes the sheet full height and opens it expanded at offset 0; skipCollapsed makes a
        // downward drag pass over the collapsed state.
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        sheet.layoutParams = layoutParams
        val behavior = BottomSheetBehavior.from(sheet)
        behavior.isFitToContents = false
        behavior.skipCollapsed = true
        behavior.expandedOffset = 0
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun onDestroyView() {
        // Jobs are cancelled before _binding is nulled so no pending result touches a cleared
        // binding.
        loadJob?.cancel()
        actionJob?.cancel()
        // Detaching the listener first means dismissing here fires no dismiss callback.
        progressDialog?.setOnDismissListener(null)
        progressDialog?.dismiss()
        progressDialog = null
        dialogBinding = null
        _binding = null
        super.onDestroyView()
    }

    fun loadProducts(loadMore: Boolean = false) {
        // Only a load more is dropped while busy; a fresh load goes on and cancels the running job
        // instead.
        if (isLoading && loadMore) return
        // Without a product id, no request is made and the empty view is shown.
        if (productState.id.isBlank()) {
            showEmptyState()
            return
        }

        if (!loadMore) loadJob?.cancel()
        isLoading = true
        // Example: after pages 0 and 1 pageNumber is 2, so load more asks for page 2, while a
        // refresh or chip change asks for page 0.
        val page = if (loadMore) pageNumber else 0

        if (!loadMore) {
            hideStatusViews()
            // The spinner replaces the list only when nothing is shown, so a refresh keeps the
            // current rows visible until new ones arrive.
            if (products.isEmpty()) {
                binding.myCarChangeTopProgress.visibility = View.VISIBLE
                binding.myCarChangeTopList.visibility = View.GONE
            }
        }

        loadJob =
            viewLifecycleOwner.lifecycleScope.launch {
                val result = runCatching { viewModel.loadOtherProducts(productState.id, page, selectedCategoryId) }
                // runCatching also catches cancellation; rethrowing it ends a cancelled job
                // quietly, without clearing isLoading or showing an error.
                result.exceptionOrNull()?.let { if (it is CancellationException) throw it }
                isLoading = false
                // A fresh load clears the old rows only on success, so a failed refresh leaves
                // them in place.
                result.onSuccess { response ->
                    if (!loadMore) products.clear()
                    products.addAll(response.items)
                    pageNumber = page + 1
                    binding.myCarChangeTopProgress.visibility = View.GONE
                    binding.myCarChangeTopList.visibility = View.VISIBLE
                    // Submits a snapshot copy, so later appends to products don't change the list
                    // the adapter holds.
                    adapter.submitList(products.toList())
                    updateChips(response.brands)
                    // An empty result, even after a list was shown, switches to the empty view.
                    if (products.isEmpty()) showEmptyState()
                }.onFailure { error ->
                    onRetry = {
                        loadProducts(pageNumber > 0)
                    }
                    // The retry set above loads the next page when pageNumber > 0, else page 0.
                    // The message is the server error code for HTTP errors, else the exception
                    // text.
                    val message = if (error is HttpException) parseErrorCode(error) else error.message
                    // Passes true as binderEnabled, so the outcome is the refresh toast or the
                    // network error view.
                    showListStatus(true, message, loadMore)
                }
            }
    }

    private fun onProductClicked(product: OtherProductItem2) {
        // Passes the clicked item's id to startDetailActivity with the SUB_CATEGORY_CARD entry
        // point.
        startDetailActivity(product.id, EntryPoint.SUB_CATEGORY_CARD)
    }

    private fun showEmptyState() {
        hideStatusViews()
        binding.myCarChangeTopProgress.visibility = View.GONE
        binding.myCarChangeTopList.visibility = View.GONE
        binding.myCarChangeTopEmpty.visibility = View.VISIBLE
    }

    private fun hideStatusViews() {
        binding.myCarChangeTopEmpty.visibility = View.GONE
        binding.myCarChangeTopError.visibility = View.GONE
    }

    private fun showListStatus(binderEnabled: Boolean, message: String?, isInline: Boolean) {
        // A failed load more, or a failure with rows on screen, only shows a toast so the loaded
        // rows stay; otherwise the list area is swapped for the error view.
        if (isInline || products.isNotEmpty()) {
            val messageRes = if (binderEnabled) {
                R.string.toast_msg_refresh_failed
            } else {
                R.string.req_failed
            }
            Toast.makeText(requireContext(), messageRes, Toast.LENGTH_SHORT).show()
            return
        }

        if (binderEnabled) {
            hideStatusViews()
            binding.myCarChangeTopProgress.visibility = View.GONE
            binding.myCarChangeTopList.visibility = View.GONE

            // Network variant: no badge background, the network icon, fixed texts and no detail
            // line.
            binding.errorImageFrame.background = null
            binding.networkIcon.visibility = View.VISIBLE
            binding.emptyIcon.visibility = View.GONE
            binding.errorTitle.setText(R.string.load_error_view_message)
            binding.errorMessage.setText(R.string.load_error_hint_message)
            binding.detailText.visibility = View.GONE
            binding.myCarChangeTopError.visibility = View.VISIBLE
            return
        }

        hideStatusViews()
        binding.myCarChangeTopProgress.visibility = View.GONE
        binding.myCarChangeTopList.visibility = View.GONE

        binding.errorImageFrame.setBackgroundResource(R.drawable.badge_background)
        binding.networkIcon.visibility = View.GONE
        binding.emptyIcon.visibility = View.VISIBLE
        binding.errorTitle.setText(R.string.empty_view_message)
        binding.errorMessage.setText(R.string.empty_view_hint_message)
        val emptyHint = message?.trim().orEmpty()
        binding.detailText.visibility = if (emptyHint.isNotEmpty()) View.VISIBLE else View.GONE

        if (emptyHint.isNotEmpty()) {
            binding.detailText.text = getString(
                R.string.recommendations_empty_view_filter_hint_message,
                emptyHint
            )
        }

        binding.myCarChangeTopError.visibility = View.VISIBLE
    }

    private fun updateChips(facets: List<MyProductFacelet>) {
        // The chip row shows only with two or more facets; with one or none it is hidden and keeps
        // its old items.
        val show = facets.size > 1
        binding.myCarChangeTopBrands.visibility = if (show) View.VISIBLE else View.GONE
        if (show) {
            chipsAdapter.replaceItems(facets)
        }
    }

    private fun showDialogStatus(binderEnabled: Boolean, titleRes: Int, message: String?) {
        val dialog = progressDialog ?: return
        val binding = dialogBinding ?: return

        isDialogCancelable = binderEnabled
        if (binderEnabled) {
            settingsViewModel.setRefreshMyOtherProducts(true)
        }

        binding.progressIndicator.visibility = View.GONE
        binding.closeButton.visibility = View.VISIBLE
        binding.titleText.setText(titleRes)
        binding.messageText.text = message
        binding.doneButton.visibility = View.VISIBLE
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
    }

    private fun parseErrorCode(error: HttpException): String? {
        return runCatching {
            // The error body can be read only once; a missing or blank body yields null here.
            val body = error.response()?.errorBody()?.string().orEmpty()
            if (body.isBlank()) return@runCatching null
            val json = JSONObject(body)

            // A missing errorCode, a JSON null, or a blank or "null" text all count as no code.
            if (!json.has("errorCode") || json.isNull("errorCode")) {
                null
            } else {
                json.opt("errorCode")?.toString()?.takeIf {
                    it.isNotBlank() && !it.equals("null", ignoreCase = true)
                }
            }
        }.getOrNull() ?: error.code().takeIf { it > 0 }?.toString()
    }
}
