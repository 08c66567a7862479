/*
 * Fills an item_premium_plan card from a PremiumProfile. The type name, name and formatted price
 * go into three text views, and the featured flag shows or hides the badge. setItem sets bit 0x1
 * and requests a rebind. executeBindings snapshots and clears the flags, then refreshes the views
 * when the item bit or the full-refresh bit 0x4 is set. The adapter is stored but never read while
 * binding, and the radio button is located for the holder but nothing here writes to it.
 */
package com.tm.rentedex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tm.rentedex.R;

public class ItemPremiumPlanBindingImpl extends ItemPremiumPlanBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // rbSelect is located by its id and placed in slot 5 of the six-slot array. It is the one
        // view that gets no setTag(null) in the constructor.
        sViewsWithIds.put(R.id.rbSelect, 5);
    }

    public ItemPremiumPlanBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemPremiumPlanBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots map as 0 card, 1 tvBadge, 2 tvPlanName, 3 tvPlanDescription, 4 tvPrice and 5
        // rbSelect, following the parent constructor's parameter order.
        super(bindingComponent, root, 0
            , (com.google.android.material.card.MaterialCardView) bindings[0]
            , (android.widget.RadioButton) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        this.planCard.setTag(null);
        this.tvBadge.setTag(null);
        this.tvPlanDescription.setTag(null);
        this.tvPlanName.setTag(null);
        this.tvPrice.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 alone is enough for a complete rebind because the view updates test mask
                // 0x5, which includes it.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 still returns true even though setAdapter triggers no refresh.
        if (8 == variableId) {
            setItem((com.tm.rentedex.premium.PremiumProfile) variable);
        }
        else if (1 == variableId) {
            setAdapter((com.tm.rentedex.premium.PremiumPricesAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.tm.rentedex.premium.PremiumProfile Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    public void setAdapter(@Nullable com.tm.rentedex.premium.PremiumPricesAdapter Adapter) {
        // Unlike setItem, this sets no dirty bit, notifies no property and requests no rebind. A
        // new adapter on its own therefore changes nothing on screen.
        this.mAdapter = Adapter;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int tvBadgeAndroidVisibility = 0;
        java.lang.String itemPriceFormatted = null;
        boolean itemIsFeatured = false;
        java.lang.String itemName = null;
        com.tm.rentedex.premium.PremiumProfile item = mItem;
        java.lang.String itemTypeName = null;

        // When item is null, isFeatured stays false and the strings stay null. The badge then
        // becomes GONE and the three texts receive null.
        if ((dirtyFlags & 0x5L) != 0) {



                if (item != null) {
                    // read item.isFeatured()
                    itemIsFeatured = item.isFeatured();
                    // read item.name
                    itemName = item.getName();
                    // read item.priceFormatted
                    itemPriceFormatted = item.getPriceFormatted();
                    // read item.typeName
                    itemTypeName = item.getTypeName();
                }
            if((dirtyFlags & 0x5L) != 0) {
                if(itemIsFeatured) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

                // read item.isFeatured() ? View.VISIBLE : View.GONE
                tvBadgeAndroidVisibility = ((itemIsFeatured) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x5L) != 0) {

            this.tvBadge.setVisibility(tvBadgeAndroidVisibility);
            // tvPlanDescription shows the item's name, while tvPlanName shows its type name.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPlanDescription, itemName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPlanName, itemTypeName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPrice, itemPriceFormatted);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): adapter
        flag 2 (0x4L): null
    flag mapping end*/
}
