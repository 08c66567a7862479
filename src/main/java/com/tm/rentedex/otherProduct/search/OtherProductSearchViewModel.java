/*
 * Keeps the draft filters of a product search in a state flow and changes them only by swapping in
 * a whole new draft. Readers observe state, which is a read-only view over mutableState. Writers,
 * including SearchTextWatcher, put in copies through compare-and-set loops, so changes made at the
 * same time are not lost. Choosing category options also trims the stored option parameters down
 * to the options chosen.
 */
package com.tm.rentedex.otherProduct.search;

import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * ViewModel for the other-product search screen.
 *
 * Holds a single {@link OtherProductSearchDraft} as immutable state; every change is a copy-on-write update.
 */
public final class OtherProductSearchViewModel extends ViewModel {

    /**
     * Starts from a default draft. SearchTextWatcher also writes to this field directly, so every
     * writer follows the same copy-then-compareAndSet pattern; a setValue built on a stale copy
     * would overwrite a change made at the same time.
     */
    public final MutableStateFlow<OtherProductSearchDraft> mutableState =
            StateFlowKt.MutableStateFlow(new OtherProductSearchDraft());

    public final StateFlow<OtherProductSearchDraft> state = FlowKt.asStateFlow(mutableState);

    /** Keeps only the entries of {@code map} whose key is "opts." followed by an option id from {@code list}. */
    public static Map<String, String> filterOptionsByKeys(List<CategoryOptionUiState> list, Map<String, String> map) {
        // An empty option list drops every parameter and returns an empty map without scanning
        // map.
        if (list.isEmpty()) return kotlin.collections.MapsKt.emptyMap();
        Iterable iterable = list;
        ArrayList keyList = new ArrayList(list.size());
        Iterator iterator = iterable.iterator();
        while (iterator.hasNext()) {
            keyList.add("opts." + ((CategoryOptionUiState) iterator.next()).getOptionId());
        }
        // Example: options with ids 3 and 7 give the keys "opts.3" and "opts.7". An entry "opts.5"
        // is then dropped and "opts.3" is kept. Kept entries stay in map's iteration order because
        // the result is a LinkedHashMap.
        Set keys = kotlin.collections.CollectionsKt.toSet(keyList);
        LinkedHashMap<String, String> filtered = new LinkedHashMap<>();
        Iterator entryIterator = map.entrySet().iterator();
        while (entryIterator.hasNext()) {
            Map.Entry entry = (Map.Entry) entryIterator.next();
            if (keys.contains((String) entry.getKey())) {
                filtered.put((String) entry.getKey(), (String) entry.getValue());
            }
        }
        return filtered;
    }

    /** Empties the draft. */
    public final void clearDraft() {
        // Replaces the draft instead of copying it. A compare-and-set update that races with this
        // call either lands before it and is thrown away, or retries against the fresh draft.
        mutableState.setValue(new OtherProductSearchDraft());
    }

    /**
     * The copy changes only categoryOptions and optionParams. optionParams is rebuilt from the
     * previous draft's params, so values for options that are no longer selected are removed.
     */
    public final void setSelectedOptions(List<CategoryOptionUiState> list) {
        Object value;
        OtherProductSearchDraft d;
        // Retry until the compare-and-set of the new state succeeds.
        do {
            value = mutableState.getValue();
            d = (OtherProductSearchDraft) value;
        } while (!mutableState.compareAndSet(d, d.copy(d.getCategoryId(), d.getSubCategoryId(), d.getCategoryName(), d.getCityId(), d.getSubCityIds(), d.getCityName(), d.getPriceStart(), d.getPriceEnd(), d.getShowPrice(), d.getSort(), d.getOrder(), d.getSortLabel(), d.getPublishedDateRange(), d.getDateLabel(), d.getBusinessAd(), d.getSellerLabel(), d.getIncludePhoto(), d.getIncludeNewProducts(), list, filterOptionsByKeys(list, d.getOptionParams()))));
    }
}
