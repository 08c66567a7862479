/*
 * Handles focus changes on a form field's EditText by posting a FocusLostRunnable. Gaining focus
 * posts action 0, which shows suggestions; losing focus posts action 1, which checks whether the
 * suggestion popup should close.
 */
package com.tm.rentedex.myProducts.common.form;

import android.view.View;
import android.widget.EditText;

public final class FieldFocusListener implements View.OnFocusChangeListener {
    public final EditText editText;
    public final PhoneFieldController controller;
    public final FormField field;
    public FieldFocusListener(EditText editText, PhoneFieldController phoneFieldController, FormField formField) {
        this.editText = editText;
        this.controller = phoneFieldController;
        this.field = formField;
    }

    @Override
    public final void onFocusChange(View view, boolean z) {
        if (z) {
            // Posting runs the work after the current focus change has finished, so the runnable
            // sees the focus state that follows.
            this.editText.post(new FocusLostRunnable(this.controller, this.field, 0));
        } else {
            this.editText.post(new FocusLostRunnable(this.controller, this.field, 1));
        }
    }
}
