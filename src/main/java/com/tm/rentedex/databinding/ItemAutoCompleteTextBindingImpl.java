/*
 * Implements the item_auto_complete_text binding. From the current AutoCompleteItem, it sets the
 * text view to the item's name. It shows the arrow and type views only when the item's type is 4
 * and sets them to GONE otherwise. setAutoCompleteItem stores the item, sets dirty bit 0x1 and
 * requests a rebind. executeBindings copies and clears the bits under the lock and rewrites the
 * views when bit 0x1 or the invalidate-all bit 0x4 is set. The search icon is placed through an ID
 * map, and the bindings never change it.
 */
package com.tm.rentedex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tm.rentedex.R;

public class ItemAutoCompleteTextBindingImpl extends ItemAutoCompleteTextBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps the search icon's ID to slot 4, so mapBindings can place that view in the array
        // even though no binding expression uses it.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.search_icon, 4);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemAutoCompleteTextBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 root, 1 text, 2 type, 3 arrow, 4 search icon, matching the casts in the
        // private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemAutoCompleteTextBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the base constructor: arrow from slot 3, text from 1, search icon
        // from 4, type from 2.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        this.arrowIcon.setTag(null);
        this.autoCompleteText.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.type.setTag(null);
        setRootTag(root);
        // Sets invalidate-all, so the first pass runs with a null item: type 0 is not 4, so the
        // arrow and type views start hidden and the text is null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // 4 is the autoCompleteItem variable ID and 1 is the adapter's; other IDs return false,
        // and a value of the wrong type throws ClassCastException.
        if (4 == variableId) {
            setAutoCompleteItem((com.tm.rentedex.common.AutoCompleteItem) variable);
        }
        else if (1 == variableId) {
            setAdapter((com.tm.rentedex.common.ProductAutoCompleteAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAutoCompleteItem(@Nullable com.tm.rentedex.common.AutoCompleteItem AutoCompleteItem) {
        this.mAutoCompleteItem = AutoCompleteItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setAdapter(@Nullable com.tm.rentedex.common.ProductAutoCompleteAdapter Adapter) {
        // Only stores the adapter, with no dirty bit and no rebind.
        this.mAdapter = Adapter;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing together under the lock keeps a concurrent setAutoCompleteItem from
        // being lost; its bit lands in the cleared field and schedules another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.tm.rentedex.common.AutoCompleteItem autoCompleteItem = mAutoCompleteItem;
        int autoCompleteItemType = 0;
        int typeViewVISIBLEViewGONE = 0;
        java.lang.String autoCompleteItemName = null;
        boolean typeViewVISIBLE = false;

        if ((dirtyFlags & 0x5L) != 0) {



                // A null item keeps type 0 and name null, so the views are hidden and the text is
                // cleared.
                if (autoCompleteItem != null) {
                    // read autoCompleteItem.type
                    autoCompleteItemType = autoCompleteItem.getType();
                    // read autoCompleteItem.name
                    autoCompleteItemName = autoCompleteItem.getName();
                }


                // read (autoCompleteItem.type) == (4)
                typeViewVISIBLE = (autoCompleteItemType) == (4);
            // Bits 0x10 (VISIBLE branch) and 0x8 (GONE branch) go into the local copy only, not
            // into mDirtyFlags.
            if((dirtyFlags & 0x5L) != 0) {
                if(typeViewVISIBLE) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read (autoCompleteItem.type) == (4) ? View.VISIBLE : View.GONE
                typeViewVISIBLEViewGONE = ((typeViewVISIBLE) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // The arrow and type views share one visibility value, so they always appear or hide
            // together.
            this.arrowIcon.setVisibility(typeViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.autoCompleteText, autoCompleteItemName);
            this.type.setVisibility(typeViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): autoCompleteItem
        flag 2 (0x4L): invalidate all
        flag 3 (0x8L): autoCompleteItem.type == 4 ? View.VISIBLE : View.GONE (GONE branch)
        flag 4 (0x10L): autoCompleteItem.type == 4 ? View.VISIBLE : View.GONE (VISIBLE branch)
    flag mapping end*/
}
