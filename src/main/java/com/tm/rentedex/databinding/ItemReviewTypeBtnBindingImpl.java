/*
 * Concrete binding for the review-type button: it keeps a dirty bit mask that setItem, setAdapter
 * and invalidateAll write, and executeBindings updates only what those bits call for. A new item
 * (bit 0x1) or a full invalidate (0x4) refreshes the button's text from getDisplayName and its
 * text color from isSelected. The click listener is attached only on a full invalidate. The
 * adapter is not used for display; a click goes through the OnClickListener tagged 1 to
 * _internalCallbackOnClick, which reads the adapter and item current at that moment.
 */
package com.tm.rentedex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tm.rentedex.R;
import com.tm.rentedex.generated.callback.OnClickListener;

public class ItemReviewTypeBtnBindingImpl extends ItemReviewTypeBtnBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    private final android.view.View.OnClickListener mCallback2;

    /**
     * Bit 0x1 marks a new item, 0x2 a new adapter and 0x4 a full rebind; the -1L start value is
     * replaced when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ItemReviewTypeBtnBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a one-slot array whose slot 0 is the root Button, since sIncludes and
        // sViewsWithIds are both null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private ItemReviewTypeBtnBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[0]
            );
        // mapBindings has already located the Button, so its tag is cleared once itemBtn holds it.
        this.itemBtn.setTag(null);
        setRootTag(root);
        // listeners
        this.mCallback2 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing drops any pending 0x1 or 0x2 bits, which loses
                // nothing because 0x4 alone passes both the 0x5 and 0x4 tests in executeBindings.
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
        // Ids 8 and 1 are the ids setItem and setAdapter send through notifyPropertyChanged; a
        // value of the wrong type for either id throws ClassCastException at the cast, and any
        // other id returns false.
        if (8 == variableId) {
            setItem((com.tm.rentedex.reviews.ReviewType) variable);
        }
        else if (1 == variableId) {
            setAdapter((com.tm.rentedex.reviews.ReviewTypeAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.tm.rentedex.reviews.ReviewType Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setAdapter(@Nullable com.tm.rentedex.reviews.ReviewTypeAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable field is registered that could report a
        // change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the same lock the setters use, so a bit set
            // during this pass waits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemDisplayName = null;
        boolean itemSelected = false;
        int itemSelectedItemBtnAndroidColorWhiteItemBtnRColorTextColor = 0;
        com.tm.rentedex.reviews.ReviewType item = mItem;
        com.tm.rentedex.reviews.ReviewTypeAdapter adapter = mAdapter;

        // Example: after setAdapter alone the flags are 0x2, which fails this 0x5 test and the 0x4
        // test below, so the pass changes no view.
        if ((dirtyFlags & 0x5L) != 0) {

                // A null item leaves the text null and itemSelected false, so the button shows no
                // text and resolves R.color.textColor.
                if (item != null) {
                    // read item.displayName
                    itemDisplayName = item.getDisplayName();
                    // read item.selected
                    itemSelected = item.isSelected();
                }
                if((dirtyFlags & 0x5L) != 0) {
                    if(itemSelected) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }

                // read item.selected ? @android:color/white : @color/textColor
                itemSelectedItemBtnAndroidColorWhiteItemBtnRColorTextColor = getColorFromResource(itemBtn, itemSelected ? android.R.color.white : R.color.textColor);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemBtn, itemDisplayName);
            this.itemBtn.setTextColor(itemSelectedItemBtnAndroidColorWhiteItemBtnRColorTextColor);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Attached only on a full rebind; the listener reads mAdapter and mItem at click time,
            // so later setters need no re-attach.
            this.itemBtn.setOnClickListener(mCallback2);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        com.tm.rentedex.reviews.ReviewTypeAdapter adapter = mAdapter;
        com.tm.rentedex.reviews.ReviewType item = mItem;
        boolean adapterJavaLangObjectNull = false;

        // A click before any adapter is set is dropped; otherwise the clicked view and the current
        // item, even if null, go to onFilterClick.
        adapterJavaLangObjectNull = (adapter) != (null);
        if (adapterJavaLangObjectNull) {

            adapter.onFilterClick(callbackArg_0, item);
        }
    }
}
