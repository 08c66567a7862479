/*
 * A single TextWatcher serves two inputs, selected by kind, and only afterTextChanged does any
 * work. For kind 0 it submits the confirmation code once the typed digits reach field.maxLength;
 * for other kinds it refreshes the field state and may show suggestions. Both paths read flags on
 * PhoneFieldController, such as ignoreEdits, which VerifyPhoneContinuation sets while it clears
 * the code input.
 */
package com.tm.rentedex.myProducts.common.form

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import androidx.core.view.isGone
import androidx.core.view.isVisible
import binding.FormBinding

internal class PhoneTextWatcher(
    private val owner: PhoneFieldController,
    private val field: FormField,
    private val target: Any,
    private val kind: Int,
) : TextWatcher {

    override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {
        when (kind) {
            0 -> Unit
            else -> Unit
        }
    }

    override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
        when (kind) {
            0 -> Unit
            else -> Unit
        }
    }

    override fun afterTextChanged(editable: Editable?) {
        when (kind) {
            // Kind 0 watches the confirmation code input; any other kind watches the phone input.
            0 -> {
                // Skips edits made while ignoreEdits is set, and edits arriving while the owner's
                // focused field is a different object; the check compares identity, not contents.
                if (owner.ignoreEdits || owner.focusedField !== field) return
                val binding = target as FormBinding
                if (binding.errorView.isVisible) binding.errorView.isGone = true
                val input = editable?.toString().orEmpty()
                // Only digits count, so "12-34" with maxLength 4 becomes "1234" and submits; the
                // non-empty check means a maxLength of 0 never submits.
                val digits = buildString {
                    for (char in input) {
                        if (char.isDigit()) append(char)
                    }
                }
                if (digits.isNotEmpty() && digits.length == field.maxLength) {
                    owner.submitCode(field)
                }
            }
            else -> {
                // The state refreshes on every edit, but suggestions appear only when
                // suppressTextWatcher is off and this EditText has focus.
                owner.refreshFieldState(field)
                if (!owner.suppressTextWatcher && (target as EditText).hasFocus()) {
                    owner.showSuggestions(field)
                }
            }
        }
    }

    private fun beforeCodeTextChanged(start: Int, before: Int, count: Int, sequence: CharSequence?) = Unit

    private fun onCodeTextChanged(start: Int, before: Int, count: Int, sequence: CharSequence?) = Unit

    private fun beforePhoneTextChanged(start: Int, before: Int, count: Int, sequence: CharSequence?) = Unit

    private fun onPhoneTextChanged(start: Int, before: Int, count: Int, sequence: CharSequence?) = Unit
}
