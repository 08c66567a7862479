/*
 * Concrete binding for the part-type item: it maps the inflated views, tracks dirty bits and, on
 * each binding pass, writes the part type's city name into the text view. setPartType and
 * invalidateAll set bits and request a rebind. executeBindings later takes and clears those bits
 * under the object lock and applies only the work they cover. Bit 0x1 follows partType and bit 0x2
 * forces the first full pass.
 */
package com.tm.rentedex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tm.rentedex.R;

public class ItemSelectPartTypeLayoutBindingImpl extends ItemSelectPartTypeLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // cityParentLayout is located by its id, so mapBindings puts it at slot 2 of the array the
        // constructor reads.
        sViewsWithIds.put(R.id.cityParentLayout, 2);
    }
    // views
    @NonNull
    private final com.balysv.materialripple.MaterialRippleLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public ItemSelectPartTypeLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root at 0, the text view at 1 and cityParentLayout at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemSelectPartTypeLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
            );
        this.mboundView0 = (com.balysv.materialripple.MaterialRippleLayout) bindings[0];
        // Clears the tag that mapping used to find this view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Ends construction by marking a full rebind, so the text is written on the first pass
        // even if setPartType is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, replacing the all-ones start value of the field so only
                // the initial-pass bit remains.
                mDirtyFlags = 0x2L;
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
        // Any id other than 12 is refused with false, telling the caller this layout has no such
        // variable.
        if (12 == variableId) {
            setPartType((com.tm.rentedex.common.PartTypeCommon) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPartType(@Nullable com.tm.rentedex.common.PartTypeCommon PartType) {
        this.mPartType = PartType;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies with the same id 12 that setVariable accepts, then asks for a rebind.
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked here (local field count 0), so no field change ever
        // needs a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the bits inside the lock means a setter that runs during this
            // pass sets fresh bits and causes another pass instead of being lost.
            mDirtyFlags = 0;
        }
        java.lang.String partTypeCityName = null;
        com.tm.rentedex.common.PartTypeCommon partType = mPartType;

        // Mask 0x3 covers both the partType bit and the initial-pass bit; with a null partType the
        // name stays null.
        if ((dirtyFlags & 0x3L) != 0) {
            if (partType != null) {
                // read partType.cityName
                partTypeCityName = partType.getCityName();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The text view and the possibly null name are handed to City.setCityName rather than
            // set directly.
            com.tm.rentedex.utils.City.setCityName(this.mboundView1, partTypeCityName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): partType
        flag 1 (0x2L): null
    flag mapping end*/
}
