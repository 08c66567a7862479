/*
 * Keeps a category row's checkbox and name text in step with a Category object in both directions.
 * setCategory and invalidateAll record in mDirtyFlags why a refresh is needed, then request a
 * rebind. executeBindings later consumes those flags and pushes the selected state and name into
 * the views. On a full pass it also installs an inverse listener that writes checkbox toggles back
 * into the Category.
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
import com.tm.rentedex.utils.Category;

public class SelectMultiCategoryItemLayoutBindingImpl extends SelectMultiCategoryItemLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only categoryParentLayout is located by id, at slot 3 of the four-slot bindings array.
        // Slots 0 to 2 are the ripple root, the name text and the checkbox, as the constructor
        // casts them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.categoryParentLayout, 3);
    }
    // views
    @NonNull
    private final com.balysv.materialripple.MaterialRippleLayout mboundView0;
    // listeners
    private InverseBindingListener isCategorySelectedandroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of category.selected
            boolean isCategorySelectedBoolean = isCategorySelected.isChecked();
            // category != null
            boolean categoryJavaLangObjectNull = false;
            // category
            Category category = mCategory;

            // A toggle with no category bound is dropped rather than stored anywhere.
            categoryJavaLangObjectNull = (category) != (null);
            if (categoryJavaLangObjectNull) {




                category.setSelected(((boolean) (isCategorySelectedBoolean)));
            }
        }
    };
    // General
    private long mDirtyFlags = -1L;

    public SelectMultiCategoryItemLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private SelectMultiCategoryItemLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.isCategorySelected.setTag(null);
        this.mboundView0 = (com.balysv.materialripple.MaterialRippleLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nameTxtCategorySelect.setTag(null);
        setRootTag(root);
        // This initial invalidation ensures the first executeBindings sees bit 0x2 and installs
        // the checkbox listener.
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
        // Only variable id 6 is accepted, the same id setCategory reports through
        // notifyPropertyChanged. Any other id returns false and changes nothing.
        if (6 == variableId) {
            setCategory((com.tm.rentedex.utils.Category) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCategory(@Nullable Category Category) {
        this.mCategory = Category;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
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
            // The flags are read and cleared under one lock, so a setCategory arriving after the
            // clear sets a fresh bit and requests another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean isCategorySelected = false;
        java.lang.String categoryName = null;
        com.tm.rentedex.utils.Category category = mCategory;

        // Mask 0x3 covers both reasons to refresh. For example, after setCategory alone the flags
        // are 0x1, so the text and checkbox update, while the 0x2 block below is skipped and the
        // listener stays as installed.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null category the defaults stay false and null, so the checkbox is
                // unchecked and a null name is passed to the adapter.
                if (category != null) {
                    // read category.selected
                    isCategorySelected = category.isSelected();
                    // read category.categoryName
                    categoryName = category.getCategoryName();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.isCategorySelected, isCategorySelected);
            com.tm.rentedex.utils.Category.setCategoryName(this.nameTxtCategorySelect, categoryName);
        }
        if ((dirtyFlags & 0x2L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.isCategorySelected, (android.widget.CompoundButton.OnCheckedChangeListener)null, (androidx.databinding.InverseBindingListener)isCategorySelectedandroidCheckedAttrChanged);
        }
    }
}
