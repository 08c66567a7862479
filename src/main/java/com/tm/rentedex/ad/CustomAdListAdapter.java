/*
 * Wraps a content BaseAdapter and interleaves ad rows from an AdProductListAdapter into one list.
 * Whether a list position is an ad is decided by the ad adapter's isItemAdd(position). A content
 * position is the list position minus getVisibleCount(position). When the ad adapter had no items
 * at construction, every method falls through to plain delegation.
 */
package com.tm.rentedex.ad;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

public class CustomAdListAdapter extends BaseAdapter {
    private final BaseAdapter delegate;
    private final BaseAdapter adDelegate;

    private int adFrequency = 0;

    public CustomAdListAdapter(Activity activity, BaseAdapter adapter, BaseAdapter adAdapter) {
        this.delegate = adapter;
        this.adDelegate = adAdapter;
        // adFrequency is taken once, here, and is used only as an on/off switch. Later changes to
        // the ad adapter's count are not seen.
        adFrequency = adAdapter.getCount();

    }

    private int getAdDelegateCount(int sharedCount){
        return ((AdProductListAdapter) adDelegate).getVisibleCount(sharedCount);
    }

    @Override
    public int getCount() {
        if (delegate.getCount() != 0) {
            if (adFrequency != 0) {
                // The count takes two passes. The first counts the ads that fit among the content
                // rows. The second counts again over content plus those ads, so ads pushed further
                // down are included. For example, with 10 content rows, getVisibleCount(10)=2 and
                // getVisibleCount(12)=2 give a total of 12.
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
        // The id is simply the list position, so ids are not stable when ads or content change.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Ad rows get the list position unchanged. Content rows get the position minus the ads
        // counted up to it.
        if (adFrequency != 0 && ((AdProductListAdapter)adDelegate).isItemAdd(position) ) {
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
            // Ads use one extra view type, numbered delegate.getViewTypeCount(). This sits just
            // past the content types 0..n-1, which matches the +1 in getViewTypeCount.
            return delegate.getViewTypeCount();
        } else {
            return delegate.getItemViewType(getOffsetPosition(position));
        }
    }

    @Override
    public boolean areAllItemsEnabled() {
        // When ads are present, this returns false so the list asks isEnabled row by row, and ad
        // rows can then be disabled.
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
        if (adFrequency != 0) {
            return ((AdProductListAdapter)adDelegate).isItemAdd(position);
        } else
            return false;
    }
    /**
     * For example, position 7 with getVisibleCount(7)=1 maps to content item 6.
     */
    private int getOffsetPosition(int realPosition){
        return adFrequency != 0 ?
                (realPosition - (((AdProductListAdapter)adDelegate).getVisibleCount(realPosition))) :
                realPosition;
    }
}
