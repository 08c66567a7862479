/*
 * Drives a six-field verification-code screen. onViewCreated looks up each required view, builds
 * the FormBinding, shows the email from the fragment arguments, and puts a text watcher and a
 * backspace listener on every code field. submit joins the fields into one code and hands it to
 * SubmitFormCoroutine on the view lifecycle scope; that coroutine sets hasError, submitting and
 * the field styling, and clearErrors undoes the styling. binding exists only between onViewCreated
 * and onDestroyView, so every helper reads it through null checks and does nothing once the view
 * is gone.
 */
package com.tm.rentedex.user

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import com.tm.rentedex.R
import com.tm.rentedex.common.bankCard.BackspaceKeyListener
import com.tm.rentedex.notification.ClickDispatcher
import com.tm.rentedex.review.ReviewClickHandler
import app.ui.binding.FormBinding
import kotlinx.coroutines.launch

class CodeInputFragment : Fragment(R.layout.fragment_verify_code) {
    /**
     * Non-null only between onViewCreated and onDestroyView, and only this class can assign it.
     */
    var binding: FormBinding? = null
        private set
    val viewModel by lazy(VerifyCodeScreenFactory(this, 0))
    val pendingPayload by lazy(VerifyCodeScreenFactory(this, 1))
    /**
     * Blocks a second submit while a request is running; SubmitFormCoroutine resets it on both
     * outcomes.
     */
    var submitting: Boolean = false
    /**
     * SubmitFormCoroutine sets this after a failed code, and clearErrors returns early while it is
     * false, so it restyles only fields that were marked.
     */
    @JvmField var hasError: Boolean = false

    /**
     * Gives each code field its default background and text color again and hides titleView, which
     * reverses the failure branch of SubmitFormCoroutine.
     */
    fun clearErrors() {
        if (!hasError) return
        hasError = false
        val defaultColor = ContextCompat.getColor(requireContext(), R.color.text_primary)

        getCodeFields().forEach { field ->
            field.setBackgroundResource(R.drawable.bg_code_input)
            field.setTextColor(defaultColor)
        }

        binding?.titleView?.visibility = View.GONE
    }


    override fun onDestroyView() {
        // Once cleared, getCodeFields returns an empty list and the other helpers skip their view
        // updates.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Id of the view being looked up, reported if it is missing
        var missingId = R.id.titleView
        // Each step stores its id in missingId before the lookup, so a null result leaves that id
        // there and jumps out of the block to the throw below.
        run bind@{
            val titleView = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@bind
            missingId = R.id.subtitleView
            val subtitleView = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@bind
            missingId = R.id.codeInput1
            val codeInput1 = ViewBindings.findChildViewById<EditText>(view, missingId) ?: return@bind
            missingId = R.id.codeInput2
            val codeInput2 = ViewBindings.findChildViewById<EditText>(view, missingId) ?: return@bind
            missingId = R.id.codeInput3
            val codeInput3 = ViewBindings.findChildViewById<EditText>(view, missingId) ?: return@bind
            missingId = R.id.codeInput4
            val codeInput4 = ViewBindings.findChildViewById<EditText>(view, missingId) ?: return@bind
            missingId = R.id.codeInput5
            val codeInput5 = ViewBindings.findChildViewById<EditText>(view, missingId) ?: return@bind
            missingId = R.id.codeInput6
            val codeInput6 = ViewBindings.findChildViewById<EditText>(view, missingId) ?: return@bind
            missingId = R.id.inputRow
            // inputRow is only checked for presence and is not kept in the binding.
            ViewBindings.findChildViewById<LinearLayout>(view, missingId) ?: return@bind
            missingId = R.id.progressBar
            val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, missingId) ?: return@bind
            missingId = R.id.editBtn
            val editBtn = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@bind
            missingId = R.id.backBtn
            val backBtn = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@bind
            // Throws ClassCastException if the root view is not a ScrollView.
            view as ScrollView
            binding = FormBinding(
                titleView,
                subtitleView,
                codeInput1,
                codeInput2,
                codeInput3,
                codeInput4,
                codeInput5,
                codeInput6,
                progressBar,
                editBtn,
                backBtn
            )
            // A missing email argument becomes an empty string, so the subtitle still renders and
            // the watchers get an empty string. requireArguments throws if no arguments bundle was
            // set.
            val email = requireArguments().getString("email") ?: ""
            binding?.subtitleView?.text = "${getString(R.string.code_sent_to)} $email"

            val fields = getCodeFields()
            // Each watcher and key listener gets its field's index and the full field list.
            fields.forEachIndexed { index, editText ->
                editText.addTextChangedListener(
                    VerifyCodeTextWatcher(this, index, fields, email)
                )
                editText.setOnKeyListener(BackspaceKeyListener(editText, index, fields, 1))
            }

            binding?.messageView?.setOnClickListener(ReviewClickHandler(this, 5, email))
            binding?.statusView?.setOnClickListener(ClickDispatcher(7, this))
            // Normal exit; the throw below is reached only when a lookup returned null.
            return
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * Returns six fields in the fixed order used to join the code, or an empty list once the view
     * is destroyed.
     */
    fun getCodeFields(): List<EditText> {
        val b = binding ?: return emptyList()
        return listOf(b.nameInput, b.emailInput, b.phoneInput, b.addressInput, b.noteInput, b.codeInput)
    }

    /**
     * true shows the progress bar and disables both buttons and every code field; false hides the
     * bar and enables them again.
     */
    fun setInputsEnabled(enabled: Boolean) {
        binding?.progressBar?.visibility = if (enabled) View.VISIBLE else View.GONE
        binding?.messageView?.isEnabled = !enabled
        binding?.statusView?.isEnabled = !enabled
        getCodeFields().forEach { it.isEnabled = !enabled }
    }

    fun submit(email: String) {
        if (submitting) return
        // Null text counts as empty. For example, 1, 2 and 3 in the first three fields with the
        // rest empty join to "123"; its length is 3, so the toast is shown. A field holding
        // several characters can make the code longer than 6.
        val code = getCodeFields().joinToString(separator = "") { it.text?.toString() ?: "" }
        if (code.length < 6) {
            Toast.makeText(requireContext(), R.string.enter_code, Toast.LENGTH_LONG).show()
            return
        }
        // The flag and the disabled inputs are set before launch, so input is blocked during the
        // request; SubmitFormCoroutine undoes both.
        submitting = true
        setInputsEnabled(true)
        // The request runs in the view lifecycle scope, so it is cancelled when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            SubmitFormCoroutine(this@CodeInputFragment, email, code).run()
        }
    }
}
