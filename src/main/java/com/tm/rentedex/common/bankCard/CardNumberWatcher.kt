/*
 * A TextWatcher for one field in a row of single-digit code fields; the constructor used fixes one
 * of two modes. Mode 0 serves an OtpDialogFragment. There it clears the error styling, spreads a
 * pasted code of up to five digits across the fields, strips non-digits around a single typed
 * digit and moves focus forward. In this mode it wraps its own setText calls with a BooleanRef
 * flag. Mode 1 serves a PhoneConfirmationFragment. There it hands a six-digit paste in the first
 * field to fillCode, advances focus as digits are typed and submits the full code together with
 * the phone number. Only afterTextChanged does any work.
 */
package com.tm.rentedex.common.bankCard

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText

import com.tm.rentedex.R
import com.tm.rentedex.user.PhoneConfirmationFragment
import kotlin.jvm.internal.Ref

class CardNumberWatcher : TextWatcher {
    // 0: code fields of an OtpDialogFragment, 1: code fields of a PhoneConfirmationFragment
    val mode: Int
    /**
     * The meaning of owner and argument depends on the mode, and afterTextChanged casts them back.
     * The casts rely on the pairing set by the matching constructor.
     */
    val owner: Any
    val index: Int
    val editText: EditText
    val fields: List<EditText>
    val argument: Any

    constructor(
        updating: Ref.BooleanRef,
        otpDialog: OtpDialogFragment,
        fields: List<EditText>,
        editText: EditText,
        index: Int,
    ) {
        mode = 0
        // While element is true, afterTextChanged returns at once. It is set around setText calls
        // in afterTextChanged so that those edits do not re-enter the logic.
        owner = updating
        argument = otpDialog
        this.fields = fields
        this.editText = editText
        this.index = index
    }

    constructor(
        fragment: PhoneConfirmationFragment,
        index: Int,
        editText: EditText,
        fields: List<EditText>,
        phoneNumber: String,
    ) {
        mode = 1
        owner = fragment
        this.index = index
        this.editText = editText
        this.fields = fields
        argument = phoneNumber
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    override fun afterTextChanged(s: Editable?) {
        when (mode) {
            0 -> {
                val updating = owner as Ref.BooleanRef
                if (updating.element) return

                val otpDialog = argument as OtpDialogFragment
                otpDialog.errorText?.visibility = View.GONE
                otpDialog.codeFields.forEach { it.setBackgroundResource(R.drawable.otp_item_background) }
                val text = s?.toString() ?: ""
                val digitsOnly = text.filter { it.isDigit() }

                // Example: pasting "12 34-5" gives "12345". With five fields, each field gets one
                // digit and focus goes to index 4. Pasting "123" fills three fields, clears the
                // rest and focuses index 2.
                if (digitsOnly.length > 1) {
                    // A pasted code is spread over the fields.
                    updating.element = true
                    val chunked = digitsOnly.take(5)
                    for (i in fields.indices) {
                        val digit = chunked.getOrNull(i)
                        fields[i].setText(digit?.toString() ?: "")
                        fields[i].setSelection(fields[i].text?.length ?: 0)
                    }
                    updating.element = false
                    // coerceIn keeps the index inside the list even when there are fewer fields
                    // than pasted digits.
                    val nextFocusIndex = chunked.lastIndex.coerceIn(0, fields.lastIndex)
                    fields[nextFocusIndex].requestFocus()
                } else {
                    // One digit mixed with other characters, for example "a7", is rewritten as
                    // "7".
                    if (digitsOnly.length == 1 && s.toString() != digitsOnly) {
                        updating.element = true
                        editText.setText(digitsOnly)
                        editText.setSelection(1)
                        updating.element = false
                    }

                    // Focus only moves forward on a digit, and never past the last field.
                    if (digitsOnly.length == 1 && index < fields.lastIndex) {
                        fields[index + 1].requestFocus()
                    }
                }
            }

            else -> {
                val fragment = owner as PhoneConfirmationFragment
                if (fragment.fieldsNeedReset) {
                    fragment.resetFieldErrors()
                }
                val text = s?.toString() ?: ""

                // In the first field, multi-character input is treated as a paste. Exactly six
                // digits fill every field. Anything else keeps only the last digit, so "12a"
                // becomes "2". That setText re-enters this method with one character, which then
                // takes the else branch.
                if (index == 0 && text.length > 1) {
                    val digitsOnly = text.filter { it.isDigit() }
                    if (digitsOnly.length == 6) {
                        fragment.fillCode(digitsOnly)
                    } else {
                        editText.setText(digitsOnly.takeLast(1))
                        editText.setSelection(editText.length())
                    }
                } else {
                    if (text.length == 1 && index < fields.lastIndex) {
                        fields[index + 1].requestFocus()
                    }

                    val fullCode = fragment.getCodeFields().joinToString("") { it.text.toString() }
                    // The code is submitted on any field change while all fields together hold six
                    // characters, so later edits at that length submit again.
                    if (fullCode.length == 6) {
                        fragment.submitCode(argument as String)
                    }
                }
            }
        }
    }

    private fun handleInputOne(
        start: Int,
        lengthBefore: Int,
        lengthAfter: Int,
        text: CharSequence,
    ) {

    }

    private fun handleInputTwo(
        start: Int,
        lengthBefore: Int,
        lengthAfter: Int,
        text: CharSequence
    ) {

    }

    private fun handleInputThree(
        start: Int,
        lengthBefore: Int,
        lengthAfter: Int,
        text: CharSequence,
    ) {

    }

    private fun handleInputFour(
        start: Int,
        lengthBefore: Int,
        lengthAfter: Int,
        text: CharSequence,
    ) {

    }
}
