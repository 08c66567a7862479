/*
 * Binds one car part card. It keeps a Part and a BusinessCarPartAdapter, turns the part's name,
 * city details, formatted price, price presence, vip flag and video flag into text and visibility
 * on the card's views, and sends card clicks to the adapter. Setters record what changed as bits
 * in mDirtyFlags and ask for a rebind. executeBindings later takes and clears those bits under the
 * lock and refreshes only the views those bits cover. Bit 0x1 stands for the product, 0x2 for the
 * adapter and 0x4 for a full refresh.
 */
package com.tm.rentedex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tm.rentedex.R;

public class ItemBusinessCarPartBindingImpl extends ItemBusinessCarPartBinding implements com.tm.rentedex.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that carry an id but no binding expression get the fixed slots 7 and 8, after the
        // seven bound views in slots 0 to 6, which is why mapBindings is asked for 9 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.image, 7);
        sViewsWithIds.put(R.id.order_enabled_iv, 8);
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x4 before
     * any binding runs.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final com.google.android.material.card.MaterialCardView cardView;
    @NonNull
    private final android.widget.ImageButton videoButton;
    @NonNull
    private final android.widget.TextView cityText;
    @NonNull
    private final android.widget.FrameLayout priceContainer;
    @NonNull
    private final android.widget.TextView priceText;
    @NonNull
    private final android.widget.ImageView vipIcon;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public ItemBusinessCarPartBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 9-slot array from the inflated tree, and the private constructor
        // casts each slot to its view type, so these slot numbers must match the layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemBusinessCarPartBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is reserved for the registration that setProduct makes under id 0; slots
        // 7, 2 and 8 go to the parent constructor in that order.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[8]
            );
        this.cardView = (com.google.android.material.card.MaterialCardView) bindings[0];
        // Each located view has its tag cleared so the tag is free once the view has been mapped.
        this.cardView.setTag(null);
        this.videoButton = (android.widget.ImageButton) bindings[1];
        this.videoButton.setTag(null);
        this.cityText = (android.widget.TextView) bindings[3];
        this.cityText.setTag(null);
        this.priceContainer = (android.widget.FrameLayout) bindings[4];
        this.priceContainer.setTag(null);
        this.priceText = (android.widget.TextView) bindings[5];
        this.priceText.setTag(null);
        this.vipIcon = (android.widget.ImageView) bindings[6];
        this.vipIcon.setTag(null);
        this.name.setTag(null);
        setRootTag(root);
        // This binding is passed as the Listener with source id 1, and its only callback here is
        // _internalCallbackOnClick.
        mCallback1 = new com.tm.rentedex.generated.callback.OnClickListener(this, 1);
        // Sets the full-refresh bit so the first executeBindings attaches the click listener and
        // fills every product view, even while no product is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, because 0x4 alone already passes both the 0x4 and
                // 0x5 masks in executeBindings.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including 0x2 from setAdapter alone, although that bit by itself
            // changes no view.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 14: product
        if (14 == variableId) {
            setProduct((com.tm.rentedex.carProductPart.Part) variable);
        }
        // 1: adapter
        else if (1 == variableId) {
            setAdapter((com.tm.rentedex.carProductPart.BusinessCarPartAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setProduct(@Nullable com.tm.rentedex.carProductPart.Part Product) {
        // Moves the change registration for local field 0 to the new product, so its later
        // notifications reach onFieldChange.
        updateRegistration(0, Product);
        this.mProduct = Product;
        synchronized(this) {
            // For example, the bits are 0x4 after the constructor, setting a product makes them
            // 0x5, and executeBindings then refreshes every product view.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Override
    public void setAdapter(@Nullable com.tm.rentedex.carProductPart.BusinessCarPartAdapter Adapter) {
        // The adapter is never registered and is read only when a click arrives. Its bit 0x2 is
        // outside both masks in executeBindings, so changing it redraws nothing.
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
                // Local field 0 is the product registered in setProduct; any other id reports no
                // change.
                return onChangeProduct((com.tm.rentedex.carProductPart.Part) object, fieldId);
        }
        return false;
    }
    private boolean onChangeProduct(com.tm.rentedex.carProductPart.Part Product, int fieldId) {
        // field id 0 stands for a change of the whole object
        if (fieldId == 0) {
            synchronized(this) {
                    // Only whole-object changes mark the views dirty; a change reported for a
                    // single property id returns false and triggers nothing.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are read and cleared under one lock, so a bit that a setter sets while
            // views are updating stays in mDirtyFlags for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String productName = null;
        com.tm.rentedex.carProductPart.Part product = mProduct;
        java.lang.String cityDetails = null;
        java.lang.Boolean vip = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxProductVip = false;
        com.tm.rentedex.carProductPart.BusinessCarPartAdapter adapter = mAdapter;
        java.lang.String postPriceDetails = null;
        int productVideoExistVISIBLEGONE = 0;
        java.math.BigDecimal productPrice = null;
        boolean productPriceJavaLangObjectNull = false;
        boolean productIsVideoExist = false;
        int videoButtonVipJavaLangBooleanFalseVIPAndroidViewViewGONEAndroidViewViewVISIBLE = 0;
        int productPriceMainComponentsViewVISIBLEGONE = 0;

        // Bits 0x1 or 0x4 cause the product to be read, while 0x2 alone skips all of it.
        if ((dirtyFlags & 0x5L) != 0) {



                // With a null product every value keeps its default: the texts are null, video is
                // false, the price is null, and safeUnbox turns the null vip into false. The video
                // button, the price views and the vip icon then all become GONE.
                if (product != null) {
                    // read product.name
                    productName = product.getName();
                    // read product.vip
                    vip = product.getVip();
                    // read product.videoExist
                    productIsVideoExist = product.isVideoExist();
                    // read product.priceValueFormatted
                    postPriceDetails = product.getPriceValueFormatted();
                    // read product.price
                    productPrice = product.getPrice();
                    // read product.cityDetails
                    cityDetails = product.getCityDetails();
                }
            if((dirtyFlags & 0x5L) != 0) {
                if(productIsVideoExist) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(product.vip)
                androidxDatabindingViewDataBindingSafeUnboxProductVip = androidx.databinding.ViewDataBinding.safeUnbox(vip);


                // read product.videoExist ? View.VISIBLE : View.GONE
                productVideoExistVISIBLEGONE = ((productIsVideoExist) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read product.price != null
                productPriceJavaLangObjectNull = (productPrice) != (null);
            if((dirtyFlags & 0x5L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxProductVip) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(productPriceJavaLangObjectNull) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(product.vip) ? View.VISIBLE : View.GONE
                videoButtonVipJavaLangBooleanFalseVIPAndroidViewViewGONEAndroidViewViewVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxProductVip) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read product.price != null ? View.VISIBLE : View.GONE
                productPriceMainComponentsViewVISIBLEGONE = ((productPriceJavaLangObjectNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // The listener is attached only on a full refresh. It reads mProduct and mAdapter when
            // clicked, so later setters need not attach it again.
            this.cardView.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // For example, a product with a null price has priceContainer and priceText set to
            // GONE, yet priceText still receives the formatted text, which shows once a later pass
            // finds a price.
            this.videoButton.setVisibility(productVideoExistVISIBLEGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cityText, cityDetails);
            this.priceContainer.setVisibility(productPriceMainComponentsViewVISIBLEGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceText, postPriceDetails);
            this.priceText.setVisibility(productPriceMainComponentsViewVISIBLEGONE);
            this.vipIcon.setVisibility(videoButtonVipJavaLangBooleanFalseVIPAndroidViewViewGONEAndroidViewViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.name, productName);
        }
    }
    /**
     * sourceId is not checked because mCallback1 is the only callback. The product is passed as it
     * stands, possibly null, while a null adapter drops the click.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // product
        com.tm.rentedex.carProductPart.Part product = mProduct;
        // adapter != null
        boolean adapterJavaLangObjectNull = false;
        // adapter
        com.tm.rentedex.carProductPart.BusinessCarPartAdapter adapter = mAdapter;



        adapterJavaLangObjectNull = (adapter) != (null);
        if (adapterJavaLangObjectNull) {






            adapter.onProductClick(product);
        }
    }

}
