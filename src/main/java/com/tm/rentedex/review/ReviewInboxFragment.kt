/*
 * Shows one inbox page of reviews in a refreshable list and keeps it in step with the shared
 * ReviewViewModel. onViewCreated wires the list, pull-to-refresh, a tap-to-retry root and the two
 * delete sheets' results. It then starts three collectors, for the list, messages and errors,
 * which run only while the view is started. onResume starts a page's first load. showInputDialog
 * asks for a review text in a dialog, and openProductDetail opens the reviewed listing.
 */
package com.tm.rentedex.review

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.RefreshableListBinding
import com.tm.rentedex.utils.RouteHelper
import com.tm.rentedex.carProduct.color.ProductColorOwner
import com.tm.rentedex.otherProduct.detail.OtherProductReview
import kotlinx.coroutines.launch
import partdetail.PartDetailIntents

/**
 * One page of the reviews inbox: "incoming" (reviews of my listings) or "outgoing" (my reviews),
 * as the "page" argument says. The view model is the activity's, so both pages and the chip row
 * share one state.
 */
class ReviewInboxFragment : Fragment() {

    /** Set in onCreateView and cleared in onDestroyView; the collectors do nothing without it. */
    var binding: RefreshableListBinding? = null

    val viewModel: ReviewViewModel by activityViewModels()

    /**
     * A missing argument gives "incoming", so a fragment created without arguments shows the
     * incoming page.
     */
    val page: String get() = arguments?.getString("page") ?: "incoming"

    /**
     * Created with the fragment rather than the view, so it survives a view rebuild and is
     * attached to each new list.
     */
    val productAdapter = ProductColorOwner(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = RefreshableListBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        // The adapter is detached first, so this long-lived adapter keeps no link to the old list.
        binding?.itemList?.adapter = null
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The local copy lets the rest of the method use a non-null binding; onCreateView has
        // already set it.
        val binding = binding ?: return
        binding.itemList.layoutManager = LinearLayoutManager(requireContext())
        binding.itemList.adapter = productAdapter
        // The same listener class, built with a code, serves the refresh and both sheet results
        // below.
        binding.refreshLayout.setOnRefreshListener(ReviewInboxListener(this, 0))
        // A tap on the error or empty view loads the page again.
        binding.rootLayout.setOnClickListener { viewModel.loadReviews(page, true) }
        // The confirm and reason sheets are shown on this fragment's own manager, so each page
        // gets only its own results.
        childFragmentManager.setFragmentResultListener("review_inbox_delete_confirm", viewLifecycleOwner, ReviewInboxListener(this, 0))
        // Both result listeners are bound to viewLifecycleOwner, so they are removed with the view
        // and set again on the next onViewCreated.
        childFragmentManager.setFragmentResultListener("review_inbox_delete_reason", viewLifecycleOwner, ReviewInboxListener(this, 1))
        viewLifecycleOwner.lifecycleScope.launch {
            // The block is cancelled when the view stops and runs again when it restarts, so a
            // stopped page collects nothing.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each collector has its own launch, so one collect that never returns does not
                // hold up the others.
                launch { ReviewListCollector(this@ReviewInboxFragment).collect() }
                launch { ReviewMessageCollector(this@ReviewInboxFragment).collect() }
                launch { ReviewErrorCollector(this@ReviewInboxFragment).collect() }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The state comes from the view model shared by the activity, so a page keeps its loaded
        // reviews when the user switches pages and comes back.
        val state = viewModel.getPageState(page)
        // The first load of a page starts when it is first shown; a failed page waits for a retry.
        if (!state.loaded && !state.loading) viewModel.loadReviews(page, true)
    }

    /**
     * Asks for a text in the review input dialog (titled [titleRes], prefilled with [initial],
     * with the terms box when [requireTerms]) and hands the sent text to [onSubmit].
     */
    fun showInputDialog(titleRes: Int, initial: String?, requireTerms: Boolean, onSubmit: (String) -> Unit) {
        val manager = childFragmentManager
        // Showing a dialog after the state is saved would throw, so the request is dropped rather
        // than queued.
        if (manager.isStateSaved) return
        val requestKey = "review_inbox_input"
        // The key is fixed, so each call replaces the previous listener and only the latest
        // onSubmit gets the text.
        manager.setFragmentResultListener(requestKey, viewLifecycleOwner, ReviewResultListener(manager, requestKey, onSubmit, 0))
        // The request key goes in the arguments so the dialog can post its result under that key.
        ReviewInputDialogFragment().apply {
            arguments = bundleOf(
                "title_res" to titleRes,
                "initial" to initial,
                "require_terms" to requireTerms,
                "request_key" to requestKey,
            )
        }.show(manager, requestKey)
    }

    /** Opens the listing the review was written on, by its type; a review without one opens nothing. */
    fun openProductDetail(review: OtherProductReview) {
        // The id is trimmed first, so an id made only of spaces opens nothing.
        val productId = review.productId?.trim().orEmpty()
        if (productId.isEmpty()) return
        val context = requireContext()
        // The type is upper-cased, so "car" and "Car" both open the car screen; a null or unknown
        // type opens the other-product screen.
        val intent = when (review.type?.uppercase()) {
            "CAR" -> RouteHelper.carDetailIntent(context, productId, true, 0)
            "PART" -> PartDetailIntents.newIntent(context, productId, true, 0)
            else -> RouteHelper.otherProductDetailIntent(context, productId, true, 0)
        }
        startActivity(intent)
    }
}
