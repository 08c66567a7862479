/*
 * Turns values from the review inbox flows into screen updates, with the kind fixed at
 * construction choosing how each emitted value is read. Kind 0 takes a page state and redraws the
 * adapter and the visibility of the list, loading bar, refresh spinner and a shared error-or-empty
 * panel. Kind 1 takes a page failure and toasts it, and any other kind takes a plain string and
 * toasts it. Each branch casts the value without checking, so a collector must only be attached to
 * a flow of the matching type.
 */
package com.tm.rentedex.review

import android.view.View
import android.widget.Toast
import com.tm.rentedex.utils.PostedScreenTask
import com.tm.rentedex.R
import kotlinx.coroutines.flow.FlowCollector

class ReviewStateCollector(
    private val kind: Int,
    private val fragment: ReviewInboxFragment,
) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        when (kind) {
            0 -> {
                val state = value as ReviewInboxPageState
                // A null binding ends rendering of this value before the adapter is touched, so
                // list data and views stay as they were.
                val binding = fragment.binding ?: return
                val items = state.items
                // The adapter's list is replaced wholesale and fully redrawn on each emission;
                // distinctUntilChanged in ReviewListCollector keeps identical states from reaching
                // here.
                fragment.productAdapter.apply {
                    colors.clear()
                    colors.addAll(items)
                    notifyDataSetChanged()
                }
                // An error only takes over the screen when no items are shown; for example, a
                // failed refresh with 5 items already loaded keeps the list, and the error is not
                // rendered here.
                val inlineError = state.error?.takeIf { items.isEmpty() }
                // The empty view needs a finished load with nothing shown: loaded true, loading
                // false, no items and no error.
                val emptyVisible = state.loaded && items.isEmpty() && state.error == null && !state.loading
                // Example: a first load with loading true, no items and no error gives the list
                // VISIBLE, the loading bar VISIBLE, refreshing false and the panel GONE, because
                // emptyVisible is false while loading.
                binding.itemList.visibility = if (inlineError == null && !emptyVisible) View.VISIBLE else View.GONE
                binding.loadingBar.visibility = if (state.loading && items.isEmpty() && inlineError == null) View.VISIBLE else View.GONE
                // With items already on screen, loading shows as the pull-to-refresh spinner
                // instead of the centered bar.
                binding.refreshLayout.isRefreshing = state.loading && items.isNotEmpty()
                // rootLayout is the one panel reused for both the error and the empty views; the
                // two blocks below set its children.
                binding.rootLayout.visibility = if (inlineError != null || emptyVisible) View.VISIBLE else View.GONE
                if (inlineError != null) {
                    val f = fragment
                    with(f) {
                        val message = inlineError.message?.trim().orEmpty()
                        val container = binding.containerFrame
                        val thumb = binding.thumbImage
                        val icon = binding.iconImage
                        val title = binding.titleText
                        val body = binding.emptyText
                        val secondary = binding.secondaryText
                        val primary = binding.primaryText
                        // Network errors use the thumbnail with no background; other errors use
                        // the icon on an ellipse background.
                        if (inlineError.network) {
                            container.background = null
                            thumb.visibility = View.VISIBLE
                            icon.visibility = View.GONE
                            // A null, empty or whitespace-only error message falls back to the
                            // string resource.
                            secondary.text = message.ifEmpty { getString(R.string.network_error_message) }
                            primary.visibility = View.VISIBLE
                            primary.setText(R.string.network_error_title)
                            title.visibility = View.GONE
                            body.visibility = View.VISIBLE
                        } else {
                            container.setBackgroundResource(R.drawable.shape_ellipse_f0f0f0)
                            thumb.visibility = View.GONE
                            icon.visibility = View.VISIBLE
                            icon.setImageResource(R.drawable.ic_error_other_product_review)
                            secondary.text = message.ifEmpty { getString(R.string.api_failure_message) }
                            primary.visibility = View.VISIBLE
                            primary.setText(R.string.api_failure_title)
                            // The code line shows only when the trimmed code is non-empty, so a
                            // null code or one made only of spaces hides the title.
                            val code = inlineError.code?.trim().orEmpty()
                            body.visibility = View.VISIBLE
                            title.visibility = if (code.isNotEmpty()) View.VISIBLE else View.GONE
                            if (code.isNotEmpty()) {
                                title.text = getString(R.string.other_product_review_error_code, code)
                            }
                        }
                        Unit
                    }
                }
                // Every child view that the error branch touches is set again here, because the
                // shared panel's views keep whatever the last error left on them.
                if (emptyVisible) {
                    val f = fragment
                    with(f) {
                        binding.containerFrame.setBackgroundResource(R.drawable.shape_ellipse_f0f0f0)
                        binding.thumbImage.visibility = View.GONE
                        binding.iconImage.visibility = View.VISIBLE
                        binding.iconImage.setImageResource(R.drawable.ic_empty_review_inbox)
                        binding.secondaryText.setText(R.string.empty_review_inbox)
                        binding.primaryText.visibility = View.GONE
                        binding.titleText.visibility = View.GONE
                        binding.emptyText.visibility = View.GONE
                        Unit
                    }
                }
                // The list is shown, more items exist and nothing is loading: hand the follow-up to the list's queue
                if (inlineError == null && !emptyVisible && state.hasMore && !state.loading) {
                    // This is skipped while loading, so no further task is posted until the
                    // current load ends and a later state arrives.
                    binding.itemList.post(PostedScreenTask(21, fragment))
                }
            }

            1 -> {
                val failure = value as ReviewInboxPageFailure
                // Failures tagged with another page are ignored, so each page's fragment only
                // toasts its own failures.
                if (failure.page == fragment.page) {
                    // A null or blank message falls back to a generic network or API text, chosen
                    // by the network flag.
                    Toast.makeText(
                        fragment.requireContext(),
                        failure.message?.takeIf { it.isNotBlank() }
                            ?: fragment.getString(
                                if (failure.network) R.string.network_other_product_review
                                else R.string.api_failure_other_product_review,
                            ),
                        Toast.LENGTH_SHORT,
                    ).show()
                }
            }

            else -> {
                val message = value as String
                // Messages are only shown while the screen is in front
                if (fragment.isResumed) {
                    // A message that arrives while the fragment is not resumed is dropped, not
                    // queued for later.
                    Toast.makeText(fragment.requireContext(), message, Toast.LENGTH_LONG).show()
                }
            }
        }
    }
}
