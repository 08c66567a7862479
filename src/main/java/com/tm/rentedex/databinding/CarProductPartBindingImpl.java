/*
 * Binds one Part and a CarProductPartAdapter to a product row. Setting either variable marks a
 * dirty bit and requests a rebind, and executeBindings later copies the part's texts, VIP state,
 * options and ignore reason, plus the adapter's private flag, into the row's views. Dirty bits 0x1
 * (part), 0x2 (adapter) and 0x4 (everything) are shared under the object lock between the setters
 * and executeBindings, which takes and clears them in one step. Two click listeners with ids 1 and
 * 2 lead into _internalCallbackOnClick, which forwards row and menu clicks to the current adapter
 * along with the current part.
 */
package com.tm.rentedex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tm.rentedex.R;

/**
 * Implements the click Listener so the two OnClickListener wrappers can call back into
 * _internalCallbackOnClick with their source id.
 */
public class CarProductPartBindingImpl extends CarProductPartBinding implements com.tm.rentedex.generated.callback.OnClickListener.Listener {

    /**
     * There are no included layouts, so mapBindings has none to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Lists views that have an id but no binding expression; the thumbnail is placed at index
        // 9 of the bindings array so the base class can expose it.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.car_product_part_thumbnail, 9);
    }
    // views
    private final android.widget.LinearLayout mboundView0;
    /**
     * Row container that receives the VIP background drawable.
     */
    private final android.widget.RelativeLayout mboundView1;
    /**
     * Menu button, shown only when the part has a non-empty options list and wired to callback id
     * 2.
     */
    private final android.widget.ImageButton mboundView8;
    // listeners
    private final android.view.View.OnClickListener mCallback19;
    /**
     * Row-wide click listener with id 1, leading to onProductClick.
     */
    private final android.view.View.OnClickListener mCallback18;

    public CarProductPartBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 10-slot array: indices 0 to 8 hold the views found through their
        // binding tags, and index 9 holds the thumbnail from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private CarProductPartBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observable local fields to watch, which matches onFieldChange
        // never reporting a change.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[6]
            );
        // Clears the tag that mapBindings used to find each bound view.
        this.carProductPartBrandDetails.setTag(null);
        this.carProductPartCityAndDate.setTag(null);
        this.carProductPartIsSold.setTag(null);
        this.carProductPartName.setTag(null);
        this.carProductPartPrice.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView8 = (android.widget.ImageButton) bindings[8];
        this.mboundView8.setTag(null);
        this.myCarProductStatus.setTag(null);
        // Marks the root view with this binding so the binding can later be looked up from that
        // view.
        setRootTag(root);
        // listeners
        mCallback19 = new com.tm.rentedex.generated.callback.OnClickListener(this, 2);
        mCallback18 = new com.tm.rentedex.generated.callback.OnClickListener(this, 1);
        // Forces the first executeBindings to run every group, including the listener wiring,
        // which only happens under bit 0x4.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x4 is set, yet every group tests a mask that contains it (0x5, 0x6,
                // 0x4), so this bit alone redoes all bindings and the pending bits it overwrites
                // are still covered.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit, including the initial 0x4, counts as pending; there are no child
            // bindings to consult.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 9 is the part and id 1 is the adapter; any other id returns false, and a
        // value of the wrong type throws ClassCastException on the cast.
        if (9 == variableId) {
            setPart((com.tm.rentedex.carProductPart.Part) variable);
        }
        else if (1 == variableId) {
            setAdapter((com.tm.rentedex.carProductPart.CarProductPartAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPart(@Nullable com.tm.rentedex.carProductPart.Part Part) {
        // The field is stored before the bit is set, so the rebind triggered by that bit reads the
        // new part.
        this.mPart = Part;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies the property-change callbacks registered on this binding under id 9 before
        // scheduling the rebind.
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Override
    public void setAdapter(@Nullable com.tm.rentedex.carProductPart.CarProductPartAdapter Adapter) {
        // Follows the same pattern as setPart with bit 0x2 and property id 1; a new adapter only
        // refreshes the private-mode visibilities, and the adapter is read again on each click.
        this.mAdapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never triggers a rebind here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshots and clears the bits under the lock, so a setter that runs during this pass
            // sets bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String partPriceValueFormatted = null;
        java.util.ArrayList<com.tm.rentedex.common.ProductOption> partOptions = null;
        java.lang.String partProductDetails = null;
        java.lang.String partCityDetails = null;
        java.lang.Boolean partVip = null;
        com.tm.rentedex.carProductPart.Part part = mPart;
        int partOptionsSize = 0;
        boolean partOptionsNotNull = false;
        boolean partVipBoolean = false;
        int partVipVisibility = 0;
        java.lang.String partIgnoreReason = null;
        java.lang.String partName = null;
        boolean partOptionsSizeInt0 = false;
        boolean partHasOptions = false;
        int partMenuVisibility = 0;
        boolean adapterIsPrivate = false;
        int brandDetailsVisibility = 0;
        int carStatusVisibility = 0;
        android.graphics.drawable.Drawable partVipBackground = null;
        com.tm.rentedex.carProductPart.CarProductPartAdapter adapter = mAdapter;

        // The part group runs when bit 0x1 or 0x4 is set.
        if ((dirtyFlags & 0x5L) != 0) {

                // A null part leaves every value null or false, so the texts are cleared and the
                // VIP badge, background and menu are hidden.
                if (part != null) {
                    // read part.cityDetails
                    partCityDetails = part.getCityDetails();
                    // read part.options
                    partOptions = part.getOptions();
                    // read part.productDetails
                    partProductDetails = part.getProductDetails();
                    // read part.vip
                    partVip = part.getVip();
                    // read part.priceValueFormatted
                    partPriceValueFormatted = part.getPriceValueFormatted();
                    // read part.ignoreReason
                    partIgnoreReason = part.getIgnoreReason();
                    // read part.name
                    partName = part.getName();
                }

                // read part.options != null
                partOptionsNotNull = (partOptions) != (null);
                // read part.vip, null counts as false
                partVipBoolean = androidx.databinding.ViewDataBinding.safeUnbox(partVip);

                // The bits set here and below only record which branch was taken in the local
                // copy; of these, only 0x40 (options not null) is read later, to decide whether to
                // take the list size.
                if((dirtyFlags & 0x5L) != 0) {
                    if(partOptionsNotNull) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                // Example: a null vip gives safeUnbox false, so 0x8 and 0x800 are set, the sold
                // badge is GONE and the background drawable is null.
                if((dirtyFlags & 0x5L) != 0) {
                    if(partVipBoolean) {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                            dirtyFlags |= 0x800L;
                    }
                }
                    // read part.vip ? View.VISIBLE : View.GONE
                    partVipVisibility = ((partVipBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read part.vip ? @drawable/vip_bg : null
                    partVipBackground = (partVipBoolean) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView1.getContext(), R.drawable.vip_bg)) : (null);
        }
        // The adapter group runs on bit 0x2 or 0x4; a null adapter counts as not private, which
        // shows the brand details and hides the status view.
        if ((dirtyFlags & 0x6L) != 0) {

                if (adapter != null) {
                    // read adapter.isPrivate()
                    adapterIsPrivate = adapter.isPrivate();
                }
                // Private mode swaps the two views: brand details become GONE and the status view
                // VISIBLE, and the reverse happens otherwise.
                if((dirtyFlags & 0x6L) != 0) {
                    if(adapterIsPrivate) {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x2000L;
                    }
                }
                    // read adapter.isPrivate() ? View.GONE : View.VISIBLE
                    brandDetailsVisibility = ((adapterIsPrivate) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    // read adapter.isPrivate() ? View.VISIBLE : View.GONE
                    carStatusVisibility = ((adapterIsPrivate) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // The size is read only when options were non-null in this pass; otherwise it stays 0.
        // Example: an empty list gives size 0, so the menu button below is GONE.
        if ((dirtyFlags & 0x40L) != 0) {

                if (partOptions != null) {
                    // read part.options.size()
                    partOptionsSize = partOptions.size();
                }
                // read part.options.size() > 0
                partOptionsSizeInt0 = (partOptionsSize) > (0);
        }
        // hasOptions needs both a non-null list and a size above 0; if either fails, the menu
        // button is hidden.
        if ((dirtyFlags & 0x5L) != 0) {

                // read part.options != null ? part.options.size() > 0 : false
                partHasOptions = ((partOptionsNotNull) ? (partOptionsSizeInt0) : (false));
                if((dirtyFlags & 0x5L) != 0) {
                    if(partHasOptions) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                    // read part has options ? View.VISIBLE : View.GONE
                    partMenuVisibility = ((partHasOptions) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Writes all part-derived values in one block; setCarStatus receives the ignore reason,
        // which is null when the part is null.
        if ((dirtyFlags & 0x5L) != 0) {

                // read part.productDetails
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.carProductPartBrandDetails, partProductDetails);
                // read part.cityDetails
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.carProductPartCityAndDate, partCityDetails);
                // read part.vip ? View.VISIBLE : View.GONE
                this.carProductPartIsSold.setVisibility(partVipVisibility);
                // read part.name
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.carProductPartName, partName);
                // read part.priceValueFormatted
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.carProductPartPrice, partPriceValueFormatted);
                // read part.vip ? @drawable/vip_bg : null
                androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView1, partVipBackground);
                // read part has options ? View.VISIBLE : View.GONE
                this.mboundView8.setVisibility(partMenuVisibility);
                // read part.ignoreReason
                com.tm.rentedex.carProductPart.Part.setCarStatus(myCarProductStatus, partIgnoreReason);
        }
        // Adapter-derived visibilities are written in their own block, so an adapter change alone
        // does not rewrite the part's texts.
        if ((dirtyFlags & 0x6L) != 0) {

                this.carProductPartBrandDetails.setVisibility(brandDetailsVisibility);
                this.myCarProductStatus.setVisibility(carStatusVisibility);
        }
        // The listeners do not depend on either variable, so they are attached only on a full
        // invalidation such as the one from the constructor.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView0.setOnClickListener(mCallback18);
            this.mboundView8.setOnClickListener(mCallback19);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // adapter != null
        boolean adapterJavaLangObjectNull = false;
        // adapter
        com.tm.rentedex.carProductPart.CarProductPartAdapter adapter = mAdapter;
        // part
        com.tm.rentedex.carProductPart.Part part = mPart;



        // mAdapter and mPart are read at click time, so a click acts on the latest values; a null
        // adapter turns either click into a no-op.
        switch(sourceId) {
            case 2: {
                // adapter != null
                adapterJavaLangObjectNull = (adapter) != (null);
                if (adapterJavaLangObjectNull) {

                    // A menu click passes the clicked view along with the part.
                    adapter.onMenuClicked(callbackArg_0, part);
                }
                break;
            }
            case 1: {
                // adapter != null
                adapterJavaLangObjectNull = (adapter) != (null);
                if (adapterJavaLangObjectNull) {

                    // A row click passes only the part, which may be null if none was set.
                    adapter.onProductClick(part);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): part
        flag 1 (0x2L): adapter
        flag 2 (0x4L): null
    flag mapping end*/
}
