/*
 * Implements the item_attribute binding, copying the current Attribute's option name and option
 * value name into two TextViews under a LinearLayout root. setItem stores the item, sets dirty bit
 * 0x1 and requests a rebind. executeBindings later reads and clears the dirty bits under the
 * object lock. It rewrites the text views only when the item bit or the invalidate-all bit 0x4 is
 * set. The constructor invalidates everything, so the first pass always writes the views.
 */
package com.tm.rentedex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemAttributeBindingImpl extends ItemAttributeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    public ItemAttributeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and returns an array of three views, which the private
        // constructor reads by index 0 to 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemAttributeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Sets bit 0x4, so the first executeBindings writes both text views even before any item
        // is set, leaving them with null text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any earlier flags with the invalidate-all bit; because 0x4 & 0x5 is
                // nonzero, the next pass rewrites both views.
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
        // These are binding variable IDs: 8 for item and 1 for adapter. Any other ID returns false
        // and sets nothing. A value of the wrong type throws ClassCastException at the cast.
        if (8 == variableId) {
            setItem((com.tm.rentedex.otherProduct.Attribute) variable);
        }
        else if (1 == variableId) {
            setAdapter((com.tm.rentedex.otherProduct.AttributesAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.tm.rentedex.otherProduct.Attribute Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of property 8 are told before the rebind is scheduled.
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setAdapter(@Nullable com.tm.rentedex.otherProduct.AttributesAdapter Adapter) {
        // Only stores the adapter: no dirty bit is set and no rebind is requested, so setting it
        // alone changes nothing on screen.
        this.mAdapter = Adapter;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The base class was given a local field count of 0, so no observed field change can
        // trigger a rebind here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step, so a setItem racing with this pass sets
        // a fresh bit and gets its own rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemOptionValueName = null;
        java.lang.String itemOptionName = null;
        com.tm.rentedex.otherProduct.Attribute item = mItem;

        // Mask 0x5 joins item bit 0x1 and invalidate-all bit 0x4; for example, flags 0x4 from the
        // constructor give 0x4 & 0x5 = 4, so the item is read. A null item leaves both strings
        // null, which clears the text views.
        if ((dirtyFlags & 0x5L) != 0) {



                if (item != null) {
                    // read item.optionValueName
                    itemOptionValueName = item.getOptionValueName();
                    // read item.optionName
                    itemOptionName = item.getOptionName();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, itemOptionName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, itemOptionValueName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
