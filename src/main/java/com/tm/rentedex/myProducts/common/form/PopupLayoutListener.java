package com.tm.rentedex.myProducts.common.form;

import android.view.View;
import android.widget.ListPopupWindow;

public final class PopupLayoutListener implements View.OnLayoutChangeListener {
    public final View anchor;
    public final int offset;
    public final PhoneFieldController controller;
    public final ListPopupWindow popup;
    public PopupLayoutListener(View anchor, int offset, PhoneFieldController controller, ListPopupWindow popup) {
        this.anchor = anchor;
        this.offset = offset;
        this.controller = controller;
        this.popup = popup;
    }

    @Override
    public void onLayoutChange(View anchorField, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Removes itself first, so only the first layout change of the field schedules the popup
        // update.
        anchorField.removeOnLayoutChangeListener(this);
        ListPopupWindow listPopup = popup;
        int verticalOffset = offset ;
        // Posting to anchor delays the work until the current layout pass has finished.
        // Once laid out, the popup is shown again at the anchor's new position, unless a later build
        // has replaced it.
        anchor.post(() -> {
            if (controller.getPopupVersion() == verticalOffset && listPopup.isShowing()) listPopup.show();
        });
    }
}
