/*
 * Shows one kind of favorite product (car, part or other, chosen by the "favorite_type" argument)
 * as a paged list with pull-to-refresh, a scroll-up button and, in layouts that have a detail
 * container, a detail pane beside the list. onCreateView builds the binding by hand. onViewCreated
 * creates the adapter for the type, wires scrolling, insets and refresh, and starts the first
 * load. Each page load runs in the view's lifecycle scope, and its result is merged by
 * applyLoadResult, which updates page, hasMore, the product list and the empty state. loadProducts
 * and loadMoreIfNeeded both return early while the loading flag is set, so a new request starts
 * only after the current one has cleared that flag.
 */
package com.tm.rentedex.favorite

import android.content.Intent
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
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.tm.rentedex.databinding.ListStateBinding
import com.tm.rentedex.databinding.FragmentFavoritesBinding
import com.tm.rentedex.utils.RouteHelper
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.tm.rentedex.businessAccount.ClickActionHandler
import com.tm.rentedex.carProduct.detail.CarProductAdapter
import com.tm.rentedex.carProduct.detail.CarProductDetailFragment
import com.tm.rentedex.carProductPart.detail.ProductPartDetailFragment
import com.tm.rentedex.otherProduct.detail.OtherProductDetailFragment
import com.tm.rentedex.settings.SettingsStore
import kotlinx.coroutines.launch
import listeners.ClickListenerWrapper
import partdetail.PartDetailIntents
import org.json.JSONObject
import androidx.viewbinding.ViewBindings
import androidx.activity.result.contract.ActivityResultContracts
import com.tm.rentedex.R

class FavoritesFragment : Fragment() {

    /**
     * Null outside the view's lifetime; the methods that touch views read it through a null check
     * or a safe call.
     */
    var binding: FragmentFavoritesBinding? = null
    /**
     * Lazy because requireContext() works only once the fragment is attached; callers reach the
     * repository through .value.
     */
    val repository = lazy { FavoritesRepository(requireContext()) }

    /**
     * Only the adapter that matches productType is created in onViewCreated and the other two stay
     * null; all three are dropped in onDestroyView.
     */
    internal var carAdapter: CarProductAdapter? = null
    internal var partAdapter: CarProductAdapter? = null
    internal var otherAdapter: CarProductAdapter? = null

    private val settingsProvider = lazy {
        SettingsStore(requireContext().applicationContext)
    }

    private val productTypeProvider = lazy {
        // requireArguments() throws when the fragment has no arguments; a missing key falls back
        // to "CAR", and every value other than "PART" or "OTHER" takes the car branch of each when
        // below.
        requireArguments().getString("favorite_type", "CAR")
    }

    /**
     * These lists live on the fragment rather than the view, so they keep their items when the
     * view is recreated; the key of each item comes from the favoriteKey lambda passed to
     * applyLoadResult.
     */
    val carProducts = arrayListOf<Any>()
    val partProducts = arrayListOf<Any>()
    val otherProducts = arrayListOf<Any>()

    /**
     * Zero-based index of the last page merged; the next append request asks for page + 1.
     */
    private var page = 0
    private var hasMore = true
    private var loading = false
    /**
     * While this is true, loadMoreIfNeeded requests no further pages.
     */
    private var reloadPending = false
    private var detached = false

    /**
     * Id of the product shown in the detail pane, mirrored into each adapter's selectedCode by
     * setSearchQuery.
     */
    private var searchQuery: String? = null

    /** The list helpers' names for the pending-reload flag and the three product lists. */
    var pendingListUpdate: Boolean
        get() = reloadPending
        set(value) { reloadPending = value }
    val carItems get() = carProducts
    val partItems get() = partProducts
    val otherItems get() = otherProducts

    /**
     * Posts a FavoriteRefreshRunnable to the list, so it runs on a later main-thread turn and not
     * inside this call; nothing is posted when there is no view.
     */
    fun clearPendingReload() {
        reloadPending = false
        binding?.favoritesList?.post(FavoriteRefreshRunnable(this, 0))
    }

    /**
     * When append is true the list is rebuilt from this page, and when it is false the new items
     * are added after the existing ones; products is the list for the current type, and
     * updateAdapter pushes that list to its adapter.
     */
    fun applyLoadResult(
        result: FavoritePage?,
        append: Boolean,
        nextPage: Int,
        products: ArrayList<Any>,
        favoriteKey: (Any) -> String?,
        updateAdapter: () -> Unit
    ) {
        // A result that arrives after the view is gone is dropped; in that case onDestroyView has
        // already cleared the loading flag.
        if (!isAdded || binding == null) return

        // Cleared before any branch, so the next request can start even after a failure; this also
        // hides the spinner and stops the swipe indicator.
        setLoadingState(loading = false, showSpinner = false)

        // A null page: when append is true, all three lists and adapters are emptied, paging stops
        // and page returns to 0. A logged-in user then gets a toast, and otherwise the hosting
        // activity is finished.
        if (result == null) {
            if (append) {
                carProducts.clear()
                partProducts.clear()
                otherProducts.clear()
                carAdapter?.submitList(emptyList<Any>())
                partAdapter?.submitList(emptyList<Any>())
                otherAdapter?.submitList(emptyList<Any>())

                hasMore = false
                page = 0

                binding?.favoritesEmptyState?.setVisibility(View.GONE)
            }

            if (settingsProvider.value.isLoggedIn()) {
                Toast.makeText(requireContext(), R.string.something_went_wrong, Toast.LENGTH_LONG).show()
            } else {
                activity?.finish()
            }
            return
        }

        // page advances only on success, so after a failure the next request asks for the same
        // page again.
        page = nextPage

        if (append) {
            // The old items are dropped before the key set below is built, so a rebuilt page is
            // not filtered against them.
            products.clear()
        }

        // HashSet.add returns false for a key already present, which skips duplicates both against
        // the listed items and within this page; items with a null key also count as one key.
        // Example: the list holds A and B and the page brings B, C, C, so only C is added.
        val existingFavoriteIds = HashSet<String?>()
        for (product in products) {
            existingFavoriteIds.add(favoriteKey(product))
        }

        val fetchedProducts = ArrayList<Any>()
        val items = result.items
        for (i in items) {
            val favoriteId = favoriteKey(i)
            if (existingFavoriteIds.add(favoriteId)) {
                fetchedProducts.add(i)
            }
        }

        // Example for the next line: the server says there are more items, the call is an append,
        // and the page held only B, which is already listed. fetchedProducts is then empty while
        // items is not, so hasMore becomes false. An empty page keeps the server's flag.
        products.addAll(fetchedProducts)
        // A page that only repeated already-known items means the end of the list was reached
        hasMore = result.hasMore && (append || fetchedProducts.isNotEmpty() || items.isEmpty())

        updateAdapter()

        // header is the list's error-state view, and a successful load hides it.
        binding?.header?.root?.setVisibility(View.GONE)
        binding?.favoritesEmptyState?.setVisibility(if (products.isEmpty()) View.VISIBLE else View.GONE)

        // With nothing left to list, the selection is cleared and any detail fragment is removed
        // from the pane; the empty text is shown in either case.
        if (products.isEmpty()) {
            val currentBinding = binding
            if (currentBinding != null) {
                val containerView = currentBinding.favoritesFragmentContainer
                if (containerView != null) {
                    val existing = parentFragmentManager.findFragmentById(containerView.id)
                    val emptyText = currentBinding.favoritesEmptyText
                    if (searchQuery != null || existing != null) {
                        setSearchQuery(null)
                        if (existing != null) {
                            parentFragmentManager.beginTransaction()
                                .remove(existing)
                                .commit()
                        }
                        emptyText?.setVisibility(View.VISIBLE)
                    } else {
                        emptyText?.setVisibility(View.VISIBLE)
                    }
                }
            }
        }
    }

    /**
     * Registered as a property initializer, so it runs while the fragment is constructed, before
     * it is created, which is when registerForActivityResult must be called. Results go to a
     * FavoritesRefreshListener bound to this fragment.
     */
    private val intentLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), FavoritesRefreshListener(this))

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Required views are looked up in a nested chain; missingId always holds the view being
        // checked, so the exception below names the first required view that is absent. The frame,
        // fragment container, empty text and details frame are optional and may be null.
        val view = inflater.inflate(R.layout.fragment_favorites, container, false)
        val frameLayout = ViewBindings.findChildViewById<View>(view, R.id.favorites_frame) as FrameLayout?
        val fragmentContainer = ViewBindings.findChildViewById<View>(view, R.id.favorites_fragment_container) as FragmentContainerView?
        val emptyText = ViewBindings.findChildViewById<View>(view, R.id.favorites_empty_text) as TextView?
        var missingId = R.id.favorites_empty_state
        val emptyState = ViewBindings.findChildViewById<View>(view, R.id.favorites_empty_state) as LinearLayout?
        if (emptyState != null) {
            missingId = R.id.favorites_empty_image
            val imageView = ViewBindings.findChildViewById<View>(view, R.id.favorites_empty_image) as ImageView?
            if (imageView != null) {
                missingId = R.id.favorites_fab
                val fab = ViewBindings.findChildViewById<View>(view, R.id.favorites_fab) as FloatingActionButton?
                if (fab != null) {
                    missingId = R.id.favorites_list
                    val recyclerView = ViewBindings.findChildViewById<View>(view, R.id.favorites_list) as RecyclerView?
                    if (recyclerView != null) {
                        val detailsFrame = ViewBindings.findChildViewById<View>(view, R.id.favorites_details_frame) as FrameLayout?
                        missingId = R.id.favorites_progress
                        val progressBar = ViewBindings.findChildViewById<View>(view, R.id.favorites_progress) as ProgressBar?
                        if (progressBar != null) {
                            missingId = R.id.favorites_swipe
                            val swipeRefresh = ViewBindings.findChildViewById<View>(view, R.id.favorites_swipe) as SwipeRefreshLayout?
                            if (swipeRefresh != null) {
                                missingId = R.id.header
                                val errorView = ViewBindings.findChildViewById<View>(view, R.id.header)
                                if (errorView != null) {
                                    val errorBinding = ListStateBinding.bind(errorView)
                                    // The root is cast to FrameLayout, so the layout's root
                                    // element must be a FrameLayout or this line throws
                                    // ClassCastException.
                                    binding = FragmentFavoritesBinding(
                                        view as FrameLayout,
                                        frameLayout,
                                        fragmentContainer,
                                        emptyText,
                                        emptyState,
                                        imageView,
                                        swipeRefresh,
                                        recyclerView,
                                        progressBar,
                                        fab,
                                        errorBinding
                                    )
                                    return view
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the required lookups returned null.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Drops every reference to the old view; adapters are created again in onViewCreated, while
     * the product lists are kept.
     */
    override fun onDestroyView() {
        binding = null
        carAdapter = null
        partAdapter = null
        otherAdapter = null
        // A load tied to this view will not complete, so the next view must be able to start one.
        loading = false
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val currentBinding = binding ?: return

        // The empty-state icon follows the product type, with cars as the fallback.
        val iconRes = when (productType) {
            "PART" -> R.drawable.ic_type_part
            "OTHER" -> R.drawable.ic_type_other
            else -> R.drawable.ic_type_car
        }
        currentBinding.favoritesEmptyImage.setImageResource(iconRes)

        val recyclerView = currentBinding.favoritesList
        recyclerView.layoutManager = LinearLayoutManager(requireContext())

        // Only this type's adapter is created, and getItemCount and setSearchQuery treat the two
        // null adapters as absent.
        when {
            productType == "PART" -> {
                val listener = ProductSelectListener(this, 0)
                partAdapter = CarProductAdapter(true, listener, 1)
                recyclerView.adapter = partAdapter
            }

            productType == "OTHER" -> {
                val listener = ProductSelectListener(this, 1)
                otherAdapter = CarProductAdapter(true, listener, 2)
                recyclerView.adapter = otherAdapter
            }

            else -> {
                val listener = ProductSelectListener(this, 2)
                carAdapter = CarProductAdapter(true, listener, 0)
                recyclerView.adapter = carAdapter
            }
        }

        // If the detail pane already holds a fragment, as after the view is recreated, its product
        // id becomes the selection so the adapter's selectedCode matches it; a missing or blank id
        // leaves the empty text showing.
        val refreshedBinding = binding
        if (refreshedBinding != null) {
            val containerView = refreshedBinding.favoritesFragmentContainer
            if (containerView != null) {
                val fragment = parentFragmentManager.findFragmentById(containerView.id)
                val selectedProductId = extractProductId(fragment)
                val emptyText = refreshedBinding.favoritesEmptyText
                if (selectedProductId == null || selectedProductId.isBlank()) {
                    emptyText?.setVisibility(View.VISIBLE)
                } else {
                    setSearchQuery(selectedProductId)
                    emptyText?.setVisibility(View.GONE)
                }
            }
        }

        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // The scroll-up button shows once the list is scrolled away from the top.
                val fab = binding?.favoritesFab
                if (recyclerView.canScrollVertically(-1)) fab?.show() else fab?.hide()
                // Only downward scrolling (dy > 0) can request the next page.
                if (dy > 0) loadMoreIfNeeded()
            }
        })

        val fab = currentBinding.favoritesFab
        fab.setOnClickListener(ClickActionHandler(this, currentBinding, recyclerView, 6))

        // The listener receives the list's bottom padding and the button's bottom margin as they
        // are read now, before any insets have been applied.
        ViewCompat.setOnApplyWindowInsetsListener(
            recyclerView,
            InsetsPaddingListener(
                recyclerView.paddingBottom,
                currentBinding,
                (fab.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin
            )
        )

        val frameLayout = currentBinding.favoritesFrame
        if (frameLayout != null) {
            // The padding is set to the navigation-bar inset on each dispatch rather than added
            // to, and the insets are returned unconsumed so the children still receive them.
            ViewCompat.setOnApplyWindowInsetsListener(frameLayout) { frame, insets ->
                frame.updatePadding(bottom = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom)
                insets
            }
        }

        // Requests a fresh dispatch so the listeners just set run even if insets were dispatched
        // before they were attached.
        ViewCompat.requestApplyInsets(recyclerView)
        if (frameLayout != null) {
            ViewCompat.requestApplyInsets(frameLayout)
        }

        currentBinding.favoritesSwipe.setOnRefreshListener(
            FavoritesRefreshListener(
                this
            )
        )
        currentBinding.header.retryButton.setOnClickListener(ClickListenerWrapper(22, this))
        // The first load is a reset and asks for page 0.
        loadProducts(true)
    }

    /**
     * Prefers the adapter's count and falls back to the list's size when no adapter exists, for
     * example while there is no view.
     */
    fun getItemCount(): Int {
        val productType = productType
        if (productType == "PART") {
            val localAdapter = this.partAdapter
            return localAdapter?.itemCount ?: partProducts.size
        }
        if (productType == "OTHER") {
            val localAdapter = this.otherAdapter
            return localAdapter?.itemCount ?: otherProducts.size
        }
        val localAdapter = this.carAdapter
        return localAdapter?.itemCount ?: carProducts.size
    }

    /**
     * reset asks for page 0, and otherwise for page + 1 only while hasMore is true. While a load
     * is running, any call only stops the swipe indicator, so pulling to refresh during a load
     * just dismisses it.
     */
    fun loadProducts(reset: Boolean) {
        val currentBinding = binding ?: return
        val swipeRefresh = currentBinding.favoritesSwipe
        if (loading) {
            swipeRefresh.setRefreshing(false)
            return
        }
        if (!reset && !hasMore) return

        if (reset) {
            currentBinding.favoritesFab.hide()
        }

        val requestPage = if (reset) 0 else page + 1
        // The centre spinner shows only for a reset of an empty list when the swipe indicator is
        // not already spinning. Example: on first open (reset, 0 items, not refreshing) it shows;
        // when the user pulls to refresh with 20 items listed it does not.
        setLoadingState(true, reset && getItemCount() == 0 && !swipeRefresh.isRefreshing)
        // The page loader shows a failed load in the list's error state.
        viewLifecycleOwner.lifecycleScope.launch { loadFavoritesPage(requestPage, reset) }
    }

    fun loadMoreIfNeeded() {
        val currentBinding = binding ?: return
        val recyclerView = currentBinding.favoritesList
        // Paging is skipped when the fragment is detached, a load is running, a reload is pending
        // or the last page has been reached.
        if (!isAdded || loading || reloadPending || !hasMore) return
        val manager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        val localCount = getItemCount()
        // Prefetch threshold of three items: with 50 items listed, the last visible row reaching 47
        // requests the next page. An empty list never triggers paging.
        if (localCount != 0 && manager.findLastVisibleItemPosition() >= localCount - 3) {
            loadProducts(false)
        }
    }

    /**
     * Starting a load hides the empty state and the error header, and ending one stops the swipe
     * indicator; the spinner is visible only when both flags are true.
     */
    fun setLoadingState(loading: Boolean, showSpinner: Boolean) {
        this.loading = loading
        binding?.favoritesProgress?.setVisibility(if (loading && showSpinner) View.VISIBLE else View.GONE)
        if (loading) {
            binding?.favoritesEmptyState?.setVisibility(View.GONE)
            binding?.header?.root?.setVisibility(View.GONE)
            return
        }
        binding?.favoritesSwipe?.setRefreshing(false)
    }

    val productType: String
        get() = productTypeProvider.value

    /**
     * Only adapters whose selectedCode differs are updated, and each of those rebinds all its rows
     * through notifyDataSetChanged; null clears the selection.
     */
    private fun setSearchQuery(searchQuery: String?) {
        this.searchQuery = searchQuery

        val carAdapter = this.carAdapter
        if (carAdapter != null && carAdapter.selectedCode != searchQuery) {
            carAdapter.selectedCode = searchQuery
            carAdapter.notifyDataSetChanged()
        }

        val partAdapter = this.partAdapter
        if (partAdapter != null && partAdapter.selectedCode != searchQuery) {
            partAdapter.selectedCode = searchQuery
            partAdapter.notifyDataSetChanged()
        }

        val otherAdapter = this.otherAdapter
        if (otherAdapter != null && otherAdapter.selectedCode != searchQuery) {
            otherAdapter.selectedCode = searchQuery
            otherAdapter.notifyDataSetChanged()
        }
    }

    /**
     * The detail intent matches the product type, and unknown types get the car intent.
     */
    private fun buildDetailIntent(favoriteId: String): Intent {
        return when (productType) {
            "PART" -> PartDetailIntents.newIntent(
                requireContext(),
                favoriteId,
                true,
                0
            )

            "OTHER" -> RouteHelper.otherProductDetailIntent(
                requireContext(),
                favoriteId,
                true,
                0
            )

            else -> RouteHelper.carDetailIntent(
                requireContext(),
                favoriteId,
                true,
                0
            )
        }
    }

    /**
     * Without a detail container this is the single-pane layout, so the detail activity is
     * launched through intentLauncher and its result returns to FavoritesRefreshListener;
     * otherwise the product opens in the pane.
     */
    fun openProduct(favoriteId: String) {
        if (binding?.favoritesFragmentContainer == null) {
            intentLauncher.launch(buildDetailIntent(favoriteId))
        } else {
            showProductDetail(favoriteId)
        }
    }

    /**
     * When there is no container the activity is started without a result callback, and only if
     * the fragment is still attached.
     */
    fun showProductDetail(productId: String) {
        val currentBinding = binding
        val containerView = currentBinding?.favoritesFragmentContainer
        if (currentBinding == null || containerView == null) {
            if (isAdded) {
                startActivity(buildDetailIntent(productId))
            }
            return
        }

        val currentFragment = parentFragmentManager.findFragmentById(containerView.id)
        val emptyText = currentBinding.favoritesEmptyText
        // The same product is already in the pane, so only the selection is refreshed and no
        // transaction runs.
        if (extractProductId(currentFragment) == productId && currentFragment != null) {
            setSearchQuery(productId)
            emptyText?.setVisibility(View.GONE)
            return
        }

        setSearchQuery(productId)
        emptyText?.setVisibility(View.GONE)

        // The argument keys must match those in extractProductId, or the product shown could not
        // be recognised again on a later click or after the view is recreated.
        val fragment = when (productType) {
            "PART" -> ProductPartDetailFragment().apply {
                arguments = bundleOf(
                    "car_product_part_id" to productId,
                    "showSimilars" to true,
                    "embedded" to true,
                    "similarDepth" to 0
                )
            }

            "OTHER" -> OtherProductDetailFragment().apply {
                arguments = bundleOf(
                    "other_product_id" to productId,
                    "showSimilars" to true,
                    "embedded" to true,
                    "similarDepth" to 0
                )
            }

            else -> CarProductDetailFragment().apply {
                arguments = bundleOf(
                    "car_product_id" to productId,
                    "showSimilars" to true,
                    "embedded" to true,
                    "similarDepth" to 0
                )
            }
        }

        // The new fragment replaces whatever the container holds; commit() schedules the
        // transaction rather than running it at once.
        parentFragmentManager.beginTransaction()
            .replace(containerView.id, fragment)
            .commit()
    }

    /**
     * Returns null when there is no fragment, it has no arguments, or the key for this type is
     * absent.
     */
    private fun extractProductId(fragment: Fragment?): String? {
        val idKey = when (productType) {
            "PART" -> "car_product_part_id"
            "OTHER" -> "other_product_id"
            else -> "car_product_id"
        }
        return fragment?.arguments?.getString(idKey)
    }
}
