/*
 * Moves focus back through a row of text fields when backspace is pressed in an empty one. Each
 * field gets its own listener holding its position in a shared, ordered list. On such a press the
 * listener clears the previous field, focuses it and consumes the key. The three action branches
 * run identical checks, so the action value does not change behaviour, and any other key or key-up
 * returns false.
 */
package com.tm.rentedex.common.bankCard;

import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import java.util.List;

public final class BackspaceKeyListener implements View.OnKeyListener {
    public final int action;
    public final EditText editText;
    public final int index;
    /**
     * Ordered list of the fields, with index as this field's position in it, so index - 1 is the
     * field before; the raw List means each element is cast to EditText.
     */
    public final List editTexts;

    public BackspaceKeyListener(EditText editText, int index, List list, int action) {
        this.action = action;
        this.editText = editText;
        this.index = index;
        this.editTexts = list;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        switch (this.action) {
            case 0:
                // Only ACTION_DOWN counts, so this reacts once per press and not again on key-up.
                if (keyCode == KeyEvent.KEYCODE_DEL && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    CharSequence text = this.editText.getText();
                    // Only an empty field jumps back; with text present the key returns false and
                    // deletes normally, and at index 0 there is no earlier field, so nothing
                    // happens.
                    if ((text == null || text.length() == 0) && this.index > 0) {
                        EditText editText = (EditText) this.editTexts.get(this.index - 1);
                        Editable text2 = editText.getText();
                        if (text2 != null) {
                            text2.clear();
                        }
                        // With four fields and an empty field at index 2, backspace clears field
                        // 1, focuses it and returns true to mark the key as handled.
                        editText.requestFocus();
                        return true;
                    }
                }
                break;
            case 1:
                if (keyCode == KeyEvent.KEYCODE_DEL && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    CharSequence text3 = this.editText.getText();
                    if ((text3 == null || text3.length() == 0) && this.index > 0) {
                        EditText editText2 = (EditText) this.editTexts.get(this.index - 1);
                        Editable text4 = editText2.getText();
                        if (text4 != null) {
                            text4.clear();
                        }
                        editText2.requestFocus();
                        return true;
                    }
                }
                break;
            default:
                if (keyCode == KeyEvent.KEYCODE_DEL && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    CharSequence hint = this.editText.getText();
                    if ((hint == null || hint.length() == 0) && this.index > 0) {
                        EditText previousField = (EditText) this.editTexts.get(this.index - 1);
                        Editable editableText = previousField.getText();
                        if (editableText != null) {
                            editableText.clear();
                        }
                        previousField.requestFocus();
                        return true;
                    }
                }
                break;
        }
        // Reached for other keys, key-up, non-empty fields and the first field.
        return false;
    }
}
