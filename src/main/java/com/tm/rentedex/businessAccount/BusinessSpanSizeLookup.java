/*
 * Grid span rule: positions before the profiles adapter's item count take 1 span, and any later
 * position takes 2. With 10 profiles, position 10 spans 2.
 */
package com.tm.rentedex.businessAccount;

import androidx.recyclerview.widget.GridLayoutManager;

public final class BusinessSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    public final BusinessProfilesFragment fragment;

    public BusinessSpanSizeLookup(BusinessProfilesFragment businessProfilesFragment) {
        this.fragment = businessProfilesFragment;
    }

    @Override
    public final int getSpanSize(int i) {
        return i >= this.fragment.getProfilesAdapter().getItemCount() ? 2 : 1;
    }
}
