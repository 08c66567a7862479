/*
 * Drives the sign-in screen: onViewCreated finds the layout's views, wraps them in a
 * FragmentAuthLoginBinding, attaches AuthClickListener handlers and applies the mode taken from
 * the arguments. isEmailMode is the shared switch that updateFieldVisibility turns into visible
 * layouts, tabs, prompt and cleared inputs, while setLoading greys out the controls. Each view
 * helper reads binding on every call and does nothing once onDestroyView clears it. loginByPhone
 * tries a stored account before any code is requested.
 */
package com.tm.rentedex.user

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.tm.rentedex.databinding.FragmentAuthLoginBinding
import com.tm.rentedex.R
import com.tm.rentedex.settings.SettingsStore

class LoginFragment : Fragment(R.layout.fragment_auth_login) {
    /**
     * Both lazies share SettingsScreenFactory and differ only in the index; this one's value is
     * cast to UserAuthRepository when a phone code is requested.
     */
    internal val authViewModel = lazy(SettingsScreenFactory(this, 0))
    /**
     * Callers cast this value to SettingsStore for saved accounts and pending confirmations.
     */
    internal val settingsViewModel = lazy(SettingsScreenFactory(this, 1))

    // Holds the views looked up in onViewCreated; its fields are untyped and cast on use.
    internal var binding: FragmentAuthLoginBinding? = null
    /**
     * False means phone mode; the field lives on the fragment, so it outlasts a destroyed view and
     * is reapplied in onViewCreated.
     */
    internal var isEmailMode = false
    /**
     * Kotlin would name this setter setLoading, clashing on the JVM with setLoading(Boolean)
     * below; the flag and the view update are separate, so callers set both.
     */
    @set:JvmName("setLoadingFlag")
    internal var isLoading = false

    // Signs in with a saved account for the phone; false when there is none or it is no longer authorized.
    internal suspend fun loginByPhone(phone: String): Boolean {
        // Lookup is by the phone string exactly as given; no account returns false so the caller
        // can fall back to requesting a code.
        val account = (settingsViewModel.value as SettingsStore).findSavedAccount(phone) ?: return false
        val profileRepo = UserProfileRepository(requireContext())
        return when (val profileResult = profileRepo.runOnIo(account.authorizationHeader())) {
            ApiResult.Unauthorized -> false
            is FailedResult -> {
                // Any failure other than Unauthorized is reported here and returns true, so the
                // caller stops instead of starting the code flow.
                ProfileFetchErrorToast.show(requireContext(), profileResult)
                true
            }
            is ApiResult.Success -> {
                // The stored credentials are saved together with the fetched profile JSON before
                // the host activity is finished.
                UserSessionRepository(requireContext()).storeLoginWithProfile(
                    account.username,
                    account.tokenType,
                    account.accessToken,
                    profileResult.json
                )
                (activity as? UserAuthActivity)?.finishWithOrigin()
                true
            }
        }
    }

    override fun onDestroyView() {
        // Cleared before super so view references are not kept past the view's lifetime; every
        // helper checks for null after this.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedTotal: Bundle?) {
        // Each lookup throws NullPointerException naming the missing resource; this one and
        // cardPhone are only checked for presence and not kept.
        view.findViewById<LinearLayout>(R.id.bottomSheetHost) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(
                view.resources.getResourceName(R.id.bottomSheetHost)
            )
        )
        val actionText = view.findViewById<TextView>(R.id.bubbleBackground) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(
                view.resources.getResourceName(R.id.bubbleBackground)
            )
        )
        val emailInput = view.findViewById<EditText>(R.id.bubbleWidget) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(
                view.resources.getResourceName(R.id.bubbleWidget)
            )
        )
        val emailLayout = view.findViewById<LinearLayout>(R.id.guideline) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(
                view.resources.getResourceName(R.id.guideline)
            )
        )
        val phoneInput = view.findViewById<EditText>(R.id.buttonLogin) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(
                view.resources.getResourceName(R.id.buttonLogin)
            )
        )
        val phoneLayout = view.findViewById<LinearLayout>(R.id.buttonRegister) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(
                view.resources.getResourceName(R.id.buttonRegister)
            )
        )
        val progressBar = view.findViewById<ProgressBar>(R.id.cancel) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(
                view.resources.getResourceName(R.id.cancel)
            )
        )
        val promptText = view.findViewById<TextView>(R.id.cardCode) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(
                view.resources.getResourceName(R.id.cardCode)
            )
        )
        val extraActionText = view.findViewById<TextView>(R.id.cardEmail) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(
                view.resources.getResourceName(R.id.cardEmail)
            )
        )
        view.findViewById<TextView>(R.id.cardPhone) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(
                view.resources.getResourceName(R.id.cardPhone)
            )
        )
        val phoneTab = view.findViewById<LinearLayout>(R.id.cardTabs) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(
                view.resources.getResourceName(R.id.cardTabs)
            )
        )
        val emailTab = view.findViewById<LinearLayout>(R.id.contentLoading) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(
                view.resources.getResourceName(R.id.contentLoading)
            )
        )
        val qrLoginButton = view.findViewById<LinearLayout>(R.id.contentMessage) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(
                view.resources.getResourceName(R.id.contentMessage)
            )
        )
        // The root view is cast to ScrollView, so a layout with another root type fails here with
        // ClassCastException.
        val holder = FragmentAuthLoginBinding(
            view as ScrollView, actionText, emailInput, emailLayout, phoneInput, phoneLayout,
            progressBar, promptText, phoneTab, emailTab, qrLoginButton
        )
        this.binding = holder
        // The index picks the action inside AuthClickListener; this view is not in the binding, so
        // its listener is attached directly.
        extraActionText.setOnClickListener(AuthClickListener(this, 0))
        this.binding?.phoneTab?.setOnClickListener(AuthClickListener(this, 1))
        val holder1 = this.binding
        if (holder1 != null) {
            holder1.emailTab.setOnClickListener(AuthClickListener(this, 2))
        }
        this.binding?.actionText?.setOnClickListener(AuthClickListener(this, 3))
        val holder2 = this.binding
        if (holder2 != null) {
            holder2.qrLoginButton.setOnClickListener(AuthClickListener(this, 4))
        }
        val holder3 = this.binding
        if (holder3 != null) {
            // Visible unless the host is a UserAuthActivity reporting qrLoginHidden; any other
            // host, or none, leaves it visible.
            holder3.qrLoginButton.setVisibility(if ((this.activity as? UserAuthActivity)?.qrLoginHidden == true) View.GONE else View.VISIBLE)
        }
        updateFieldVisibility()
        // A non-blank email switches to email mode before filling the field, because
        // updateFieldVisibility clears only the input of the inactive mode.
        this.arguments?.getString("email")?.takeUnless { it.isBlank() }?.let {
            this.isEmailMode = true
            updateFieldVisibility()
            val holder4 = this.binding
            if (holder4 != null) {
                holder4.emailInput.setText(it)
            }
        }

        // Runs after the email block, so when both arguments are non-blank the screen ends in
        // phone mode and the email text just set is cleared.
        this.arguments?.getString("phone")?.takeUnless { it.isBlank() }?.let {
            this.isEmailMode = false
            updateFieldVisibility()
            val holder5 = this.binding
            if (holder5 != null) {
                holder5.phoneInput.setText(it)
            }
        }
    }

    /**
     * Disables the action text, both tabs and the QR button while loading but leaves both inputs
     * editable; isLoading itself is not changed here.
     */
    internal fun setLoading(isLoading: Boolean) {
        val holder = this.binding
        if (holder != null) {
            holder.progressBar.setVisibility(if (isLoading) View.VISIBLE else View.GONE)
        }
        val holder2 = this.binding
        if (holder2 != null) {
            holder2.actionText.setEnabled(!isLoading)
        }
        val holder3 = this.binding
        if (holder3 != null) {
            holder3.phoneTab.setEnabled(!isLoading)
        }
        val holder4 = this.binding
        if (holder4 != null) {
            holder4.emailTab.setEnabled(!isLoading)
        }
        val holder5 = this.binding
        if (holder5 != null) {
            holder5.qrLoginButton.setEnabled(!isLoading)
        }
    }

    /**
     * Shows exactly one layout and one tab for the mode, with matching prompt, and empties the
     * hidden input; switching to email mode, for example, clears any typed phone number.
     */
    internal fun updateFieldVisibility() {
        val holder = this.binding
        if (holder != null) {
            holder.phoneLayout.setVisibility(if (!this.isEmailMode) View.VISIBLE else View.GONE)
            holder.emailLayout.setVisibility(if (this.isEmailMode) View.VISIBLE else View.GONE)
            holder.phoneTab.setVisibility(if (!this.isEmailMode) View.VISIBLE else View.GONE)
            holder.emailTab.setVisibility(if (this.isEmailMode) View.VISIBLE else View.GONE)
            holder.promptText.setText(if (this.isEmailMode) R.string.prompt_email else R.string.prompt_phone)
            if (this.isEmailMode) {
                val text = holder.phoneInput.getText()
                if (text != null) {
                    text.clear()
                }
            } else {
                val editable = holder.emailInput.getText()
                if (editable != null) {
                    editable.clear()
                }
            }
        }
    }
}
