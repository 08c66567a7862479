/*
 * Binds one CarProduct onto the views of a car details screen using the Android data binding
 * library. The constructor collects 86 views, hands them to the base class and schedules a first
 * bind. setCarProduct, or setVariable with id 5, stores the product, observes it through
 * registration slot 0, raises bit 0x1 in mDirtyFlags and requests a rebind; invalidateAll raises
 * bit 0x2 instead. When executeBindings later runs, it takes and clears those flags under the
 * object lock, reads each product getter it needs once, derives texts, drawables, colours and
 * visibilities, and writes them all to the views. A whole-object change notification from the
 * product raises bit 0x1 again, so the screen is refreshed on the next pass.
 */
package com.tm.rentedex.databinding;

import android.content.res.Resources;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.tm.rentedex.R;

/**
 * Each instance owns one view tree and one product reference. mDirtyFlags is only touched inside
 * synchronized(this), so bits raised by setters or change notifications are not lost while
 * executeBindings takes its snapshot.
 */
public class FragmentMyCarProductDetailsBindingImpl extends FragmentMyCarProductDetailsBinding  {

    /**
     * No other layouts are included, so mapBindings has no nested bindings to create.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to their fixed slots 46 to 85 in the bindings array; the views in slots 0 to
     * 45 carry layout tags instead, which is why the constructor clears those tags. The slot
     * numbers must agree with the casts in the private constructor, e.g. R.id.remove_btn goes to
     * slot 84, which is cast to AppCompatButton.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.car_product_details, 46);
        sViewsWithIds.put(R.id.nested_scroll_view, 47);
        sViewsWithIds.put(R.id.small_slider, 48);
        sViewsWithIds.put(R.id.pager, 49);
        sViewsWithIds.put(R.id.layout_dots, 50);
        sViewsWithIds.put(R.id.my_viewImage_CarProductDetails, 51);
        sViewsWithIds.put(R.id.isVip_carProductDetails, 52);
        sViewsWithIds.put(R.id.my_info_image_CarProductDetails, 53);
        sViewsWithIds.put(R.id.id_layout, 54);
        sViewsWithIds.put(R.id.id_label, 55);
        sViewsWithIds.put(R.id.my_model_label_CarProductDetails, 56);
        sViewsWithIds.put(R.id.my_year_label_CarProductDetails, 57);
        sViewsWithIds.put(R.id.my_mileage_label_CarProductDetails, 58);
        sViewsWithIds.put(R.id.my_color_label_CarProductDetails, 59);
        sViewsWithIds.put(R.id.my_engine_label_CarProductDetails, 60);
        sViewsWithIds.put(R.id.my_bodyType_label_CarProductDetails, 61);
        sViewsWithIds.put(R.id.my_transmissionType_label_CarProductDetails, 62);
        sViewsWithIds.put(R.id.my_driveType_label_CarProductDetails, 63);
        sViewsWithIds.put(R.id.my_vin_label_CarProductDetails, 64);
        sViewsWithIds.put(R.id.my_price_label_CarProductDetails, 65);
        sViewsWithIds.put(R.id.my_city_label_CarProductDetails, 66);
        sViewsWithIds.put(R.id.my_credit_label_CarProductDetails, 67);
        sViewsWithIds.put(R.id.my_swap_label_CarProductDetails, 68);
        sViewsWithIds.put(R.id.car_tags_lyt, 69);
        sViewsWithIds.put(R.id.car_tag_label, 70);
        sViewsWithIds.put(R.id.car_tags, 71);
        sViewsWithIds.put(R.id.my_seller_phone_label_CarProductDetails, 72);
        sViewsWithIds.put(R.id.phone_numbers, 73);
        sViewsWithIds.put(R.id.my_published_date_label_CarProductDetails, 74);
        sViewsWithIds.put(R.id.my_created_date_label_CarProductDetails, 75);
        sViewsWithIds.put(R.id.my_status_CarProductDetails, 76);
        sViewsWithIds.put(R.id.comments_progressBar, 77);
        sViewsWithIds.put(R.id.reviews_recyclerview, 78);
        sViewsWithIds.put(R.id.new_more_comment_layout, 79);
        sViewsWithIds.put(R.id.more_comment_btn, 80);
        sViewsWithIds.put(R.id.load_more_comments_progressBar, 81);
        sViewsWithIds.put(R.id.my_car_product_details_progress_bar, 82);
        sViewsWithIds.put(R.id.groupbutton, 83);
        sViewsWithIds.put(R.id.remove_btn, 84);
        sViewsWithIds.put(R.id.extra_btn, 85);
    }
    // dirty flags
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Slot 14, which receives the formatted call count; the base class has no field for it, so
     * this class keeps the reference for executeBindings.
     */
    @NonNull
    private final android.widget.TextView mboundView14;
    /**
     * Slot 15, which receives the formatted SMS count; its Resources also supply the sms_count
     * pattern.
     */
    @NonNull
    private final android.widget.TextView mboundView15;
    /**
     * Slot 17, which receives carProduct.getFormattedId() on each pass.
     */
    @NonNull
    private final android.widget.TextView mboundView17;

    /**
     * mapBindings walks root and fills an array of 86 slots using sIncludes and sViewsWithIds; the
     * private constructor then takes that array.
     */
    public FragmentMyCarProductDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 86, sIncludes, sViewsWithIds));
    }
    /**
     * bindings must hold at least 86 entries. Each slot is cast to a concrete view type, so a
     * layout whose view at some slot has a different type fails here with ClassCastException.
     */
    private FragmentMyCarProductDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 tells the base class how many observable objects this binding tracks; it matches
        // the single registration slot 0 used by setCarProduct and onFieldChange. The casts that
        // follow are in the order of the base constructor's view parameters, not in slot order.
        super(bindingComponent, root, 1
            , (com.google.android.material.button.MaterialButton) bindings[42]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[46]
            , (android.widget.TextView) bindings[70]
            , (android.widget.LinearLayout) bindings[71]
            , (android.widget.LinearLayout) bindings[69]
            , (android.widget.TextView) bindings[45]
            , (android.widget.ProgressBar) bindings[77]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.ImageView) bindings[16]
            , (androidx.appcompat.widget.AppCompatButton) bindings[85]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[83]
            , (android.widget.TextView) bindings[55]
            , (android.widget.LinearLayout) bindings[54]
            , (android.widget.ImageView) bindings[52]
            , (android.widget.LinearLayout) bindings[50]
            , (android.widget.ProgressBar) bindings[81]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[80]
            , (android.widget.ImageView) bindings[38]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[61]
            , (android.widget.ProgressBar) bindings[82]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[66]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[59]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[75]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.TextView) bindings[67]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[63]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[60]
            , (android.widget.ImageView) bindings[53]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[58]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[56]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[65]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[74]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[72]
            , (android.widget.TextView) bindings[76]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.TextView) bindings[68]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[62]
            , (android.widget.ImageView) bindings[35]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[51]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[64]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[57]
            , (androidx.core.widget.NestedScrollView) bindings[47]
            , (android.widget.LinearLayout) bindings[79]
            , (androidx.viewpager.widget.ViewPager) bindings[49]
            , (android.widget.LinearLayout) bindings[73]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatButton) bindings[84]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ImageView) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[78]
            , (androidx.cardview.widget.CardView) bindings[44]
            , (android.widget.RelativeLayout) bindings[48]
            );
        // Every tagged slot from 0 to 45 has its tag cleared here, including mboundView0 and the
        // three extra text views, so the views end up without those layout tags.
        this.btnSendSms.setTag(null);
        this.comments.setTag(null);
        this.contactStatLayout.setTag(null);
        this.contactsDataInfoBtn.setTag(null);
        this.favCount.setTag(null);
        this.favCountImage.setTag(null);
        this.marketPrice.setTag(null);
        // Slot 0 is the layout root; it is kept here because the base class has no field for it.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView14 = (android.widget.TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.TextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView17 = (android.widget.TextView) bindings[17];
        this.mboundView17.setTag(null);
        this.myAutoUpAdImg.setTag(null);
        this.myAutoUpLabel.setTag(null);
        this.myAutoUpWord.setTag(null);
        this.myBodyTypeCarProductDetails.setTag(null);
        this.myCityCarProductDetails.setTag(null);
        this.myCityMainCarProductDetails.setTag(null);
        this.myColorCarProductDetails.setTag(null);
        this.myCommonInfoCarProductDetails.setTag(null);
        this.myCreatedDateCarProductDetails.setTag(null);
        this.myCreditCarProductDetails.setTag(null);
        this.myCreditWordCarProductDetails.setTag(null);
        this.myDateCarProductDetails.setTag(null);
        this.myDescriptionCarProductDetails.setTag(null);
        this.myDriveTypeCarProductDetails.setTag(null);
        this.myEngineCarProductDetails.setTag(null);
        this.myMileageCarProductDetails.setTag(null);
        this.myModelCarProductDetails.setTag(null);
        this.myPriceCarProductDetails.setTag(null);
        this.myPriceMainCarProductDetails.setTag(null);
        this.myPublishedDateCarProductDetails.setTag(null);
        this.mySellerPhoneCarProductDetails.setTag(null);
        this.mySwapCarProductDetails.setTag(null);
        this.mySwapWordCarProductDetails.setTag(null);
        this.myTransmissionTypeCarProductDetails.setTag(null);
        this.myVideoAdImg.setTag(null);
        this.myVideoAdLabel.setTag(null);
        this.myVideoAdWord.setTag(null);
        this.myViewCountCarProductDetails.setTag(null);
        this.myVinCarProductDetails.setTag(null);
        this.myYearCarProductDetails.setTag(null);
        this.priceDataInfoBtn.setTag(null);
        this.priceDiffLabel.setTag(null);
        this.reviewCountCarProductDetails.setTag(null);
        this.reviewImageCarProductDetails.setTag(null);
        this.showReviewCard.setTag(null);
        // setRootTag stores this binding on root so it can be found again from the view.
        setRootTag(root);
        // This schedules the first pass; until it runs, the views keep the values from the layout.
        invalidateAll();
    }

    /**
     * Marks everything stale by replacing the flags with 0x2. The 0x3 mask in executeBindings
     * treats this like a product change, so every view is rewritten from the current mCarProduct
     * even if the product itself did not change.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing is enough, since any bit inside 0x3 makes
                // executeBindings rewrite every view.
                mDirtyFlags = 2L;
        }
        requestRebind();
    }

    /**
     * Returns true while any flag bit is set: 0x2 right after construction, 0x1 after a setter or
     * whole-object change, 0x2 after invalidateAll. executeBindings zeroes the flags, after which
     * this returns false until the next change.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Generic setter for when the variable is set by id: only id 5 is accepted, and its value is
     * cast to CarProduct, so an object of another type throws ClassCastException. Any other id
     * leaves the state unchanged and returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 5: id of the carProduct variable
        if (5 == variableId) {
            setCarProduct((com.tm.rentedex.carProduct.CarProduct) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Steps run in order: the observation is switched first, then the field is written, the 0x1
     * bit is raised under the lock, variable 5 is announced and a rebind is requested. Passing
     * null stores null, and the next bind falls back to the defaults in executeBindings.
     */
    @Override
    public void setCarProduct(@Nullable com.tm.rentedex.carProduct.CarProduct CarProduct) {
        // Puts a listener on the new product in slot 0 and drops the one on the previous product,
        // so notifications from an old product no longer reach this binding.
        updateRegistration(0, CarProduct);
        this.mCarProduct = CarProduct;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Announces variable 5 to anything observing this binding object.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    /**
     * Called by the base class when an observed object reports a change. localFieldId is the
     * registration slot; only slot 0 exists, so any other slot returns false and causes no rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCarProduct((com.tm.rentedex.carProduct.CarProduct) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0, a change of the whole object, raises 0x1 and returns true, which makes the
     * base class request a rebind. A notification for a single named property returns false and
     * leaves the views as they are until some other change triggers a bind.
     */
    private boolean onChangeCarProduct(com.tm.rentedex.carProduct.CarProduct CarProduct, int fieldId) {
        // 0: any property of the object changed
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs one binding pass. It copies and clears mDirtyFlags under the lock, so a setter that
     * fires while the pass is running raises a fresh bit and schedules another pass instead of
     * being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The product is read once into a local, so every view in this pass is filled from the
        // same object even if setCarProduct runs meanwhile.
        com.tm.rentedex.carProduct.CarProduct carProduct = mCarProduct;
        // The values read from the product keep these defaults when the product is null: false for
        // flags, null for strings and 0 for the review count. The derived visibilities, texts and
        // drawables are all reassigned inside the 0x3 block before any view uses them.
        boolean carProductContactStatVisibility = false;
        java.lang.String carProductPriceDiffLabel = null;
        java.lang.String carProductPriceValueFormatted = null;
        java.lang.String carProductTotalSms = null;
        java.lang.String carProductFormattedId = null;
        java.lang.String carProductBrandModelTrimDetails = null;
        java.lang.String carProductTransmissionTypeDefault = null;
        java.lang.String carProductColor = null;
        java.lang.String carProductCityWithParent = null;
        boolean carProductReviewEnabled = false;
        java.lang.String carProductSellerPhoneNumber = null;
        java.lang.String carProductBodyType = null;
        boolean carProductVideoUpload = false;
        boolean carProductAutoUp = false;
        java.lang.String carProductYear = null;
        java.lang.String carProductDescription = null;
        int carProductReviewCount = 0;
        java.lang.String carProductMileage = null;
        java.lang.String carProductFavCount = null;
        java.lang.String carProductBrandModel = null;
        java.lang.String carProductVin = null;
        java.lang.String carProductViewCount = null;
        java.lang.String carProductPublishedDateFormatted = null;
        java.lang.String carProductDriveTypeCustom = null;
        boolean carProductPriceDataVisible = false;
        java.lang.String carProductEngine = null;
        java.lang.String carProductPriceDataText = null;
        java.lang.String carProductConfirmationCode = null;
        java.lang.Boolean carProductIsCredit = null;
        java.lang.String carProductCreatedDateFormatted = null;
        java.lang.Boolean carProductSwap = null;
        java.lang.String carProductPriceDiffDirection = null;
        java.lang.String carProductTotalCalls = null;
        int contactStatVisibility = 0;
        java.lang.String smsCountText = null;
        int reviewVisibility = 0;
        int videoUploadVisibility = 0;
        int autoUpVisibility = 0;
        java.lang.String commentsText = null;
        java.lang.String reviewCountText = null;
        int priceDataVisibility = 0;
        java.lang.String callCountText = null;
        android.graphics.drawable.Drawable videoAdDrawable = null;
        java.lang.String videoAdWord = null;
        java.lang.String autoUpWord = null;
        android.graphics.drawable.Drawable autoUpDrawable = null;
        int sendSmsVisibility = 0;
        java.lang.String creditWord = null;
        android.graphics.drawable.Drawable creditDrawable = null;
        android.graphics.drawable.Drawable swapDrawable = null;
        java.lang.String swapWord = null;
        int favCountVisibility = 0;
        int priceDiffColor = 0;

        // Bit 0x1 (product set or changed) or bit 0x2 (invalidateAll) triggers recomputing every
        // derived value; with neither bit set, the pass writes nothing.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null product no getter is called and the defaults flow through. Every
                // optional row becomes GONE, the SMS button is hidden, the fav count stays visible
                // with empty text, the review count text becomes "0", credit and swap show the no
                // variants, and the price difference colour is green_600.
                if (carProduct != null) {
                    // read carProduct.contactStatVisibility
                    carProductContactStatVisibility = carProduct.isContactStatVisibility();
                    // read carProduct.priceDiffLabel
                    carProductPriceDiffLabel = carProduct.getPriceDiffLabel();
                    // read carProduct.priceValueFormatted
                    carProductPriceValueFormatted = carProduct.getPriceValueFormatted();
                    // read carProduct.totalSms
                    carProductTotalSms = carProduct.getTotalSms();
                    // read carProduct.formattedId
                    carProductFormattedId = carProduct.getFormattedId();
                    // read carProduct.brandModelTrimDetails
                    carProductBrandModelTrimDetails = carProduct.getBrandModelTrimDetails();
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
                    // read carProduct.videoUpload
                    carProductVideoUpload = carProduct.isVideoUpload();
                    // read carProduct.autoUp
                    carProductAutoUp = carProduct.isAutoUp();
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
                    // read carProduct.viewCount
                    carProductViewCount = carProduct.getViewCount();
                    // read carProduct.publishedDateFormatted
                    carProductPublishedDateFormatted = carProduct.getPublishedDateFormatted();
                    // read carProduct.driveTypeCustom
                    carProductDriveTypeCustom = carProduct.getDriveTypeCustom();
                    // read carProduct.priceDataVisible
                    carProductPriceDataVisible = carProduct.isPriceDataVisible();
                    // read carProduct.engine
                    carProductEngine = carProduct.getEngine();
                    // read carProduct.priceDataText
                    carProductPriceDataText = carProduct.getPriceDataText();
                    // read carProduct.confirmationCode
                    carProductConfirmationCode = carProduct.getConfirmationCode();
                    // read carProduct.isCredit
                    carProductIsCredit = carProduct.getIsCredit();
                    // read carProduct.createdDateFormatted
                    carProductCreatedDateFormatted = carProduct.getCreatedDateFormatted();
                    // read carProduct.swap
                    carProductSwap = carProduct.getSwap();
                    // read carProduct.priceDiffDirection
                    carProductPriceDiffDirection = carProduct.getPriceDiffDirection();
                    // read carProduct.totalCalls
                    carProductTotalCalls = carProduct.getTotalCalls();
                }
            // Each of these checks ORs one of a pair of marker bits into the local dirtyFlags,
            // depending on the branch taken, e.g. 0x20 when contact stats are visible and 0x10
            // when not. The mask test always passes here because the outer block already required
            // it and OR only adds bits. Only the local copy changes; mDirtyFlags is not touched.
            if ((dirtyFlags & 0x3L) != 0) {
                if(carProductContactStatVisibility) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if(carProductReviewEnabled) {
                        dirtyFlags |= 0x800000L;
                }
                else {
                        dirtyFlags |= 0x400000L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if(carProductVideoUpload) {
                        dirtyFlags |= 0x200000L;
                }
                else {
                        dirtyFlags |= 0x100000L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if(carProductAutoUp) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if(carProductPriceDataVisible) {
                        dirtyFlags |= 0x2000000L;
                }
                else {
                        dirtyFlags |= 0x1000000L;
                }
            }

                // read carProduct.contactStatVisibility ? View.VISIBLE : View.GONE
                contactStatVisibility = carProductContactStatVisibility ? View.VISIBLE : View.GONE;
                // read String.format(sms_count, carProduct.totalSms)
                smsCountText = java.lang.String.format(mboundView15.getResources().getString(R.string.sms_count), carProductTotalSms);
                // read carProduct.reviewEnabled ? View.VISIBLE : View.GONE
                reviewVisibility = carProductReviewEnabled ? View.VISIBLE : View.GONE;
                // read carProduct.videoUpload ? View.VISIBLE : View.GONE
                videoUploadVisibility = carProductVideoUpload ? View.VISIBLE : View.GONE;
                // safeUnbox on a value boxed from a primitive returns that same primitive, so
                // safeUnboxVideoUpload equals carProductVideoUpload.
                boolean safeUnboxVideoUpload = ViewDataBinding.safeUnbox(java.lang.Boolean.valueOf(carProductVideoUpload));
                // read carProduct.autoUp ? View.VISIBLE : View.GONE
                autoUpVisibility = carProductAutoUp ? View.VISIBLE : View.GONE;
                // Same rule as for video upload: safeUnboxAutoUp equals carProductAutoUp.
                boolean safeUnboxAutoUp = ViewDataBinding.safeUnbox(java.lang.Boolean.valueOf(carProductAutoUp));
                // read String.format(show_comments_text, carProduct.reviewCount)
                commentsText = java.lang.String.format(this.comments.getResources().getString(R.string.show_comments_text), java.lang.Integer.valueOf(carProductReviewCount));
                // read String.valueOf(carProduct.reviewCount)
                reviewCountText = java.lang.String.valueOf(carProductReviewCount);
                // read carProduct.priceDataVisible ? View.VISIBLE : View.GONE
                priceDataVisibility = carProductPriceDataVisible ? View.VISIBLE : View.GONE;
                // read carProduct.confirmationCode == null
                boolean confirmationCodeNull = carProductConfirmationCode == null;
                // getIsCredit returns a Boolean that may be null; safeUnbox turns null into false,
                // so an unknown credit flag shows the no drawable and the no word.
                boolean safeUnboxIsCredit = ViewDataBinding.safeUnbox(carProductIsCredit);
                // Same rule for swap: a null Boolean counts as false.
                boolean safeUnboxSwap = ViewDataBinding.safeUnbox(carProductSwap);
                // read String.format(call_count, carProduct.totalCalls)
                callCountText = java.lang.String.format(mboundView14.getResources().getString(R.string.call_count), carProductTotalCalls);
            // These marker pairs set two bits each, e.g. 0x2080 for an uploaded video and 0x1040
            // otherwise; like the earlier ones, they go only into the local copy.
            if ((dirtyFlags & 0x3L) != 0) {
                if(safeUnboxVideoUpload) {
                        dirtyFlags |= 0x2080L;
                }
                else {
                        dirtyFlags |= 0x1040L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if(safeUnboxAutoUp) {
                        dirtyFlags |= 0x20008000L;
                }
                else {
                        dirtyFlags |= 0x10004000L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if(confirmationCodeNull) {
                        dirtyFlags |= 0x8000000L;
                }
                else {
                        dirtyFlags |= 0x4000000L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if(safeUnboxIsCredit) {
                        dirtyFlags |= 0x200080000L;
                }
                else {
                        dirtyFlags |= 0x100040000L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if(safeUnboxSwap) {
                        dirtyFlags |= 0x80000200L;
                }
                else {
                        dirtyFlags |= 0x40000100L;
                }
            }

                // read carProduct.favCount.equalsIgnoreCase("-")
                boolean favCountIsDash = false;
                // The null check keeps a missing fav count from throwing. A null count is treated
                // as not a dash, so the fav views stay visible with empty text.
                if (carProductFavCount != null) {
                    // The comparison ignores case, but a dash has no case, so only the exact
                    // string "-" hides the fav count; " -" with a leading space does not.
                    favCountIsDash = carProductFavCount.equalsIgnoreCase("-");
                }
            if ((dirtyFlags & 0x3L) != 0) {
                if(favCountIsDash) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }

                // read carProduct.priceDiffDirection.equalsIgnoreCase("UP")
                boolean priceDiffUp = false;
                // A null direction counts as not up and gets the green colour.
                if (carProductPriceDiffDirection != null) {
                    // "UP", "up" and "Up" all match; any other text, such as "DOWN", falls through
                    // to green_600.
                    priceDiffUp = carProductPriceDiffDirection.equalsIgnoreCase("UP");
                }
            if ((dirtyFlags & 0x3L) != 0) {
                if(priceDiffUp) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }

                // Each yes/no row takes its drawable and word from the same boolean:
                // R.drawable.yes with yes_car_product_details when true, and R.drawable.no with
                // no_car_product_details when false. Drawables are loaded through
                // AppCompatResources using each image view's own Context.
                videoAdDrawable = safeUnboxVideoUpload ? AppCompatResources.getDrawable(this.myVideoAdImg.getContext(), R.drawable.yes) : AppCompatResources.getDrawable(this.myVideoAdImg.getContext(), R.drawable.no);
                videoAdWord = safeUnboxVideoUpload ? this.myVideoAdWord.getResources().getString(R.string.yes_car_product_details) : this.myVideoAdWord.getResources().getString(R.string.no_car_product_details);
                autoUpWord = safeUnboxAutoUp ? this.myAutoUpWord.getResources().getString(R.string.yes_car_product_details) : this.myAutoUpWord.getResources().getString(R.string.no_car_product_details);
                autoUpDrawable = safeUnboxAutoUp ? AppCompatResources.getDrawable(this.myAutoUpAdImg.getContext(), R.drawable.yes) : AppCompatResources.getDrawable(this.myAutoUpAdImg.getContext(), R.drawable.no);
                // the SMS button is hidden when there is no confirmation code
                sendSmsVisibility = confirmationCodeNull ? View.GONE : View.VISIBLE;
                // Both branches read the same Resources and differ only in the string id.
                // creditWord is therefore yes_car_product_details when isCredit is true and
                // no_car_product_details otherwise, including when it is null.
                Resources creditWordResources;
                int creditWordId;
                if (safeUnboxIsCredit) {
                    creditWordResources = this.myCreditWordCarProductDetails.getResources();
                    creditWordId = R.string.yes_car_product_details;
                }
                else {
                    creditWordResources = this.myCreditWordCarProductDetails.getResources();
                    creditWordId = R.string.no_car_product_details;
                }
                creditWord = creditWordResources.getString(creditWordId);
                creditDrawable = safeUnboxIsCredit ? AppCompatResources.getDrawable(this.myCreditCarProductDetails.getContext(), R.drawable.yes) : AppCompatResources.getDrawable(this.myCreditCarProductDetails.getContext(), R.drawable.no);
                swapDrawable = safeUnboxSwap ? AppCompatResources.getDrawable(this.mySwapCarProductDetails.getContext(), R.drawable.yes) : AppCompatResources.getDrawable(this.mySwapCarProductDetails.getContext(), R.drawable.no);
                swapWord = safeUnboxSwap ? this.mySwapWordCarProductDetails.getResources().getString(R.string.yes_car_product_details) : this.mySwapWordCarProductDetails.getResources().getString(R.string.no_car_product_details);
                // A fav count of "-" hides both the count text and its icon; any other value,
                // including null, shows them.
                favCountVisibility = favCountIsDash ? View.GONE : View.VISIBLE;
                // getColorFromResource resolves the colour id against the label's context and
                // returns a colour int for setTextColor: deep_orange_300 when the direction is UP,
                // green_600 for everything else.
                priceDiffColor = getColorFromResource(this.priceDiffLabel, priceDiffUp ? R.color.deep_orange_300 : R.color.green_600);
        }
        // Writes all derived values only when one of the 0x3 bits was set, so a pass with no
        // product change or invalidation leaves the views untouched.
        if ((dirtyFlags & 0x3L) != 0) {
            // The SMS button follows only the confirmation code: it is GONE when that code is
            // null, whatever isContactStatVisibility says.
            this.btnSendSms.setVisibility(sendSmsVisibility);
            TextViewBindingAdapter.setText(this.comments, commentsText);
            // The contact statistics layout and its info button share one visibility, taken from
            // isContactStatVisibility.
            this.contactStatLayout.setVisibility(contactStatVisibility);
            this.contactsDataInfoBtn.setVisibility(contactStatVisibility);
            // The fav text is set even when the dash rule hides the view, so the view holds "-"
            // while it is GONE.
            TextViewBindingAdapter.setText(this.favCount, carProductFavCount);
            this.favCount.setVisibility(favCountVisibility);
            this.favCountImage.setVisibility(favCountVisibility);
            TextViewBindingAdapter.setText(this.marketPrice, carProductPriceDataText);
            this.marketPrice.setVisibility(priceDataVisibility);
            // mboundView14 and mboundView15 get the strings built from the call_count and
            // sms_count patterns; their visibility is not set here.
            TextViewBindingAdapter.setText(this.mboundView14, callCountText);
            TextViewBindingAdapter.setText(this.mboundView15, smsCountText);
            TextViewBindingAdapter.setText(this.mboundView17, carProductFormattedId);
            // The auto-up image, label and word share autoUpVisibility, so the row is GONE when
            // isAutoUp is false, while the image and word are still set to the no variants.
            ImageViewBindingAdapter.setImageDrawable(this.myAutoUpAdImg, autoUpDrawable);
            this.myAutoUpAdImg.setVisibility(autoUpVisibility);
            this.myAutoUpLabel.setVisibility(autoUpVisibility);
            TextViewBindingAdapter.setText(this.myAutoUpWord, autoUpWord);
            this.myAutoUpWord.setVisibility(autoUpVisibility);
            TextViewBindingAdapter.setText(this.myBodyTypeCarProductDetails, carProductBodyType);
            // The city value goes to both myCityCarProductDetails and myCityMainCarProductDetails;
            // the price value likewise goes to two views below.
            TextViewBindingAdapter.setText(this.myCityCarProductDetails, carProductCityWithParent);
            TextViewBindingAdapter.setText(this.myCityMainCarProductDetails, carProductCityWithParent);
            TextViewBindingAdapter.setText(this.myColorCarProductDetails, carProductColor);
            TextViewBindingAdapter.setText(this.myCommonInfoCarProductDetails, carProductBrandModelTrimDetails);
            TextViewBindingAdapter.setText(this.myCreatedDateCarProductDetails, carProductCreatedDateFormatted);
            ImageViewBindingAdapter.setImageDrawable(this.myCreditCarProductDetails, creditDrawable);
            TextViewBindingAdapter.setText(this.myCreditWordCarProductDetails, creditWord);
            // The published date is also written twice: myDateCarProductDetails and
            // myPublishedDateCarProductDetails show the same string.
            TextViewBindingAdapter.setText(this.myDateCarProductDetails, carProductPublishedDateFormatted);
            TextViewBindingAdapter.setText(this.myDescriptionCarProductDetails, carProductDescription);
            TextViewBindingAdapter.setText(this.myDriveTypeCarProductDetails, carProductDriveTypeCustom);
            TextViewBindingAdapter.setText(this.myEngineCarProductDetails, carProductEngine);
            TextViewBindingAdapter.setText(this.myMileageCarProductDetails, carProductMileage);
            TextViewBindingAdapter.setText(this.myModelCarProductDetails, carProductBrandModel);
            TextViewBindingAdapter.setText(this.myPriceCarProductDetails, carProductPriceValueFormatted);
            TextViewBindingAdapter.setText(this.myPriceMainCarProductDetails, carProductPriceValueFormatted);
            TextViewBindingAdapter.setText(this.myPublishedDateCarProductDetails, carProductPublishedDateFormatted);
            TextViewBindingAdapter.setText(this.mySellerPhoneCarProductDetails, carProductSellerPhoneNumber);
            ImageViewBindingAdapter.setImageDrawable(this.mySwapCarProductDetails, swapDrawable);
            TextViewBindingAdapter.setText(this.mySwapWordCarProductDetails, swapWord);
            TextViewBindingAdapter.setText(this.myTransmissionTypeCarProductDetails, carProductTransmissionTypeDefault);
            // The video row works like the auto-up row: its image, label and word share one
            // visibility, taken from isVideoUpload.
            ImageViewBindingAdapter.setImageDrawable(this.myVideoAdImg, videoAdDrawable);
            this.myVideoAdImg.setVisibility(videoUploadVisibility);
            this.myVideoAdLabel.setVisibility(videoUploadVisibility);
            TextViewBindingAdapter.setText(this.myVideoAdWord, videoAdWord);
            this.myVideoAdWord.setVisibility(videoUploadVisibility);
            TextViewBindingAdapter.setText(this.myViewCountCarProductDetails, carProductViewCount);
            TextViewBindingAdapter.setText(this.myVinCarProductDetails, carProductVin);
            TextViewBindingAdapter.setText(this.myYearCarProductDetails, carProductYear);
            // priceDataInfoBtn, marketPrice and priceDiffLabel all share priceDataVisibility, so
            // turning off price data hides the market price, its info button and the difference
            // label together.
            this.priceDataInfoBtn.setVisibility(priceDataVisibility);
            TextViewBindingAdapter.setText(this.priceDiffLabel, carProductPriceDiffLabel);
            // The text colour is reapplied on every pass, not only when the direction changes, so
            // it always matches priceDiffUp.
            this.priceDiffLabel.setTextColor(priceDiffColor);
            this.priceDiffLabel.setVisibility(priceDataVisibility);
            // reviewCountText is the plain number, e.g. a count of 3 becomes "3". The count, its
            // image and showReviewCard are hidden together when reviews are disabled, while the
            // comments text set above keeps its visibility.
            TextViewBindingAdapter.setText(this.reviewCountCarProductDetails, reviewCountText);
            this.reviewCountCarProductDetails.setVisibility(reviewVisibility);
            this.reviewImageCarProductDetails.setVisibility(reviewVisibility);
            this.showReviewCard.setVisibility(reviewVisibility);
        }
    }
}
