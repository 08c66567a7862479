/*
 * Shows featured products in a dialog, with a list on one side and an embedded detail fragment in
 * containerMain. Rows come from pendingItems, from a parent fragment that implements
 * FeaturedProductSource, or from FeaturedJsonUtils on the IO dispatcher. Clicking a row writes the
 * product id, type and show_similars flag into the fragment's arguments, moves the adapter's
 * selection and swaps in the matching detail fragment. Because the arguments hold that state, a
 * rebuilt adapter or view picks the selection up again. When a parent source exists, a
 * ListLoadStateAdapter footer is added, and scrolling near the end asks the source for more rows.
 */
package com.tm.rentedex.dashboard.featuredProduct

import com.tm.rentedex.databinding.DialogFeaturedProductBinding
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.core.os.bundleOf
import com.tm.rentedex.R
import com.tm.rentedex.carProduct.detail.CarProductDetailFragment
import com.tm.rentedex.carProductPart.detail.ProductPartDetailFragment
import com.tm.rentedex.otherProduct.detail.OtherProductDetailFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.ui.ListLoadError
import app.ui.ListLoadStateAdapter
import androidx.viewbinding.ViewBindings
import java.util.Locale

class FeaturedProductDialogFragment : DialogFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView; posted work and coroutines check it before
     * touching views.
     */
    @JvmField var binding: DialogFeaturedProductBinding? = null

    var adapter: FeaturedProductAdapter? = null

    var pendingItems: List<FeaturedProductItem>? = null

    var paginator: ListLoadStateAdapter? = null

    /** The parent's item source; null until [onViewCreated] binds it. */
    var listener: FeaturedProductSource? = null

    var scrollListenerAdded = false

    /**
     * Shared with FeaturedScrollListener, and set before a deferred task is posted so that only
     * one is queued at a time.
     */
    @JvmField var loadingMore = false

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        setStyle(STYLE_NO_TITLE, R.style.FeaturedProductDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val view = inflater.inflate(R.layout.dialog_featured_product, container, false)

        // Id of the first required child that is missing, for the error message.
        var missingId = R.id.containerMain

        run {
            ViewBindings.findChildViewById<View>(view, R.id.containerMain) as FragmentContainerView? ?: return@run
            missingId = R.id.featured_close
            val closeButton = ViewBindings.findChildViewById<View>(view, R.id.featured_close) as ImageButton? ?: return@run
            missingId = R.id.featured_list
            val list = ViewBindings.findChildViewById<View>(view, R.id.featured_list) as RecyclerView? ?: return@run

            val root = view as LinearLayout

            binding = DialogFeaturedProductBinding(root, closeButton, list)

            return root
        }

        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        (binding!!.root as LinearLayout).clipToOutline = true

        (binding!!.closeButton as ImageButton).setOnClickListener({ dismiss() })

        // Item animations are turned off, so replaced or appended rows appear without animating.
        binding!!.recyclerView.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayout.VERTICAL, false)

        binding!!.recyclerView.itemAnimator = null


        // Only a fresh start opens the detail from the arguments; after a restore, the child
        // fragment manager brings back the detail fragment it already held.
        if (savedInstanceState == null) {

            val pid = requireArguments().getString("product_id") ?: ""

            val pt = requireArguments().getString("type") ?: ""

            // When the caller leaves show_similars out, similar products are shown.
            val showSimilars = requireArguments().getBoolean(
                "show_similars",

                true
            )

            showProductDetail(pid, pt, showSimilars, false)
        }

        val parentSource = parentFragment as? FeaturedProductSource

        // Items handed over before the view existed take priority over the parent's current list.
        val initialItems = pendingItems ?: parentSource?.getItems()

        if (parentSource != null) {

            showItems(initialItems ?: emptyList())

            listener = parentSource

            if (paginator == null) {

                paginator = ListLoadStateAdapter({ parentSource.loadMore() })
            }

            val a = adapter

            if (a != null) {

                // Replaces the bare adapter that showItems just installed, so the load-state
                // footer follows the product rows.
                binding!!.recyclerView.adapter =
                    ConcatAdapter(a, paginator!!)

                // The flag keeps a second scroll listener from being added while this view lives;
                // onDestroyView clears it for the next view.
                if (!scrollListenerAdded) {

                    scrollListenerAdded = true

                    binding!!.recyclerView.addOnScrollListener(FeaturedScrollListener(this))

                    binding!!.recyclerView.post(
                        FeaturedProductDeferredTask(this, 0)
                    )
                }
            }
        } else if (initialItems != null) {

            showItems(initialItems)

        } else {

            viewLifecycleOwner.lifecycleScope.launch {

                val f =
                    FeaturedJsonUtils()

                val ctx = requireContext()

                val loaded = withContext(Dispatchers.IO) {
                    f.fetch(ctx)
                }

                // The view may have been destroyed while the fetch ran on the IO dispatcher.
                if (binding == null) return@launch

                showItems(loaded)
            }
        }
    }

    override fun onStart() {

        super.onStart()

        val d = dialog ?: return

        val w = d.window ?: return

        // A color value of 0 is fully transparent, so only the content's own background shows.
        w.setBackgroundDrawable(ColorDrawable(0))

        val dm = resources.displayMetrics

        val density = dm.density

        // Example at density 2 on a 1080×2000 screen: the width cap is 2080 px and the margin is
        // 96 px per side, 192 in total. The window is therefore 888 by 1808 px.
        val maxW = (1040 * density).toInt()

        val margin = (48 * density).toInt() * 2

        val availableWidth = dm.widthPixels - margin

        // A screen narrower than both margins gives 0 here instead of a negative size.
        val width =
            Math.min(availableWidth, maxW)
                .coerceAtLeast(0)

        val height =
            (dm.heightPixels - margin).coerceAtLeast(0)

        w.setLayout(width, height)

        (binding?.root as LinearLayout?)?.layoutParams = FrameLayout.LayoutParams(width, height)
    }

    /**
     * A new, non-compact adapter is built on every call, and the selection is taken again from the
     * arguments, so it survives a reload.
     */
    fun showItems(items: List<FeaturedProductItem>) {

        val a = FeaturedProductAdapter(
            items,
            ::onFeaturedRowClick,
            false
        )

        adapter = a

        binding!!.recyclerView.adapter = a

        a.setSelection(
            requireArguments().getString("product_id"),
            requireArguments().getString("type")
        )

        val pos = adapter?.findSelectedPosition() ?: -1

        if (pos >= 0) {

            // The selected row is scrolled into view once the list has laid out.
            binding!!.recyclerView.post { binding?.recyclerView?.scrollToPosition(pos) }
        }
    }

    private fun onFeaturedRowClick(item: FeaturedProductItem) {

        // Opening from a row always shows similar products and scrolls the list to the chosen row.
        showProductDetail(
            item.productId.orEmpty(),
            item.type.orEmpty(),
            true,
            true
        )
    }

    /**
     * Does nothing while there is no parent source, no footer, a footer showing an error, or no
     * further page. Example: with 20 rows, a last visible position of 16 or more triggers a load.
     */
    fun loadMoreIfNeeded() {

        val source = listener ?: return

        val p = paginator ?: return

        if (p.isShowingError) return

        if (!source.hasMore()) return

        val lm = binding!!.recyclerView.layoutManager as? LinearLayoutManager ?: return

        val last = lm.findLastVisibleItemPosition()

        val a = adapter ?: return

        val count = a.items.size

        if (count == 0) return

        // Start loading the next page when within four rows of the end.
        if (last >= count - 4) {

            // RecyclerView rejects adapter changes made during a layout pass, so in that case the
            // request is posted to run afterwards.
            if (binding!!.recyclerView.isComputingLayout) {

                // A deferred task is already queued, so another is not added.
                if (loadingMore) return

                loadingMore = true

                binding!!.recyclerView.post(
                    FeaturedProductDeferredTask(this, 1)
                )

            } else {

                source.loadMore()
            }
        }
    }

    fun updateLoadState(
        isLoading: Boolean,
        error: ListLoadError?
    ) {

        // hasLoaded is true once at least one row is present, and the footer receives it along
        // with the loading flag and the error.
        val p = paginator ?: return

        val count = adapter?.items?.size ?: 0

        val hasLoaded = count > 0

        p.setState(hasLoaded, isLoading, error)
    }

    /**
     * References that belong to the view are dropped here, so the fragment instance does not keep
     * destroyed views alive.
     */
    override fun onDestroyView() {

        adapter = null

        paginator = null

        listener = null

        scrollListenerAdded = false

        loadingMore = false

        binding = null

        super.onDestroyView()
    }

    /**
     * Implemented by the parent fragment to supply the rows and to page in more of them.
     */
    interface FeaturedProductSource {

        fun getItems(): List<FeaturedProductItem>

        fun hasMore(): Boolean

        fun loadMore()
    }

    /**
     * Normalizes the id and type, records them in the arguments, and moves the list selection. It
     * then replaces the embedded detail fragment unless the same product is already shown.
     */
    fun showProductDetail(
        productId: String,
        rawType: String,
        showSimilars: Boolean,
        persistToParent: Boolean
    ) {

        // childFragmentManager needs the fragment to be attached.
        if (!isAdded) return

        val id = productId.trim()

        val type = rawType.trim().uppercase(Locale.ROOT)

        // A blank id or type, or a type other than CAR, PART or OTHER, returns before the
        // arguments change, so the earlier product stays current.
        if (id.isEmpty() || type.isEmpty()) return

        val newFrag: Fragment =
            when (type) {

                "CAR" -> CarProductDetailFragment().apply {

                    arguments =
                        bundleOf(
                            "car_product_id" to id,
                            "showSimilars" to showSimilars,
                            "embedded" to true,
                            "similarDepth" to 0
                        )
                }

                "PART" -> ProductPartDetailFragment().apply {

                    arguments =
                        bundleOf(
                            "car_product_part_id" to id,
                            "showSimilars" to showSimilars,
                            "embedded" to true,
                            "similarDepth" to 0
                        )
                }

                "OTHER" -> OtherProductDetailFragment().apply {

                    arguments =
                        bundleOf(
                            "other_product_id" to id,
                            "showSimilars" to showSimilars,
                            "embedded" to true,
                            "similarDepth" to 0
                        )
                }
                else -> return
            }

        // The arguments are written only after the type is known to be valid; onViewCreated and
        // showItems later read these keys back.
        requireArguments().putString(
            "product_id",

            id
        )

        requireArguments().putString(
            "type",

            type
        )

        requireArguments().putBoolean(
            "show_similars",

            showSimilars
        )

        adapter?.setSelection(id, type)

        // Only row clicks pass true, and then the list scrolls to the row that was clicked.
        if (persistToParent) {

            val pos = adapter?.findSelectedPosition() ?: -1

            if (pos >= 0) {

                binding!!.recyclerView.post { binding?.recyclerView?.scrollToPosition(pos) }
            }
        }

        run {

            val cur = childFragmentManager.findFragmentById(R.id.containerMain)

            // The argument key is picked only when the shown fragment is the class that matches
            // the new type; a class mismatch yields null and forces a replace.
            val curId =
                when {

                    type == "CAR" &&
                            cur is CarProductDetailFragment ->
                        "car_product_id"

                    type == "PART" &&
                            cur is ProductPartDetailFragment ->
                        "car_product_part_id"

                    type == "OTHER" &&
                            cur is OtherProductDetailFragment ->
                        "other_product_id"

                    else -> null
                }

            val a = cur?.arguments

            val prevId =
                if (curId != null && a != null)
                    // Example: the CAR detail for id "42" is shown and row "42" with type CAR is
                    // clicked again. prevId is then "42", and only the selection is refreshed.
                    a.getString(curId)
                        ?.trim()
                else null

            // The same product is already shown.
            if (prevId == id) return@run

            val fm = childFragmentManager

            fm.beginTransaction()
                .replace(R.id.containerMain, newFrag)
                .commit()
        }
    }
}
