/*
 * Binds one car product card. A CarProduct's brand and model text, city and elapsed-time text,
 * formatted price, price presence, vip and video flags become text and visibility on the card's
 * views, and card clicks reach BusinessCarProductAdapter.onProductClick. Setters mark bits in
 * mDirtyFlags (0x1 product, 0x2 adapter, 0x4 full refresh) and request a rebind. executeBindings
 * then refreshes the views under those bits. The product is registered under local field 0, so a
 * whole-object change reported by it marks the same bit as setProduct.
 */
package com.tm.rentedex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tm.rentedex.R;

public class ItemBusinessCarProductBindingImpl extends ItemBusinessCarProductBinding implements com.tm.rentedex.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 7 and 8 hold id-only views after the seven bound views in slots 0 to 6, so
        // mapBindings needs 9 slots.
        sViewsWithIds.put(R.id.image, 7);
        sViewsWithIds.put(R.id.order_enabled_iv, 8);
    }
    /**
     * The constructor's invalidateAll overwrites this starting value with 0x4.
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

    public ItemBusinessCarProductBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemBusinessCarProductBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 7, 2 and 8 are passed to the parent as image, name and orderEnabledIv, and one
        // local field is kept for the product registration.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[8]
            );
        this.cardView = (com.google.android.material.card.MaterialCardView) bindings[0];
        // Clears the tag on each mapped view once that view has been located.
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
        // This binding acts as the Listener for source id 1, and clicks come back to
        // _internalCallbackOnClick.
        mCallback1 = new com.tm.rentedex.generated.callback.OnClickListener(this, 1);
        // Sets the 0x4 bit so the first pass attaches the listener and fills the views even
        // without a product.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 passes both masks in executeBindings, so any other pending bit is made
                // redundant and is dropped.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A lone 0x2 from setAdapter still reports pending work, though no view depends on it.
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
            setProduct((com.tm.rentedex.carProduct.CarProduct) variable);
        }
        // 1: adapter
        else if (1 == variableId) {
            setAdapter((com.tm.rentedex.carProduct.BusinessCarProductAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setProduct(@Nullable com.tm.rentedex.carProduct.CarProduct Product) {
        // Switches the change registration at local field 0 from the previous product to this one.
        updateRegistration(0, Product);
        this.mProduct = Product;
        synchronized(this) {
            // For example, 0x4 after construction becomes 0x5, and both blocks of executeBindings
            // run.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Override
    public void setAdapter(@Nullable com.tm.rentedex.carProduct.BusinessCarProductAdapter Adapter) {
        // The adapter is only read on a click, and its bit 0x2 matches neither mask in
        // executeBindings, so no view is redrawn for it.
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
                // Only local field 0, the product, is handled; any other id returns false.
                return onChangeProduct((com.tm.rentedex.carProduct.CarProduct) object, fieldId);
        }
        return false;
    }
    private boolean onChangeProduct(com.tm.rentedex.carProduct.CarProduct Product, int fieldId) {
        // field id 0 stands for a change of the whole object
        if (fieldId == 0) {
            synchronized(this) {
                    // Only fieldId 0, a whole-object change, marks the product views dirty, while
                    // property-level ids are ignored.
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
            // The snapshot and clear happen together under the lock, so bits set during the update
            // stay for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String productBrandModelDetails = null;
        com.tm.rentedex.carProduct.CarProduct product = mProduct;
        java.lang.String productCityAndElapsedTimeDetails = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxProductVip = false;
        com.tm.rentedex.carProduct.BusinessCarProductAdapter adapter = mAdapter;
        java.lang.String postPriceDetails = null;
        int productVideoExistVISIBLEGONE = 0;
        java.lang.Object productPrice = null;
        boolean productPriceJavaLangObjectNull = false;
        boolean productIsVideoExist = false;
        int videoButtonVipJavaLangBooleanFalseVIPAndroidViewViewGONEAndroidViewViewVISIBLE = 0;
        int productPriceMainComponentsViewVISIBLEGONE = 0;

        // 0x1 or 0x4 re-reads the product, and 0x2 alone skips every read below.
        if ((dirtyFlags & 0x5L) != 0) {



                // A null product leaves texts null, vip, video and price presence false, so the
                // vip icon, video button and both price views end up GONE.
                if (product != null) {
                    // read product.brandModelDetails
                    productBrandModelDetails = product.getBrandModelDetails();
                    // read product.vip
                    androidxDatabindingViewDataBindingSafeUnboxProductVip = product.getVip();
                    // read product.videoExist
                    productIsVideoExist = product.isVideoExist();
                    // read product.cityAndElapsedTimeDetails
                    productCityAndElapsedTimeDetails = product.getCityAndElapsedTimeDetails();
                    // read product.priceValueFormatted
                    postPriceDetails = product.getPriceValueFormatted();
                    // read product.price
                    productPrice = product.getPrice();
                }
            if((dirtyFlags & 0x5L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxProductVip) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(productIsVideoExist) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read product.vip ? View.VISIBLE : View.GONE
                videoButtonVipJavaLangBooleanFalseVIPAndroidViewViewGONEAndroidViewViewVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxProductVip) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read product.videoExist ? View.VISIBLE : View.GONE
                productVideoExistVISIBLEGONE = ((productIsVideoExist) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read product.price != null
                productPriceJavaLangObjectNull = (productPrice) != (null);
            if((dirtyFlags & 0x5L) != 0) {
                if(productPriceJavaLangObjectNull) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // read product.price != null ? View.VISIBLE : View.GONE
                productPriceMainComponentsViewVISIBLEGONE = ((productPriceJavaLangObjectNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // The click listener is set only on a full refresh because it reads mProduct and mAdapter
        // at click time.
        if ((dirtyFlags & 0x4L) != 0) {

            this.cardView.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // priceContainer and priceText share one visibility. With a null price both are GONE,
            // yet priceText still gets postPriceDetails.
            this.videoButton.setVisibility(productVideoExistVISIBLEGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cityText, productCityAndElapsedTimeDetails);
            this.priceContainer.setVisibility(productPriceMainComponentsViewVISIBLEGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceText, postPriceDetails);
            this.priceText.setVisibility(productPriceMainComponentsViewVISIBLEGONE);
            this.vipIcon.setVisibility(videoButtonVipJavaLangBooleanFalseVIPAndroidViewViewGONEAndroidViewViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.name, productBrandModelDetails);
        }
    }
    /**
     * sourceId goes unchecked since id 1 is the only callback. The product, possibly null, is
     * passed on, and the click is dropped while mAdapter is null.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // product
        com.tm.rentedex.carProduct.CarProduct product = mProduct;
        // adapter != null
        boolean adapterJavaLangObjectNull = false;
        // adapter
        com.tm.rentedex.carProduct.BusinessCarProductAdapter adapter = mAdapter;



        adapterJavaLangObjectNull = (adapter) != (null);
        if (adapterJavaLangObjectNull) {






            adapter.onProductClick(product);
        }
    }

}
