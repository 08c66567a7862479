/*
 * Binds one PaymentItem row. The item's amount, description, order date and title are copied into
 * text views, its success flag is passed to PaymentItem.setPaymentStatus, and taps on the image
 * button go to the adapter's onClickDelete. Each setter records a bit in mDirtyFlags and requests
 * a rebind. executeBindings later takes and clears those bits under the object lock and refreshes
 * only the views tied to them. The click listener is created once in the constructor and reads
 * mItem and mAdapter only when a tap arrives, so replacing either value needs no rewiring.
 */
package com.tm.rentedex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemPaymentItemBindingImpl extends ItemPaymentItemBinding implements com.tm.rentedex.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageButton mboundView6;
    @Nullable
    private final android.view.View.OnClickListener mCallback38;

    public ItemPaymentItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a seven-slot array with one slot per bound view. The private
        // constructor casts slot 0 to the root and slot 6 to the image button, and hands slots 1
        // to 5 to the parent constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemPaymentItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        this.amount.setTag(null);
        this.description.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView6 = (androidx.appcompat.widget.AppCompatImageButton) bindings[6];
        this.mboundView6.setTag(null);
        this.orderDate.setTag(null);
        this.successStatus.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // listeners
        mCallback38 = new com.tm.rentedex.generated.callback.OnClickListener(this, 1);
        // The constructor ends with a full invalidation, so the first executeBindings fills every
        // view and attaches the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. Bit 0x4 alone makes executeBindings rewrite all
                // text (mask 0x5) and reattach the listener, so any pending 0x1 or 0x2 bits are
                // already covered.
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
        // Ids 8 and 1 are the same ids that setItem and setAdapter report through
        // notifyPropertyChanged. Any other id leaves both fields untouched and returns false, so
        // the caller can tell the variable was not applied.
        if (8 == variableId) {
            setItem((com.tm.rentedex.payment.PaymentItem) variable);
        }
        else if (1 == variableId) {
            setAdapter((com.tm.rentedex.payment.PaymentItemAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.tm.rentedex.payment.PaymentItem Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x1 marks the item as changed. It is set under the same lock executeBindings
            // uses to read and clear flags, so a set that races a pending rebind is not lost.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    public void setAdapter(@Nullable com.tm.rentedex.payment.PaymentItemAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            // Bit 0x2 falls outside both masks tested in executeBindings, so a new adapter alone
            // refreshes no view: 0x2 & 0x5 = 0 and 0x2 & 0x4 = 0. The click handler still picks up
            // the new adapter from mAdapter at tap time.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset happen together, so a setter called while the views below are being
        // updated schedules a fresh pass instead of having its bit wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemAmount = null;
        boolean itemSuccessStatus = false;
        java.lang.String itemTitle = null;
        com.tm.rentedex.payment.PaymentItem item = mItem;
        java.lang.String itemOrderDate = null;
        com.tm.rentedex.payment.PaymentItemAdapter adapter = mAdapter;
        java.lang.String itemDescription = null;

        // Mask 0x5 covers an item change or a full invalidation. With a null item every local
        // keeps its default, so the texts receive null and setPaymentStatus receives false.
        if ((dirtyFlags & 0x5L) != 0) {



                if (item != null) {
                    // read item.amount
                    itemAmount = item.getAmount();
                    // read item.successStatus
                    itemSuccessStatus = item.isSuccessStatus();
                    // read item.title
                    itemTitle = item.getTitle();
                    // read item.orderDate
                    itemOrderDate = item.getOrderDate();
                    // read item.description
                    itemDescription = item.getDescription();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.amount, itemAmount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.description, itemDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.orderDate, itemOrderDate);
            // The success flag goes through this static method rather than setText, so how the
            // status is shown is decided there.
            com.tm.rentedex.payment.PaymentItem.setPaymentStatus(this.successStatus, itemSuccessStatus);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, itemTitle);
        }
        // Only a full invalidation (bit 0x4) sets the listener, because the listener object never
        // changes.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView6.setOnClickListener(mCallback38);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.tm.rentedex.payment.PaymentItem item = mItem;
        com.tm.rentedex.payment.PaymentItemAdapter adapter = mAdapter;
        // adapter != null
        boolean adapterJavaLangObjectNull = false;



        adapterJavaLangObjectNull = (adapter) != (null);
        // A tap before any adapter is set does nothing. The item is not checked, so it can reach
        // onClickDelete as null.
        if (adapterJavaLangObjectNull) {




            adapter.onClickDelete(item);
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
