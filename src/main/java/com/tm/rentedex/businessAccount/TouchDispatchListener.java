/*
 * One touch listener serving three owners, chosen by caseId. A press on a product row notifies the
 * ProductListAdapter listener, releasing an EditText posts a DispatchRunnable with the stored
 * text, and a press on a form photo calls the form adapter's onRemove. target and argument change
 * type with caseId, so a wrong pairing throws ClassCastException on the first matching touch.
 */
package com.tm.rentedex.businessAccount;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.tm.rentedex.myProducts.common.form.FormItemAdapter;
import com.tm.rentedex.myProducts.common.form.PhotoViewHolder;

public final class TouchDispatchListener implements View.OnTouchListener {

    public final int caseId;
    public final Object target;
    public final Object argument;

    public TouchDispatchListener(Object target, int caseId, Object argument) {
        this.caseId = caseId;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.caseId) {
            case 0:
                // Acts on ACTION_DOWN, so it fires as soon as the finger lands, before any click.
                if (motionEvent.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    ProductListAdapter adapter = (ProductListAdapter) this.target;
                    SelectableViewHolder holder = (SelectableViewHolder) this.argument;
                    ((ProfileItemHandler) adapter.getListener()).invoke(holder);
                }
                // Every branch returns false, so the event still reaches the view's own handling.
                return false;
            case 1:
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    View editText = (EditText) this.target;
                    String text = (String) this.argument;
                    // Posting defers the work until after the EditText has handled this ACTION_UP.
                    editText.post(new com.tm.rentedex.utils.DispatchRunnable(editText, 7, text));
                }
                return false;
            default:
                if (motionEvent.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    ((kotlin.jvm.functions.Function1) ((FormItemAdapter) this.target).getOnRemove())
                            .invoke((PhotoViewHolder) this.argument);
                }
                return false;
        }
    }
}
