/*
 * Sends a comment through the repository and shows the returned review first in the list.
 */
package com.tm.rentedex.story

import android.view.View
import android.widget.Toast
import com.tm.rentedex.R

internal suspend fun StoryCommentsFragment.postCommentCoroutine(message: String) {
    val result = repository.fetchProductInfo(productId = productId, note = message)
    // On failure, the list and input stay unchanged and handleError gets the exception.
    result.fold(
        onSuccess = { newReview ->
            items.add(0, newReview)
            adapter.setReviews(items.toList())
            binding!!.emptyText.visibility = View.GONE
            binding!!.messageInput.setText(null)
            binding!!.recyclerView.scrollToPosition(0)
            Toast.makeText(requireContext(), R.string.msg_contact_send_success, Toast.LENGTH_SHORT)
                .show()
        },
        onFailure = { handleError(it) }
    )
    // This runs after either outcome, so the send button is enabled once the call finishes.
    binding!!.sendButton.isEnabled = true
}
