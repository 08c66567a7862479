/*
 * Fills a category row's two text views with a CategoryOption's name and its selected value, and
 * forwards clicks on the root LinearLayout to the adapter. Each setter stores its variable, ORs in
 * a dirty bit, notifies listeners and requests a rebind. executeBindings then copies and clears
 * the bits under the lock and touches only the views whose inputs changed. The constructor calls
 * invalidateAll, which sets the one-time bit 0x4 so that the first pass attaches the click
 * listener and fills both texts. The click handler reads the item and adapter fields at click
 * time, so later setItem or setAdapter calls take effect without re-attaching the listener.
 */
package com.tm.rentedex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.tm.rentedex.R;

public class ItemCategoryOptionBindingImpl extends ItemCategoryOptionBinding implements com.tm.rentedex.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    /**
     * Generated click wrapper with source id 1 that calls back into _internalCallbackOnClick on
     * this binding.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback37;

    public ItemCategoryOptionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the root and the two text views as indexes 0 to 2; with no include
        // or id tables, only those tagged views are gathered.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemCategoryOptionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tags the layout uses to mark views for mapBindings, which are no longer
        // needed once the view references are stored.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback37 = new com.tm.rentedex.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The value is assigned rather than ORed, so any pending item or adapter bits are
                // replaced by 0x4; that is harmless because 0x4 also falls inside the 0x5 text
                // mask, so both texts are recomputed anyway.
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
        // Variable ids 8 (item) and 1 (adapter) match the ids passed to notifyPropertyChanged
        // below; for any other id it returns false so the caller knows the variable does not
        // belong to this layout.
        if (8 == variableId) {
            setItem((com.tm.rentedex.utils.CategoryOption) variable);
        }
        else if (1 == variableId) {
            setAdapter((com.tm.rentedex.common.CategoryOptionAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.tm.rentedex.utils.CategoryOption Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x1 marks the item as changed; the lock keeps this OR from racing with
            // executeBindings, which copies and resets the bits.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setAdapter(@Nullable com.tm.rentedex.common.CategoryOptionAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            // Bit 0x2 lies outside both masks that executeBindings checks (0x5 and 0x4), so an
            // adapter change alone requests a rebind but updates no view; the adapter is only read
            // on click.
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
            // Taking a copy and resetting under the lock means a setter that runs during binding
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.tm.rentedex.utils.CategoryOption item = mItem;
        com.tm.rentedex.common.CategoryOptionAdapter adapter = mAdapter;
        java.lang.String itemName = null;
        java.lang.String itemSelectedValueName = null;
        boolean itemSelectedValueNameIsNull = false;
        java.lang.String itemSelectedValueNameOrNotSelectedText = null;

        // 0x5 combines item (0x1) with the initial bit (0x4). For example, after setItem alone the
        // flags are 0x1, and 0x1 & 0x5 = 0x1, so the texts are recomputed; after setAdapter alone
        // they are 0x2, and 0x2 & 0x5 = 0, so this block is skipped.
        if ((dirtyFlags & 0x5L) != 0) {

                // A null item leaves both strings null, so the name view is cleared and the value
                // view shows the not-selected text.
                if (item != null) {
                    // read item.name
                    itemName = item.getName();
                    // read item.selectedValueName
                    itemSelectedValueName = item.getSelectedValueName();
                }

                itemSelectedValueNameIsNull = itemSelectedValueName == null;
            if((dirtyFlags & 0x5L) != 0) {
                if(itemSelectedValueNameIsNull) {
                        // Bits 0x10 and 0x8 record which branch was taken, but only in the local
                        // copy, and nothing later in this method reads them.
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {
                // falls back to the "not selected" text when no value is chosen
                itemSelectedValueNameOrNotSelectedText = itemSelectedValueNameIsNull ? this.mboundView2.getResources().getString(R.string.not_selected_filter_text) : itemSelectedValueName;
        }

        if ((dirtyFlags & 0x4L) != 0) {
            // The listener is attached only on a pass that carries bit 0x4, that is the first pass
            // or one after invalidateAll, and the same instance is reused every time.
            this.mboundView0.setOnClickListener(mCallback37);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, itemName);
            TextViewBindingAdapter.setText(this.mboundView2, itemSelectedValueNameOrNotSelectedText);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        com.tm.rentedex.common.CategoryOptionAdapter adapter = mAdapter;
        boolean adapterJavaLangObjectNull = false;
        com.tm.rentedex.utils.CategoryOption item = mItem;
        // A click with no adapter set is ignored; the item is passed on as it is, even when it is
        // null.
        adapterJavaLangObjectNull = (adapter) != (null);
        if (adapterJavaLangObjectNull) {


            adapter.onClickItem(item);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): adapter
        flag 2 (0x4L): null
        flag 3 (0x8L): selected value name present
        flag 4 (0x10L): selected value name missing
    flag mapping end*/
}
