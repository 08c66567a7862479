/*
 * Implements the notification row binding: it tracks which inputs changed in a dirty-flag bitmask,
 * then copies the item's body, title, date, event text and read state into the views during
 * executeBindings. Bit 0x1 is the item, 0x2 the adapter and 0x4 a full invalidation. Setting the
 * item or adapter marks a bit and requests a rebind, so several changes before the next pass are
 * applied together. Clicks on lytParent go through one reusable listener and reach the adapter's
 * onClickItem with whatever item is bound at click time.
 */
package com.tm.rentedex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tm.rentedex.R;
import com.tm.rentedex.generated.callback.OnClickListener;

public class ItemNotificationBindingImpl extends ItemNotificationBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only notificationIcon is located by id, into slot 6; it is never updated in
        // executeBindings, so its tag is left alone below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.notificationIcon, 6);
    }
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public ItemNotificationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots, indexes 0 to 6, one for each view the super constructor needs.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemNotificationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (com.balysv.materialripple.MaterialRippleLayout) bindings[0]
            , (com.mikhaellopez.circularimageview.CircularImageView) bindings[6]
            , (android.view.View) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            );
        // Clear the tags on the views filled from slots 0 to 5; notificationIcon's tag is kept.
        this.content.setTag(null);
        this.date.setTag(null);
        this.lytParent.setTag(null);
        this.read.setTag(null);
        this.title.setTag(null);
        this.type.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        // The field initializer set every bit, so this narrows the flags to the full-invalidation
        // bit and schedules the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR: bit 0x4 alone is enough because executeBindings tests it in
                // both the text check (0x5) and the listener check (0x4).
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
        // Id 8 selects the item and id 1 the adapter; a value of the wrong type fails the cast
        // with ClassCastException, and any other id returns false without changing anything.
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
            // The flag is set under the same lock executeBindings uses to read and clear it, so a
            // concurrent pass does not lose it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setAdapter(@Nullable com.tm.rentedex.notifications.NotificationAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            // Bit 0x2 is outside both masks tested in executeBindings, so a new adapter alone
            // updates no views; the click handler reads mAdapter when the click happens.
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
            // Snapshot and clear in one locked step; a setter that runs during this pass sets its
            // bit afresh and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean itemReadBoolean = false;
        com.tm.rentedex.notifications.NotificationData item = mItem;
        com.tm.rentedex.notifications.NotificationAdapter adapter = mAdapter;
        java.lang.String itemBody = null;
        int itemReadViewINVISIBLEViewVISIBLE = 0;
        java.lang.String itemFormattedDate = null;
        java.lang.String itemTitle = null;
        java.lang.String itemEventText = null;

        // 0x5 covers an item change or a full invalidation. With a null item the strings stay null
        // and itemReadBoolean stays false, so every text is cleared and the unread marker is
        // VISIBLE.
        if ((dirtyFlags & 0x5L) != 0) {



                if (item != null) {
                    // read item.body
                    itemBody = item.getBody();
                    // read item.read
                    itemReadBoolean = item.isRead();
                    // read item.formattedDate
                    itemFormattedDate = item.getFormattedDate();
                    // read item.title
                    itemTitle = item.getTitle();
                    // read item.eventText
                    itemEventText = item.getEventText();
                }
            if((dirtyFlags & 0x5L) != 0) {
                if(itemReadBoolean) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read items keep their place but hide the unread marker
                itemReadViewINVISIBLEViewVISIBLE = ((itemReadBoolean) ? (View.INVISIBLE) : (View.VISIBLE));
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.content, itemBody);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.date, itemFormattedDate);
            this.read.setVisibility(itemReadViewINVISIBLEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, itemTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.type, itemEventText);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // The listener never changes, so it is attached only on full invalidation; item
            // changes need not reattach it.
            this.lytParent.setOnClickListener(mCallback1);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.tm.rentedex.notifications.NotificationData item = mItem;
        com.tm.rentedex.notifications.NotificationAdapter adapter = mAdapter;
        // adapter != null
        boolean adapterJavaLangObjectNull = false;



        // Fields are read at click time, so the row acts on whatever item and adapter are current.
        // With no adapter the click is ignored, while a null item is passed on as is. sourceId is
        // not checked because this layout has a single callback.
        adapterJavaLangObjectNull = (adapter) != (null);
        if (adapterJavaLangObjectNull) {




            adapter.onClickItem(item);
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
