/*
 * Copies the text of a price input into the search draft as the user types. kind 0 writes the text
 * as priceStart, and every other kind writes it as priceEnd; all other draft fields carry over
 * unchanged. Only afterTextChanged does any work. It writes straight into the view model's
 * mutableState using the same retry-until-compareAndSet loop as the view model's own setters, so
 * an edit made elsewhere at the same time is not overwritten.
 */
package com.tm.rentedex.otherProduct.search;

import android.text.Editable;
import android.text.TextWatcher;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class SearchTextWatcher implements TextWatcher {

    public final OtherProductSearchFragment owner;
    /**
     * 0 selects the lower price bound; any other value selects the upper bound.
     */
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
                // The raw text is stored without parsing. A null Editable stores null.
                OtherProductSearchViewModel viewModel = owner.getViewModel(); String priceStart = editable != null ? editable.toString() : null;
                OtherProductSearchDraft draft;
                MutableStateFlow<OtherProductSearchDraft> state;
                // Each pass re-reads the current draft. If another writer replaced it between
                // getValue and compareAndSet, the copy is rebuilt from the newer draft.
                do {
                    state = viewModel.mutableState;
                    draft = state.getValue();
                } while (!state.compareAndSet(draft, draft.copy(draft.getCategoryId(), draft.getSubCategoryId(), draft.getCategoryName(), draft.getCityId(), draft.getSubCityIds(), draft.getCityName(), priceStart, draft.getPriceEnd(), draft.getShowPrice(), draft.getSort(), draft.getOrder(), draft.getSortLabel(), draft.getPublishedDateRange(), draft.getDateLabel(), draft.getBusinessAd(), draft.getSellerLabel(), draft.getIncludePhoto(), draft.getIncludeNewProducts(), draft.getCategoryOptions(), draft.getOptionParams())));
                return;
            default:
                // Mirrors case 0 for the upper bound. The lower bound is kept from the current
                // draft.
                OtherProductSearchViewModel endViewModel = owner.getViewModel(); String priceEnd = editable != null ? editable.toString() : null;
                OtherProductSearchDraft endDraft;
                MutableStateFlow<OtherProductSearchDraft> endState;
                do {
                    endState = endViewModel.mutableState;
                    endDraft = endState.getValue();
                } while (!endState.compareAndSet(endDraft, endDraft.copy(endDraft.getCategoryId(), endDraft.getSubCategoryId(), endDraft.getCategoryName(), endDraft.getCityId(), endDraft.getSubCityIds(), endDraft.getCityName(), endDraft.getPriceStart(), priceEnd, endDraft.getShowPrice(), endDraft.getSort(), endDraft.getOrder(), endDraft.getSortLabel(), endDraft.getPublishedDateRange(), endDraft.getDateLabel(), endDraft.getBusinessAd(), endDraft.getSellerLabel(), endDraft.getIncludePhoto(), endDraft.getIncludeNewProducts(), endDraft.getCategoryOptions(), endDraft.getOptionParams())));
                return;
        }
    }

    /**
     * No work is done before or during a change; the draft is updated once the edit is complete.
     */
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
