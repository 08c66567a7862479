/*
 * Keeps a city row's checkbox and private name TextView in step with a City object. setCity and
 * invalidateAll set bits in mDirtyFlags and request a rebind. executeBindings then reads and
 * clears those bits under a lock, and writes the city's selected state and name into the views. On
 * a full invalidation it also attaches an inverse listener that copies checkbox changes back into
 * the City.
 */
package com.tm.rentedex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.tm.rentedex.R;
import com.tm.rentedex.utils.City;

public class SelectMultiCityItemLayoutBindingImpl extends SelectMultiCityItemLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only cityParentLayout is found by id, at slot 3. Slot 0 is the ripple root, slot 1 the
        // private name text and slot 2 the checkbox, matching the constructor's casts.
        sViewsWithIds.put(R.id.cityParentLayout, 3);
    }
    // views
    @NonNull
    private final com.balysv.materialripple.MaterialRippleLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    // listeners
    private InverseBindingListener isCitySelectedandroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of city.selected
            boolean isCitySelectedBoolean = isCitySelected.isChecked();
            // city != null
            boolean cityJavaLangObjectNull = false;
            // city
            City city = mCity;

            // When no city is bound, a checkbox toggle leaves the model untouched.
            cityJavaLangObjectNull = (city) != (null);
            if (cityJavaLangObjectNull) {




                city.setSelected(((boolean) (isCitySelectedBoolean)));
            }
        }
    };
    // General
    private long mDirtyFlags = -1L;

    public SelectMultiCityItemLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private SelectMultiCityItemLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[2]
            );
        this.isCitySelected.setTag(null);
        this.mboundView0 = (com.balysv.materialripple.MaterialRippleLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Sets bit 0x2 so the first binding pass also wires the inverse checkbox listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Variable id 7 is the one setCity announces. Other ids are reported as not handled by
        // returning false.
        if (7 == variableId) {
            setCity((com.tm.rentedex.utils.City) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCity(@Nullable City City) {
        this.mCity = City;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable fields are tracked and this method always
        // returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing under one lock means a setCity made after the clear sets a fresh
        // bit and triggers another rebind instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean isCitySelected = false;
        java.lang.String cityName = null;
        com.tm.rentedex.utils.City city = mCity;

        // For example, setCity(x) on a bound row leaves the flags at 0x1. 0x1 & 0x3 is non-zero,
        // so the name and checked state refresh, while 0x1 & 0x2 is zero, so setListeners is not
        // called again.
        if ((dirtyFlags & 0x3L) != 0) {



                if (city != null) {
                    // read city.selected
                    isCitySelected = city.isSelected();
                    // read city.cityName
                    cityName = city.getCityName();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.isCitySelected, isCitySelected);
            // cityName is null when city is null; the static City.setCityName adapter receives
            // that null as is.
            com.tm.rentedex.utils.City.setCityName(this.mboundView1, cityName);
        }
        if ((dirtyFlags & 0x2L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.isCitySelected, (android.widget.CompoundButton.OnCheckedChangeListener)null, (androidx.databinding.InverseBindingListener)isCitySelectedandroidCheckedAttrChanged);
        }
    }
}
