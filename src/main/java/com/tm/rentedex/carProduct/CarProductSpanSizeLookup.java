package com.tm.rentedex.carProduct;

import androidx.recyclerview.widget.GridLayoutManager;

public final class CarProductSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final int column;
    public final GroupedRowAdapter owner;

    /**
     * column (the grid's column count) is passed with every span query.
     */
    public CarProductSpanSizeLookup(GroupedRowAdapter groupedRowAdapter, int i) {
        this.owner = groupedRowAdapter;
        this.column = i;
    }

    @Override
    public final int getSpanSize(int i) {
        // The span size for each position comes from owner together with this lookup's column.
        return this.owner.spanSize(i, this.column);
    }
}
