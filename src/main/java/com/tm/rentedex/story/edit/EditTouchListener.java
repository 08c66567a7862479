/*
 * Touch listener that, when enabled, passes the holder to the adapter's content, cast to
 * DispatchLambda, on each ACTION_DOWN. It always returns false, so the touch is not consumed and
 * the view's own touch handling still runs.
 */
package com.tm.rentedex.story.edit;

import android.view.MotionEvent;
import android.view.View;

import com.tm.rentedex.common.bankCard.MultiTypeAdapter;
import com.tm.rentedex.myProducts.common.detail.DispatchLambda;

public final class EditTouchListener implements View.OnTouchListener {

    public final boolean enabled;
    public final MultiTypeAdapter adapter;
    public final BankCardViewHolder holder;

    public EditTouchListener(boolean enabled, MultiTypeAdapter multiTypeAdapter, BankCardViewHolder bankCardViewHolder) {
        this.enabled = enabled;
        this.adapter = multiTypeAdapter;
        this.holder = bankCardViewHolder;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        if (enabled && motionEvent.getActionMasked() == MotionEvent.ACTION_DOWN) {
            ((DispatchLambda) adapter.getContent()).invoke(holder);
            return false;
        }
        return false;
    }
}
