/*
 * Groups a form's EditText, its container view and a FormBinding with per-field text state, which
 * PhoneFieldController and its listeners read and write.
 */
package com.tm.rentedex.myProducts.common.form;

import android.view.View;
import android.widget.EditText;

import binding.FormBinding;

public final class FormField {


    public String displayText;
    /**
     * FormClickListener clears this to null when it starts verifying a new number.
     */
    public String lastValue;
    public int maxLength;
    public final EditText editText;
    public final View container;
    public final FormBinding validator;
    public FormField(EditText editText, View view, FormBinding validationEngine) {
        this.editText = editText;
        this.container = view;
        this.validator = validationEngine;
        // maxLength defaults to 6 until a caller changes it.
        this.maxLength = 6;
    }
}
