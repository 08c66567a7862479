package com.tm.rentedex.otherProduct.search;

import android.text.Editable;
import android.text.TextWatcher;

import kotlinx.coroutines.flow.S_2;

public final class SearchTextWatcher implements TextWatcher {

    public final OtherProductSearchFragment owner;
    public final int kind;

    public SearchTextWatcher(OtherProductSearchFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    private final void noOpBeforeChange(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void noOpOnChange(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void noOpBeforeChangeOther(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void noOpOnChangeOther(int i, int i2, int i3, CharSequence charSequence) {
    }

    public final void afterTextChanged(Editable editable) {
        switch (kind) {
            case 0:
                OtherProductSearchViewModel viewModel = owner.getViewModel(); String s = editable != null ? editable.toString() : null;
                Object value;
                OtherProductSearchDraft d;
                S_2 s2;
                do {
                    s2 = viewModel.mutableState;
                    value = s2.getValue();
                    d = (OtherProductSearchDraft) value;
                } while (!s2.f(value, OtherProductSearchDraft.copy(d, null, null, null, null, null, null, s, null, false, null, null, null, null, null, null, null, false, false, null, null, 1048511)));
                return;
            default:
                OtherProductSearchViewModel viewModel2 = owner.getViewModel(); String s3 = editable != null ? editable.toString() : null;
                Object value2;
                OtherProductSearchDraft d2;
                S_2 s4;
                do {
                    s4 = viewModel2.mutableState;
                    value2 = s4.getValue();
                    d2 = (OtherProductSearchDraft) value2;
                } while (!s4.f(value2, OtherProductSearchDraft.copy(d2, null, null, null, null, null, null, null, s3, false, null, null, null, null, null, null, null, false, false, null, null, 1048447)));
                return;
        }
    }

    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        switch (kind) {
            default:

        }
    }

    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        switch (kind) {
            default:

        }
    }

}
