/*
 * Receives a message string for a review and acts on it by kind. Kind 0 sends it with
 * repository.postVote and swaps the returned review into items. It keeps the answer already held
 * locally. Any other kind runs ReplyUpdateCoroutine for the same review. Both paths run in the
 * fragment's view lifecycle scope.
 */
package com.tm.rentedex.story

import androidx.lifecycle.lifecycleScope
import com.tm.rentedex.otherProduct.detail.OtherProductReview
import kotlinx.coroutines.launch

class StoryMessageCallback(
    private val host: StoryCommentsFragment,
    private val review: OtherProductReview,
    private val kind: Int,
) : (String) -> Unit {
    override fun invoke(message: String) {
        when (kind) {
            0 -> {
                // The id is read before launching, so the lookup uses the review this callback was
                // built for.
                val reviewId = review.id
                host.viewLifecycleOwner.lifecycleScope.launch {
                    // If the review is no longer in items, indexOfFirst yields -1, and the result
                    // is dropped without a refresh.
                    host.repository.postVote(reviewId, message).fold(
                        onSuccess = { updated ->
                            val index = host.items.indexOfFirst { it.id == reviewId }
                            if (index >= 0) {
                                // Keep the already loaded answer of the replaced review
                                host.items[index] = updated.copy(answer = host.items[index].answer)
                                host.adapter.setReviews(host.items.toList())
                            }
                        },
                        onFailure = { throwable -> host.handleError(throwable) },
                    )
                }
            }
            else -> host.viewLifecycleOwner.lifecycleScope.launch {
                // The reply path is handled entirely by ReplyUpdateCoroutine, which receives the
                // host, the review id and the message.
                ReplyUpdateCoroutine(host, review.id, message).invoke()
            }
        }
    }
}
