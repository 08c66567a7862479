/*
 * Deferred focus work for a PhoneFieldController field. Action 0 shows the suggestion list for the
 * field. Any other action may dismiss the suggestion popup after focus has left the field.
 */
package com.tm.rentedex.myProducts.common.form;

import android.view.View;
import android.widget.ListPopupWindow;
import android.widget.ListView;

public final class FocusLostRunnable implements Runnable {
    final int action;
    final PhoneFieldController controller;
    final FormField field;
    public FocusLostRunnable(PhoneFieldController controller, FormField field, int action) {
        this.action = action;
        this.controller = controller;
        this.field = field;
    }

    @Override
    public void run() {
        switch (this.action) {
            case 0:
                controller.showSuggestions(field);
                break;
            default:
                ListPopupWindow listPopupWindow = this.controller.suggestionPopup;
                // The check goes further only while the popup is showing for this same field and
                // the field no longer has focus.
                if (listPopupWindow != null && listPopupWindow.isShowing() && this.controller.popupField == this.field && !field.editText.hasFocus()) {
                    ListView listView = listPopupWindow.getListView();
                    // Taps that land in the suggestion list move focus or press into it, and these
                    // checks keep such a tap from closing the popup.
                    if (listView == null || !listView.hasFocus() && !listView.hasWindowFocus() && !listView.isPressed()) {
                        View focused = field.editText.getRootView().findFocus();
                        // The popup closes only when some other view now holds focus. When nothing
                        // in the window is focused, it stays open.
                        if (focused != null && focused != listView) {
                            listPopupWindow.dismiss();
                        }
                    }
                }
                break;
        }
    }
}
