/*
 * Binds a product to a CardView item: executeBindings copies the product's name, description and
 * price into three TextViews and installs one click listener on the card. Assigning the item or
 * adapter sets a bit in mDirtyFlags and requests a rebind; executeBindings then takes and clears
 * those bits under a lock and updates only the views they cover. A card click goes through
 * OnClickListener to _internalCallbackOnClick, which passes the current item to the adapter's
 * onClickProduct if an adapter is set. Shared state is the flag word, guarded by
 * synchronized(this), and the two variable fields, which clicks read directly.
 */
package com.tm.rentedex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tm.rentedex.R;
import com.tm.rentedex.generated.callback.OnClickListener;

public class ItemGiperProductBindingImpl extends ItemGiperProductBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only mainImg is located by resource id, into slot 4; the other views are found by
        // mapBindings without an id entry here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mainImg, 4);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView cardRoot;
    @NonNull
    private final android.widget.TextView descriptionView;
    @Nullable
    private final android.view.View.OnClickListener mItemClickCallback;

    public ItemGiperProductBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 5 slots: 0 card root, 1 title, 2 description, 3 price, 4 main image;
        // the private constructor unpacks them in that order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemGiperProductBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are watched, so a product's texts
        // change only when setItem is called again.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.cardRoot = (androidx.cardview.widget.CardView) bindings[0];
        // Each view placed without an id entry has its tag reset once it is in the array; mainImg,
        // found by id, is left alone.
        this.cardRoot.setTag(null);
        this.descriptionView = (android.widget.TextView) bindings[2];
        this.descriptionView.setTag(null);
        this.price.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // Source id 1 is passed back to _internalCallbackOnClick, which ignores it because this
        // binding has a single click source.
        mItemClickCallback = new OnClickListener(this, 1);
        // The first executeBindings therefore both installs the click listener and binds the
        // texts, even before any variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR, drops the initial all-ones value and any pending bits; 0x4
                // alone still passes the 0x5 text check, so invalidating rewrites every view.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any dirty bit set by a setter or invalidateAll is waiting for
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 8 routes to setItem and id 1 to setAdapter; any other id returns false so the caller
        // knows this binding has no such variable, and a wrongly typed value throws
        // ClassCastException.
        if (8 == variableId) {
            setItem((com.tm.rentedex.GiperProduct) variable);
        }
        else if (1 == variableId) {
            setAdapter((com.tm.rentedex.GiperProductAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.tm.rentedex.GiperProduct Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x1 makes the next executeBindings rewrite the three texts.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that the item property changed before the rebind is
        // scheduled.
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setAdapter(@Nullable com.tm.rentedex.GiperProductAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            // Bit 0x2 is tested by neither check in executeBindings, so a new adapter changes no
            // view; it is only read when a click arrives.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock means a setter called during binding
            // leaves fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemName = null;
        com.tm.rentedex.GiperProduct item = mItem;
        java.lang.String itemPrice = null;
        java.lang.String itemDescription = null;
        com.tm.rentedex.GiperProductAdapter adapter = mAdapter;
        java.lang.String itemDescriptionInItemIsNullResultNull = null;
        java.lang.String itemNameInItemIsNullResultNull = null;
        java.lang.String itemPriceInItemIsNullResultNull = null;

        if ((dirtyFlags & 0x5L) != 0) {



                // A null item leaves all three strings null, so the TextViews are set to empty
                // rather than keeping the previous product's text.
                if (item != null) {
                    // read item.name
                    itemName = item.getName();
                    // read item.description
                    itemDescription = item.getDescription();
                    // read item.price
                    itemPrice = item.getPrice();
                }


                // read item == null ? null : item.description
                itemDescriptionInItemIsNullResultNull = ((item) == (null)) ? (null) : (itemDescription);
                // read item == null ? null : item.name
                itemNameInItemIsNullResultNull = ((item) == (null)) ? (null) : (itemName);
                // read item == null ? null : item.price
                itemPriceInItemIsNullResultNull = ((item) == (null)) ? (null) : (itemPrice);
        }
        // Only invalidateAll sets 0x4, so the listener is attached on the first pass and after
        // each invalidation, not on every item change.
        if ((dirtyFlags & 0x4L) != 0) {

            this.cardRoot.setOnClickListener(mItemClickCallback);
        }
        // Example: after setItem, dirtyFlags is 0x1 and 0x1 & 0x5 = 0x1, so the texts are
        // rewritten; after only setAdapter it is 0x2 and 0x2 & 0x5 = 0, so nothing is rewritten.
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionView, itemDescriptionInItemIsNullResultNull);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.price, itemPriceInItemIsNullResultNull);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, itemNameInItemIsNullResultNull);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Reads the fields at click time, so the click uses whichever item and adapter were last
        // assigned, even if no rebind has run since.
        com.tm.rentedex.GiperProduct item = mItem;
        com.tm.rentedex.GiperProductAdapter adapter = mAdapter;
        // adapter != null
        boolean adapterJavaLangObjectNull = false;



        adapterJavaLangObjectNull = (adapter) != (null);
        // With no adapter the click is dropped; a null item is still passed on to onClickProduct.
        if (adapterJavaLangObjectNull) {


            adapter.onClickProduct(item);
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
