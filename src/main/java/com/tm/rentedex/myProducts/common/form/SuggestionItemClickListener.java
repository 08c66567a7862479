/*
 * Fills the active form field from a tapped phone suggestion. The listener finds the popup's
 * PhoneOptionAdapter and takes the PhoneOption at the tapped position. It writes that option's
 * subscriber into the controller's popupField through setFieldText and then dismisses the popup.
 */
package com.tm.rentedex.myProducts.common.form;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListPopupWindow;
import android.widget.ListView;

public final class SuggestionItemClickListener implements AdapterView.OnItemClickListener {
    public final ListPopupWindow popup;
    public final PhoneFieldController controller;

    public SuggestionItemClickListener(ListPopupWindow popup, PhoneFieldController phoneFieldController) {
        this.popup = popup;
        this.controller = phoneFieldController;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        ListAdapter adapter;
        ListPopupWindow popup = this.popup;
        PhoneFieldController bottomSheetController = this.controller;
        // The adapter is read from the popup's own list view rather than from the adapterView
        // argument.
        ListView listView = popup.getListView();
        PhoneOptionAdapter phoneOptionAdapter = null;
        if (listView != null) {
            adapter = listView.getAdapter();
        } else {
            adapter = null;
        }
        // Any other adapter type leaves phoneOptionAdapter null, and the click is ignored.
        if (adapter instanceof PhoneOptionAdapter) {
            phoneOptionAdapter = (PhoneOptionAdapter) adapter;
        }
        if (phoneOptionAdapter != null) {
            PhoneOption phoneOption = (PhoneOption) phoneOptionAdapter.getItem(i);
            if (phoneOption != null) {
                // popupField is the field the popup was opened for, which is not necessarily the
                // one with focus now.
                FormField formField = bottomSheetController.popupField;
                if (formField != null) {
                    EditText editText = formField.editText;
                    if (editText != null) {
                        bottomSheetController.setFieldText(editText, phoneOption.subscriber);
                        // The popup is dismissed only after the text is set. When any lookup above
                        // finds null, the popup stays open.
                        popup.dismiss();
                    }
                }
            }
        }
    }
}
