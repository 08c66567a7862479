/*
 * Shows a Tag on the single button and forwards the button's clicks to a TagAdapter. setItem and
 * setAdapter store their value, set a dirty bit (0x1 for the item, 0x2 for the adapter), notify
 * the property and request a rebind. executeBindings later copies and clears the bits under
 * synchronized(this) and updates the button. Text and text colour follow only the item bit or the
 * full-rebind bit 0x4, and the click listener is attached only on a full rebind. Clicks reach
 * _internalCallbackOnClick through mCallback54, which reads the current adapter and item at click
 * time.
 */
package com.tm.rentedex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.tm.rentedex.R;
import com.tm.rentedex.generated.callback.OnClickListener;
import com.tm.rentedex.news.Tag;
import com.tm.rentedex.news.TagAdapter;

public class ItemTagBindingImpl extends ItemTagBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No id map is needed because the button is the root itself and sits in slot 0 of a
        // one-slot array.
        sViewsWithIds = null;
    }
    @Nullable
    private final android.view.View.OnClickListener mCallback54;

    public ItemTagBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ItemTagBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Button) bindings[0]
            );
        // Clears the button's own tag, then setRootTag records this binding on the root view.
        this.tagBtn.setTag(null);
        setRootTag(root);
        // The listener must exist before invalidateAll requests the first rebind, since that pass
        // attaches it.
        mCallback54 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4L is the full-rebind flag; it passes both the 0x5L checks (text, colour) and
                // the 0x4L check (listener) in executeBindings.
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
        // Id 8 goes to setItem and id 1 to setAdapter, the same ids each setter passes to
        // notifyPropertyChanged; any other id returns false.
        if (8 == variableId) {
            setItem((com.tm.rentedex.news.Tag) variable);
        }
        else if (1 == variableId) {
            setAdapter((com.tm.rentedex.news.TagAdapter) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable Tag Item) {
        this.mItem = Item;
        synchronized(this) {
            // The bit is set under the lock before requestRebind, so the pass that follows sees
            // the item change.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setAdapter(@Nullable TagAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            // Bit 0x2 is not part of any view-update check in executeBindings; the adapter matters
            // only when a click reads mAdapter.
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
        // Copies and clears the flags under the lock, so a setter that runs during this pass sets
        // bits for the next pass instead of losing them.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemLocaleName = null;
        com.tm.rentedex.news.Tag item = mItem;
        com.tm.rentedex.news.TagAdapter adapter = mAdapter;
        int itemSelectedBooleanViewAndroidColorWhiteViewColorTextColor = 0;
        boolean itemSelected = false;

        // 0x5L is the item bit plus the full-rebind bit. After setItem alone the flags are 0x1,
        // and 0x1 & 0x5 = 0x1, so the button is redrawn; after setAdapter alone they are 0x2, and
        // 0x2 & 0x5 = 0, so the button is left unchanged.
        if ((dirtyFlags & 0x5L) != 0) {



                // A null item leaves itemLocaleName null and itemSelected false, so the button
                // gets null text and the textColor colour.
                if (item != null) {
                    // read item.localeName
                    itemLocaleName = item.getLocaleName();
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
                itemSelectedBooleanViewAndroidColorWhiteViewColorTextColor = getColorFromResource(this.tagBtn, ((itemSelected) ? (android.R.color.white) : (R.color.textColor)));
        }
        if ((dirtyFlags & 0x5L) != 0) {

            this.tagBtn.setTextColor(itemSelectedBooleanViewAndroidColorWhiteViewColorTextColor);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            TextViewBindingAdapter.setText(this.tagBtn, itemLocaleName);
        }
        // The listener is set only on a full rebind; it stays valid through later item or adapter
        // changes because the callback reads the fields when clicked.
        if ((dirtyFlags & 0x4L) != 0) {

            this.tagBtn.setOnClickListener(mCallback54);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Reads the fields at click time, so the latest item and adapter are used; the item is
        // passed on even when it is null.
        com.tm.rentedex.news.TagAdapter adapter = mAdapter;
        com.tm.rentedex.news.Tag item = mItem;
        // adapter != null
        boolean adapterJavaLangObjectNull = false;



        adapterJavaLangObjectNull = (adapter) != (null);
        // With no adapter set, the click is dropped.
        if (adapterJavaLangObjectNull) {




            adapter.onTagClick(callbackArg_0, item);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): adapter
        flag 2 (0x4L): null
        flag 3 (0x8L): item.selected ? @android:color/white : @color/textColor
        flag 4 (0x10L): item.selected ? @android:color/white : @color/textColor
    flag mapping end*/
}
