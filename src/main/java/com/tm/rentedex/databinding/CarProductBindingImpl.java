/*
 * Binds one car listing row. It keeps a CarProduct and a CarProductAdapter and, on each rebind,
 * copies the product's texts, price, drawables and flags into the row's views. The adapter's
 * private mode decides which status view, name and top icon are shown. Setters and observed
 * product changes set bits in mDirtyFlags (0x1 product, 0x2 adapter, 0x4 full refresh) and request
 * a rebind. executeBindings later takes and clears those bits and updates only the views that
 * depend on them. Clicks on the row and on the menu button go through two numbered callbacks,
 * which hand the current product to the adapter.
 */
package com.tm.rentedex.databinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.tm.rentedex.BR;
import com.tm.rentedex.R;
import com.tm.rentedex.carProduct.CarProduct;
import com.tm.rentedex.carProduct.CarProductAdapter;
import com.tm.rentedex.common.ProductOption;

import java.util.ArrayList;

public class CarProductBindingImpl extends CarProductBinding implements com.tm.rentedex.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the thumbnail is found by id. mapBindings puts it in slot 16 of the 17-slot array,
        // and the private constructor passes that slot on as the thumbnail view.
        sViewsWithIds.put(R.id.car_product_thumbnail, 16);
    }
    @NonNull
    private final android.widget.LinearLayout productRoot;
    @NonNull
    private final android.widget.TextView productName;
    @NonNull
    private final android.widget.ImageView topIcon;
    @NonNull
    private final android.widget.ImageButton menuButton;
    @NonNull
    private final android.widget.ImageButton videoButton;
    @NonNull
    private final android.widget.ImageView infoIcon;
    @Nullable
    private final android.view.View.OnClickListener mMenuClickCallback;
    @Nullable
    private final android.view.View.OnClickListener mProductClickCallback;
    @NonNull
    private final android.widget.LinearLayout statusLayout;

    /**
     * Maps the layout's views into a 17-element array, one slot per view, and hands it to the
     * private constructor.
     */
    public CarProductBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private CarProductBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields, and slot 0 is the CarProduct registered in
        // setCarProduct. Each array index must match the slot mapBindings filled, or the cast
        // fails or the wrong view is bound.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[11]
            );
        // Each mapped view's tag is reset to null, and setRootTag then sets the root's tag.
        this.carProductBrandDetails.setTag(null);
        this.carProductCityAndDate.setTag(null);
        this.carProductCreditLabel.setTag(null);
        this.carProductIsSold.setTag(null);
        this.carProductPrice.setTag(null);
        this.carProductSwapLabel.setTag(null);
        this.carProductView.setTag(null);
        this.carProductViewLabel.setTag(null);
        this.productRoot = (android.widget.LinearLayout) bindings[0];
        this.productRoot.setTag(null);
        this.productName = (android.widget.TextView) bindings[12];
        this.productName.setTag(null);
        this.topIcon = (android.widget.ImageView) bindings[14];
        this.topIcon.setTag(null);
        this.menuButton = (android.widget.ImageButton) bindings[15];
        this.menuButton.setTag(null);
        this.videoButton = (android.widget.ImageButton) bindings[2];
        this.videoButton.setTag(null);
        this.infoIcon = (android.widget.ImageView) bindings[6];
        this.infoIcon.setTag(null);
        this.statusLayout = (android.widget.LinearLayout) bindings[8];
        this.statusLayout.setTag(null);
        this.myCarProductStatus.setTag(null);
        setRootTag(root);
        // listeners
        mMenuClickCallback = new com.tm.rentedex.generated.callback.OnClickListener(this, 2);
        mProductClickCallback = new com.tm.rentedex.generated.callback.OnClickListener(this, 1);
        // Sets the full-refresh bit, so the first executeBindings runs every block, including the
        // one that attaches the click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x4, rather than OR-ing it in, replaces any pending bits. 0x4 alone
                // still meets the masks 0x7, 0x6, 0x5 and 0x4, so no block is skipped.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock the setters use, so a bit set on another thread is seen.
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
        if (1 == variableId) {
            setAdapter((com.tm.rentedex.carProduct.CarProductAdapter) variable);
        }
        else if (5 == variableId) {
            setCarProduct((com.tm.rentedex.carProduct.CarProduct) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAdapter(@Nullable com.tm.rentedex.carProduct.CarProductAdapter Adapter) {
        // Only the adapter bit 0x2 is set. The next pass refreshes the private-mode views and also
        // the name and top icon, whose mask 0x7 includes 0x2, but it does not re-attach the
        // listeners.
        this.mAdapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setCarProduct(@Nullable com.tm.rentedex.carProduct.CarProduct CarProduct) {
        // Registering first makes the new product, not the old one, the observed local field 0;
        // its changes then arrive in onFieldChange.
        updateRegistration(0, CarProduct);
        this.mCarProduct = CarProduct;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCarProduct((com.tm.rentedex.carProduct.CarProduct) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCarProduct(com.tm.rentedex.carProduct.CarProduct CarProduct, int fieldId) {
        // Only a whole-object change (BR._all) marks the product dirty. Notifications for single
        // fields return false and do not mark the row dirty.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the bits under the lock, so a change that arrives mid-pass sets fresh
        // bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CarProductAdapter adapter = mAdapter;
        CarProduct carProduct = mCarProduct;
        boolean adapterIsPrivate = false;
        int carProductStatusVisibility = 0;
        int statusLayoutVisibility = 0;

        // Adapter-dependent values are computed when the adapter changed (0x2) or on a full
        // refresh (0x4). A null adapter counts as not private.
        if ((dirtyFlags & 0x6L) != 0) {
            if (adapter != null) {
                // read adapter.isPrivate()
                adapterIsPrivate = adapter.isPrivate();
            }
            // These extra bits only record which branch was chosen, in the local copy; they are
            // never stored back into mDirtyFlags.
            dirtyFlags |= adapterIsPrivate ? 0x10100000L : 0x8080000L;
            carProductStatusVisibility = adapterIsPrivate ? View.VISIBLE : View.GONE;
            statusLayoutVisibility = adapterIsPrivate ? View.GONE : View.VISIBLE;
        }

        String productNameLocale = null;
        ArrayList<ProductOption> carProductOptions = null;
        String carproductPrice = null;
        String carProductModel = null;
        String carProductDetails = null;
        String carProductIgnore = null;
        String carProductIdText = null;
        Drawable vipBackground = null;
        Drawable creditDrawable = null;
        Drawable swapDrawable = null;
        int carProductIsSoldVisibility = 0;
        int carProductIsVideoExistVisibility = 0;
        int infoIconVisibility = 0;
        boolean carProductOptionsNotNull = false;
        boolean carProductPNameLocaleEmpty = false;
        boolean carProductTopSafeUnbox = false;

        if ((dirtyFlags & 0x7L) != 0) {
            // Product-only values are read on a product change or a full refresh. With a null
            // product they keep their defaults: texts stay null, the id text becomes "0", and
            // credit and swap show the cancel icon.
            if ((dirtyFlags & 0x5L) != 0) {
                String carProductInfo = null;
                boolean carProductVip = false;
                boolean carProductIsVideoExist = false;
                Long carProductId = null;
                Boolean carProductIsCredit = null;
                Boolean carProductSwap = null;
                if (carProduct != null) {
                    // read carProduct.priceValueFormatted
                    carproductPrice = carProduct.getPriceValueFormatted();
                    // read carProduct.info
                    carProductInfo = carProduct.getInfo();
                    // read carProduct.vip
                    carProductVip = carProduct.getVip();
                    // read carProduct.brandModelDetails
                    carProductModel = carProduct.getBrandModelDetails();
                    // read carProduct.videoExist
                    carProductIsVideoExist = carProduct.isVideoExist();
                    // read carProduct.id
                    carProductId = carProduct.getId();
                    // read carProduct.isCredit
                    carProductIsCredit = carProduct.getIsCredit();
                    // read carProduct.swap
                    carProductSwap = carProduct.getSwap();
                    // read carProduct.ignoreReason
                    carProductIgnore = carProduct.getIgnoreReason();
                    // read carProduct.cityAndElapsedTimeDetails
                    carProductDetails = carProduct.getCityAndElapsedTimeDetails();
                    // read carProduct.options
                    carProductOptions = carProduct.getOptions();
                }
                dirtyFlags |= carProductVip ? 0x400100L : 0x200080L;
                dirtyFlags |= carProductIsVideoExist ? 0x4000L : 0x2000L;

                boolean carProductInfoNotNull = carProductInfo != null;
                vipBackground = carProductVip ? AppCompatResources.getDrawable(carProductView.getContext(), R.drawable.vip_bg) : null;
                // The sold marker follows the VIP flag. INVISIBLE rather than GONE keeps its space
                // in the layout.
                carProductIsSoldVisibility = carProductVip ? View.VISIBLE : View.INVISIBLE;
                carProductIsVideoExistVisibility = carProductIsVideoExist ? View.VISIBLE : View.GONE;
                // safeUnbox turns a null id into 0, and null credit or swap flags into false.
                long carProductIdValue = ViewDataBinding.safeUnbox(carProductId);
                boolean carProductIsCreditSafeUnbox = ViewDataBinding.safeUnbox(carProductIsCredit);
                boolean carProductSwapSafeUnbox = ViewDataBinding.safeUnbox(carProductSwap);
                carProductOptionsNotNull = carProductOptions != null;

                dirtyFlags |= carProductInfoNotNull ? 0x40L : 0x20L;
                dirtyFlags |= carProductIsCreditSafeUnbox ? 0x40000L : 0x20000L;
                dirtyFlags |= carProductSwapSafeUnbox ? 0x4000000L : 0x2000000L;
                dirtyFlags |= carProductOptionsNotNull ? 0x1000000L : 0x800000L;

                infoIconVisibility = carProductInfoNotNull ? View.VISIBLE : View.GONE;
                carProductIdText = String.valueOf(carProductIdValue);
                Context creditContext = carProductCreditLabel.getContext();
                // Example: isCredit null or false gives ic_cancel, and true gives ic_check_circle;
                // the swap icon follows the same rule.
                creditDrawable = carProductIsCreditSafeUnbox
                        ? AppCompatResources.getDrawable(creditContext, R.drawable.ic_check_circle)
                        : AppCompatResources.getDrawable(creditContext, R.drawable.ic_cancel);
                swapDrawable = carProductSwapSafeUnbox
                        ? AppCompatResources.getDrawable(carProductSwapLabel.getContext(), R.drawable.ic_check_circle)
                        : AppCompatResources.getDrawable(carProductSwapLabel.getContext(), R.drawable.ic_cancel);
            }

            // The name and top flag are read whenever the adapter, product or full-refresh bit is
            // set, because the name and top-icon visibilities below also depend on the adapter.
            Boolean carProductTop = null;
            if (carProduct != null) {
                // read carProduct.pNameLocale
                productNameLocale = carProduct.getPNameLocale();
                // read carProduct.top
                carProductTop = carProduct.getTop();
            }

            carProductPNameLocaleEmpty = productNameLocale == null;
            carProductTopSafeUnbox = ViewDataBinding.safeUnbox(carProductTop);
            dirtyFlags |= carProductPNameLocaleEmpty ? 0x1000L : 0x800L;
            dirtyFlags |= carProductTopSafeUnbox ? 0x10000L : 0x8000L;
        }
        // 0x800 marks a non-null name and 0x10000 a true top flag. In those cases the visibilities
        // below depend on private mode, so the adapter is read even when only the product changed
        // and the first adapter block was skipped. Otherwise the outcome is fixed (name hidden,
        // icon gone) and the adapter is not needed.
        if ((dirtyFlags & 0x10800L) != 0) {
            if (adapter != null) {
                // read adapter.isPrivate()
                adapterIsPrivate = adapter.isPrivate();
            }
            if ((dirtyFlags & 0x6L) != 0) {
                dirtyFlags |= adapterIsPrivate ? 0x10100000L : 0x8080000L;
            }
        }

        // True only when the options were read and non-null (0x1000000) and hold at least one
        // entry. For example, two options make the menu button VISIBLE, and an empty list makes it
        // GONE.
        boolean carProductOptionsNotEmpty = (dirtyFlags & 0x1000000L) != 0
                && (carProductOptions != null ? carProductOptions.size() : 0) > 0;

        int productNameVisibility = 0;
        int topIconVisibility = 0;
        if ((dirtyFlags & 0x7L) != 0) {
            // the name is hidden when it is missing or the list is private
            boolean hideProductName = carProductPNameLocaleEmpty || adapterIsPrivate;
            // The top icon needs both a true top flag and private mode. For example, top true with
            // a non-private adapter gives GONE.
            boolean showTopIcon = carProductTopSafeUnbox && adapterIsPrivate;
            dirtyFlags |= hideProductName ? 0x40000000L : 0x20000000L;
            dirtyFlags |= showTopIcon ? 0x10L : 0x8L;
            productNameVisibility = hideProductName ? View.GONE : View.VISIBLE;
            topIconVisibility = showTopIcon ? View.VISIBLE : View.GONE;
        }

        int menuButtonVisibility = 0;
        if ((dirtyFlags & 0x5L) != 0) {
            if (!carProductOptionsNotNull) {
                carProductOptionsNotEmpty = false;
            }
            dirtyFlags |= carProductOptionsNotEmpty ? 0x400L : 0x200L;
            menuButtonVisibility = carProductOptionsNotEmpty ? View.VISIBLE : View.GONE;
        }

        // Product-driven view updates. The locale name is passed to each CarProduct helper
        // alongside its value.
        if ((dirtyFlags & 0x5L) != 0) {
            CarProduct.setBrandModelDetails(this.carProductBrandDetails, carProductModel, productNameLocale);
            CarProduct.setCityElapsedTime(this.carProductCityAndDate, carProductDetails, productNameLocale);
            TextViewBindingAdapter.setDrawableRight(this.carProductCreditLabel, creditDrawable);
            CarProduct.setCreditSwapValue(this.carProductCreditLabel, productNameLocale);
            this.carProductIsSold.setVisibility(carProductIsSoldVisibility);
            CarProduct.setPriceValue(this.carProductPrice, carproductPrice, productNameLocale);
            TextViewBindingAdapter.setDrawableRight(this.carProductSwapLabel, swapDrawable);
            CarProduct.setCreditSwapValue(this.carProductSwapLabel, productNameLocale);
            ViewBindingAdapter.setBackground(this.carProductView, vipBackground);
            CarProduct.setViewedDateCar(this.carProductViewLabel, carProductIdText);
            TextViewBindingAdapter.setText(this.productName, productNameLocale);
            this.menuButton.setVisibility(menuButtonVisibility);
            this.videoButton.setVisibility(carProductIsVideoExistVisibility);
            this.infoIcon.setVisibility(infoIconVisibility);
            CarProduct.setCarStatus(this.myCarProductStatus, carProductIgnore);
        }
        // Listeners are attached only on a full refresh. The callbacks read the current product
        // and adapter at click time, so later changes need no re-attachment.
        if ((dirtyFlags & 0x4L) != 0) {
            this.productRoot.setOnClickListener(mProductClickCallback);
            this.menuButton.setOnClickListener(mMenuClickCallback);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.productName.setVisibility(productNameVisibility);
            this.topIcon.setVisibility(topIconVisibility);
        }
        // Private mode swaps the two status views: private shows myCarProductStatus and hides
        // statusLayout, while a null or non-private adapter does the opposite.
        if ((dirtyFlags & 0x6L) != 0) {
            this.statusLayout.setVisibility(statusLayoutVisibility);
            this.myCarProductStatus.setVisibility(carProductStatusVisibility);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        switch(sourceId) {
            case 2: {
                com.tm.rentedex.carProduct.CarProduct carProduct = mCarProduct;
                com.tm.rentedex.carProduct.CarProductAdapter adapter = mAdapter;
                boolean adapterNotNull = (adapter) != (null);
                if (adapterNotNull) {
                    adapter.onMenuClicked(callbackArg_0, carProduct);
                }
                break;
            }
            case 1: {
                com.tm.rentedex.carProduct.CarProduct carProduct = mCarProduct;
                com.tm.rentedex.carProduct.CarProductAdapter adapter = mAdapter;
                boolean adapterNotNull = (adapter) != (null);
                if (adapterNotNull) {
                    adapter.onProductClick(carProduct);
                }
                break;
            }
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
