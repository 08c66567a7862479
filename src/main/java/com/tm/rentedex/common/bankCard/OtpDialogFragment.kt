/*
 * Builds the entry of the code the bank sent by SMS. Each of the five fields gets a text watcher
 * and a backspace listener that know its own index and the whole list, and the two buttons share
 * one listener class told apart by a number. dialogHelper is made on first use and cancelled when
 * the view goes.
 */
package com.tm.rentedex.common.bankCard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.tm.rentedex.R
import kotlin.jvm.internal.Ref

/**
 * The step of a card check that takes the code the bank sent by SMS: five one-digit fields, a
 * submit button ([ConfirmCardClickListener] 1) and a close button (0).
 */
class OtpDialogFragment : DialogFragment() {

    var codeFields: List<EditText> = emptyList()
    var submitButton: View? = null
    var errorText: TextView? = null

    /** The progress and result dialogs of this step. */
    val dialogHelper by lazy { BankCardSupplier(this, 0).invoke() as BankCardDialogHelper }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set here because a DialogFragment applies it when it creates its dialog,
        // which comes after onCreate.
        setStyle(STYLE_NORMAL, R.style.FullscreenDialog)
        // Only the close button may leave this step.
        isCancelable = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_otp_code, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The order of the ids gives each field its index, 0 for the first digit, and its watcher
        // and key listener receive that index.
        codeFields = listOf(R.id.otpDigit1, R.id.otpDigit2, R.id.otpDigit3, R.id.otpDigit4, R.id.otpDigit5)
            .map { view.findViewById<EditText>(it) }
        submitButton = view.findViewById(R.id.otpSubmit)
        errorText = view.findViewById(R.id.otpError)
        // One flag for all fields, so the digits a watcher writes don't set it off again.
        val updating = Ref.BooleanRef()
        codeFields.forEachIndexed { index, field ->
            field.addTextChangedListener(CardNumberWatcher(updating, this, codeFields, field, index))
            field.setOnKeyListener(BackspaceKeyListener(field, index, codeFields, 0))
        }
        submitButton?.setOnClickListener(ConfirmCardClickListener(this, 1))
        view.findViewById<View>(R.id.otpClose).setOnClickListener(ConfirmCardClickListener(this, 0))
    }

    override fun onDestroyView() {
        // Reading the lazy property here creates the helper if the step never used it, so cancel
        // always runs on one.
        dialogHelper.cancel()
        super.onDestroyView()
    }

    /** Without a card check to finish, the step closes and the session ends. */
    fun c0() {
        // The shared check is cleared before the dismiss, so it is gone even while the dismiss is
        // still pending.
        BankCardManager.instance = null
        dismissAllowingStateLoss()
    }

    /** Fewer than five digits: the fields are marked and the error shows. */
    fun onIncompleteCode() {
        errorText?.visibility = View.VISIBLE
        // Every field gets the error background, not only the empty ones.
        codeFields.forEach { it.setBackgroundResource(R.drawable.otp_item_error_background) }
    }
}
