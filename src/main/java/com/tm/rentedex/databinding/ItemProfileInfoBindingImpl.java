/*
 * Fills a profile info row from a ProfileInfoAttribute: its type picks the icon, its display value
 * becomes the row's text, and the row is clickable unless the type is BIG_DESCRIPTION. A tap on
 * the clickable layout goes through one listener to the adapter's onAttributeClick with the
 * current attribute. The setters and invalidateAll set bits in mDirtyFlags and request a rebind.
 * executeBindings takes and clears those bits under the object's lock, and it rebinds only when
 * the attribute bit or the full-rebind bit is set.
 */
package com.tm.rentedex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tm.rentedex.R;

public class ItemProfileInfoBindingImpl extends ItemProfileInfoBinding implements com.tm.rentedex.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The PhotoView is found by id and placed in slot 4, the slot that the private constructor
        // passes to the base class.
        sViewsWithIds.put(R.id.image, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.LinearLayout clickableLayout;
    @NonNull
    private final android.widget.ImageView iconView;
    @NonNull
    private final android.widget.TextView valueText;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener attributeClickListener;

    public ItemProfileInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 to 3 come from binding tags, and 4 is the image.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemProfileInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.github.chrisbanes.photoview.PhotoView) bindings[4]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.clickableLayout = (android.widget.LinearLayout) bindings[1];
        this.clickableLayout.setTag(null);
        this.iconView = (android.widget.ImageView) bindings[2];
        this.iconView.setTag(null);
        this.valueText = (android.widget.TextView) bindings[3];
        this.valueText.setTag(null);
        setRootTag(root);
        // listeners
        attributeClickListener = new com.tm.rentedex.generated.callback.OnClickListener(this, 1);
        // Sets the full-rebind state, so the first pass sets the icon, the text and the click
        // state.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 & 0x6 is nonzero, so a full rebind refreshes every attribute-driven view.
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
        // Ids 1 and 3 match the numbers passed to notifyPropertyChanged in setAdapter and
        // setAttribute; any other id returns false.
        if (1 == variableId) {
            setAdapter((com.tm.rentedex.businessAccount.ProfileInfoAdapter) variable);
        }
        else if (3 == variableId) {
            setAttribute((com.tm.rentedex.businessAccount.ProfileInfoAttribute) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAdapter(@Nullable com.tm.rentedex.businessAccount.ProfileInfoAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            // No view block tests 0x1, because 0x6 covers only the attribute and full-rebind bits.
            // A new adapter therefore changes no view and is picked up at click time.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setAttribute(@Nullable com.tm.rentedex.businessAccount.ProfileInfoAttribute Attribute) {
        this.mAttribute = Attribute;
        synchronized(this) {
            // Bit 0x2 makes the next pass reread the attribute's type and display value.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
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
            // Snapshot and clear under the lock, so a setter racing with this pass sets bits for
            // the next one instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.tm.rentedex.businessAccount.ProfileInfoAdapter adapter = mAdapter;
        com.tm.rentedex.businessAccount.ProfileInfoAttribute attribute = mAttribute;
        android.text.Spanned attributeDisplayVal = null;
        java.lang.String attributeType = null;
        boolean attributeTypeBigDescription = false;
        boolean clickable = false;

        // Runs when the attribute changed or a full rebind is pending. A null attribute leaves the
        // type and text null.
        if ((dirtyFlags & 0x6L) != 0) {



                if (attribute != null) {
                    // read attribute.type
                    attributeType = attribute.getType();
                    // read attribute.displayVal
                    attributeDisplayVal = attribute.getDisplayVal();
                }


                // The comparison ignores case, so "big_description" matches too. A null type
                // leaves the flag false, which makes the row clickable.
                if (attributeType != null) {
                    // read attribute.type.equalsIgnoreCase("BIG_DESCRIPTION")
                    attributeTypeBigDescription = attributeType.equalsIgnoreCase("BIG_DESCRIPTION");
                }
            if((dirtyFlags & 0x6L) != 0) {
                if(attributeTypeBigDescription) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read !attribute.type.equalsIgnoreCase("BIG_DESCRIPTION")
                clickable = !attributeTypeBigDescription;
        }

        // Example: for type "BIG_DESCRIPTION", clickable is false, so the layout is neither
        // focusable nor clickable; for any other type or a null type, both are true.
        if ((dirtyFlags & 0x6L) != 0) {

            this.clickableLayout.setFocusable(clickable);
            // Installs the listener and applies the clickable flag, so a BIG_DESCRIPTION row
            // ignores taps.
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.clickableLayout, attributeClickListener, clickable);
            // The icon is chosen by ProfileInfoAttribute's static helper from the type, which can
            // be null here.
            com.tm.rentedex.businessAccount.ProfileInfoAttribute.setAttributeIcon(this.iconView, attributeType);
            // The display value is a Spanned, so any styling it carries reaches the text view.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueText, attributeDisplayVal);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // adapter != null
        boolean adapterJavaLangObjectNull = false;
        // adapter
        com.tm.rentedex.businessAccount.ProfileInfoAdapter adapter = mAdapter;
        // attribute
        com.tm.rentedex.businessAccount.ProfileInfoAttribute attribute = mAttribute;



        // There is only one listener, so sourceId is not checked. A null adapter makes the tap do
        // nothing, and the attribute is passed on even if it is null.
        adapterJavaLangObjectNull = (adapter) != (null);
        if (adapterJavaLangObjectNull) {




            adapter.onAttributeClick(attribute);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: adapter
        0x2L: attribute
        0x4L: full rebind
        0x8L: !attribute.type.equalsIgnoreCase("BIG_DESCRIPTION")
        0x10L: attribute.type.equalsIgnoreCase("BIG_DESCRIPTION")
    flag mapping end*/
}
