/*
 * Handles two kinds of clicks for StoryCommentsFragment. Kind 0 toggles the expanded state. Any
 * other kind validates and posts a comment. Posting requires a logged-in user and non-blank text
 * from the EditText in binding.e. The ImageButton in binding.z is then disabled before
 * PostCommentCoroutine is launched.
 */
package com.tm.rentedex.story

import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.tm.rentedex.utils.ShortToast
import com.tm.rentedex.R
import kotlinx.coroutines.launch

class StoryClickListener(
    private val host: StoryCommentsFragment,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val f = host
                f.toggleExpanded()
            }
            else -> {
                val f = host
                // Login is checked before the text, so a logged-out user sees only the login
                // message.
                if (!f.prefs.isLoggedIn) {
                    ShortToast.show(f.requireContext(), R.string.login_required)
                    return
                }
                // Null text becomes an empty string, and whitespace-only input trims to empty, so
                // both get the error toast.
                val text = (f.binding.e as EditText).text?.toString()?.trim() ?: ""
                if (text.isEmpty()) {
                    Toast.makeText(
                        f.requireContext(),
                        R.string.review_submit_error,
                        Toast.LENGTH_SHORT
                    ).show()
                    return
                }
                (f.binding.z as ImageButton).isEnabled = false
                // The coroutine runs in the view lifecycle scope, so it is cancelled if the
                // fragment's view is destroyed.
                f.viewLifecycleOwner.lifecycleScope.launch { PostCommentCoroutine(f, text).invoke() }
            }
        }
    }
}
