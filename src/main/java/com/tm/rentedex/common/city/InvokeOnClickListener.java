/*
 * Click handler that calls the stored callback on every click. All three branches are identical,
 * so action has no effect, and both the clicked view and the callback's return value are ignored.
 */
package com.tm.rentedex.common.city;

import android.view.View;

import kotlin.jvm.functions.Function0;

public final class InvokeOnClickListener implements View.OnClickListener {
    public final int action;
    public final Function0 callback;

    /**
     * The callback is called without a null check, so it must be non-null.
     */
    public InvokeOnClickListener(int action, Function0 function0) {
        this.action = action;
        this.callback = function0;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                this.callback.invoke();
                return;
            case 1:
                this.callback.invoke();
                return;
            default:
                this.callback.invoke();
                return;
        }
    }
}
