/*
 * Renders one CarModel as a row with its model name and a two-way checkbox, and forwards row
 * clicks to CarModelAdapter.onBrandClickAll. Setters and item change callbacks mark bits in
 * mDirtyFlags and request a rebind. executeBindings then takes the bits under the lock and
 * refreshes only the views whose masks match: 0x1 for a new or changed item, 0x2 for a new
 * adapter, 0x4 for item field id 16 and 0x8 for a full invalidation. Checkbox toggles flow the
 * other way through checkedAttrChanged into item.setSelected. The adapter is read only at click
 * time, so bit 0x2 changes no view.
 */
package com.tm.rentedex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;

import com.tm.rentedex.generated.callback.OnClickListener;

public class ItemCarModelAllBindingImpl extends ItemCarModelAllBinding implements OnClickListener.Listener {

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
    private final android.widget.CheckBox checkBox;
    private final View.OnClickListener rootClickListener;
    /**
     * Fires on every change of the checkbox state, whether from the user or from setChecked during
     * a rebind; in the latter case it writes back the same value that was just read from the item.
     */
    private InverseBindingListener checkedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // writes the checkbox state back to item.selected
            boolean checked = checkBox.isChecked();
            // item
            com.tm.rentedex.carProductFilter.CarModel item = mItem;
            // item != null
            boolean itemJavaLangObjectNull = false;



            itemJavaLangObjectNull = (item) != (null);
            // While no item is bound, a toggle changes only the checkbox and is not stored
            // anywhere.
            if (itemJavaLangObjectNull) {




                item.setSelected(checked);
            }
        }
    };
    /**
     * Pending-work bitmask, only accessed inside synchronized(this) so bits set during a rebind
     * survive the clear in executeBindings.
     */
    private long mDirtyFlags;

    private ItemCarModelAllBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, index 0, is reserved for the bound item.
        super(bindingComponent, root, 1
                );
        // All bits start set, then invalidateAll narrows them to 0x8, which every mask in
        // executeBindings includes, so the first pass sets all views and listeners.
        this.mDirtyFlags = 0xffffffffffffffffL;
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView = (android.widget.TextView) bindings[1];
        this.titleView.setTag(null);
        this.checkBox = (android.widget.CheckBox) bindings[2];
        this.checkBox.setTag(null);
        setRootTag(root);
        // listeners
        rootClickListener = new OnClickListener(this, 1);
        invalidateAll();
    }
    public ItemCarModelAllBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings gathers the layout's three views into indices 0 to 2 for the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 alone selects every binding, so the field is replaced rather than ORed.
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
        // Variable id 8 selects setItem and 1 selects setAdapter; other ids return false.
        if (8 == variableId) {
            setItem((com.tm.rentedex.carProductFilter.CarModel) variable);
        }
        else if (1 == variableId) {
            setAdapter((com.tm.rentedex.carProduct.CarModelAdapter) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable com.tm.rentedex.carProductFilter.CarModel Item) {
        // Re-targets observation slot 0 to the new item so its change reports reach onFieldChange;
        // passing null only removes the previous registration.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setAdapter(@Nullable com.tm.rentedex.carProduct.CarModelAdapter Adapter) {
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
                return onChangeItem((com.tm.rentedex.carProductFilter.CarModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(com.tm.rentedex.carProductFilter.CarModel Item, int fieldId) {
        // Field id 0 dirties everything tied to the item (0x1). Field id 16 sets 0x4, inside mask
        // 0xd but outside 0x9, so only the checkbox state is refreshed. Other ids return false.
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
            // Swapping the flags out atomically means a change arriving mid-pass sets new bits and
            // schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.tm.rentedex.carProductFilter.CarModel item = mItem;
        com.tm.rentedex.carProduct.CarModelAdapter adapter = mAdapter;

        java.lang.String itemModelName = null;
        boolean itemSelected = false;

        // Mask 0xd is 0x1, 0x4 and 0x8. For example, a field-16 change gives 0x4, so this block
        // runs while the name block (0x9) and listener block (0x8) are skipped.
        if ((dirtyFlags & 0xdL) != 0) {



                // A null item leaves itemSelected false, so the checkbox is shown unchecked.
                if (item != null) {
                    // read item.selected
                    itemSelected = item.isSelected();
                }
        }
        if ((dirtyFlags & 0x9L) != 0) {



                if (item != null) {
                    // read item.modelName
                    itemModelName = item.getModelName();
                }
        }
        if ((dirtyFlags & 0x8L) != 0) {

            this.rootLayout.setOnClickListener(rootClickListener);
            // Wires the inverse listener once; the null argument means no separate
            // OnCheckedChangeListener is installed alongside it.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.checkBox, (android.widget.CompoundButton.OnCheckedChangeListener)null, checkedAttrChanged);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, itemModelName);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // The library's setChecked only changes the button when the state differs, so pushing
            // back a value the user just toggled does not fire the listener again.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBox, itemSelected);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View view) {
        // item
        com.tm.rentedex.carProductFilter.CarModel item = mItem;
        // adapter
        com.tm.rentedex.carProduct.CarModelAdapter adapter = mAdapter;
        // adapter != null
        boolean adapterJavaLangObjectNull = false;



        // Reads the current item and adapter when the click happens; with no adapter nothing runs,
        // and a null item is passed through unchanged.
        adapterJavaLangObjectNull = (adapter) != (null);
        if (adapterJavaLangObjectNull) {


            adapter.onBrandClickAll(item);
        }
    }

}
