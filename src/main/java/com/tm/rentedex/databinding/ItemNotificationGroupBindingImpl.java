/*
 * Implements the grouped notification row binding with a dirty-flag bitmask: 0x1 for the item, 0x2
 * for the adapter and 0x4 for full invalidation. Setters record a bit and request a rebind.
 * executeBindings then copies the item's body and title into content and title, and attaches a
 * single click listener to lytParent. A click reaches the adapter's onClickGroup, unlike the
 * single-notification row, which calls onClickItem.
 */
package com.tm.rentedex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tm.rentedex.R;
import com.tm.rentedex.generated.callback.OnClickListener;

public class ItemNotificationGroupBindingImpl extends ItemNotificationGroupBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // notificationIcon is found by id into slot 3 and is never updated in executeBindings, so
        // it keeps its tag.
        sViewsWithIds.put(R.id.notificationIcon, 3);
    }
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback14;

    public ItemNotificationGroupBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots, indexes 0 to 3: lytParent, title, content and notificationIcon in that
        // order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemNotificationGroupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (com.balysv.materialripple.MaterialRippleLayout) bindings[0]
            , (com.mikhaellopez.circularimageview.CircularImageView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the tags of the three views taken from slots 0 to 2.
        this.content.setTag(null);
        this.lytParent.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // listeners
        mCallback14 = new OnClickListener(this, 1);
        // The field initializer left every bit set; this replaces them with 0x4 and schedules the
        // first bind.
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
        // Id 8 selects the item and id 1 the adapter; other ids return false, and a value of the
        // wrong type throws ClassCastException at the cast.
        if (8 == variableId) {
            setItem((com.tm.rentedex.notifications.NotificationData) variable);
        }
        else if (1 == variableId) {
            setAdapter((com.tm.rentedex.notifications.NotificationAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.tm.rentedex.notifications.NotificationData Item) {
        this.mItem = Item;
        synchronized(this) {
            // Set under the same lock executeBindings uses to take and clear the flags.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setAdapter(@Nullable com.tm.rentedex.notifications.NotificationAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            // Bit 0x2 is tested by neither mask in executeBindings, so an adapter change alone
            // refreshes no views; clicks read mAdapter directly.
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
            // Take and clear the flags together, so updates arriving mid-pass schedule another
            // pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.tm.rentedex.notifications.NotificationData item = mItem;
        com.tm.rentedex.notifications.NotificationAdapter adapter = mAdapter;
        java.lang.String itemBody = null;
        java.lang.String itemTitle = null;

        // 0x5 is an item change or a full invalidation; a null item leaves both strings null,
        // which clears both texts.
        if ((dirtyFlags & 0x5L) != 0) {



                if (item != null) {
                    // read item.body
                    itemBody = item.getBody();
                    // read item.title
                    itemTitle = item.getTitle();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.content, itemBody);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, itemTitle);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // The listener is constant, so it is set only when bit 0x4 is present.
            this.lytParent.setOnClickListener(mCallback14);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.tm.rentedex.notifications.NotificationData item = mItem;
        com.tm.rentedex.notifications.NotificationAdapter adapter = mAdapter;
        // adapter != null
        boolean adapterJavaLangObjectNull = false;



        // Fields are read at click time; with no adapter the click does nothing, and a null item
        // is still passed to onClickGroup.
        adapterJavaLangObjectNull = (adapter) != (null);
        if (adapterJavaLangObjectNull) {




            adapter.onClickGroup(item);
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
