/*
 * Merges a content BaseAdapter with ad rows supplied by an AdProductListFilterAdapter, presenting
 * them as one list. The ad adapter's isItemAdd(position) marks ad slots. A content row's index is
 * the list position minus getVisibleCount(position). If the ad adapter reported zero items when
 * this wrapper was built, all calls pass straight to the content adapter.
 */
package com.tm.rentedex.ad;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

public class CustomAdListFilterAdapter extends BaseAdapter {
    private final BaseAdapter delegate;
    private final BaseAdapter adDelegate;

    private int adFrequency = 0;

    public CustomAdListFilterAdapter(Activity activity, BaseAdapter adapter, BaseAdapter adAdapter) {
        this.delegate = adapter;
        this.adDelegate = adAdapter;
        // The ad count is read only at construction and acts as a flag. It is not refreshed if the
        // ad adapter's data changes.
        adFrequency = adAdapter.getCount();

    }

    private int getAdDelegateCount(int sharedCount){
        return ((AdProductListFilterAdapter) adDelegate).getVisibleCount(sharedCount);
    }

    @Override
    public int getCount() {
        if (delegate.getCount() != 0) {
            if (adFrequency != 0) {
                // The second call recounts over content plus the first ad count, so ads that land
                // after earlier ads are included. For example, 20 content rows with
                // getVisibleCount(20)=4 and getVisibleCount(24)=4 give 24 rows.
                int adCount = (getAdDelegateCount(delegate.getCount()));
                adCount = (getAdDelegateCount(delegate.getCount() + adCount));
                return delegate.getCount() + adCount;
            }
            else
                return delegate.getCount();
        } else
            return 0;

    }

    @Override
    public Object getItem(int i) {
        if (isItemAnAd(i)) {
            return null;
        } else {
            return delegate.getItem(getOffsetPosition(i));
        }
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so an id refers to a slot rather than a particular item.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // The ad adapter is handed the raw list position. Content rows are shifted back by the
        // number of ads up to that position.
        if (adFrequency != 0 && ((AdProductListFilterAdapter)adDelegate).isItemAdd(position) ) {
            return adDelegate.getView(position, convertView, parent);
        } else {
            if (adFrequency != 0)
                return delegate.getView(position - getAdDelegateCount(position), convertView, parent);
            else
                return delegate.getView(position, convertView, parent);
        }
    }

    @Override
    public int getViewTypeCount() {
        if (adFrequency != 0) {
            return delegate.getViewTypeCount() + 1;
        }
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (isItemAnAd(position)) {
            // The ad type takes the index right after the content types, so with 2 content types
            // ads are type 2. This agrees with the +1 in getViewTypeCount.
            return delegate.getViewTypeCount();
        } else {
            return delegate.getItemViewType(getOffsetPosition(position));
        }
    }

    @Override
    public boolean areAllItemsEnabled() {
        // False whenever ads exist, which makes the list consult isEnabled for each row.
        return adFrequency == 0;
    }

    @Override
    public boolean isEnabled(int i) {
        if (adFrequency != 0){
            return !isItemAnAd(i) && delegate.isEnabled(getOffsetPosition(i));
        }
        else
            return true;
    }

    private boolean isItemAnAd(int position) {
        if (adFrequency != 0){
            return ((AdProductListFilterAdapter)adDelegate).isItemAdd(position);
        }else
            return false;
    }
    /**
     * For example, list position 12 with getVisibleCount(12)=2 reads content item 10.
     */
    private int getOffsetPosition(int realPosition){
        return adFrequency != 0 ?
                (realPosition - (((AdProductListFilterAdapter)adDelegate).getVisibleCount(realPosition))) :
                    realPosition;
    }
}
