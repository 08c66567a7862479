/*
 * Binds a BusinessProductCategory to a single button that is also the layout's root: the locale
 * name becomes its text, and its text colour is white when the item is selected and the textColor
 * resource otherwise. The setters record dirty bits and request a rebind, and executeBindings
 * copies and clears those bits under the lock before updating the button. The constructor's
 * invalidateAll sets bit 0x4, so the first pass attaches the click listener and also fills the
 * text and colour. A click calls the adapter's onFilterClick with the clicked view and the current
 * item, using the field values at click time.
 */
package com.tm.rentedex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tm.rentedex.R;

public class ItemFilterCategoryBtnBindingImpl extends ItemFilterCategoryBtnBinding implements com.tm.rentedex.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    /**
     * Generated click wrapper with source id 1 that routes clicks to _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback34;

    public ItemFilterCategoryBtnBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Only one view is mapped, the root button at index 0, because the layout has no other
        // bound views, includes or id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ItemFilterCategoryBtnBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[0]
            );
        // Removes the tag that marked the button for mapBindings now that the binding holds the
        // reference.
        this.categoryBtn.setTag(null);
        setRootTag(root);
        // listeners
        mCallback34 = new com.tm.rentedex.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x4 replaces any pending bits; this loses nothing, because 0x4 is also
                // part of the 0x5 mask and the text and colour are recomputed.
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
        // Id 8 sets the item and id 1 the adapter, the same ids these setters pass to
        // notifyPropertyChanged; any other id returns false.
        if (8 == variableId) {
            setItem((com.tm.rentedex.businessAccount.BusinessProductCategory) variable);
        }
        else if (1 == variableId) {
            setAdapter((com.tm.rentedex.businessAccount.BusinessProductCategoryAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.tm.rentedex.businessAccount.BusinessProductCategory Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x1 falls inside the 0x5 mask, so an item change refreshes the button's text and
            // colour on the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setAdapter(@Nullable com.tm.rentedex.businessAccount.BusinessProductCategoryAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            // Bit 0x2 is outside both checked masks, so changing only the adapter redraws nothing;
            // the new adapter is picked up on the next click.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and resetting under the lock lets a setter that runs during this pass set
            // bits for another pass rather than being dropped.
            mDirtyFlags = 0;
        }
        com.tm.rentedex.businessAccount.BusinessProductCategory item = mItem;
        com.tm.rentedex.businessAccount.BusinessProductCategoryAdapter adapter = mAdapter;
        java.lang.String itemLocaleName = null;
        int itemSelectedTextColor = 0;
        boolean itemSelected = false;

        // Example: with flags 0x1, 0x1 & 0x5 = 0x1, so this block runs. A null item leaves
        // itemSelected false, so the colour resolves to R.color.textColor and the text is set to
        // null.
        if ((dirtyFlags & 0x5L) != 0) {

                if (item != null) {
                    // read item.localeName
                    itemLocaleName = item.getLocaleName();
                    // read item.selected
                    itemSelected = item.isSelected();
                }
            if((dirtyFlags & 0x5L) != 0) {
                // These bits are set only on the local copy and are not read again in this method;
                // the colour choice is made directly from itemSelected.
                if(itemSelected) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read item.selected ? @android:color/white : @color/textColor
                itemSelectedTextColor = getColorFromResource(this.categoryBtn, itemSelected ? android.R.color.white : R.color.textColor);
        }

        if ((dirtyFlags & 0x4L) != 0) {
            // The listener is attached only on passes that carry 0x4, that is the first pass or
            // one after invalidateAll, and the same wrapper is reused each time.
            this.categoryBtn.setOnClickListener(mCallback34);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.categoryBtn, itemLocaleName);
            // The colour is an already resolved int from getColorFromResource, not a resource id,
            // so it is passed straight to setTextColor.
            this.categoryBtn.setTextColor(itemSelectedTextColor);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        com.tm.rentedex.businessAccount.BusinessProductCategoryAdapter adapter = mAdapter;
        boolean adapterJavaLangObjectNull = false;
        com.tm.rentedex.businessAccount.BusinessProductCategory item = mItem;
        // Clicks do nothing until an adapter is set; the item is passed even if it is null, along
        // with the clicked view.
        adapterJavaLangObjectNull = (adapter) != (null);
        if (adapterJavaLangObjectNull) {



            adapter.onFilterClick(callbackArg_0, item);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): adapter
        flag 2 (0x4L): null
        flag 3 (0x8L): item.selected false
        flag 4 (0x10L): item.selected true
    flag mapping end*/
}
