/*
 * Shows a bottom-sheet form for writing a review reply. Its arguments set the title, the starting
 * text and whether the terms view is visible. The close and send buttons hand off to
 * ReplySubmitClickListener with this fragment and the codes 0 and 1. The binding is set in
 * onCreateView, read in onViewCreated and cleared in onDestroyView. onResume then makes the window
 * resize for the keyboard and opens the sheet fully expanded.
 */
package com.tm.rentedex.review

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.tm.rentedex.R
import com.tm.rentedex.databinding.ReviewDialogBinding

class ReviewBottomSheetFragment : BottomSheetDialogFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView, so any other code that reads it must
     * handle null.
     */
    var binding: ReviewDialogBinding? = null

    override fun getTheme(): Int {
        return R.style.ThemeOverlay_Rentedex_BottomSheetDialog
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The inherited theme property calls getTheme above, so the dialog is built with that
        // overlay style.
        return BottomSheetDialog(requireContext(), theme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToRoot is false because the fragment attaches the returned view itself.
        val view = inflater.inflate(R.layout.review_dialog, container, false)
        binding = ReviewDialogBinding.bind(view)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = binding ?: return

        // getInt returns 0 when the key is absent, and a zero id leaves the layout's own title in
        // place.
        arguments?.getInt("title_res", 0)
            ?.takeIf { it != 0 }
            ?.let(binding.title::setText)
        arguments?.getString("initial")
            ?.takeIf { it.isNotEmpty() }
            ?.let { initial ->
                binding.input.setText(initial)
                // Puts the cursor after the prefilled text; for example, "Thanks" leaves it at
                // index 6.
                binding.input.setSelection(initial.length)
            }
        // The terms view shows only when require_terms is explicitly true; missing arguments or a
        // missing key hide it.
        binding.terms.visibility = if (arguments?.getBoolean("require_terms") == true) {
            View.VISIBLE
        } else {
            View.GONE
        }

        binding.closeButton.setOnClickListener { ReplySubmitClickListener(this,0).onClick(it) }
        binding.sendButton.setOnClickListener { ReplySubmitClickListener(this,1).onClick(it) }

        binding.input.requestFocus()
        // The call is posted so it runs after the view is attached and has taken focus; showing
        // the keyboard before that may have no effect.
        binding.input.post {
            val imm = requireContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(binding.input, 0)
        }

    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()

        val bottomSheet = dialog as? BottomSheetDialog
        // ADJUST_RESIZE shrinks the window when the keyboard opens, so the input stays above it.
        bottomSheet?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        // Looks up the sheet by the Material dialog's design_bottom_sheet id; if no view is found,
        // the sheet state is left unchanged.
        val sheet = bottomSheet?.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet) ?: return
        BottomSheetBehavior.from(sheet).apply {
            state = BottomSheetBehavior.STATE_EXPANDED
            // With skipCollapsed, dragging down hides the sheet instead of stopping at the peek
            // height.
            skipCollapsed = true
        }

    }
}
