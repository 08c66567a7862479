/*
 * Shows an account status screen. It binds the layout's views by hand, wires up the try-again
 * button and back handling, launches render(), and mirrors the view model's loading flag onto the
 * progress bar. binding and cachedTitle last only as long as the view and are cleared in
 * onDestroyView. Pressing back finishes the whole activity instead of popping the fragment.
 */
package com.tm.rentedex.user

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.addCallback
import com.tm.rentedex.databinding.AccountStatusFragmentBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewbinding.ViewBindings
import com.tm.rentedex.R
import com.tm.rentedex.notification.ClickDispatcher
import kotlinx.coroutines.launch

class AccountStatusFragment : Fragment(R.layout.account_status_fragment) {

    /**
     * Non-null only between onViewCreated and onDestroyView, so code running outside that window
     * must handle null.
     */
    var binding: AccountStatusFragmentBinding? = null
    /**
     * viewModels() scopes the ScanViewModel to this fragment, so it survives view recreation while
     * binding does not.
     */
    val viewModel: ScanViewModel by viewModels()
    var cachedTitle: String? = null
    var isViewReady = false
    var isLoadRequested = false
    var isUnavailableHandled = false

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        cachedTitle = null
    }

    /**
     * Formats balance_title using three other string resources as its arguments. getString needs
     * the fragment to be attached to a context.
     */
    fun getTitleText(): String {
        return getString(
            R.string.balance_title,
            getString(R.string.balance_updated),
            getString(R.string.balance_amount),
            getString(R.string.balance_days),
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tracks the view being looked up so a missing one can be reported by name.
        var id = R.id.account_status_image
        // Each lookup must succeed before the next one runs. The first lookup that returns null
        // falls through to the exception at the end, which names that view's id.
        val image = ViewBindings.findChildViewById<ImageView>(view, id)
        if (image != null) {
            id = R.id.account_status_image_layout
            val imageLayout = ViewBindings.findChildViewById<FrameLayout>(view, id)
            if (imageLayout != null) {
                id = R.id.account_status_message
                val message = ViewBindings.findChildViewById<TextView>(view, id)
                if (message != null) {
                    id = R.id.account_status_text
                    val text = ViewBindings.findChildViewById<TextView>(view, id)
                    if (text != null) {
                        id = R.id.account_status_title
                        val title = ViewBindings.findChildViewById<TextView>(view, id)
                        if (title != null) {
                            id = R.id.account_status_try_again
                            val tryAgain: View? = ViewBindings.findChildViewById<TextView>(view, id)
                            if (tryAgain != null) {
                                id = R.id.account_status_wait_progress
                                val progress = ViewBindings.findChildViewById<ProgressBar>(view, id)
                                if (progress != null) {
                                    // The root view is cast to FrameLayout; any other root type
                                    // throws ClassCastException here.
                                    val rootLayout = view as FrameLayout
                                    binding = AccountStatusFragmentBinding(rootLayout, image, imageLayout, message, text, title, tryAgain as TextView, progress)
                                    tryAgain.setOnClickListener(ClickDispatcher(9, this))
                                    // Registered with viewLifecycleOwner, so the callback is
                                    // removed when the view is destroyed.
                                    requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
                                        requireActivity().finish()
                                    }
                                    // render() runs in its own coroutine in the view's lifecycle
                                    // scope and is cancelled when the view is destroyed.
                                    viewLifecycleOwner.lifecycleScope.launch { render() }
                                    viewLifecycleOwner.lifecycleScope.launch {
                                        // Collection restarts each time the view lifecycle reaches
                                        // CREATED and stops when it is destroyed. The progress bar
                                        // is looked up from view on each emission rather than
                                        // through binding, so an emission that arrives after the
                                        // view is gone does nothing.
                                        viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                                            viewModel
                                                .isLoading
                                                .collect { isLoading ->
                                                    this@AccountStatusFragment.view
                                                        ?.findViewById<ProgressBar>(R.id.account_status_wait_progress)
                                                        ?.visibility =
                                                        if (isLoading) View.VISIBLE else View.GONE
                                                }
                                        }
                                    }
                                    return
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup failed; id then holds the missing view's id.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

}
