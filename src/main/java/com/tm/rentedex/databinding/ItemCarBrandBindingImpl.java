/*
 * Renders one CarBrand as a row: the title shows the brand name, the icon is visible only while
 * the brand is selected, and a row click forwards the brand to CarBrandAdapter.onBrandClick.
 * Setters and item change callbacks only set bits in mDirtyFlags and request a rebind.
 * executeBindings later swaps the bits out under the lock and refreshes just the views whose masks
 * intersect them. Bit 0x1 marks a new or changed item, 0x2 a new adapter, 0x4 a change the item
 * reports under field id 16, and 0x8 a full invalidation. The adapter is read only when a click
 * arrives, so replacing it needs no view update.
 */
package com.tm.rentedex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.tm.rentedex.generated.callback.OnClickListener;

public class ItemCarBrandBindingImpl extends ItemCarBrandBinding implements OnClickListener.Listener {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.TextView titleView;
    @NonNull
    private final android.widget.ImageView iconView;
    private final View.OnClickListener rootClickListener;
    /**
     * Bitmask of pending work, always touched inside synchronized(this) so that a bit set while
     * executeBindings runs is not lost when that method clears the field.
     */
    private long mDirtyFlags;

    public ItemCarBrandBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the layout's three views into the array, indexed 0 to 2, that the
        // private constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ItemCarBrandBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reserves one observable slot, index 0, for the bound item.
        super(bindingComponent, root, 1
                );
        // Starts with every bit set. invalidateAll below narrows this to 0x8, which every mask in
        // executeBindings contains, so the first pass sets all views.
        this.mDirtyFlags = 0xffffffffffffffffL;
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView = (android.widget.TextView) bindings[1];
        this.titleView.setTag(null);
        this.iconView = (android.widget.ImageView) bindings[2];
        this.iconView.setTag(null);
        setRootTag(root);
        // listeners
        rootClickListener = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x8 alone already selects every binding, including
            // the one-time listener setup.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 8 goes to setItem and 1 to setAdapter; any other id returns false so the
        // caller knows this layout has no such variable.
        if (8 == variableId) {
            setItem((com.tm.rentedex.carProductFilter.CarBrand) variable);
        }
        else if (1 == variableId) {
            setAdapter((com.tm.rentedex.carProduct.CarBrandAdapter) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable com.tm.rentedex.carProductFilter.CarBrand Item) {
        // Moves the observation in slot 0 to the new item, so later property changes it reports
        // arrive at onFieldChange with localFieldId 0; a null item simply drops the old
        // registration.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setAdapter(@Nullable com.tm.rentedex.carProduct.CarBrandAdapter Adapter) {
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
            case 0 :
                return onChangeItem((com.tm.rentedex.carProductFilter.CarBrand) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(com.tm.rentedex.carProductFilter.CarBrand Item, int fieldId) {
        // Field id 0 marks the whole item dirty (0x1). Field id 16 sets only 0x4, which lies
        // inside mask 0xd but not 0x9, so only the icon visibility is recomputed. Any other id
        // returns false and causes no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 16) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing the flags in one locked step means a change made during this
            // pass sets fresh bits and triggers another pass instead of being erased.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.tm.rentedex.carProductFilter.CarBrand item = mItem;
        com.tm.rentedex.carProduct.CarBrandAdapter adapter = mAdapter;

        int iconViewVisibilityMItemSelectedViewVISIBLEViewINVISIBLE = 0;
        java.lang.String itemBrandName = null;
        boolean itemSelected = false;

        // 0xd is 0x1, 0x4 and 0x8 combined. For example, a lone setItem gives 0x1, so this block
        // and both 0x9 blocks run but the 0x8 listener block does not.
        if ((dirtyFlags & 0xdL) != 0) {



                // With a null item, itemSelected stays false and the icon becomes INVISIBLE, still
                // keeping its space in the row.
                if (item != null) {
                    // read item.selected
                    itemSelected = item.isSelected();
                }
            if((dirtyFlags & 0xdL) != 0) {
                if(itemSelected) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                        // read item.selected ? View.VISIBLE : View.INVISIBLE
                        iconViewVisibilityMItemSelectedViewVISIBLEViewINVISIBLE = ((itemSelected) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }
        if ((dirtyFlags & 0x9L) != 0) {



                if (item != null) {
                    // read item.brandName
                    itemBrandName = item.getBrandName();
                }
        }
        // Attaches the click listener only on full invalidation, since the listener object never
        // changes.
        if ((dirtyFlags & 0x8L) != 0) {

            this.rootLayout.setOnClickListener(rootClickListener);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, itemBrandName);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            this.iconView.setVisibility(iconViewVisibilityMItemSelectedViewVISIBLEViewINVISIBLE);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View view) {
        // item
        com.tm.rentedex.carProductFilter.CarBrand item = mItem;
        // adapter
        com.tm.rentedex.carProduct.CarBrandAdapter adapter = mAdapter;
        // adapter != null
        boolean adapterJavaLangObjectNull = false;



        // Item and adapter are read at click time, so the latest values set are used. With no
        // adapter the click is dropped, and a null item is passed on unchanged.
        adapterJavaLangObjectNull = (adapter) != (null);
        if (adapterJavaLangObjectNull) {


            adapter.onBrandClick(item);
        }
    }

}
