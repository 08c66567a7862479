/*
 * Handles the three buttons on a phone form field, chosen by an action code. Code 0 starts
 * verification of the typed number, code 1 submits the entered code, and any other code resends to
 * the stored number. Actions that depend on controller.verifying do nothing while it is true.
 */
package com.tm.rentedex.myProducts.common.form;

import android.view.View;
import android.widget.ListPopupWindow;

import com.tm.rentedex.common.PhoneInputFormatter;

public final class FormClickListener implements View.OnClickListener {
    final int action;
    final PhoneFieldController controller;
    final FormField field;
    public FormClickListener(PhoneFieldController controller, FormField field, int action) {
        this.action = action;
        this.controller = controller;
        this.field = field;
    }

    @Override
    public void onClick(View view) {
        switch (this.action) {
            case 0:
                // Starting a new verification is ignored while another one is running.
                if (!this.controller.verifying) {
                    String digits = PhoneInputFormatter.normalizePhone(field.editText.getText());
                    // Proceeds only with a valid number that is not already in selectedNumbers.
                    // Otherwise refreshFieldState is called on the field.
                    if (PhoneInputFormatter.isValidPhone(digits) && !this.controller.selectedNumbers.contains(digits)) {
                        PhoneFieldController productPhoneController = this.controller;
                        FormField formField = productPhoneController.focusedField;
                        // If normalizePhone yields 61234567, str becomes +99361234567.
                        String str = "+993".concat(digits);
                        // A different field that was focused is reset before this field takes over
                        // as focusedField.
                        if (!(formField == null || formField == this.field)) {
                            productPhoneController.resetField(formField);
                        }
                        ListPopupWindow listPopupWindow = productPhoneController.suggestionPopup;
                        if (listPopupWindow != null) {
                            listPopupWindow.dismiss();
                        }
                        productPhoneController.focusedField = this.field;
                        FormField field = this.field;
                        field.displayText = str;
                        // lastValue is cleared while displayText takes the full number that is
                        // being verified.
                        field.lastValue = null;
                        productPhoneController.requestVerification(field, str, digits);
                        return;
                    }
                    this.controller.refreshFieldState(this.field);
                    return;
                }
                return;
            case 1:
                controller.submitCode(field);
                return;
            default:
                PhoneFieldController productPhoneController2 = this.controller;
                // A resend needs no running verification, resendEnabled set, and this field as
                // focusedField. The number comes from the stored displayText and is normalized
                // again.
                if (!productPhoneController2.verifying && productPhoneController2.resendEnabled && productPhoneController2.focusedField == this.field) {
                    String phone = this.field.displayText;
                    if (phone != null) {
                        controller.requestVerification(field, phone, PhoneInputFormatter.normalizePhone(phone));
                    }
                }
                return;
        }
    }
}
