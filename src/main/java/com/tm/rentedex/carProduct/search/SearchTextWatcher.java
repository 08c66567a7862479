/*
 * Refreshes the search fragment's results after every edit in a watched text field. Both kinds do
 * the same thing in afterTextChanged. beforeTextChanged and onTextChanged do nothing for either
 * kind, so each edit leads to exactly one refreshResults call, made after the text has changed.
 */
package com.tm.rentedex.carProduct.search;

import android.text.Editable;
import android.text.TextWatcher;

public final class SearchTextWatcher implements TextWatcher {
    public final int kind;
    public final CarProductSearchFragment owner;

    public SearchTextWatcher(CarProductSearchFragment carProductSearchFragment, int kind) {
        this.kind = kind;
        this.owner = carProductSearchFragment;
    }

    private final void ignoreFirstBefore(int start, int count, int after, CharSequence charSequence) {}

    private final void ignoreFirstChange(int start, int count, int after, CharSequence charSequence) {}

    private final void ignoreSecondBefore(int start, int count, int after, CharSequence charSequence) {}

    private final void ignoreSecondChange(int start, int count, int after, CharSequence charSequence) {}

    @Override
    public final void afterTextChanged(Editable editable) {
        switch (this.kind) {
            case 0:
                // No flag is checked here, unlike the tag toggle listener, so text set from code
                // also triggers a refresh.
                this.owner.refreshResults();
                return;
            default:
                this.owner.refreshResults();
                return;
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        switch (this.kind) {
        }
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        switch (this.kind) {
        }
    }
}
