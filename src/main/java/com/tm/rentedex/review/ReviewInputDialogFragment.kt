/*
 * Builds the same review form as a centered Material alert dialog. onCreateDialog inflates the
 * layout itself and fills the title, starting text and terms visibility from the arguments. It
 * routes close and send to CommentSubmitClickListener with the codes 0 and 1 and wraps the view
 * with setView. Because the binding is created with the dialog, each onResume can focus the input
 * and ask for the keyboard.
 */
package com.tm.rentedex.review

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.tm.rentedex.R
import com.tm.rentedex.databinding.ReviewInputBinding

/**
 * Dialog with a text input, an optional terms checkbox and cancel/send actions.
 */
class ReviewInputDialogFragment : DialogFragment() {

    var binding: ReviewInputBinding? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The parent is null because the alert dialog becomes the container through setView; the
        // cast below requires the layout root to be a LinearLayout.
        val root = layoutInflater.inflate(R.layout.review_input, null, false)
        val binding = ReviewInputBinding.bind(root as LinearLayout)
        this.binding = binding

        // An absent or zero title_res leaves the layout's title unchanged.
        arguments?.getInt("title_res", 0)
            ?.takeIf { it != 0 }
            ?.let(binding.title::setText)
        arguments?.getString("initial")
            ?.takeIf { it.isNotEmpty() }
            ?.let { initial ->
                binding.input.setText(initial)
                // Places the cursor at the end of the prefilled text.
                binding.input.setSelection(initial.length)
            }
        binding.terms.visibility = if (arguments?.getBoolean("require_terms") == true) {
            View.VISIBLE
        } else {
            View.GONE
        }

        binding.closeButton.setOnClickListener { CommentSubmitClickListener(this,0).onClick(it) }
        binding.sendButton.setOnClickListener { CommentSubmitClickListener(this,1).onClick(it) }

        return MaterialAlertDialogBuilder(requireContext())
            .setView(root)
            .create()
    }

    override fun onResume() {
        super.onResume()
        // STATE_VISIBLE asks for the keyboard when the window gains focus, and ADJUST_RESIZE keeps
        // the input above it.
        dialog?.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE or
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE,
        )
        binding?.let { binding ->
            binding.input.requestFocus()
            // Posted so the keyboard request runs after focus has settled on the input.
            binding.input.post {
                val inputMethodManager = requireContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputMethodManager.showSoftInput(binding.input, 0)
            }
        }
    }

    override fun onDestroyView() {
        // After this, the binding?.let in onResume does nothing until onCreateDialog runs again.
        binding = null
        super.onDestroyView()
    }
}
