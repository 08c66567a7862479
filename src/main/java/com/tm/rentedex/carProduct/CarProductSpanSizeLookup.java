package com.tm.rentedex.carProduct;

import grid.GridSpanLookup;

public final class CarProductSpanSizeLookup extends GridSpanLookup {
    public final int column;
    public final GroupedRowAdapter owner;

    /**
     * The super(3) value is fixed. column is passed with every span query.
     */
    public CarProductSpanSizeLookup(GroupedRowAdapter groupedRowAdapter, int i) {
        super(3);
        this.owner = groupedRowAdapter;
        this.column = i;
    }

    @Override // grid.GridSpanLookup
    public final int getSpanSize(int i) {
        // The span size for each position comes from owner together with this lookup's column.
        return this.owner.spanSize(i, this.column);
    }
}
