/*
 * Binds one business category row: the item's locale name goes into nameText, and a click on the
 * row's LinearLayout is passed with the item to BusinessCategoryAdapter.onClickItem. Setting the
 * item marks bit 0x1, setting the adapter marks 0x2, and invalidateAll marks 0x4. executeBindings
 * clears these bits and redraws the text for 0x1 or 0x4, but attaches the listener only for 0x4.
 * Nothing is registered for change notifications, so changes made inside an item show only after
 * setItem or invalidateAll is called.
 */
package com.tm.rentedex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemBusinessCategoryBindingImpl extends ItemBusinessCategoryBinding implements com.tm.rentedex.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Both views carry binding tags, so no extra id map is needed, and mapBindings asks for
        // only 2 slots.
        sViewsWithIds = null;
    }
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.widget.LinearLayout cardView;
    @NonNull
    private final android.widget.TextView nameText;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public ItemBusinessCategoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 is the root LinearLayout and slot 1 is the name text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemBusinessCategoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, because the item is held without any observable registration.
        super(bindingComponent, root, 0
            );
        this.cardView = (android.widget.LinearLayout) bindings[0];
        this.cardView.setTag(null);
        this.nameText = (android.widget.TextView) bindings[1];
        this.nameText.setTag(null);
        setRootTag(root);
        // The row's single click callback uses source id 1 and sends clicks back to this binding.
        mCallback2 = new com.tm.rentedex.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 passes both masks below, so the first pass attaches the listener and sets
                // the text even with no item.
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
        // 8: item
        if (8 == variableId) {
            setItem((com.tm.rentedex.businessAccount.BusinessCategory) variable);
        }
        // 1: adapter
        else if (1 == variableId) {
            setAdapter((com.tm.rentedex.businessAccount.BusinessCategoryAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.tm.rentedex.businessAccount.BusinessCategory Item) {
        // Unlike the product bindings, the item is not registered, so notifications from it never
        // reach onFieldChange.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setAdapter(@Nullable com.tm.rentedex.businessAccount.BusinessCategoryAdapter Adapter) {
        this.mAdapter = Adapter;
        // Bit 0x2 lies outside both masks in executeBindings, so a new adapter only takes effect
        // at the next click.
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no registered fields there is nothing to handle, and every call reports no change.
        switch (localFieldId) {
        }
        return false;
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits under the lock keeps any bit set during binding for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemLocaleName = null;
        com.tm.rentedex.businessAccount.BusinessCategory item = mItem;
        com.tm.rentedex.businessAccount.BusinessCategoryAdapter adapter = mAdapter;

        if ((dirtyFlags & 0x5L) != 0) {



                // A null item leaves itemLocaleName null, which is written to nameText as well.
                if (item != null) {
                    // read item.localeName
                    itemLocaleName = item.getLocaleName();
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {

            this.cardView.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, itemLocaleName);
        }
    }
    /**
     * Both the item and the adapter are read when the click arrives. A null adapter ignores the
     * click, while a null item is still passed on.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // item
        com.tm.rentedex.businessAccount.BusinessCategory item = mItem;
        // adapter != null
        boolean adapterJavaLangObjectNull = false;
        // adapter
        com.tm.rentedex.businessAccount.BusinessCategoryAdapter adapter = mAdapter;



        adapterJavaLangObjectNull = (adapter) != (null);
        if (adapterJavaLangObjectNull) {


            adapter.onClickItem(item);
        }
    }

}
