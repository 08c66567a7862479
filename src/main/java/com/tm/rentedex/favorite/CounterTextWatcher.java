/*
 * Keeps a review input's counter text in step with the length of the typed text. The text is
 * formatted through a string resource on each change, and the before and after callbacks do
 * nothing.
 */
package com.tm.rentedex.favorite;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import androidx.appcompat.app.x_2;

import com.tm.rentedex.databinding.ReviewInputBinding;

public final class CounterTextWatcher implements TextWatcher {
    public final ReviewInputBinding binding;
    public final x_2 context;

    public CounterTextWatcher(ReviewInputBinding reviewInputBinding, x_2 activity) {
        this.binding = reviewInputBinding;
        this.context = activity;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        TextView counter = (TextView) this.binding.counter;
        // A null sequence counts as length 0, and the length is the only format argument: 12 typed
        // characters fill the resource with 12.
        Object[] args = {charSequence != null ? charSequence.length() : 0};
        counter.setText(this.context.getString(2131952175, args));
    }
}
