package com.tm.rentedex.businessAccount;

import grid.SpanLookup;

public final class BusinessSpanSizeLookup extends SpanLookup {

    public final BusinessProfilesFragment fragment;

    public BusinessSpanSizeLookup(BusinessProfilesFragment businessProfilesFragment) {
        super(3);
        this.fragment = businessProfilesFragment;
    }

    @Override
    public final int spanSizeAt(int i) {
        // Positions before profilesAdapter.e() take span 1 and the rest take 2. With e() = 4,
        // position 3 gets 1 and position 4 gets 2.
        return i >= this.fragment.profilesAdapter.e() ? 2 : 1;
    }
}
