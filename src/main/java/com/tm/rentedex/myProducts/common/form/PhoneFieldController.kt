package com.tm.rentedex.myProducts.common.form

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.widget.EditText
import android.widget.ListPopupWindow
import android.widget.Toast
import androidx.lifecycle.LifecycleCoroutineScope
import com.tm.rentedex.utils.PostedScreenTask
import com.tm.rentedex.BaseLocalizedActivity
import com.tm.rentedex.R
import com.tm.rentedex.carProductPart.PartClickListener
import com.tm.rentedex.common.PhoneInputFormatter
import com.tm.rentedex.settings.SettingsStore
import com.tm.rentedex.user.AlreadyConfirmed
import com.tm.rentedex.user.AuthRejected
import com.tm.rentedex.user.AuthSuccess
import com.tm.rentedex.user.CodeSent
import com.tm.rentedex.user.EmptyResult
import com.tm.rentedex.user.PhonesContent
import com.tm.rentedex.user.UserPhone
import com.tm.rentedex.user.UserPhonesViewModel
import java.util.Locale
import kotlinx.coroutines.launch
import binding.FormBinding
import com.tm.rentedex.myProducts.common.form.SuggestionItemClickListener as SuggestionClickListener
import sms.SmsClient

/**
 * Offers the user's saved phone numbers as suggestions for phone fields and verifies new
 * numbers with a confirmation code.
 */
class PhoneFieldController(
    activity: BaseLocalizedActivity,
    val lifecycleOwner: LifecycleCoroutineScope,
) {

    val repository = UserPhonesViewModel(activity)

    /** Whether the phone-suggestion feature is turned on (logged-in users only). */
    val featureEnabled: Boolean =
        SettingsStore(activity).isLoggedIn()

    /** Whether new numbers can be verified with a code. */
    val verificationEnabled: Boolean =
        SettingsStore(activity).isCodeBySms()

    /** The user's saved phone numbers, without the country code. */
    @JvmField
    val selectedNumbers = ArrayList<String>()

    /** The registered phone fields. */
    val fields = ArrayList<FormField>()

    /** The field whose number is being verified, or null if none. */
    @JvmField
    var focusedField: FormField? = null
    val mainHandler = Handler(Looper.getMainLooper())
    val resendTick = PostedScreenTask(13, this)
    var resendDeadline = 0L
    /** True once the resend countdown has run out. */
    @JvmField
    var resendEnabled = false
    /** While true, the code field ignores edits (we're clearing it ourselves). */
    var ignoreEdits = false
    /** While true, the phone field watcher ignores edits (we're writing a number in ourselves). */
    var suppressTextWatcher = false
    /** True while a code request or a code check is running. */
    @JvmField
    var verifying = false
    /** The running code listener, if any. */
    var pendingCall: okhttp3.Call? = null
    /** A received code held until the field is ready for it (see [applyPendingCode]). */
    var pendingCodeText: String? = null

    // Writes [subscriber] into [text] unless another field already holds it.
    fun setFieldText(text: EditText, subscriber: String) {
        val otherFieldSubscribers = otherSelectedNumbers(text)
        // The same number is never written into two fields.
        if (subscriber in otherFieldSubscribers) return
        // The phone field's watcher checks this flag, so this write is not handled as a user edit;
        // it is lowered again right after.
        suppressTextWatcher = true
        text.setText(PhoneInputFormatter.spaceEveryTwoDigits(subscriber))
        text.setSelection(text.text?.length ?: 0)
        suppressTextWatcher = false
        fields.find { it.editText === text }?.let { refreshFieldState(it) }
    }

    /** Wires [editText] to its [validator] panel (shown under it when the feature is on). */
    fun registerField(editText: EditText, container: View, validator: FormBinding) {
        val field = FormField(editText, container, validator)
        fields += field
        // Hide the picker if there are no phone numbers or the field is disabled.
        container.visibility = visibilityFor(editText)

        container.setOnClickListener(PartClickListener(editText, 26, this))

        validator.confirmButton.setOnClickListener(FormClickListener(this, field, 0))
        validator.submitButton.setOnClickListener(FormClickListener(this, field, 1))
        validator.resendButton.setOnClickListener(FormClickListener(this, field, 2))

        validator.codeInput.addTextChangedListener(PhoneTextWatcher(this, field, validator, 0))

        validator.root.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) = Unit

            // A panel that leaves the window stops its verification, timer and code listener.
            override fun onViewDetachedFromWindow(v: View) {
                if (focusedField === field) resetField(field)
            }
        })

        editText.setOnFocusChangeListener(FieldFocusListener(editText, this, field))
        editText.addTextChangedListener(PhoneTextWatcher(this, field, editText, 1))

        refreshFieldState(field)
    }

    var phoneListLoaded = false

    /** Adds a newly confirmed number to the list and repaints every field. */
    internal fun onPhoneAdded(subscriber: String) {
        // Added at once so the fields repaint without waiting for the refetch.
        if (PhoneInputFormatter.isValidPhone(subscriber) && subscriber !in selectedNumbers) {
            selectedNumbers += subscriber
        }
        // The verification of the confirmed number is finished.
        focusedField?.let { resetField(it) }
        fields.forEach { field ->
            field.container.visibility = visibilityFor(field.editText)
            refreshFieldState(field)
        }
        // Refetches so the local list is replaced by the backend's normalized, sorted list.
        lifecycleOwner.launch {
            val result = repository.fetchPhones()
            if (result is PhonesContent) {
                setPhoneList(result.phones)
            }
        }
    }

    internal fun setPhoneList(subscribers: List<UserPhone>) {
        selectedNumbers.clear()
        selectedNumbers += subscribers
            .map { PhoneInputFormatter.normalizePhone(it.phoneNumber) }
            .filter { PhoneInputFormatter.isValidPhone(it) }
            .sorted()
        // refreshFieldState paints nothing until this is true.
        phoneListLoaded = true
        // The panels may already be shown — paint their state now that the number list is known.
        fields.forEach { field ->
            field.container.visibility = visibilityFor(field.editText)
            refreshFieldState(field)
        }
    }

    /** The picker is shown only when there are numbers and the field is enabled. */
    fun visibilityFor(editText: EditText): Int = if (selectedNumbers.any() && editText.isEnabled) View.VISIBLE else View.GONE

    /** Requests a confirmation code for [phone] and starts listening for it. */
    fun requestVerification(field: FormField, phone: String, display: String) {
        verifying = true
        updateButtons(field)
        // A new request starts fresh — discard any held code.
        pendingCodeText = null
        val context = field.editText.context
        // The code listener starts before the request is sent, so a code that arrives early is
        // held rather than lost.
        SmsClient.register(context)
        pendingCall = SmsClient.listen(
            context,
            { field.validator.codeInput.requestFocus() },
        ) { code -> applyPendingCode(field, phone, code) }
        lifecycleOwner.launch {
            focusedField = field
            field.displayText = phone
            val result = repository.sendCode(phone, display)
            // Cleared before the held code is replayed; while verifying is true, applyPendingCode
            // would hold the code again.
            verifying = false
            if (result is CodeSent) {
                field.lastValue = result.confirmationId
                field.maxLength = result.codeLength
                // For example, resendAfterSeconds = 60 puts the deadline 60 000 ms after now, on the
                // boot-relative clock, so changes to wall-clock time do not affect it.
                resendDeadline = SystemClock.elapsedRealtime() + result.resendAfterSeconds * 1000L
                refreshFieldState(field)
                pendingCodeText?.let { applyPendingCode(field, phone, it) }
            } else {
                showError(field, null)
            }
            updateButtons(field)
        }
    }

    /** Repaints a field's validator panel from its number and verification state. */
    fun refreshFieldState(field: FormField) {
        if (featureEnabled && phoneListLoaded && verificationEnabled) {
            val display = PhoneInputFormatter.normalizePhone(field.editText.text)
            val phone = "+993$display"
            // The panel appears only for a valid number that is not already saved.
            if (PhoneInputFormatter.isValidPhone(display) && display !in selectedNumbers) {
                field.validator.root.visibility = View.VISIBLE
                // Code entry only while the focused field still holds the number the code was sent to.
                val pending = focusedField === field &&
                    !field.lastValue.isNullOrBlank() && field.displayText == phone
                if (pending) {
                    field.validator.confirmButton.visibility = View.GONE
                    field.validator.codeLayout.visibility = View.VISIBLE
                    return
                }
                if (focusedField === field && field.displayText != phone) {
                    // The number was edited since the code was requested.
                    resetField(field)
                }
                field.validator.confirmButton.visibility = View.VISIBLE
                field.validator.codeLayout.visibility = View.GONE
                return
            }
            // Number invalid or already saved: tear down any verification state for it.
            if (focusedField === field) resetField(field)
            field.validator.root.visibility = View.GONE
            return
        }
        field.validator.root.visibility = View.GONE
    }

    /** Stops the resend timer and the code listener when the form goes away. */
    fun release() {
        mainHandler.removeCallbacks(resendTick)
        pendingCall?.cancel()
        pendingCall = null
    }

    /** Clears a field's verification state and, if it is the focused one, stops its timer and listener. */
    fun resetField(field: FormField) {
        if (focusedField === field) {
            focusedField = null
            // The timer, the listener and the held code are shared by the whole controller, so
            // they are only torn down for the focused field.
            mainHandler.removeCallbacks(resendTick)
            pendingCall?.cancel()
            pendingCall = null
            pendingCodeText = null
        }
        field.lastValue = null
        field.displayText = null
        val validator = field.validator
        validator.confirmButton.visibility = View.VISIBLE
        validator.codeLayout.visibility = View.GONE
        // Clearing the code input fires its watcher; the flag makes that watcher ignore the clear.
        ignoreEdits = true
        validator.codeInput.text?.clear()
        ignoreEdits = false
        validator.errorText.visibility = View.GONE
        updateButtons(field)
    }

    /** Puts a received [code] into the code field, or holds it until the field is ready. */
    fun applyPendingCode(field: FormField, display: String, code: String) {
        // Drops a code that arrives for another field, or after the number was edited since the
        // send.
        if (focusedField !== field || field.displayText != display) return  // edited after the send
        // The held code is replayed once sendCode answers, or dropped by the next request or a
        // reset.
        if (field.lastValue == null || verifying) {
            // No code request answered yet, or a check is running: keep the code for later.
            pendingCodeText = code
            return
        }
        pendingCodeText = null
        val codeField = field.validator.codeInput
        // Only a code of the expected length is applied, and only if it differs from what is
        // already typed, so the watcher does not fire for an unchanged value.
        if (code.length == field.maxLength && codeField.text?.toString() != code) {
            codeField.setText(code)
            codeField.setSelection(code.length)
        }
    }

    /** Confirms the typed code with the backend, then adds the number — or shows the error. */
    fun submitCode(field: FormField) {
        // Blocks a second submit while a request runs, and blocks submits from fields that are not
        // being verified.
        if (verifying || focusedField !== field) return
        // lastValue holds the request id from CodeSent; without it there is nothing to confirm.
        val id = field.lastValue ?: return
        // The number is read before the call suspends.
        val subscriber = PhoneInputFormatter.normalizePhone(field.editText.text)
        val rawCode = field.validator.codeInput.text?.toString().orEmpty()
        // Non-digits are removed before the length check, so a spaced or dashed code still counts.
        val code = rawCode.filter { it.isDigit() }
        if (code.length < field.maxLength) {
            Toast.makeText(field.editText.context, R.string.code_too_short, Toast.LENGTH_LONG).show()
            return
        }
        verifying = true
        updateButtons(field)
        lifecycleOwner.launch {
            val result = repository.confirmPhone(id, code)
            verifying = false
            updateButtons(field)
            // The field is no longer the one being verified.
            if (focusedField !== field) return@launch
            when (result) {
                is AuthSuccess, is AlreadyConfirmed -> onPhoneAdded(subscriber)
                is AuthRejected -> showCodeError(field, result.reason)
                EmptyResult, is CodeSent -> showCodeError(field, null)
            }
        }
    }

    /** Enables or disables the panel buttons while a request is running. */
    fun updateButtons(field: FormField) {
        val validator = field.validator
        val confirmButton = validator.confirmButton
        confirmButton.isEnabled = !verifying
        confirmButton.alpha = if (verifying) 0.5f else 1.0f
        val submitButton = validator.submitButton
        submitButton.isEnabled = !verifying
        submitButton.alpha = if (verifying) 0.5f else 1.0f
        if (verifying) {
            val resendButton = validator.resendButton
            resendButton.isEnabled = false
            resendButton.alpha = 0.5f
            return
        }
        // The countdown resumes only once a code has been sent for this field.
        if (focusedField === field && !field.lastValue.isNullOrBlank()) {
            tickResendTimer()
        }
    }

    /** Loads the saved numbers: the cached list first, then a refresh from the backend if needed. */
    fun loadPhoneList() {
        // When logged out, nothing loads, phoneListLoaded stays false and every panel stays
        // hidden.
        if (!featureEnabled) return
        lifecycleOwner.launch {
            val cached = repository.getCachedPhones()
            if (cached != null) {
                setPhoneList(cached)
                // The cached list is painted first; the backend is asked only when the cache is
                // missing or due a refresh.
                if (!repository.needsRefresh()) return@launch
            }
            val result = repository.fetchPhones()
            if (result is PhonesContent) {
                setPhoneList(result.phones)
            } else if (cached == null) {
                setPhoneList(emptyList())
            }
        }
    }

    fun unregisterField(editText: EditText) {
        val field = fields.find { it.editText === editText } ?: return
        // Stops the timer and the code listener before the field is dropped, so they do not keep
        // updating its views.
        if (focusedField === field) resetField(field)
        fields.remove(field)
    }

    /** Paints the resend button: a countdown until the deadline, then "resend". */
    fun tickResendTimer() {
        val field = focusedField ?: return
        val resendButton = field.validator.resendButton
        val remaining = resendDeadline - SystemClock.elapsedRealtime()
        if (remaining <= 0L) {
            resendEnabled = true
            // The button stays disabled while a request is running, even after the countdown ends.
            resendButton.isEnabled = !verifying
            resendButton.alpha = 1.0f
            resendButton.setText(R.string.code_resend)
            return
        }
        resendEnabled = false
        resendButton.isEnabled = false
        resendButton.alpha = 0.5f
        // Rounds up to whole seconds so the label never shows 00:00 while time remains: 61 500 ms
        // left gives (999 + 61 500) / 1000 = 62 seconds, shown as "01:02".
        val seconds = (999L + remaining) / 1000L
        resendButton.text = String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60)
        // Tick again at the next whole second.
        val delay = remaining % 1000L
        mainHandler.postDelayed(resendTick, if (delay != 0L) delay else 1000L)
    }

    /** Valid numbers held by all fields except [editText]. */
    fun otherSelectedNumbers(editText: EditText): Set<String> =
        fields.mapNotNull { field ->
            if (field.editText === editText) {
                null
            } else {
                PhoneInputFormatter.normalizePhone(field.editText.text)
                    .takeIf { PhoneInputFormatter.isValidPhone(it) }
            }
        }.toSet()

    @JvmField
    var suggestionPopup: ListPopupWindow? = null
    @JvmField
    var popupField: FormField? = null

    // Bumped by every fresh popup build.
    var popupVersion = 0
    // The build for which a layout listener was last added.
    var shownPopupVersion = -1

    /** Numbers not used by other fields, optionally filtered by what's typed in [editText]. */
    fun buildSuggestions(editText: EditText, filter: Boolean): ArrayList<PhoneOption> {
        val others = otherSelectedNumbers(editText)
        // An empty query matches every number.
        val query = if (filter) PhoneInputFormatter.normalizePhone(editText.text) else ""
        return selectedNumbers
            .filter { it !in others }
            .filter { query.isEmpty() || it.contains(query) }
            .mapTo(ArrayList()) { PhoneOption(it, "+993 " + PhoneInputFormatter.spaceEveryTwoDigits(it)) }
    }

    fun showSuggestions(field: FormField) {
        val editText = field.editText
        if (!editText.isEnabled || !editText.hasFocus()) return
        val suggestions = buildSuggestions(editText, filter = true)
        // Anchor the popup on the container's parent when there is one.
        val anchor = field.container.parent as? View ?: editText
        // Popup is dismissed when nothing matches or the anchor is not attached to a window.
        if (suggestions.isEmpty() || !anchor.isAttachedToWindow) {
            suggestionPopup?.dismiss()
            return
        }
        val popup = suggestionPopup ?: ListPopupWindow(anchor.context).also {
            suggestionPopup = it
            it.isModal = false
            it.inputMethodMode = ListPopupWindow.INPUT_METHOD_NEEDED
            it.setOnItemClickListener(SuggestionClickListener(it, this))
        }
        val adapter = popup.listView?.adapter as? PhoneOptionAdapter
        // Matching by subscriber in order lets an unchanged popup stay open instead of being
        // rebuilt on every keystroke.
        val unchangedList =
            popup.isShowing && popupField === field &&
                adapter != null &&
                adapter.count == suggestions.size &&
                suggestions.indices.all { position ->
                    (adapter.getItem(position) as PhoneOption?)?.subscriber ==
                        suggestions[position].subscriber
                }
        if (unchangedList) {
            // Adds a layout listener only once per popup build.
            if (shownPopupVersion != popupVersion) {
                shownPopupVersion = popupVersion
                anchor.addOnLayoutChangeListener(PopupLayoutListener(anchor, popupVersion, this, popup))
            }
            return
        }
        // Each rebuild gets a new version, so the check below adds one listener for this build.
        popupVersion++
        if (popup.isShowing) popup.dismiss()
        popupField = field
        popup.anchorView = anchor
        popup.setAdapter(PhoneOptionAdapter(anchor.context, R.layout.item_phone_suggestion, R.id.my_products_autocomplete_item, suggestions))
        popup.width = anchor.width
        val density = anchor.resources.displayMetrics.density
        val itemHeight = (48 * density).toInt()   // one 48dp row
        val maxHeight = (240 * density).toInt()   // at most five rows
        // With density 2, a row is 96 px and the cap is 480 px: 3 suggestions give 288 px, 7 give
        // 672 px, capped to 480.
        popup.height = (itemHeight * suggestions.size).coerceIn(itemHeight, maxHeight)
        popup.show()
        if (shownPopupVersion != popupVersion) {
            shownPopupVersion = popupVersion
            anchor.addOnLayoutChangeListener(PopupLayoutListener(anchor, popupVersion, this, popup))
        }
    }

    /** Shows an error in the panel's message slot, or a generic error when there is no message. */
    private fun showCodeError(field: FormField, message: String?) {
        val slot = field.validator.errorText
        slot.visibility = View.VISIBLE
        // A null or blank message falls back to the generic error string.
        slot.text = (message?.takeIf { !it.isBlank() }
            ?: field.editText.context.getString(R.string.error))
    }

    /** Shows an error in the panel while code entry is visible, otherwise as a toast. */
    internal fun showError(field: FormField, message: String?) {
        // An error is shown inline while the code row is visible, and as a toast otherwise.
        if (field.validator.codeLayout.visibility == View.VISIBLE) {
            showCodeError(field, message)
            return
        }
        val editText = field.editText
        val text = message?.takeIf { !it.isBlank() }
            ?: editText.context.getString(R.string.error)
        Toast.makeText(editText.context, text, Toast.LENGTH_LONG).show()
    }
}
