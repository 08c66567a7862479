/*
 * Shows the car listings for one status as a paged list inside pull-to-refresh, with a footer
 * adapter for paging progress and inline errors, and full-screen empty and error layouts. Every
 * load goes through loadProducts, which cancels pending work, bumps requestId and starts
 * loadProductsPageCoroutine with that generation, so isCurrentRequest can reject stale results.
 * The fields loading, currentPage, items and hasError are shared by loads, the scroll listener,
 * refreshAfterDelay and updateListState, and onDestroyView resets them. Counts and the selected
 * brand live in view models scoped to the parent fragment.
 */
package com.tm.rentedex.myProducts.cars

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.tm.rentedex.utils.ListScrollListener
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBindings

import com.tm.rentedex.myProducts.EmptyListArrow
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.tm.rentedex.R
import com.tm.rentedex.businessAccount.BusinessAccountAdapter
import com.tm.rentedex.myProducts.AnalyticsEvent
import com.tm.rentedex.myProducts.MyProductsLimitCounts
import com.tm.rentedex.myProducts.MyProductsRepository
import com.tm.rentedex.myProducts.MyProductsViewModel
import com.tm.rentedex.myProducts.ProductStatus2
import com.tm.rentedex.carProduct.CarProductItem
import app.ui.ListLoadError
import app.util.AppHelpers
import com.tm.rentedex.user.UserAuthActivity
import com.tm.rentedex.myProducts.cars.form.CarFormIntent
import com.tm.rentedex.settings.SettingsStore
import com.tm.rentedex.user.AccountOrigin

import com.tm.rentedex.databinding.FragmentCarsBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.ui.ErrorViewUtils
import app.ui.ListLoadStateAdapter

open class CarListFragment : Fragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; every binding!! below relies on being
     * called inside that window.
     */
    internal var binding: FragmentCarsBinding? = null
    private lateinit var adapter: BusinessAccountAdapter
    /**
     * Rows from all pages loaded so far; updateListState hands the adapter a copy made with
     * toList, so later changes here do not alter the submitted list.
     */
    internal val items = mutableListOf<CarProductItem>()
    /**
     * Page requested when paging continues; a fresh load always requests page 0 instead.
     */
    var currentPage = 0
    /**
     * While true, a request to continue paging is ignored; refreshAfterDelay also sets it during
     * its wait.
     */
    var loading = false
    /**
     * When set, showing the fragment again does not start a reload; refreshAfterDelay clears it.
     */
    var reloadPending = false
    var hasError = false
    private var loadJob: Job? = null
    /**
     * Generation counter raised by loadProducts, refreshAfterDelay and onDestroyView, so any
     * coroutine still holding an older value fails isCurrentRequest.
     */
    private var requestId = 0
    private var refreshJob: Job? = null
    private var pendingProductId: String? = null
    /** The brand filter of the list shown, or null for all brands. */
    var statusName: String? = null
    /**
     * When set, un-hiding the fragment triggers a fresh load, unless a load or a pending reload is
     * already under way.
     */
    private var needsReload = false

    /**
     * Both view models come from requireParentFragment, so this fragment must be nested in a
     * parent fragment, or the first access throws.
     */
    val statusViewModel: CarProductsViewModel by viewModels({ requireParentFragment() })
    protected val productsViewModel: MyProductsViewModel by viewModels({ requireParentFragment() })
    internal val products: MyProductsRepository by lazy { MyProductsRepository(requireContext()) }
    /**
     * The retry action of the footer continues paging rather than restarting from page 0.
     */
    val loadingState = ListLoadStateAdapter { loadProducts(continuePaging = true) }

    /**
     * Null when there is no "status" argument, and most callers then treat it as ACTIVE; valueOf
     * throws IllegalArgumentException for a string that names no constant.
     */
    fun getStatus(): ProductStatus2? =
        arguments?.getString("status")?.let { ProductStatus2.valueOf(it) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_cars, container, false)

        // Every child is required; the first missing one is reported by its resource name
        fun <T : View> requireChild(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val emptyLayout = requireChild<LinearLayout>(R.id.myCarsEmpty)
        val emptyAction = requireChild<TextView>(R.id.myCarsEmptyAction)
        requireChild<TextView>(R.id.myCarsEmptyTitle)
        val errorLayout = requireChild<LinearLayout>(R.id.myCarsError)
        val errorDetails = requireChild<TextView>(R.id.myCarsErrorDetail)
        val errorImageFrame = requireChild<FrameLayout>(R.id.myCarsErrorIconFrame)
        val errorImage = requireChild<ImageView>(R.id.myCarsErrorIcon)
        val networkImage = requireChild<ImageView>(R.id.myCarsErrorNoInternet)
        val errorMessage = requireChild<TextView>(R.id.myCarsErrorMessage)
        val errorTitle = requireChild<TextView>(R.id.myCarsErrorTitle)
        val progress = requireChild<ProgressBar>(R.id.myCarsProgress)
        val recycler = requireChild<RecyclerView>(R.id.myCarsList)
        val retryButton = requireChild<TextView>(R.id.myCarsRetry)
        val refreshLayout = requireChild<SwipeRefreshLayout>(R.id.myCarsRefresh)

        // Requires the inflated layout's root to be a FrameLayout; any other root type throws
        // ClassCastException here.
        val root = view as FrameLayout
        binding = FragmentCarsBinding(
            root, emptyLayout, emptyAction, errorLayout, errorDetails, errorImageFrame, errorImage,
            networkImage, errorMessage, errorTitle, progress, recycler, retryButton, refreshLayout
        )
        return root
    }

    /**
     * requestId is raised before the jobs are cancelled, so a coroutine that still finishes sees a
     * newer generation and drops its result; firstLoad and the paging fields are reset so a
     * recreated view starts like a first load.
     */
    override fun onDestroyView() {
        requestId++
        refreshJob?.cancel()
        loadJob?.cancel()
        loading = false
        reloadPending = false
        needsReload = false
        items.clear()
        currentPage = 0
        firstLoad = true
        hasError = false
        binding = null
        super.onDestroyView()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        // Example: hidden is false, needsReload is true, no load is running and no reload is
        // pending, so page 0 is fetched again; if any guard fails, only the FAB is updated.
        if (!hidden && !isRemoving && !reloadPending && !loading && needsReload) {
            loadProducts(continuePaging = false)
        }
        if (!hidden) updateFabVisibility()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val root = binding!!.root

        ErrorViewUtils.attachFocusHandler(
            root,
            arrayOf<View>(binding!!.myCarsEmpty, binding!!.myCarsError),
            true
        )

        // Both handlers cast the clicked item to CarProductItem and differ only in the index
        // passed to ProductItemActionHandler: 0 for the first click handler, 1 for the second.
        val openDetail: (Any?) -> Unit = { ProductItemActionHandler(this, 0)(it as CarProductItem) }
        val openOptions: (Any?) -> Unit = { ProductItemActionHandler(this, 1)(it as CarProductItem) }
        adapter = BusinessAccountAdapter(clickHandler = openDetail, clickHandler2 = openOptions)



        binding!!.myCarsList.layoutManager = LinearLayoutManager(requireContext())
        // ConcatAdapter places the loading footer after the product rows.
        binding!!.myCarsList.adapter = ConcatAdapter(adapter, loadingState)

        binding!!.myCarsList.addOnScrollListener(ListScrollListener(7, this))

        binding!!.myCarsRetry.setOnClickListener {
            loadProducts(continuePaging = false)
        }
        binding!!.myCarsRefresh.setOnRefreshListener {
            loadProducts(continuePaging = false)
        }

        viewLifecycleOwner.lifecycleScope.launch {
            loadProducts(continuePaging = false)
        }
    }

    /**
     * Both branches hide the empty and error layouts and the footer. With hasError set, the list
     * is hidden and the empty layout is shown, and its action is shown for every status except
     * ARCHIVE. Otherwise the list is visible only when items is non-empty.
     */
    fun updateListState() {
        loadingState.clearState()
        adapter.submitList(items.toList())
        hideEmptyAndError()
        if (hasError) {
            hideEmptyAndError()
            binding!!.myCarsProgress.visibility = View.GONE
            binding!!.myCarsList.visibility = View.GONE
            binding!!.myCarsEmptyAction.visibility =
                if (getStatus() != ProductStatus2.ARCHIVE) View.VISIBLE else View.GONE
            binding!!.myCarsEmpty.visibility = View.VISIBLE
            updateFabVisibility()
        } else {
            binding!!.myCarsList.visibility = if (items.isEmpty()) View.GONE else View.VISIBLE
        }
    }

    /**
     * Set back to true in onDestroyView.
     */
    var firstLoad = true

    /** True while [generation] is the latest request; later loads and refreshes supersede it. */
    fun isCurrentRequest(generation: Int): Boolean = generation == requestId

    fun hideEmptyAndError() {
        binding!!.myCarsEmpty.visibility = View.GONE
        binding!!.myCarsError.visibility = View.GONE
        updateFabVisibility()
    }

    /**
     * A request to continue paging is dropped while a load runs, but a fresh load always goes
     * ahead and cancels whatever is running. Example: a scroll during a refresh is ignored, while
     * a pull-to-refresh during paging cancels that page and requests page 0.
     */
    fun loadProducts(continuePaging: Boolean) {
        if (loading && continuePaging) return
        refreshJob?.cancel()
        loadJob?.cancel()
        val id = ++requestId
        loading = true
        if (continuePaging) {
            // Paging shows progress in the footer only; the full-screen spinner and the error
            // layouts are left as they are.
            loadingState.setState(items.isNotEmpty(), true, null)
        } else {
            loadingState.clearState()
            hasError = false
            hideEmptyAndError()
            // The full-screen spinner appears only when no rows are loaded and the swipe indicator
            // is not already showing.
            if (!binding!!.myCarsRefresh.isRefreshing) {
                binding!!.myCarsProgress.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
            }
        }
        val isArchive = getStatus() == ProductStatus2.ARCHIVE
        val page = if (continuePaging) currentPage else 0
        // The selected brand is looked up under the status, or under ACTIVE when the status is
        // null, and is passed on with the page request.
        val targetId = statusViewModel.getSelectedProductId(getStatus() ?: ProductStatus2.ACTIVE)

        loadJob = viewLifecycleOwner.lifecycleScope.launch {
            loadProductsPageCoroutine(page, isArchive, targetId, id, continuePaging)
        }
    }

    /**
     * Counts are stored under the status key, and a null status is stored too. ARCHIVE then
     * updates only its own count. Other non-active statuses update nothing more. ACTIVE or null
     * updates the active count and the parent's CARS count. Example: a null status with 12 items
     * leads to setCount(ACTIVE, 12) and updateCount(CARS, 12).
     */
    fun saveProductsResult(counts: MyProductsLimitCounts?) {
        val status = getStatus()
        statusViewModel.productListsState.update { state ->
            state.toMutableMap().also { it[status] = counts }
        }
        if (status != null && status != ProductStatus2.ACTIVE) {
            if (status == ProductStatus2.ARCHIVE) statusViewModel.setCount(ProductStatus2.ARCHIVE, items.size)
            return
        }
        statusViewModel.setCount(ProductStatus2.ACTIVE, items.size)
        productsViewModel.updateCount(AnalyticsEvent.CARS, items.size)
    }

    fun refreshAfterDelay(delayMs: Long) {
        reloadPending = false
        if (!isAdded || view == null || isRemoving) return
        refreshJob?.cancel()
        // With no delay, a fresh load starts at once, except when a load is running with no rows,
        // because that load is already fetching page 0.
        if (delayMs <= 0) {
            if (!loading || items.isNotEmpty()) {
                loadProducts(continuePaging = false)
            }
            return
        }
        // For a positive delay, the current generation is invalidated and loading is set, so no
        // result in flight is applied and no paging starts during the wait; the swipe indicator
        // stands in for progress until the delayed load runs.
        requestId++
        loadJob?.cancel()
        loading = true
        loadingState.clearState()
        hideEmptyAndError()
        binding!!.myCarsRefresh.isRefreshing = true
        refreshJob = viewLifecycleOwner.lifecycleScope.launch {
            delay(delayMs)
            loadProducts(continuePaging = false)
        }
    }

    /**
     * Picks one of three outcomes. With allowInline and some rows, the error goes to the footer.
     * Without allowInline and with no rows, the full-screen error layout is shown. Any other
     * combination, for example allowInline with no rows, only shows a short toast.
     */
    fun showEmptyOrError(
        message: String?,
        details: String?,
        isNetwork: Boolean,
        allowInline: Boolean,
    ) {
        val binding = binding ?: return
        if (!isAdded) return
        if (allowInline && items.isNotEmpty()) {
            loadingState.setState(true, false, ListLoadError(network = isNetwork, code = details, message = message))
            return

        }
        loadingState.clearState()
        if (!allowInline && items.isEmpty()) {
            hideEmptyAndError()
            binding.myCarsProgress.visibility = View.GONE
            binding.myCarsList.visibility = View.GONE
            // Network failures show the no-internet image without a detail line; other failures
            // show the product icon on its background and may add a detail line.
            if (isNetwork) {
                binding.myCarsErrorIconFrame.background = null
                binding.myCarsErrorNoInternet.visibility = View.VISIBLE
                binding.myCarsErrorIcon.visibility = View.GONE
                binding.myCarsErrorTitle.setText(R.string.loading_error_title)
                binding.myCarsErrorMessage.setText(R.string.my_cars_no_internet_message)
                binding.myCarsErrorDetail.visibility = View.GONE
            } else {
                binding.myCarsErrorIconFrame.setBackgroundResource(R.drawable.product_bg)
                binding.myCarsErrorNoInternet.visibility = View.GONE
                binding.myCarsErrorIcon.visibility = View.VISIBLE
                binding.myCarsErrorTitle.setText(R.string.my_cars_error_title)
                binding.myCarsErrorMessage.setText(R.string.my_cars_error_message)
                // The detail line is shown only when the trimmed message is not empty; a null
                // message counts as empty.
                val msgText = message?.trim().orEmpty()
                binding.myCarsErrorDetail.visibility = if (msgText.isNotEmpty()) View.VISIBLE else View.GONE
                if (msgText.isNotEmpty())
                    binding.myCarsErrorDetail.text = getString(R.string.error_with_message, msgText)
            }
            binding.myCarsError.visibility = View.VISIBLE
            return
        }
        val infoMsgRes = if (isNetwork) R.string.no_connection_message
        else R.string.error_loading_products_info
        Toast.makeText(requireContext(), infoMsgRes, Toast.LENGTH_SHORT).show()
    }

    /**
     * Opens the brand filter of this list (the page's filter button); false when the list has no
     * brands to choose from, so the caller refreshes instead.
     */
    fun openOptions(): Boolean {
        val status = getStatus() ?: ProductStatus2.ACTIVE
        val facelets = statusViewModel.getProducts(status)
        val selectedId = statusViewModel.getSelectedProductId(status)
        // The dialog still opens when a brand is selected, even if at most one brand exists, so
        // that the selection can be cleared.
        if (facelets.size <= 1 && selectedId == null) return false
        val dialog = CarSelectDialogFragment()
        dialog.arguments = Bundle().apply {
            putParcelableArrayList("facelets", ArrayList(facelets))
            putString("selected_id", selectedId)
        }
        // A null facelet clears the selection for this status; either way, the list is reloaded
        // from page 0.
        dialog.onCarSelected = { facelet ->
            statusViewModel.setSelectedProductId(status, facelet?.id)
            loadProducts(continuePaging = false)
        }
        dialog.show(childFragmentManager, "my_car_facelets")
        return true
    }

    /**
     * Opens the car form to add a listing (the page's "+" button). A signed-out user is offered the
     * saved accounts, or the sign-in screen when there are none.
     */
    fun openCreateProduct() {
        val activity = requireActivity()
        if (!SettingsStore(activity).isLoggedIn()) {
            val origin = AccountOrigin.StayOnScreen
            if (SettingsStore(activity).getSavedAccounts().isNotEmpty()) {
                AppHelpers.showSavedAccounts(activity, origin, null)
            } else {
                startActivity(
                    android.content.Intent(activity, UserAuthActivity::class.java)
                        .putExtra("account_switch_origin", origin.name)
                )
            }

            return
        }
        startActivity(CarFormIntent.create(requireContext(), "CREATE", null))
    }

    /**
     * Returns without a change if the fragment is being removed, the view is gone, or the parent
     * is not a MyProductsFragment with a live binding. The FAB hint is shown only while the empty
     * layout is visible and no brand is selected.
     */
    internal fun updateFabVisibility() {

        if (isRemoving) return

        val b = binding ?: return
        val parent = parentFragment as? MyProductsFragment ?: return
        val showHint = b.myCarsEmpty.visibility == View.VISIBLE &&
                statusViewModel.getSelectedProductId(getStatus() ?: ProductStatus2.ACTIVE) == null
        val emptyLayout = binding!!.myCarsEmpty
        val parentBinding = parent.binding ?: return
        EmptyListArrow.update(parentBinding.fabHint, showHint, parentBinding.fab, emptyLayout)

    }
}
