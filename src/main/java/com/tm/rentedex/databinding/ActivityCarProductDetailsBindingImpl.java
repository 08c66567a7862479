/*
 * Binds one CarProduct onto the car-details screen and refreshes the views whenever the product is
 * replaced. The constructor places every view of the inflated layout into a 94-slot array, hands
 * most of them to the parent binding and keeps nine id-less ones as private fields, then schedules
 * a first bind. setCarProduct and invalidateAll only set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the object's lock, reads each needed
 * value from the product and its sender once, derives texts, drawables and visibility codes, and
 * writes them all to the views in one pass. Bit 0x1 marks a new product and bit 0x2 marks a full
 * refresh; either one triggers the same complete update.
 */
package com.tm.rentedex.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.tm.rentedex.R;
import com.tm.rentedex.carProduct.CarProduct;
import com.tm.rentedex.common.Sender;

/**
 * Concrete binding for the car-details layout; the named view fields and mCarProduct come from the
 * parent class, and this class fills them and keeps the views in step with mCarProduct.
 */
public class ActivityCarProductDetailsBindingImpl extends ActivityCarProductDetailsBinding  {

    /**
     * Stays null because the layout pulls in no nested layouts, so mapBindings has no child
     * bindings to build.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Tells mapBindings which array slot each view located by resource id goes into.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 41 to 93 hold views that are only found by id; slots 0 to 40 have no entry here
        // and are filled from the views' binding tags. Every slot used must be unique and below
        // the array size of 94 passed in the constructor.
        sViewsWithIds.put(R.id.appbar, 41);
        sViewsWithIds.put(R.id.collapsing, 42);
        sViewsWithIds.put(R.id.small_slider, 43);
        sViewsWithIds.put(R.id.pager, 44);
        sViewsWithIds.put(R.id.layout_dots, 45);
        sViewsWithIds.put(R.id.custom_toolbar, 46);
        sViewsWithIds.put(R.id.nested_scroll_view, 47);
        sViewsWithIds.put(R.id.shortMainData_CarProductDetails, 48);
        sViewsWithIds.put(R.id.viewImage_CarProductDetails, 49);
        sViewsWithIds.put(R.id.info_image_CarProductDetails, 50);
        sViewsWithIds.put(R.id.detailed_info_label_CarProductDetails, 51);
        sViewsWithIds.put(R.id.showImages_CarProductDetails, 52);
        sViewsWithIds.put(R.id.model_label_CarProductDetails, 53);
        sViewsWithIds.put(R.id.year_label_CarProductDetails, 54);
        sViewsWithIds.put(R.id.mileage_label_CarProductDetails, 55);
        sViewsWithIds.put(R.id.color_label_CarProductDetails, 56);
        sViewsWithIds.put(R.id.engine_label_CarProductDetails, 57);
        sViewsWithIds.put(R.id.bodyType_label_CarProductDetails, 58);
        sViewsWithIds.put(R.id.transmissionType_label_CarProductDetails, 59);
        sViewsWithIds.put(R.id.price_label_CarProductDetails, 60);
        sViewsWithIds.put(R.id.city_label_CarProductDetails, 61);
        sViewsWithIds.put(R.id.credit_label_CarProductDetails, 62);
        sViewsWithIds.put(R.id.swap_label_CarProductDetails, 63);
        sViewsWithIds.put(R.id.car_tags_lyt, 64);
        sViewsWithIds.put(R.id.car_tag_label, 65);
        sViewsWithIds.put(R.id.car_tags, 66);
        sViewsWithIds.put(R.id.published_date_label_CarProductDetails, 67);
        sViewsWithIds.put(R.id.seller_phone_label_CarProductDetails, 68);
        sViewsWithIds.put(R.id.user_phone_label, 69);
        sViewsWithIds.put(R.id.right_icon, 70);
        sViewsWithIds.put(R.id.adViewWrapper, 71);
        sViewsWithIds.put(R.id.custom_ad_view, 72);
        sViewsWithIds.put(R.id.adv_txt, 73);
        sViewsWithIds.put(R.id.reportLayout_CarProductDetails, 74);
        sViewsWithIds.put(R.id.comments_progressBar, 75);
        sViewsWithIds.put(R.id.reviews_recyclerview, 76);
        sViewsWithIds.put(R.id.new_more_comment_layout, 77);
        sViewsWithIds.put(R.id.more_comment_btn, 78);
        sViewsWithIds.put(R.id.load_more_comments_progressBar, 79);
        sViewsWithIds.put(R.id.business_products_layout, 80);
        sViewsWithIds.put(R.id.business_products_recycler_view, 81);
        sViewsWithIds.put(R.id.similar_product_layout, 82);
        sViewsWithIds.put(R.id.similar_product_label, 83);
        sViewsWithIds.put(R.id.grid_view, 84);
        sViewsWithIds.put(R.id.progressBarDetails, 85);
        sViewsWithIds.put(R.id.lyt_no_connection, 86);
        sViewsWithIds.put(R.id.error_image, 87);
        sViewsWithIds.put(R.id.error_text, 88);
        sViewsWithIds.put(R.id.retry_layout, 89);
        sViewsWithIds.put(R.id.floating_btn, 90);
        sViewsWithIds.put(R.id.call_user_layout, 91);
        sViewsWithIds.put(R.id.call_user_button, 92);
        // Slot 93 is the highest index used, which is why the constructor asks mapBindings for a
        // 94-element array.
        sViewsWithIds.put(R.id.text_user_button, 93);
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView18;
    /**
     * These private views have no id of their own, so they are kept under their slot number; for
     * example mboundView19 is slot 19 and shows the VIN text.
     */
    @NonNull
    private final android.widget.TextView mboundView19;
    @NonNull
    private final android.widget.LinearLayout mboundView27;
    @NonNull
    private final android.view.View mboundView31;
    @NonNull
    private final android.widget.ImageView mboundView33;
    @NonNull
    private final android.widget.TextView mboundView34;
    @NonNull
    private final android.widget.TextView mboundView36;
    @NonNull
    private final android.view.View mboundView37;
    /**
     * The CardView in slot 39 is shown or hidden by the review-enabled flag in executeBindings.
     */
    @NonNull
    private final androidx.cardview.widget.CardView mboundView39;
    // dirty flags
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Walks the view tree under root, collects the views into a 94-slot array using their tags and
     * sViewsWithIds, and passes that array to the private constructor.
     */
    public ActivityCarProductDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 94, sIncludes, sViewsWithIds));
    }
    private ActivityCarProductDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observable fields this binding listens to, which is why
        // onFieldChange has nothing to handle. The casts must match the view types in the layout
        // or a ClassCastException is thrown here, and the arguments must follow the parent
        // constructor's parameter order.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[71]
            , (android.widget.TextView) bindings[73]
            , (com.google.android.material.appbar.AppBarLayout) bindings[41]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[58]
            , (android.widget.LinearLayout) bindings[80]
            , (androidx.recyclerview.widget.RecyclerView) bindings[81]
            , (android.widget.RelativeLayout) bindings[32]
            , (androidx.appcompat.widget.AppCompatButton) bindings[92]
            , (android.widget.LinearLayout) bindings[91]
            , (android.widget.TextView) bindings[65]
            , (android.widget.LinearLayout) bindings[66]
            , (android.widget.LinearLayout) bindings[64]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[61]
            , (android.widget.TextView) bindings[3]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[42]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[56]
            , (android.widget.TextView) bindings[40]
            , (android.widget.ProgressBar) bindings[75]
            , (android.widget.TextView) bindings[1]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.TextView) bindings[62]
            , (android.widget.TextView) bindings[23]
            , (android.widget.ImageView) bindings[72]
            , (androidx.appcompat.widget.Toolbar) bindings[46]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[51]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[57]
            , (android.widget.ImageView) bindings[87]
            , (android.widget.TextView) bindings[88]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[90]
            , (androidx.recyclerview.widget.RecyclerView) bindings[84]
            , (android.widget.ImageView) bindings[50]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[45]
            , (android.widget.ProgressBar) bindings[79]
            , (android.widget.LinearLayout) bindings[86]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[55]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[53]
            , (android.widget.TextView) bindings[78]
            , (androidx.core.widget.NestedScrollView) bindings[47]
            , (android.widget.LinearLayout) bindings[77]
            , (androidx.viewpager.widget.ViewPager) bindings[44]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[60]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ProgressBar) bindings[85]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[67]
            , (android.widget.RelativeLayout) bindings[74]
            , (android.widget.LinearLayout) bindings[89]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[76]
            , (android.widget.ImageButton) bindings[70]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[68]
            , (android.widget.TextView) bindings[35]
            , (android.widget.RelativeLayout) bindings[48]
            , (android.widget.TextView) bindings[52]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[83]
            , (android.widget.RelativeLayout) bindings[82]
            , (android.widget.RelativeLayout) bindings[43]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.TextView) bindings[63]
            , (android.widget.TextView) bindings[25]
            , (androidx.appcompat.widget.AppCompatButton) bindings[93]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[59]
            , (android.widget.TextView) bindings[69]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[49]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[54]
            );
        // The bound views were located through their tags during mapping; each tag is reset to
        // null once the view is held in a field.
        this.bodyTypeCarProductDetails.setTag(null);
        this.businessSender.setTag(null);
        this.cityCarProductDetails.setTag(null);
        this.cityMainCarProductDetails.setTag(null);
        this.colorCarProductDetails.setTag(null);
        this.comments.setTag(null);
        this.commonInfoCarProductDetails.setTag(null);
        this.coordinatorLayout.setTag(null);
        this.creditCarProductDetails.setTag(null);
        this.creditWordCarProductDetails.setTag(null);
        this.dateCarProductDetails.setTag(null);
        this.descriptionCarProductDetails.setTag(null);
        this.engineCarProductDetails.setTag(null);
        this.favCount.setTag(null);
        this.favCountImage.setTag(null);
        this.isSoldCarProductDetails.setTag(null);
        // Each private view is taken from the slot named by its suffix, so slot 18 becomes
        // mboundView18.
        this.mboundView18 = (android.widget.TextView) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView19 = (android.widget.TextView) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView27 = (android.widget.LinearLayout) bindings[27];
        this.mboundView27.setTag(null);
        this.mboundView31 = (android.view.View) bindings[31];
        this.mboundView31.setTag(null);
        this.mboundView33 = (android.widget.ImageView) bindings[33];
        this.mboundView33.setTag(null);
        this.mboundView34 = (android.widget.TextView) bindings[34];
        this.mboundView34.setTag(null);
        this.mboundView36 = (android.widget.TextView) bindings[36];
        this.mboundView36.setTag(null);
        this.mboundView37 = (android.view.View) bindings[37];
        this.mboundView37.setTag(null);
        this.mboundView39 = (androidx.cardview.widget.CardView) bindings[39];
        this.mboundView39.setTag(null);
        this.mileageCarProductDetails.setTag(null);
        this.modelCarProductDetails.setTag(null);
        this.phoneNumbers.setTag(null);
        this.priceCarProductDetails.setTag(null);
        this.priceMainCarProductDetails.setTag(null);
        this.publishedDateCarProductDetails.setTag(null);
        this.reviewCountCarProductDetails.setTag(null);
        this.reviewImageCarProductDetails.setTag(null);
        this.sellerPhoneCarProductDetails.setTag(null);
        this.senderPhoneNumber.setTag(null);
        this.showNumberTxt.setTag(null);
        this.swapCarProductDetails.setTag(null);
        this.swapWordCarProductDetails.setTag(null);
        this.transmissionTypeCarProductDetails.setTag(null);
        this.viewCountCarProductDetails.setTag(null);
        this.yearCarProductDetails.setTag(null);
        // Links the root view to this binding so the binding can later be looked up from the root.
        setRootTag(root);
        // Marks everything dirty and schedules the first executeBindings; if no product has been
        // set by then, the views receive the null-product defaults.
        invalidateAll();
    }

    /**
     * Replaces all pending bits with 0x2 alone; this also overwrites the all-ones value
     * mDirtyFlags starts with, and 0x2 by itself is enough for executeBindings to rewrite every
     * view.
     */
    @Override
    public void invalidateAll() {
        // The same lock guards every read and write of mDirtyFlags, because setters and
        // executeBindings may run on different threads.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit left means a change has been recorded but executeBindings has not yet
            // cleared it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Generic setter used when a variable is set by id: only id 5 is accepted, and any other id
     * returns false so the caller knows this layout has no such variable. A value of the wrong
     * type fails with ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 5 is the id of the carProduct variable
        if (5 == variableId) {
            setCarProduct((com.tm.rentedex.carProduct.CarProduct) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Accepts null, which makes the next pass reset every view to its empty state.
     */
    @Override
    public void setCarProduct(@Nullable com.tm.rentedex.carProduct.CarProduct CarProduct) {
        this.mCarProduct = CarProduct;
        synchronized(this) {
            // Only bit 0x1 is added here; the views are not touched until executeBindings runs.
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners on this binding that variable 5 changed, then asks for a deferred
        // rebind rather than updating views immediately.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    /**
     * Returns false because the binding registers no observable fields, so no field change can
     * require a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags in one locked step means a setCarProduct arriving during
        // this pass sets fresh bits and gets its own pass afterwards.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reading mCarProduct once keeps the whole pass on one product even if the field is
        // replaced meanwhile.
        CarProduct carProduct = mCarProduct;
        // The initial values of these locals are what the views receive when the product is null:
        // null texts, false switches and a review count of 0.
        java.lang.String carProductBrandModelTrimDetails = null;
        java.lang.String carProductColor = null;
        java.lang.String carProductFavCount = null;
        int carProductVipViewVISIBLEViewGONE = 0;
        Drawable swapDrawable = null;
        int carProductFavCountDashViewGONEViewVISIBLE = 0;
        java.lang.String carProductBrandModel = null;
        java.lang.String carProductReviewCountString = null;
        java.lang.String carProductTransmissionTypeDefault = null;
        java.lang.String carProductCityWithParent = null;
        java.lang.String carProductYear = null;
        java.lang.String carProductDescription = null;
        java.lang.String carProductMileage = null;
        java.lang.String carProductVin = null;
        java.lang.String carProductSenderLocaleDesc = null;
        java.lang.String carProductViewCount = null;
        java.lang.String carProductSenderImageUrl = null;
        java.lang.String carProductSenderLocaleName = null;
        java.lang.String swapWord = null;
        java.lang.String creditWord = null;
        Drawable creditDrawable = null;
        java.lang.String commentsText = null;
        int phoneNumberShortViewVISIBLEViewGONE = 0;
        java.lang.String carProductBodyType = null;
        int carProductSenderNotNullViewVISIBLEViewGONE = 0;
        java.lang.String carProductPublishedDateFormatted = null;
        int phoneNumberShortViewGONEViewVISIBLE = 0;
        java.lang.String carProductEngine = null;
        java.lang.String carProductDriveTypeCustom = null;
        int carProductSenderNullViewVISIBLEViewGONE = 0;
        int carProductReviewEnabledViewVISIBLEViewGONE = 0;
        java.lang.String carProductPriceValueFormatted = null;
        java.lang.String carProductSellerPhoneNumber = null;
        boolean carProductVip = false;
        boolean carProductReviewEnabled = false;
        int carProductReviewCount = 0;
        Sender carProductSender = null;
        // These two are boxed Booleans, so a product can leave credit and swap unset as null.
        java.lang.Boolean carProductIsCredit = null;
        java.lang.Boolean carProductSwap = null;

        // Either bit, 0x1 for a new product or 0x2 for a full refresh, enters the same
        // computation.
        if ((dirtyFlags & 0x3L) != 0) {


                // With a null product none of the getters run and every local keeps its default
                // from above.
                if (carProduct != null) {
                    // read carProduct.priceValueFormatted
                    carProductPriceValueFormatted = carProduct.getPriceValueFormatted();
                    // read carProduct.brandModelTrimDetails
                    carProductBrandModelTrimDetails = carProduct.getBrandModelTrimDetails();
                    // read carProduct.vip
                    carProductVip = carProduct.getVip();
                    // read carProduct.transmissionTypeDefault
                    carProductTransmissionTypeDefault = carProduct.getTransmissionTypeDefault();
                    // read carProduct.color
                    carProductColor = carProduct.getColor();
                    // read carProduct.cityWithParent
                    carProductCityWithParent = carProduct.getCityWithParent();
                    // read carProduct.reviewEnabled
                    carProductReviewEnabled = carProduct.isReviewEnabled();
                    // read carProduct.sellerPhoneNumber
                    carProductSellerPhoneNumber = carProduct.getSellerPhoneNumber();
                    // read carProduct.bodyType
                    carProductBodyType = carProduct.getBodyType();
                    // read carProduct.year
                    carProductYear = carProduct.getYear();
                    // read carProduct.description
                    carProductDescription = carProduct.getDescription();
                    // read carProduct.reviewCount
                    carProductReviewCount = carProduct.getReviewCount();
                    // read carProduct.mileage
                    carProductMileage = carProduct.getMileage();
                    // read carProduct.favCount
                    carProductFavCount = carProduct.getFavCount();
                    // read carProduct.brandModel
                    carProductBrandModel = carProduct.getBrandModel();
                    // read carProduct.vin
                    carProductVin = carProduct.getVin();
                    // read carProduct.sender
                    carProductSender = carProduct.getSender();
                    // read carProduct.viewCount
                    carProductViewCount = carProduct.getViewCount();
                    // read carProduct.publishedDateFormatted
                    carProductPublishedDateFormatted = carProduct.getPublishedDateFormatted();
                    // read carProduct.driveTypeCustom
                    carProductDriveTypeCustom = carProduct.getDriveTypeCustom();
                    // read carProduct.engine
                    carProductEngine = carProduct.getEngine();
                    // read carProduct.isCredit
                    carProductIsCredit = carProduct.getIsCredit();
                    // read carProduct.swap
                    carProductSwap = carProduct.getSwap();
                }


                if ((dirtyFlags & 0x3L) != 0) {
                    if(carProductReviewEnabled) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }


                    // For example reviewEnabled false gives GONE, which hides the review card, the
                    // review count and the review image together.
                    boolean safeUnboxCarProductVip = ViewDataBinding.safeUnbox(carProductVip);
                    carProductReviewEnabledViewVISIBLEViewGONE = carProductReviewEnabled ? View.VISIBLE : View.GONE;
                    // Fills the show_comments_text format string with the review count; a count of
                    // 12 is passed as the format argument 12, and a null product passes 0.
                    commentsText = java.lang.String.format(comments.getResources().getString(R.string.show_comments_text), carProductReviewCount);
                    // The same count is also shown as plain digits, so 12 becomes "12".
                    carProductReviewCountString = java.lang.String.valueOf(carProductReviewCount);
                    // The two tests are complements, so exactly one of the sender-present and
                    // sender-absent view groups is visible at any time.
                    boolean carProductSenderJavaLangObjectNull = (carProductSender) == (null);
                    boolean carProductSenderJavaLangObjectNull1 = (carProductSender) != (null);
                    // safeUnbox turns a null Boolean into false, so an unset credit or swap value
                    // shows the "no" word and the "no" drawable.
                    boolean safeUnboxCarProductIsCredit = ViewDataBinding.safeUnbox(carProductIsCredit);
                    boolean safeUnboxCarProductSwap = ViewDataBinding.safeUnbox(carProductSwap);
                    if((dirtyFlags & 0x3L) != 0) {
                        if(safeUnboxCarProductVip) {
                                dirtyFlags |= 0x200L;
                        }
                        else {
                                dirtyFlags |= 0x100L;
                        }
                    }
                    if((dirtyFlags & 0x3L) != 0) {
                        if(carProductSenderJavaLangObjectNull) {
                                dirtyFlags |= 0x20L;
                        }
                        else {
                                dirtyFlags |= 0x10L;
                        }
                    }
                    if((dirtyFlags & 0x3L) != 0) {
                        if(carProductSenderJavaLangObjectNull1) {
                                dirtyFlags |= 0x800000L;
                        }
                        else {
                                dirtyFlags |= 0x400000L;
                        }
                    }
                    if((dirtyFlags & 0x3L) != 0) {
                        if(safeUnboxCarProductIsCredit) {
                                dirtyFlags |= 0x2800L;
                        }
                        else {
                                dirtyFlags |= 0x1400L;
                        }
                    }
                    if((dirtyFlags & 0x3L) != 0) {
                        if(safeUnboxCarProductSwap) {
                                dirtyFlags |= 0x200008L;
                        }
                        else {
                                dirtyFlags |= 0x100004L;
                        }
                    }


                    // A null phone number counts as length 0, which falls under the short-number
                    // rule below.
                    int carProductSellerPhoneNumberLength = carProductSellerPhoneNumber != null ? carProductSellerPhoneNumber.length() : 0;
                    // A fav count of "-" means the count and its icon are hidden; any other text,
                    // including null, leaves both visible.
                    boolean carProductFavCountEqualsDash = carProductFavCount != null ? carProductFavCount.equalsIgnoreCase("-") : false;
                    if((dirtyFlags & 0x3L) != 0) {
                        if(carProductFavCountEqualsDash) {
                                dirtyFlags |= 0x20000L;
                        }
                        else {
                                dirtyFlags |= 0x10000L;
                        }
                    }
                    // Without a sender the image URL, name and description stay null and are still
                    // passed on to their views.
                    if (carProductSender != null) {
                        // read carProduct.sender.imageUrl
                        carProductSenderImageUrl = carProductSender.getImageUrl();
                        // read carProduct.sender.localeName
                        carProductSenderLocaleName = carProductSender.getLocaleName();
                        // read carProduct.sender.localeDesc
                        carProductSenderLocaleDesc = carProductSender.getLocaleDesc();
                    }
                    // The isSold view is shown only when vip is true, so vip false gives GONE.
                    carProductVipViewVISIBLEViewGONE = safeUnboxCarProductVip ? View.VISIBLE : View.GONE;
                    carProductSenderNullViewVISIBLEViewGONE = carProductSenderJavaLangObjectNull ? View.VISIBLE : View.GONE;
                    carProductSenderNotNullViewVISIBLEViewGONE = carProductSenderJavaLangObjectNull1 ? View.VISIBLE : View.GONE;
                    // The word is read from the view's own resources, so it follows the current
                    // locale and configuration.
                    creditWord = safeUnboxCarProductIsCredit ? creditWordCarProductDetails.getResources().getString(R.string.yes_car_product_details) : creditWordCarProductDetails.getResources().getString(R.string.no_car_product_details);
                    // A new drawable is fetched on every pass, and the same yes or no choice
                    // drives both the credit image and the credit word.
                    creditDrawable = AppCompatResources.getDrawable(creditCarProductDetails.getContext(), safeUnboxCarProductIsCredit ? R.drawable.yes : R.drawable.no);
                    swapWord = safeUnboxCarProductSwap ? swapWordCarProductDetails.getResources().getString(R.string.yes_car_product_details) : swapWordCarProductDetails.getResources().getString(R.string.no_car_product_details);
                    // Swap follows the same rule as credit: true shows the yes drawable and false,
                    // including null, shows the no drawable.
                    swapDrawable = safeUnboxCarProductSwap ? AppCompatResources.getDrawable(swapCarProductDetails.getContext(), R.drawable.yes) : AppCompatResources.getDrawable(swapCarProductDetails.getContext(), R.drawable.no);
                    // phone numbers shorter than 5 characters are treated as missing
                    boolean phoneNumberShort = carProductSellerPhoneNumberLength < 5;
                    if((dirtyFlags & 0x3L) != 0) {
                        if(phoneNumberShort) {
                                dirtyFlags |= 0x8080L;
                        }
                        else {
                                dirtyFlags |= 0x4040L;
                        }
                    }
                    // For "1234" the length is 4, so the seller phone view is GONE and
                    // showNumberTxt is VISIBLE; for "12345" the length is 5 and the two swap.
                    phoneNumberShortViewGONEViewVISIBLE = phoneNumberShort ? View.GONE : View.VISIBLE;
                    // Always the opposite of the previous value, so only one of the phone text and
                    // showNumberTxt is visible.
                    phoneNumberShortViewVISIBLEViewGONE = phoneNumberShort ? View.VISIBLE : View.GONE;
                    // Computed once and applied to both favCount and favCountImage so they always
                    // appear or disappear together.
                    carProductFavCountDashViewGONEViewVISIBLE = carProductFavCountEqualsDash ? View.GONE : View.VISIBLE;
        }
        // Every view is written in this single block whenever either dirty bit was set, so no view
        // can be left showing an older product.
        if ((dirtyFlags & 0x3L) != 0) {
            // TextViewBindingAdapter.setText skips the update when the new text equals the current
            // one, which avoids needless relayout on repeated passes.
            TextViewBindingAdapter.setText(bodyTypeCarProductDetails, carProductBodyType);
            // businessSender is visible only when the product has a sender.
            businessSender.setVisibility(carProductSenderNotNullViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(cityCarProductDetails, carProductCityWithParent);
            // The city with its parent appears in two places, the detail row and the main header,
            // both from one value.
            TextViewBindingAdapter.setText(cityMainCarProductDetails, carProductCityWithParent);
            TextViewBindingAdapter.setText(colorCarProductDetails, carProductColor);
            // The formatted comments label goes to the comments view even when reviews are
            // disabled.
            TextViewBindingAdapter.setText(comments, commentsText);
            TextViewBindingAdapter.setText(commonInfoCarProductDetails, carProductBrandModelTrimDetails);
            ImageViewBindingAdapter.setImageDrawable(creditCarProductDetails, creditDrawable);
            TextViewBindingAdapter.setText(creditWordCarProductDetails, creditWord);
            TextViewBindingAdapter.setText(dateCarProductDetails, carProductPublishedDateFormatted);
            TextViewBindingAdapter.setText(descriptionCarProductDetails, carProductDescription);
            TextViewBindingAdapter.setText(engineCarProductDetails, carProductEngine);
            TextViewBindingAdapter.setText(favCount, carProductFavCount);
            // favCount and favCountImage share one visibility value, so a "-" count hides both.
            favCount.setVisibility(carProductFavCountDashViewGONEViewVISIBLE);
            favCountImage.setVisibility(carProductFavCountDashViewGONEViewVISIBLE);
            // Visibility here comes from the vip flag, VISIBLE only when vip is true.
            isSoldCarProductDetails.setVisibility(carProductVipViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(mboundView18, carProductDriveTypeCustom);
            TextViewBindingAdapter.setText(mboundView19, carProductVin);
            // This layout and phoneNumbers show only when the product has no sender, which is the
            // opposite group to businessSender.
            mboundView27.setVisibility(carProductSenderNullViewVISIBLEViewGONE);
            // The views in slots 31 and 37 follow the sender-present value, the same one used for
            // businessSender.
            mboundView31.setVisibility(carProductSenderNotNullViewVISIBLEViewGONE);
            // The static setSenderImage on CarProduct receives the sender image URL, which is null
            // when there is no sender.
            CarProduct.setSenderImage(mboundView33, carProductSenderImageUrl);
            // Sender name and description go to slots 34 and 36 and are null when the sender is
            // missing.
            TextViewBindingAdapter.setText(mboundView34, carProductSenderLocaleName);
            TextViewBindingAdapter.setText(mboundView36, carProductSenderLocaleDesc);
            mboundView37.setVisibility(carProductSenderNotNullViewVISIBLEViewGONE);
            // The review card, review count and review image share the review-enabled visibility.
            mboundView39.setVisibility(carProductReviewEnabledViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(mileageCarProductDetails, carProductMileage);
            TextViewBindingAdapter.setText(modelCarProductDetails, carProductBrandModel);
            phoneNumbers.setVisibility(carProductSenderNullViewVISIBLEViewGONE);
            // The formatted price is written to two views, the detail row and the main header.
            TextViewBindingAdapter.setText(priceCarProductDetails, carProductPriceValueFormatted);
            TextViewBindingAdapter.setText(priceMainCarProductDetails, carProductPriceValueFormatted);
            // The published date also fills two views, dateCarProductDetails and this one.
            TextViewBindingAdapter.setText(publishedDateCarProductDetails, carProductPublishedDateFormatted);
            TextViewBindingAdapter.setText(reviewCountCarProductDetails, carProductReviewCountString);
            reviewCountCarProductDetails.setVisibility(carProductReviewEnabledViewVISIBLEViewGONE);
            reviewImageCarProductDetails.setVisibility(carProductReviewEnabledViewVISIBLEViewGONE);
            // The phone text is set even when the view is hidden by the short-number rule, so it
            // is ready if the visibility changes.
            TextViewBindingAdapter.setText(sellerPhoneCarProductDetails, carProductSellerPhoneNumber);
            sellerPhoneCarProductDetails.setVisibility(phoneNumberShortViewGONEViewVISIBLE);
            // senderPhoneNumber gets the same seller number, but its visibility is not changed
            // here.
            TextViewBindingAdapter.setText(senderPhoneNumber, carProductSellerPhoneNumber);
            // showNumberTxt appears only when the number is shorter than 5 characters or missing.
            showNumberTxt.setVisibility(phoneNumberShortViewVISIBLEViewGONE);
            ImageViewBindingAdapter.setImageDrawable(swapCarProductDetails, swapDrawable);
            TextViewBindingAdapter.setText(swapWordCarProductDetails, swapWord);
            TextViewBindingAdapter.setText(transmissionTypeCarProductDetails, carProductTransmissionTypeDefault);
            TextViewBindingAdapter.setText(viewCountCarProductDetails, carProductViewCount);
            // Year is the last text written; a null product leaves it null like the other detail
            // fields.
            TextViewBindingAdapter.setText(yearCarProductDetails, carProductYear);
        }
    }
}
