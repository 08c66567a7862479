/*
 * Runs the screen where the user types the six-digit confirmation code for the phone number passed
 * in the "phone" argument. onViewCreated binds six one-digit fields with per-index watchers and
 * backspace handling. It also starts a five-minute resend countdown from a stored timestamp and
 * keeps the call returned by SmsClient.connect so onDestroyView can cancel it. submitCode joins
 * the digits and asks the auth repository to confirm them. On success it saves the login and pops
 * the back stack, while a missing-token answer paints the fields red until resetFieldErrors clears
 * them.
 */
package com.tm.rentedex.user

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.ui.binding.FormBinding
import com.tm.rentedex.R
import com.tm.rentedex.common.bankCard.BackspaceKeyListener
import com.tm.rentedex.common.bankCard.CardNumberWatcher
import com.tm.rentedex.myProducts.common.detail.DispatchLambda
import com.tm.rentedex.notification.ClickDispatcher
import com.tm.rentedex.review.ReviewClickHandler
import com.tm.rentedex.settings.SettingsStore
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.math.max
import kotlinx.coroutines.launch
import sms.SmsClient
import androidx.viewbinding.ViewBindings

class PhoneConfirmationFragment : Fragment(R.layout.fragment_phone_confirmation) {

    /**
     * Set in onViewCreated and cleared in onDestroyView. While it is null, getCodeFields returns
     * an empty list and the view helpers do nothing.
     */
    var binding: FormBinding? = null

    /**
     * Lazy, so requireContext runs on first use rather than at construction, when no context is
     * attached yet.
     */
    val viewModelLazy = lazy { UserAuthRepository(requireContext()) }
    val settingsLazy = lazy { SettingsStore(requireContext()) }


    /**
     * Set only by the missing-token branch of submitCode. resetFieldErrors restores normal styling
     * and hides titleView only while this is true.
     */
    var fieldsNeedReset: Boolean = false
    /**
     * True from the start of a submit until its coroutine resumes. It blocks a second submitCode
     * and blocks fillCode.
     */
    var submitting: Boolean = false
    /**
     * Set by startResendTimer so that setLoading re-enables the countdown link only after the
     * countdown has ended.
     */
    var resendEnabled: Boolean = false
    var pendingRequest: okhttp3.Call? = null

    val mainHandler = Handler(Looper.getMainLooper())
    // Refreshes the countdown on the resend link until it unlocks.
    val resendTicker = Runnable { startResendTimer() }

    fun resetFieldErrors() {
        if (fieldsNeedReset) {
            fieldsNeedReset = false
            val color = ContextCompat.getColor(requireContext(), R.color.text)
            getCodeFields().forEach { field ->
                field.setBackgroundResource(R.drawable.bg_edittext_bordered)
                field.setTextColor(color)
            }
            binding?.titleView?.visibility = View.GONE
        }
    }

    /**
     * The pending call is cancelled and the ticker removed before the binding is dropped, so no
     * callback reaches dead views. submitting is reset because the submit coroutine dies with the
     * view lifecycle and would never clear it.
     */
    override fun onDestroyView() {
        pendingRequest?.cancel()
        pendingRequest = null
        mainHandler.removeCallbacks(resendTicker)
        submitting = false
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Throws a NullPointerException naming the missing resource, so a layout mismatch fails at
        // once.
        fun requireChild(id: Int): View = ViewBindings.findChildViewById<View>(view, id)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val titleView = requireChild(R.id.phone_code_title) as TextView
        val subtitleView = requireChild(R.id.phone_code_subtitle) as TextView
        // The six phone_code_1..6 digit inputs fill the binding slots nameInput..codeInput in this
        // order. getCodeFields returns them in the same order.
        val nameInput = requireChild(R.id.phone_code_1) as EditText
        val emailInput = requireChild(R.id.phone_code_2) as EditText
        val phoneInput = requireChild(R.id.phone_code_3) as EditText
        val addressInput = requireChild(R.id.phone_code_4) as EditText
        val noteInput = requireChild(R.id.phone_code_5) as EditText
        val codeInput = requireChild(R.id.phone_code_6) as EditText
        // The digit container has to be present although it is not kept in the binding.
        requireChild(R.id.phone_code_row) as LinearLayout
        val progressBar = requireChild(R.id.phone_code_progress) as ProgressBar
        val statusView = requireChild(R.id.phone_code_confirm) as TextView
        val messageView = requireChild(R.id.phone_code_resend) as TextView
        this.binding = FormBinding(
            titleView, subtitleView, nameInput,
            emailInput, phoneInput, addressInput,
            noteInput, codeInput, progressBar, statusView,
            messageView
        )

        // A missing argument becomes "". normalizePhone returns null for that, so the subtitle
        // falls back to the raw text.
        val rawPhone = requireArguments().getString("phone").orEmpty()
        val formatted = PhoneNumbers.normalizePhone(rawPhone) ?: rawPhone
        this.binding?.subtitleView?.text = getString(R.string.confirmation_subtitle, formatted)

        val digitFields = getCodeFields()
        // Each watcher and key listener gets its own index plus the whole list, so it can act on
        // neighbouring fields.
        digitFields.forEachIndexed { index, field ->
            field.addTextChangedListener(CardNumberWatcher(this, index, field, digitFields, rawPhone))
            field.setOnKeyListener(BackspaceKeyListener(field, index, digitFields, 2))
        }

        startResendTimer()
        pendingRequest = SmsClient.connect(requireContext(), { 6 }, DispatchLambda(26, this))

        this.binding?.messageView?.setOnClickListener(ReviewClickHandler(this, 6, rawPhone))
        // statusView, the phone_code_confirm view, is the link that startResendTimer turns into
        // the countdown or resend text.
        this.binding?.statusView?.setOnClickListener(ClickDispatcher(8, this))
    }

    /**
     * Only a string of exactly six characters is used. For "123456", fields 0–4 get "1" to "5",
     * then the last field is focused before it receives "6".
     */
    fun fillCode(code: String) {
        if (binding == null || submitting) return
        if (code.length == 6) {
            val fields = getCodeFields()
            fields.forEachIndexed { index, field ->
                if (index < fields.lastIndex) field.setText(code[index].toString())
            }
            fields.last().apply { requestFocus(); setText(code.last().toString()) }
        }
    }

    fun getCodeFields(): List<EditText> {
        val b = binding ?: return emptyList()
        return listOf(
            b.nameInput, b.emailInput, b.phoneInput, b.addressInput,
            b.noteInput, b.codeInput
        )
    }

    /**
     * Parses the stored "confirmationIdPutTime" as dd.MM.yyyy HH:mm:ss in the default locale. A
     * missing or unparseable value gives 0 ms remaining, so resend unlocks at once.
     */
    fun startResendTimer() {
        val b = binding ?: return
        val prefs = settingsLazy.value.prefs
        val timeStr = prefs.getString("confirmationIdPutTime", null)
        var elapsedMillis = timeStr?.let {
            runCatching {
                val format = SimpleDateFormat("dd.MM.yyyy HH:mm:ss", Locale.getDefault())
                format.parse(it)?.time
            }.getOrNull()
        }
        val totalMillis = 5 * 60 * 1000L
        val remainingMillis = if (elapsedMillis != null) {
            val passed = System.currentTimeMillis() - elapsedMillis
            max(0L, totalMillis - passed)
        } else 0L
        val link = b.statusView
        if (remainingMillis <= 0L) {
            resendEnabled = true
            link.isEnabled = !submitting
            link.alpha = 1.0f
            link.setText(R.string.confirmation_resend)
        } else {
            resendEnabled = false
            link.isEnabled = false
            link.alpha = 0.5f
            // Both parts round the remaining time up to whole seconds. For 61 500 ms: 62 499 /
            // 1000 = 62, which shows as 01:02.
            val minutes = (remainingMillis + 999) / 1000 / 60
            val seconds = (remainingMillis + 999) / 1000 % 60
            link.text = String.format(Locale.US, "%02d:%02d", minutes, seconds)
            // The next tick lands when the shown second changes. With 61 500 ms left it waits 500
            // ms, then shows 01:01 at 61 000 ms, and from then on waits a full 1000 ms.
            val nextDelay = if (remainingMillis % 1000L == 0L) 1000L else remainingMillis % 1000L
            // The ticker re-posts itself until the time runs out. The chain ends once the binding
            // is null or onDestroyView removes the callback.
            mainHandler.postDelayed(resendTicker, nextDelay)
        }
    }

    fun setLoading(isLoading: Boolean) {
        binding?.progressBar?.visibility = if (isLoading) View.VISIBLE else View.GONE
        binding?.messageView?.isEnabled = !isLoading
        // The countdown link comes back only if the countdown has also finished.
        binding?.statusView?.isEnabled = !isLoading && resendEnabled
        getCodeFields().forEach { it.isEnabled = !isLoading }
    }

    fun submitCode(phone: String) {
        if (submitting) return
        val digits = getCodeFields().joinToString("") { it.text.toString() }
        if (digits.length < 6) {
            Toast.makeText(requireContext(), R.string.toast_code_required, Toast.LENGTH_LONG).show()
            return
        }
        submitting = true
        setLoading(true)
        // This scope is cancelled with the view. After the suspension, the isAdded and view checks
        // skip the UI work if the fragment has been detached.
        viewLifecycleOwner.lifecycleScope.launch {
            val authResult = viewModelLazy.value.confirmCode(phone, digits)
            if (!isAdded || view == null) return@launch

            submitting = false
            setLoading(false)
            if (authResult is AuthSuccess2) {
                settingsLazy.value.applyLoginFrom(authResult.username, authResult.tokenType, authResult.accessToken)
                Toast.makeText(requireContext(), R.string.login_success, Toast.LENGTH_LONG).show()
                parentFragmentManager.popBackStack()
            } else if (authResult == AuthTokenMissing) {
                fieldsNeedReset = true
                getCodeFields().forEach { field ->
                    field.setBackgroundResource(R.drawable.bg_edittext_error)
                    field.setTextColor(ContextCompat.getColor(requireContext(), R.color.error))
                }
                binding?.titleView?.visibility = View.VISIBLE
            }
        }
    }
}
