/*
 * Binds one OtherProduct and an OtherProductAdapter to a product row. The setters store the value,
 * mark a dirty bit under the object lock and request a rebind; executeBindings then takes and
 * clears the bits and writes the title, description, city details, price, VIP state, options menu
 * and ignore reason into the views. Bit 0x1 stands for the product, 0x2 for the adapter and 0x4
 * for a full rebind, and each write block checks a mask that includes 0x4. Listeners with ids 1
 * and 2 route row and menu clicks through _internalCallbackOnClick to the adapter, which receives
 * the current product.
 */
package com.tm.rentedex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tm.rentedex.R;

/**
 * Acts as the click Listener for both OnClickListener wrappers and receives their source ids.
 */
public class OtherProductBindingImpl extends OtherProductBinding implements com.tm.rentedex.generated.callback.OnClickListener.Listener {

    /**
     * There are no included layouts to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The thumbnail and the inner layout have ids but no expressions; they are placed at
        // indices 9 and 10 of the bindings array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.other_product_thumbnail, 9);
        sViewsWithIds.put(R.id.other_product_layout, 10);
    }
    // views
    private final android.widget.LinearLayout mboundView0;
    /**
     * Container that takes the VIP background drawable.
     */
    private final android.widget.RelativeLayout mboundView1;
    /**
     * Menu button, visible only with a non-empty options list and wired to callback id 2.
     */
    private final android.widget.ImageButton mboundView8;
    // listeners
    private final android.view.View.OnClickListener mCallback21;
    /**
     * Row click listener with id 1, leading to onProductClick.
     */
    private final android.view.View.OnClickListener mCallback20;

    public OtherProductBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Fills 11 slots: indices 0 to 8 hold the tagged bound views, and 9 and 10 hold the views
        // listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private OtherProductBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are watched; the views follow in the order the base
        // class takes them.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        // The binding-lookup tags are cleared on every expression-bound view; the two views from
        // sViewsWithIds are found by id and are left untouched here.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView8 = (android.widget.ImageButton) bindings[8];
        this.mboundView8.setTag(null);
        this.myCarProductStatus.setTag(null);
        this.otherProductCityAndDate.setTag(null);
        this.otherProductDescription.setTag(null);
        this.otherProductIsSold.setTag(null);
        this.otherProductTitle.setTag(null);
        this.priceOtherProduct.setTag(null);
        // Ties this binding to the root view so it can be looked up from that view.
        setRootTag(root);
        // listeners
        mCallback21 = new com.tm.rentedex.generated.callback.OnClickListener(this, 2);
        mCallback20 = new com.tm.rentedex.generated.callback.OnClickListener(this, 1);
        // Triggers the first full binding pass, which also attaches the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is part of every group mask (0x5, 0x6, 0x4), so setting it alone rebinds
                // everything.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as a pending binding.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 11 is the product and id 1 the adapter; any other id returns false and leaves the
        // state unchanged, while a value of the wrong type fails on the cast.
        if (11 == variableId) {
            setProduct((com.tm.rentedex.otherProduct.OtherProduct) variable);
        }
        else if (1 == variableId) {
            setAdapter((com.tm.rentedex.otherProduct.OtherProductAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setProduct(@Nullable com.tm.rentedex.otherProduct.OtherProduct Product) {
        // Stores the product, marks bit 0x1 under the lock, notifies callbacks for id 11 and then
        // schedules the rebind.
        this.mProduct = Product;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    @Override
    public void setAdapter(@Nullable com.tm.rentedex.otherProduct.OtherProductAdapter Adapter) {
        // Marks bit 0x2; an adapter change only updates the status visibility during binding, and
        // the adapter is read again on each click.
        this.mAdapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the bits atomically, so a setter racing with this pass schedules a
            // later pass rather than being dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.tm.rentedex.otherProduct.OtherProduct product = mProduct;
        java.lang.String cityAndElapsedTimeDetails = null;
        java.lang.String productDescription = null;
        java.lang.String productGetIgnoreReason = null;
        java.math.BigDecimal productPrice = null;
        boolean productPriceNotNull = false;
        java.util.ArrayList<com.tm.rentedex.common.ProductOption> productOptions = null;
        boolean productOptionsNotNull = false;
        com.tm.rentedex.otherProduct.OtherProductAdapter adapter = mAdapter;
        java.lang.Boolean productVip = null;
        boolean productVipBoolean = false;
        java.lang.String productTitle = null;
        int productPriceVisibility = 0;
        int productVipVisibility = 0;
        android.graphics.drawable.Drawable productVipBackground = null;
        java.lang.String productGetPriceValueFormatted = null;
        boolean adapterIsPrivate = false;
        int carStatusVisibility = 0;
        int productOptionsSize = 0;
        boolean productOptionsSizeInt0 = false;
        boolean productHasOptions = false;
        int productMenuVisibility = 0;

        // The product group runs on bit 0x1 or 0x4.
        if ((dirtyFlags & 0x5L) != 0) {

                // With a null product every value stays null or false: the texts are cleared, the
                // price, VIP badge and menu are hidden, and the background is removed.
                if (product != null) {
                    // read product.cityAndElapsedTimeDetails
                    cityAndElapsedTimeDetails = product.getCityAndElapsedTimeDetails();
                    // read product.price
                    productPrice = product.getPrice();
                    // read product.ignoreReason
                    productGetIgnoreReason = product.getIgnoreReason();
                    // read product.title
                    productTitle = product.getTitle();
                    // read product.vip
                    productVip = product.getVip();
                    // read product.description
                    productDescription = product.getDescription();
                    // read product.priceValueFormatted
                    productGetPriceValueFormatted = product.getPriceValueFormatted();
                    // read product.options
                    productOptions = product.getOptions();
                }

                // read product.price != null
                productPriceNotNull = (productPrice) != (null);
                // read product.vip, null counts as false
                productVipBoolean = androidx.databinding.ViewDataBinding.safeUnbox(productVip);
                // read product.options != null
                productOptionsNotNull = (productOptions) != (null);

                // These extra bits record the chosen branch in the local copy only; 0x40 (options
                // not null) is the one checked again below.
                if((dirtyFlags & 0x5L) != 0) {
                    // A null price hides the price view, while any present price shows it with the
                    // formatted text.
                    if(productPriceNotNull) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                // Example: a true vip sets 0x100 and 0x4000, shows the sold badge and loads the
                // vip_bg drawable using mboundView1's context.
                if((dirtyFlags & 0x5L) != 0) {
                    if(productVipBoolean) {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x2000L;
                    }
                }
                if((dirtyFlags & 0x5L) != 0) {
                    if(productOptionsNotNull) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                    // read product.price != null ? View.VISIBLE : View.GONE
                    productPriceVisibility = ((productPriceNotNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read product.vip ? @drawable/vip_bg : null
                    productVipBackground = (productVipBoolean) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView1.getContext(), R.drawable.vip_bg)) : (null);
                    // read product.vip ? View.VISIBLE : View.GONE
                    productVipVisibility = ((productVipBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // The adapter group runs on bit 0x2 or 0x4; a null adapter counts as not private, which
        // hides the status view.
        if ((dirtyFlags & 0x6L) != 0) {

                if (adapter != null) {
                    // read adapter.isPrivate()
                    adapterIsPrivate = adapter.isPrivate();
                }
                if((dirtyFlags & 0x6L) != 0) {
                    if(adapterIsPrivate) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                    // read adapter.isPrivate() ? View.VISIBLE : View.GONE
                    carStatusVisibility = ((adapterIsPrivate) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // The size is read only when options were non-null in this pass, otherwise it stays 0.
        // Example: three options give size 3, so hasOptions is true and the menu shows.
        if ((dirtyFlags & 0x40L) != 0) {

                if (productOptions != null) {
                    // read product.options.size()
                    productOptionsSize = productOptions.size();
                }
                // read product.options.size() > 0
                productOptionsSizeInt0 = (productOptionsSize) > (0);
        }
        // Both conditions must hold for the menu to show: a non-null list and a size above 0.
        if ((dirtyFlags & 0x5L) != 0) {

                // read product.options != null ? product.options.size() > 0 : false
                productHasOptions = ((productOptionsNotNull) ? (productOptionsSizeInt0) : (false));
                if((dirtyFlags & 0x5L) != 0) {
                    if(productHasOptions) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }
                    // read product has options ? View.VISIBLE : View.GONE
                    productMenuVisibility = ((productHasOptions) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // The listeners do not depend on any variable, so they are set only on a full
        // invalidation; setting them before the values are written does not change the result.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView0.setOnClickListener(mCallback20);
            this.mboundView8.setOnClickListener(mCallback21);
        }
        // Writes every product-derived value together; the ignore reason is applied through
        // CarProduct.setCarStatus.
        if ((dirtyFlags & 0x5L) != 0) {

            // read product.vip ? @drawable/vip_bg : null
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView1, productVipBackground);
            // read product has options ? View.VISIBLE : View.GONE
            this.mboundView8.setVisibility(productMenuVisibility);
            // read product.ignoreReason
            com.tm.rentedex.carProduct.CarProduct.setCarStatus(myCarProductStatus, productGetIgnoreReason);
            // read product.cityAndElapsedTimeDetails
            androidx.databinding.adapters.TextViewBindingAdapter.setText(otherProductCityAndDate, cityAndElapsedTimeDetails);
            // read product.description
            androidx.databinding.adapters.TextViewBindingAdapter.setText(otherProductDescription, productDescription);
            // read product.vip ? View.VISIBLE : View.GONE
            this.otherProductIsSold.setVisibility(productVipVisibility);
            // read product.title
            androidx.databinding.adapters.TextViewBindingAdapter.setText(otherProductTitle, productTitle);
            // read product.priceValueFormatted
            androidx.databinding.adapters.TextViewBindingAdapter.setText(priceOtherProduct, productGetPriceValueFormatted);
            // read product.price != null ? View.VISIBLE : View.GONE
            this.priceOtherProduct.setVisibility(productPriceVisibility);
        }
        // The status visibility is written on its own, so an adapter change does not rewrite the
        // product's texts.
        if ((dirtyFlags & 0x6L) != 0) {

            this.myCarProductStatus.setVisibility(carStatusVisibility);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // adapter != null
        boolean adapterJavaLangObjectNull = false;
        // product
        com.tm.rentedex.otherProduct.OtherProduct product = mProduct;
        // adapter
        com.tm.rentedex.otherProduct.OtherProductAdapter adapter = mAdapter;



        // The adapter and product are read when the click happens; a null adapter ignores both
        // clicks.
        switch(sourceId) {
            case 2: {
                // adapter != null
                adapterJavaLangObjectNull = (adapter) != (null);
                if (adapterJavaLangObjectNull) {

                    // A menu click forwards the tapped view and the product.
                    adapter.onMenuClicked(callbackArg_0, product);
                }
                break;
            }
            case 1: {
                // adapter != null
                adapterJavaLangObjectNull = (adapter) != (null);
                if (adapterJavaLangObjectNull) {

                    // A row click forwards only the product, which may be null.
                    adapter.onProductClick(product);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): product
        flag 1 (0x2L): adapter
        flag 2 (0x4L): null
    flag mapping end*/
}
