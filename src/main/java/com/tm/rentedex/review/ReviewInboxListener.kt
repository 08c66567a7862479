/*
 * Connects a ReviewInboxFragment's pull-to-refresh and fragment results to its view model. A
 * refresh reloads the fragment's current page with reset set. For results, kind 1 handles a
 * report-reason bundle, and any other kind handles a delete request. Both ignore a bundle whose
 * page differs from the fragment's or that lacks a required key. Otherwise they run the view-model
 * call in viewModelScope.
 */
package com.tm.rentedex.review

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import androidx.lifecycle.viewModelScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import kotlinx.coroutines.launch

class ReviewInboxListener(
    val fragment: ReviewInboxFragment,
    val kind: Int
): SwipeRefreshLayout.OnRefreshListener, FragmentResultListener {
    override fun onRefresh() {
        fragment.viewModel.loadReviews(fragment.page, reset = true)
    }

    override fun onFragmentResult(s: String, result: Bundle) {
        when (kind) {
            1 -> {
                val page = result.getString("page") ?: return
                // This page check keeps a result from being acted on by a fragment showing a
                // different page.
                if (page != fragment.page) return
                val reviewId = result.getString("review_id") ?: return
                val reasonType = result.getString("reason_type") ?: return
                // Launching in viewModelScope ties the call to the view model's lifetime rather
                // than to the fragment's view.
                fragment.viewModel.viewModelScope.launch {
                    // A missing reason_text becomes "", which covers the null that
                    // ReviewClickHandler sends for every reason except OTHER.
                    fragment.viewModel.reportReviewAction(reviewId, reasonType, result.getString("reason_text").orEmpty(), fragment.page)
                }
            }
            else -> {
                val page = result.getString("page") ?: return
                if (page != fragment.page) return
                val reviewId = result.getString("review_id") ?: return
                // getBoolean returns false when is_answer is absent, so such a bundle deletes a
                // top-level review; deleting an answer also needs parent_id.
                if (result.getBoolean("is_answer")) {
                    val parentId = result.getString("parent_id") ?: return
                    fragment.viewModel.viewModelScope.launch { fragment.viewModel.deleteAnswerAction(parentId, reviewId, fragment.page) }
                } else {
                    fragment.viewModel.viewModelScope.launch { fragment.viewModel.deleteReviewAction(reviewId, fragment.page) }
                }
            }
        }
    }
}
