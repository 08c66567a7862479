package com.tm.rentedex.otherProduct.search;

import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlinx.coroutines.flow.H_2;
import kotlinx.coroutines.flow.S_2;

/**
 * ViewModel for the other-product search screen.
 *
 * Holds a single {@link OtherProductSearchDraft} as immutable state; every change is a copy-on-write update.
 */
public final class OtherProductSearchViewModel extends ViewModel {

    public final S_2 mutableState =
            kotlinx.coroutines.flow.l.b(new OtherProductSearchDraft(null, null, null, null, null, null, null, null, false, null, null, null, null, false, false, null, 1048575));

    public final H_2 state = new H_2(mutableState);

    /** Keeps only the entries of {@code map} whose key is "opts." followed by an option id from {@code list}. */
    public static Map filterOptionsByKeys(List list, Map map) {
        if (list.isEmpty()) return kotlin.collections.C_2.c;
        Iterable iterable = list;
        ArrayList keyList = new ArrayList(kotlin.collections.u_2.l(iterable, 10));
        Iterator iterator = iterable.iterator();
        while (iterator.hasNext()) {
            keyList.add("opts." + ((CategoryOptionUiState) iterator.next()).getOptionId());
        }
        Set keys = kotlin.collections.s_2.g0(keyList);
        LinkedHashMap filtered = new LinkedHashMap();
        Iterator entryIterator = map.entrySet().iterator();
        while (entryIterator.hasNext()) {
            Map.Entry entry = (Map.Entry) entryIterator.next();
            if (keys.contains((String) entry.getKey())) {
                filtered.put(entry.getKey(), entry.getValue());
            }
        }
        return filtered;
    }

    public final void setSelectedOptions(List list) {
        Object value;
        OtherProductSearchDraft d;
        // Retry until the compare-and-set of the new state succeeds.
        do {
            value = mutableState.getValue();
            d = (OtherProductSearchDraft) value;
        } while (!mutableState.f(value, OtherProductSearchDraft.copy(d, null, null, null, null, null, null, null, null, false, null, null, null, null, null, null, null, false, false, list, filterOptionsByKeys(list, d.getOptionParams()), 262143)));
    }
}
