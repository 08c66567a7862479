/*
 * Keeps a price EditText formatted with space-separated thousands by rewriting it after every
 * change. afterTextChanged strips and regroups the digits through group and writes the result back
 * only when it differs. The write is guarded with the updating flag, because setText calls the
 * watcher again.
 */
package com.tm.rentedex.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Groups the digits of a price field by thousands with spaces as the user types, e.g. "1250000"
 * shows as "1 250 000"; whatever is not a digit is dropped.
 */
public class NumberTextWatcher implements TextWatcher {

    private final EditText editText;
    private boolean updating;

    public NumberTextWatcher(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (updating) return;
        String formatted = group(editable.toString());
        // Text that is already formatted is left alone, which also ends the second pass and keeps
        // the cursor where the user put it.
        if (formatted.equals(editable.toString())) return;
        updating = true;
        editText.setText(formatted);
        // After every rewrite, the cursor is placed after the last digit.
        editText.setSelection(formatted.length());
        updating = false;
    }

    /** The digits of [text] in groups of three from the right, separated by spaces. */
    static String group(String text) {
        String digits = text.replaceAll("[^0-9]", "");
        StringBuilder grouped = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            // A space goes before each digit whose remaining count, itself included, is a multiple
            // of three. For "1250000" (7 digits) that is before index 1 (6 left) and before index
            // 4 (3 left). Text with no digits gives an empty string.
            if (i > 0 && (digits.length() - i) % 3 == 0) {
                grouped.append(' ');
            }
            grouped.append(digits.charAt(i));
        }
        return grouped.toString();
    }
}
