package com.tm.rentedex.otherProduct.search;

import android.text.Editable;
import android.text.TextWatcher;

import kotlinx.coroutines.flow.MutableStateFlow;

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
                MutableStateFlow<OtherProductSearchDraft> s2;
                do {
                    s2 = viewModel.mutableState;
                    value = s2.getValue();
                    d = (OtherProductSearchDraft) value;
                } while (!s2.compareAndSet(d, d.copy(d.getCategoryId(), d.getSubCategoryId(), d.getCategoryName(), d.getCityId(), d.getSubCityIds(), d.getCityName(), s, d.getPriceEnd(), d.getShowPrice(), d.getSort(), d.getOrder(), d.getSortLabel(), d.getPublishedDateRange(), d.getDateLabel(), d.getBusinessAd(), d.getSellerLabel(), d.getIncludePhoto(), d.getIncludeNewProducts(), d.getCategoryOptions(), d.getOptionParams())));
                return;
            default:
                OtherProductSearchViewModel viewModel2 = owner.getViewModel(); String s3 = editable != null ? editable.toString() : null;
                Object value2;
                OtherProductSearchDraft d2;
                MutableStateFlow<OtherProductSearchDraft> s4;
                do {
                    s4 = viewModel2.mutableState;
                    value2 = s4.getValue();
                    d2 = (OtherProductSearchDraft) value2;
                } while (!s4.compareAndSet(d2, d2.copy(d2.getCategoryId(), d2.getSubCategoryId(), d2.getCategoryName(), d2.getCityId(), d2.getSubCityIds(), d2.getCityName(), d2.getPriceStart(), s3, d2.getShowPrice(), d2.getSort(), d2.getOrder(), d2.getSortLabel(), d2.getPublishedDateRange(), d2.getDateLabel(), d2.getBusinessAd(), d2.getSellerLabel(), d2.getIncludePhoto(), d2.getIncludeNewProducts(), d2.getCategoryOptions(), d2.getOptionParams())));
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
