/*
 * Span sizes for a grid whose ConcatAdapter mixes content rows with the fragment's
 * loadMoreAdapter. Rows from loadMoreAdapter take spanSize spans, and all other rows take one.
 */
package com.tm.rentedex.businessAccount;

import android.util.Pair;

import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class HeaderSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    public final ConcatAdapter adapter;
    public final BusinessAccountDetailFragment fragment;
    public final int spanSize;

    public HeaderSpanSizeLookup(ConcatAdapter concatAdapter, BusinessAccountDetailFragment businessAccountDetailFragment, int i) {
        this.adapter = concatAdapter;
        this.fragment = businessAccountDetailFragment;
        this.spanSize = i;
    }

    @Override
    public final int getSpanSize(int i) {
        // The combined position is mapped back to its source adapter. For example, with spanSize 3
        // a loadMoreAdapter row spans 3 while a content row spans 1.
        Pair<RecyclerView.Adapter<? extends RecyclerView.ViewHolder>, Integer> pair = this.adapter.getWrappedAdapterAndPosition(i);
        if (pair.first == this.fragment.loadMoreAdapter) {
            return this.spanSize;
        }
        return 1;
    }
}
