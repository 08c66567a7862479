/*
 * Binds a BusinessProfileAdv to a row made of an image and two texts, and forwards clicks on the
 * row to an OtherProductAdapter. Setters store the value, set a dirty bit and request a rebind;
 * executeBindings later reads the item's name, description and small image URL and writes them to
 * the views in one pass. No local field is observed, so changes inside an item appear only after
 * setItem or invalidateAll is called again. The container's click listener, attached on the first
 * binding, calls _internalCallbackOnClick, which reads the current item and adapter at click time.
 */
package com.tm.rentedex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemBusinessProfileAdBindingImpl extends ItemBusinessProfileAdBinding implements com.tm.rentedex.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With both tables null, mapBindings fills only the tagged views at indexes 0 through 3.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout container;
    @NonNull
    private final android.widget.ImageView imageView;
    @NonNull
    private final android.widget.TextView nameView;
    @NonNull
    private final android.widget.TextView descriptionView;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener clickCallback;
    // dirty flags: 0x1 item, 0x2 adapter, 0x4 initial binding
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemBusinessProfileAdBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the size of the bindings array: container, image, name and description at indexes 0
        // to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemBusinessProfileAdBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing is registered for observation, which is why
        // onFieldChange has no cases.
        super(bindingComponent, root, 0
            );
        this.container = (android.widget.LinearLayout) bindings[0];
        this.container.setTag(null);
        this.imageView = (android.widget.ImageView) bindings[1];
        this.imageView.setTag(null);
        this.nameView = (android.widget.TextView) bindings[2];
        this.nameView.setTag(null);
        this.descriptionView = (android.widget.TextView) bindings[3];
        this.descriptionView.setTag(null);
        setRootTag(root);
        // listeners
        clickCallback = new com.tm.rentedex.generated.callback.OnClickListener(this, 1);
        // The starting 0x4 bit makes the first pass attach the click listener and write all three
        // views, clearing them to null if no item is set yet.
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
        // 8 is the item id and 1 the adapter id; any other id returns false.
        if (8 == variableId) {
            setItem((com.tm.rentedex.ad.BusinessProfileAdv) variable);
        }
        else if (1 == variableId) {
            setAdapter((com.tm.rentedex.otherProduct.OtherProductAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.tm.rentedex.ad.BusinessProfileAdv Item) {
        // The item is stored without observation, so only this call marks it dirty with 0x1.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setAdapter(@Nullable com.tm.rentedex.otherProduct.OtherProductAdapter Adapter) {
        // Bit 0x2 is in no mask tested by executeBindings, so a new adapter redraws nothing; the
        // click handler picks it up on the next click.
        this.mAdapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock lets a setter that runs during this pass
            // schedule another rebind instead of losing its bit.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.tm.rentedex.ad.BusinessProfileAdv item = mItem;
        java.lang.String itemName = null;
        java.lang.String itemSmallImageUrl = null;
        com.tm.rentedex.otherProduct.OtherProductAdapter adapter = mAdapter;
        java.lang.String itemDescription = null;

        // Runs for an item change (0x1) or the initial binding (0x4); with a null item the three
        // strings stay null.
        if ((dirtyFlags & 0x5L) != 0) {



                if (item != null) {
                    // read item.name
                    itemName = item.getName();
                    // read item.smallImageUrl
                    itemSmallImageUrl = item.getSmallImageUrl();
                    // read item.description
                    itemDescription = item.getDescription();
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Attached once on the initial binding, since the callback reads mItem and mAdapter
            // afresh on each click.
            this.container.setOnClickListener(clickCallback);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // The view and the URL, which may be null, are handed to the static
            // CarProduct.setSenderImage to fill the image.
            com.tm.rentedex.carProduct.CarProduct.setSenderImage(this.imageView, itemSmallImageUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, itemName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionView, itemDescription);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // item
        com.tm.rentedex.ad.BusinessProfileAdv item = mItem;
        // adapter
        com.tm.rentedex.otherProduct.OtherProductAdapter adapter = mAdapter;
        // adapter != null
        boolean adapterJavaLangObjectNull = false;



        adapterJavaLangObjectNull = (adapter) != (null);
        if (adapterJavaLangObjectNull) {




            // Clicks are dropped while no adapter is set; a null item is passed through unchanged.
            adapter.onClickItem(item);
        }
    }
}
