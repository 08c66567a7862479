/*
 * Concrete binding for a saved-search row: it finds eleven views, keeps a dirty bit mask, and
 * executeBindings pushes the item's name and two visibility rules onto the row. A new item (bit
 * 0x1) or a full invalidate (0x4) recomputes the text and visibility from getName,
 * isNotificationEnabled and getId. The three click listeners are attached only on a full
 * invalidate. Clicks on mboundView1, the edit button and the clear button carry ids 1, 2 and 3,
 * and _internalCallbackOnClick routes them to onItemClick, onClickEdit or onClickDelete on the
 * adapter current at click time.
 */
package com.tm.rentedex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tm.rentedex.R;
import com.tm.rentedex.generated.callback.OnClickListener;

public class ItemSavedSearchBindingImpl extends ItemSavedSearchBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // bt_expand and lyt_expand are located by view id into slots 9 and 10, beyond slots 0 to 8
        // used by the views with bindings; nothing is bound to them.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.bt_expand, 9);
        sViewsWithIds.put(R.id.lyt_expand, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.ImageView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.view.View.OnClickListener mCallback7;
    @NonNull
    private final android.view.View.OnClickListener mCallback8;
    @NonNull
    private final android.view.View.OnClickListener mCallback9;

    /**
     * Bit 0x1 marks a new item, 0x2 a new adapter and 0x4 a full rebind; the -1L start value is
     * replaced when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ItemSavedSearchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots cover the root and the bound views in 0 to 8, plus the two id-only views
        // from sViewsWithIds in 9 and 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ItemSavedSearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots map to the superclass parameters as 9 btExpand, 8 clearBrandModelBtn, 7
        // editBrandModelBtn, 10 lytExpand, 0 the root lytParent, 4 notificationIv and 6 paramsTv;
        // slots 1, 2, 3 and 5 become the private views below.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[9]
            , (android.widget.ImageButton) bindings[8]
            , (android.widget.ImageButton) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[6]
            );
        // Tags that let mapBindings find these views are cleared once the views are held; btExpand
        // and lytExpand were found by id and keep theirs.
        this.clearBrandModelBtn.setTag(null);
        this.editBrandModelBtn.setTag(null);
        this.lytParent.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.notificationIv.setTag(null);
        this.paramsTv.setTag(null);
        setRootTag(root);
        // listeners
        this.mCallback9 = new OnClickListener(this, 3);
        this.mCallback7 = new OnClickListener(this, 1);
        this.mCallback8 = new OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x4 drops pending 0x1 or 0x2 bits, which loses nothing because 0x4
                // passes both the 0x5 and 0x4 tests in executeBindings.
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
        // Ids match those the setters send through notifyPropertyChanged; a value of the wrong
        // type for id 8 or 1 throws ClassCastException at the cast, and other ids return false.
        if (8 == variableId) {
            setItem((com.tm.rentedex.carProduct.search.SavedSearchItem) variable);
        }
        else if (1 == variableId) {
            setAdapter((com.tm.rentedex.carProduct.search.SavedSearchAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.tm.rentedex.carProduct.search.SavedSearchItem Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setAdapter(@Nullable com.tm.rentedex.carProduct.search.SavedSearchAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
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
            // Copying and clearing under the setters' lock means a bit set during this pass stays
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemName = null;
        boolean itemNotificationEnabled = false;
        int androidxDatabindingViewDataBindingSafeUnboxItemIdEqualsNullInt0Int8 = 0;
        int itemNotificationEnabledInt4Int0 = 0;
        com.tm.rentedex.carProduct.search.SavedSearchItem item = mItem;
        java.lang.String itemId = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxItemIdEqualsNull = false;
        com.tm.rentedex.carProduct.search.SavedSearchAdapter adapter = mAdapter;

        // Example: after setAdapter alone the flags are 0x2, which fails every test in this
        // method, so no view changes.
        if ((dirtyFlags & 0x5L) != 0) {

                // A null item leaves name and id null and notificationEnabled false, so
                // mboundView3 becomes INVISIBLE and the four id-dependent views become GONE.
                if (item != null) {
                    // read item.name
                    itemName = item.getName();
                    // read item.notificationEnabled
                    itemNotificationEnabled = item.isNotificationEnabled();
                    // read item.id
                    itemId = item.getId();
                }
                if((dirtyFlags & 0x5L) != 0) {
                    if(itemNotificationEnabled) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }

                // read item.notificationEnabled ? View.VISIBLE : View.INVISIBLE
                itemNotificationEnabledInt4Int0 = ((itemNotificationEnabled) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));

                // read item.id == null
                androidxDatabindingViewDataBindingSafeUnboxItemIdEqualsNull = (itemId) == (null);
                if((dirtyFlags & 0x5L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxItemIdEqualsNull) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }

                // read item.id == null ? View.GONE : View.VISIBLE
                androidxDatabindingViewDataBindingSafeUnboxItemIdEqualsNullInt0Int8 = ((androidxDatabindingViewDataBindingSafeUnboxItemIdEqualsNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Set only on a full rebind; each listener reads mItem and mAdapter when clicked, so a new
        // item or adapter needs no re-attach.
        if ((dirtyFlags & 0x4L) != 0) {

            this.clearBrandModelBtn.setOnClickListener(mCallback9);
            this.editBrandModelBtn.setOnClickListener(mCallback8);
            this.mboundView1.setOnClickListener(mCallback7);
        }
        // Example: an item with a non-null id and notifications off makes editBrandModelBtn,
        // mboundView5, notificationIv and paramsTv VISIBLE and mboundView3 INVISIBLE; with a null
        // id those four become GONE and leave the layout, while INVISIBLE keeps mboundView3's
        // space.
        if ((dirtyFlags & 0x5L) != 0) {

            this.editBrandModelBtn.setVisibility(androidxDatabindingViewDataBindingSafeUnboxItemIdEqualsNullInt0Int8);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, itemName);
            this.mboundView3.setVisibility(itemNotificationEnabledInt4Int0);
            this.mboundView5.setVisibility(androidxDatabindingViewDataBindingSafeUnboxItemIdEqualsNullInt0Int8);
            this.notificationIv.setVisibility(androidxDatabindingViewDataBindingSafeUnboxItemIdEqualsNullInt0Int8);
            this.paramsTv.setVisibility(androidxDatabindingViewDataBindingSafeUnboxItemIdEqualsNullInt0Int8);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case reads the fields current at click time, does nothing if no adapter is set, and
        // passes the item on even when it is null.
        switch(sourceId) {
            // 3 is the listener attached to clearBrandModelBtn.
            case 3: {
                com.tm.rentedex.carProduct.search.SavedSearchItem item = mItem;
                com.tm.rentedex.carProduct.search.SavedSearchAdapter adapter = mAdapter;
                boolean adapterJavaLangObjectNull = false;

                adapterJavaLangObjectNull = (adapter) != (null);
                if (adapterJavaLangObjectNull) {

                    adapter.onClickDelete(item);
                }
                break;
            }
            // 1 is the listener attached to mboundView1.
            case 1: {
                com.tm.rentedex.carProduct.search.SavedSearchItem item = mItem;
                com.tm.rentedex.carProduct.search.SavedSearchAdapter adapter = mAdapter;
                boolean adapterJavaLangObjectNull = false;

                adapterJavaLangObjectNull = (adapter) != (null);
                if (adapterJavaLangObjectNull) {

                    adapter.onItemClick(item);
                }
                break;
            }
            // 2 is the listener attached to editBrandModelBtn.
            case 2: {
                com.tm.rentedex.carProduct.search.SavedSearchItem item = mItem;
                com.tm.rentedex.carProduct.search.SavedSearchAdapter adapter = mAdapter;
                boolean adapterJavaLangObjectNull = false;

                adapterJavaLangObjectNull = (adapter) != (null);
                if (adapterJavaLangObjectNull) {

                    adapter.onClickEdit(item);
                }
                break;
            }
        }
    }
}
