/*
 * Binds one product object to a detail screen: its text fields fill labels, and its boolean flags
 * choose yes/no icons, words and view visibility. The constructor looks up all 64 views through
 * mapBindings, hands most of them to the superclass, clears their tags and schedules a first pass
 * with invalidateAll. setOtherProduct, or setVariable with id 10, stores the product, subscribes
 * to its change events and sets dirty bit 0x1, while invalidateAll sets bit 0x2. executeBindings
 * takes and clears those bits under the instance lock, reads each getter once and then writes
 * every view in a single pass. With a null product, strings stay null and each boolean flag reads
 * as false.
 */
package com.tm.rentedex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tm.rentedex.R;

public class FragmentMyOtherProductDetailsBindingImpl extends FragmentMyOtherProductDetailsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No other layouts are included here, so mapBindings gets no included-layout table.
        sIncludes = null;
        // Keys are layout view ids and values are slots in the bindings array; mapBindings uses
        // the table to place views found by id.
        sViewsWithIds = new SparseIntArray();
        // Slots 31 to 63 belong to views located by id. Slots 0 to 30 are left for views that the
        // bind pass writes to, which are found through their layout tags instead.
        sViewsWithIds.put(R.id.my_coordinator_layout, 31);
        sViewsWithIds.put(R.id.appbar, 32);
        sViewsWithIds.put(R.id.my_collapsing, 33);
        sViewsWithIds.put(R.id.small_slider, 34);
        sViewsWithIds.put(R.id.pager, 35);
        sViewsWithIds.put(R.id.layout_dots, 36);
        sViewsWithIds.put(R.id.my_nested_scroll_view, 37);
        sViewsWithIds.put(R.id.my_price_main_CarProductDetails, 38);
        sViewsWithIds.put(R.id.my_viewImage_CarProductDetails, 39);
        sViewsWithIds.put(R.id.isVip_otherProductDetails, 40);
        sViewsWithIds.put(R.id.my_info_image_CarProductDetails, 41);
        sViewsWithIds.put(R.id.id_layout, 42);
        sViewsWithIds.put(R.id.id_label, 43);
        sViewsWithIds.put(R.id.category_label_OtherProductDetails, 44);
        sViewsWithIds.put(R.id.my_city_label_CarProductDetails, 45);
        sViewsWithIds.put(R.id.price_layout, 46);
        sViewsWithIds.put(R.id.price_label_OtherProductDetails, 47);
        sViewsWithIds.put(R.id.priceValue, 48);
        sViewsWithIds.put(R.id.my_seller_phone_label_CarProductDetails, 49);
        sViewsWithIds.put(R.id.phone_numbers, 50);
        sViewsWithIds.put(R.id.my_published_date_label_CarProductDetails, 51);
        sViewsWithIds.put(R.id.my_created_date_label_CarProductDetails, 52);
        sViewsWithIds.put(R.id.my_status_CarProductDetails, 53);
        sViewsWithIds.put(R.id.attrs_recycler_view, 54);
        sViewsWithIds.put(R.id.comments_progressBar, 55);
        sViewsWithIds.put(R.id.reviews_recyclerview, 56);
        sViewsWithIds.put(R.id.new_more_comment_layout, 57);
        sViewsWithIds.put(R.id.more_comment_btn, 58);
        sViewsWithIds.put(R.id.load_more_comments_progressBar, 59);
        sViewsWithIds.put(R.id.my_part_details_progress_bar, 60);
        sViewsWithIds.put(R.id.groupbutton, 61);
        sViewsWithIds.put(R.id.remove_btn, 62);
        sViewsWithIds.put(R.id.extra_btn, 63);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * Unlike the views passed to the superclass, these three views have no public field and are
     * written only by executeBindings. Slot 10 shows the formatted call count.
     */
    @NonNull
    private final TextView mboundView10;
    /**
     * Slot 11 shows the formatted SMS count.
     */
    @NonNull
    private final TextView mboundView11;
    /**
     * Slot 13 shows the product's formatted id.
     */
    @NonNull
    private final TextView mboundView13;

    /**
     * Public entry point used when inflating or binding an existing layout. It collects the views
     * before the private constructor runs.
     */
    public FragmentMyOtherProductDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 64 is the size of the bindings array, so every index used below, 0 to 63, must stay
        // under it. Adding a view to the layout means raising this count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 64, sIncludes, sViewsWithIds));
    }
    private FragmentMyOtherProductDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable fields this binding tracks. It matches the single
        // local field id 0 used by updateRegistration and onFieldChange. Each cast must match the
        // widget type in the layout at that slot, or a ClassCastException is thrown here.
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.AppBarLayout) bindings[32]
            , (androidx.recyclerview.widget.RecyclerView) bindings[54]
            , (com.google.android.material.button.MaterialButton) bindings[27]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[30]
            , (android.widget.ProgressBar) bindings[55]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.ImageView) bindings[12]
            , (androidx.appcompat.widget.AppCompatButton) bindings[63]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[61]
            , (android.widget.TextView) bindings[43]
            , (android.widget.LinearLayout) bindings[42]
            , (android.widget.ImageView) bindings[40]
            , (android.widget.LinearLayout) bindings[36]
            , (android.widget.ProgressBar) bindings[59]
            , (android.widget.TextView) bindings[58]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[2]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[33]
            , (android.widget.TextView) bindings[1]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[31]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[52]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[28]
            , (android.widget.ImageView) bindings[41]
            , (androidx.core.widget.NestedScrollView) bindings[37]
            , (android.widget.ProgressBar) bindings[60]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[51]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[49]
            , (android.widget.TextView) bindings[53]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[39]
            , (android.widget.LinearLayout) bindings[57]
            , (android.widget.LinearLayout) bindings[16]
            , (androidx.viewpager.widget.ViewPager) bindings[35]
            , (android.widget.LinearLayout) bindings[50]
            , (android.widget.TextView) bindings[47]
            , (android.widget.LinearLayout) bindings[46]
            , (android.widget.TextView) bindings[48]
            , (androidx.appcompat.widget.AppCompatButton) bindings[62]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[56]
            , (androidx.cardview.widget.CardView) bindings[29]
            , (android.widget.RelativeLayout) bindings[34]
            );
        // The tags were only needed to find these views. Clearing them leaves the views' tags free
        // for other code once binding has started.
        this.btnSendSms.setTag(null);
        this.categoryOtherProductDetails.setTag(null);
        this.comments.setTag(null);
        this.contactStatLayout.setTag(null);
        this.contactsDataInfoBtn.setTag(null);
        this.favCount.setTag(null);
        this.favCountImage.setTag(null);
        // The root RelativeLayout is held here but is never written by the bind pass.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.myAutoUpAdImg.setTag(null);
        this.myAutoUpLabel.setTag(null);
        this.myAutoUpWord.setTag(null);
        this.myCityCarProductDetails.setTag(null);
        this.myCityMainCarProductDetails.setTag(null);
        this.myCommonInfoCarProductDetails.setTag(null);
        this.myCreatedDateCarProductDetails.setTag(null);
        this.myCreditCarProductDetails.setTag(null);
        this.myDateCarProductDetails.setTag(null);
        this.myDescriptionCarProductDetails.setTag(null);
        this.myPublishedDateCarProductDetails.setTag(null);
        this.mySellerPhoneCarProductDetails.setTag(null);
        this.myVideoAdImg.setTag(null);
        this.myVideoAdLabel.setTag(null);
        this.myVideoAdWord.setTag(null);
        this.myViewCountCarProductDetails.setTag(null);
        this.newProduct.setTag(null);
        this.reviewCountCarProductDetails.setTag(null);
        this.reviewImageCarProductDetails.setTag(null);
        this.showReviewCard.setTag(null);
        // Links this binding to the root view so the binding can later be looked up from that
        // view.
        setRootTag(root);
        // Runs after the field initializer for mDirtyFlags, so the all-ones starting value is
        // replaced by 0x2. The first executeBindings then refreshes every view even if no product
        // was ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means refresh everything. It replaces any pending bits rather than
                // adding to them, which is harmless because executeBindings treats 0x1 and 0x2
                // alike through its 0x3 mask.
                mDirtyFlags = 0x2L;
        }
        // Schedules executeBindings to run later instead of binding immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind is still owed, whether it came from a new product, a
            // change event or invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 10 is the only variable this layout accepts. Any other id returns false so the caller
        // can tell it was not applied. A value of the wrong type fails the cast with a
        // ClassCastException.
        if (10 == variableId) {
            setOtherProduct((com.tm.rentedex.otherProduct.OtherProduct) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOtherProduct(@Nullable com.tm.rentedex.otherProduct.OtherProduct OtherProduct) {
        // Moves the change listener from the previous product to this one, so events from an
        // object that has been replaced no longer mark this binding dirty.
        updateRegistration(0, OtherProduct);
        this.mOtherProduct = OtherProduct;
        synchronized(this) {
            // Bit 0x1 records that the product changed. The update is made under the same lock
            // that executeBindings uses to read and clear the flags.
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners on this binding that variable 10 changed, for example two-way or
        // chained bindings.
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the product registered in setOtherProduct. Events from any other slot
        // are ignored and return false.
        switch (localFieldId) {
            case 0 :
                return onChangeOtherProduct((com.tm.rentedex.otherProduct.OtherProduct) object, fieldId);
        }
        return false;
    }
    private boolean onChangeOtherProduct(com.tm.rentedex.otherProduct.OtherProduct OtherProduct, int fieldId) {
        // Field id 0 is the data binding library's whole-object change id. A notification for one
        // specific property returns false, so it does not trigger a rebind here. Such changes are
        // seen only when the whole product is reported as changed or reset.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            // Returning true tells the base class the binding is dirty so it requests a rebind.
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing inside the lock means a change that arrives while views are
            // being written sets fresh bits and leads to another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String otherProductTitle = null;
        com.tm.rentedex.otherProduct.OtherProduct otherProduct = mOtherProduct;
        java.lang.String otherProductTotalCalls = null;
        java.lang.String favCount = null;
        boolean otherProductIsAutoUp = false;
        android.graphics.drawable.Drawable androidxAppcompatResourcesGetDrawableMyAutoUpAdImgContextYesNo = null;
        boolean otherProductIsNewProduct = false;
        java.lang.String myAutoUpWordResourcesGetStringYesCarProductDetailsNoCarProductDetails = null;
        android.graphics.drawable.Drawable androidxAppcompatResourcesGetDrawableMyVideoAdImgContextYesNo = null;
        int favCountAndroidVisibility = 0;
        java.lang.String otherProductCityWithParent = null;
        java.lang.String otherProductCreatedDateFormatted = null;
        java.lang.String otherProductPublishedDateFormatted = null;
        java.lang.String otherProductConfirmationCode = null;
        boolean favCountEqualsIgnoreCaseDash = false;
        java.lang.String otherProductTotalSms = null;
        java.lang.String otherProductSellerPhoneNumber = null;
        int btnSendSmsAndroidVisibility = 0;
        java.lang.String mboundView10AndroidStringCallCount = null;
        android.graphics.drawable.Drawable androidxAppcompatResourcesGetDrawableMyCreditCarProductDetailsContextYesNo = null;
        boolean otherProductIsVideoUpload = false;
        java.lang.String otherProductFormattedId = null;
        java.lang.String reviewCountCarProductDetailsAndroidStringValueOfReviewCountCarProductDetails = null;
        java.lang.String otherProductDescription = null;
        java.lang.String commentsAndroidStringShowCommentsText = null;
        boolean otherProductIsContactStatVisibility = false;
        int otherProductReviewCount = 0;
        int myVideoAdWordAndroidVisibility = 0;
        java.lang.String otherProductViewCount = null;
        boolean otherProductIsReviewEnabled = false;
        java.lang.String mboundView11AndroidStringSmsCount = null;
        java.lang.String otherProductCategoryNameTranslated = null;
        java.lang.String myVideoAdWordAndroidStringYesCarProductDetailsNoCarProductDetails = null;
        int otherProductIsAutoUpAndroidVISIBLEAndroidGONE = 0;
        int otherProductIsNewProductAndroidVISIBLEAndroidGONE = 0;
        int otherProductIsContactStatVisibilityAndroidVISIBLEAndroidGONE = 0;
        int otherProductIsReviewEnabledAndroidVISIBLEAndroidGONE = 0;
        boolean safeUnboxOtherProductIsAutoUp = false;
        boolean safeUnboxOtherProductIsVideoUpload = false;
        boolean otherProductConfirmationCodeIsNull = false;

        // 0x3 covers both a new or changed product (0x1) and a full refresh (0x2). Either one
        // recomputes and rewrites every view below.
        if ((dirtyFlags & 0x3L) != 0) {

                // When the product is null, each local keeps its default: strings null, flags
                // false and review count 0. The views are then written from those defaults.
                if (otherProduct != null) {
                    // read otherProduct.title
                    otherProductTitle = otherProduct.getTitle();
                    // read otherProduct.isAutoUp
                    otherProductIsAutoUp = otherProduct.isAutoUp();
                    // read otherProduct.isNewProduct
                    otherProductIsNewProduct = otherProduct.isNewProduct();
                    // read otherProduct.totalCalls
                    otherProductTotalCalls = otherProduct.getTotalCalls();
                    // read otherProduct.sellerPhoneNumber
                    otherProductSellerPhoneNumber = otherProduct.getSellerPhoneNumber();
                    // read otherProduct.publishedDateFormatted
                    otherProductPublishedDateFormatted = otherProduct.getPublishedDateFormatted();
                    // read otherProduct.createdDateFormatted
                    otherProductCreatedDateFormatted = otherProduct.getCreatedDateFormatted();
                    // read otherProduct.isVideoUpload
                    otherProductIsVideoUpload = otherProduct.isVideoUpload();
                    // read otherProduct.formattedId
                    otherProductFormattedId = otherProduct.getFormattedId();
                    // read otherProduct.description
                    otherProductDescription = otherProduct.getDescription();
                    // read otherProduct.reviewCount
                    otherProductReviewCount = otherProduct.getReviewCount();
                    // read otherProduct.favCount
                    favCount = otherProduct.getFavCount();
                    // read otherProduct.confirmationCode
                    otherProductConfirmationCode = otherProduct.getConfirmationCode();
                    // read otherProduct.contactStatVisibility
                    otherProductIsContactStatVisibility = otherProduct.isContactStatVisibility();
                    // read otherProduct.cityWithParent
                    otherProductCityWithParent = otherProduct.getCityWithParent();
                    // read otherProduct.viewCount
                    otherProductViewCount = otherProduct.getViewCount();
                    // read otherProduct.isReviewEnabled
                    otherProductIsReviewEnabled = otherProduct.isReviewEnabled();
                    // read otherProduct.categoryNameTranslated
                    otherProductCategoryNameTranslated = otherProduct.getCategoryNameTranslated();
                    // read otherProduct.totalSms
                    otherProductTotalSms = otherProduct.getTotalSms();
                }
            if ((dirtyFlags & 0x3L) != 0) {
                if(otherProductIsAutoUp) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(otherProductIsNewProduct) {
                        dirtyFlags |= 0x80000L;
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                        dirtyFlags |= 0x4L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(otherProductIsVideoUpload) {
                        dirtyFlags |= 0x800000L;
                }
                else {
                        dirtyFlags |= 0x400000L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(otherProductIsContactStatVisibility) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(otherProductIsReviewEnabled) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
                // The auto-up flag controls the visibility of its image, label and word together.
                // Example: isAutoUp false gives GONE for all three.
                if (otherProductIsAutoUp) {
                    otherProductIsAutoUpAndroidVISIBLEAndroidGONE = android.view.View.VISIBLE;
                } else {
                    otherProductIsAutoUpAndroidVISIBLEAndroidGONE = android.view.View.GONE;
                }
                safeUnboxOtherProductIsAutoUp = ViewDataBinding.safeUnbox(java.lang.Boolean.valueOf(otherProductIsAutoUp));
                // The new-product flag drives two things: the visibility of newProduct and the
                // yes/no icon in myCreditCarProductDetails.
                if (otherProductIsNewProduct) {
                    otherProductIsNewProductAndroidVISIBLEAndroidGONE = android.view.View.VISIBLE;
                } else {
                    otherProductIsNewProductAndroidVISIBLEAndroidGONE = android.view.View.GONE;
                }
                if (otherProductIsNewProduct) {
                    androidxAppcompatResourcesGetDrawableMyCreditCarProductDetailsContextYesNo = androidx.appcompat.content.res.AppCompatResources.getDrawable(myCreditCarProductDetails.getContext(), R.drawable.yes);
                } else {
                    androidxAppcompatResourcesGetDrawableMyCreditCarProductDetailsContextYesNo = androidx.appcompat.content.res.AppCompatResources.getDrawable(myCreditCarProductDetails.getContext(), R.drawable.no);
                }
                // The call-count resource is used as a format pattern filled with the totalCalls
                // string. The SMS count at 403 is built the same way.
                mboundView10AndroidStringCallCount = mboundView10.getResources().getString(R.string.call_count);
                mboundView10AndroidStringCallCount = java.lang.String.format(mboundView10AndroidStringCallCount, otherProductTotalCalls);
                // Boolean.valueOf on a primitive is never null, so this unboxing returns the same
                // value as isVideoUpload.
                safeUnboxOtherProductIsVideoUpload = ViewDataBinding.safeUnbox(java.lang.Boolean.valueOf(otherProductIsVideoUpload));
                if (otherProductIsVideoUpload) {
                    myVideoAdWordAndroidVisibility = android.view.View.VISIBLE;
                } else {
                    myVideoAdWordAndroidVisibility = android.view.View.GONE;
                }
                // The comments label formats the integer review count into its resource pattern.
                // The review-count badge at 391 shows the bare number, so 0 reviews gives "0".
                commentsAndroidStringShowCommentsText = comments.getResources().getString(R.string.show_comments_text);
                commentsAndroidStringShowCommentsText = java.lang.String.format(commentsAndroidStringShowCommentsText,
                        otherProductReviewCount);
                reviewCountCarProductDetailsAndroidStringValueOfReviewCountCarProductDetails = java.lang.String.valueOf(otherProductReviewCount);
                // A null confirmation code later hides the SMS button. An empty but non-null code
                // still shows it.
                otherProductConfirmationCodeIsNull = (otherProductConfirmationCode) == null;
                // One computed visibility is shared by the contact statistics layout and the
                // contacts info button, so they always appear or disappear together.
                if (otherProductIsContactStatVisibility) {
                    otherProductIsContactStatVisibilityAndroidVISIBLEAndroidGONE = android.view.View.VISIBLE;
                } else {
                    otherProductIsContactStatVisibilityAndroidVISIBLEAndroidGONE = android.view.View.GONE;
                }
                // Review-enabled controls the count text, the review image and the review card.
                // All three share this one value.
                if (otherProductIsReviewEnabled) {
                    otherProductIsReviewEnabledAndroidVISIBLEAndroidGONE = android.view.View.VISIBLE;
                } else {
                    otherProductIsReviewEnabledAndroidVISIBLEAndroidGONE = android.view.View.GONE;
                }
                mboundView11AndroidStringSmsCount = mboundView11.getResources().getString(R.string.sms_count);
                mboundView11AndroidStringSmsCount = java.lang.String.format(mboundView11AndroidStringSmsCount, otherProductTotalSms);
            if ((dirtyFlags & 0x3L) != 0) {
                if(safeUnboxOtherProductIsAutoUp) {
                        dirtyFlags |= 0x20000L;
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                        dirtyFlags |= 0x100L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if(safeUnboxOtherProductIsVideoUpload) {
                        dirtyFlags |= 0x2000000L;
                        dirtyFlags |= 0x200000L;
                }
                else {
                        dirtyFlags |= 0x1000000L;
                        dirtyFlags |= 0x100000L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(otherProductConfirmationCodeIsNull) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }
                // A null favCount leaves the dash test false, so the count views stay visible with
                // no text.
                if(favCount != null) {
                    favCountEqualsIgnoreCaseDash = favCount.equalsIgnoreCase("-");
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(favCountEqualsIgnoreCaseDash) {
                            dirtyFlags |= 0x20L;
                }
                else {
                            dirtyFlags |= 0x10L;
                }
            }
                // Auto-up chooses between the yes and no strings and between the yes and no
                // drawables. Example: true gives the yes_car_product_details text and the yes
                // icon.
                if (safeUnboxOtherProductIsAutoUp) {
                    myAutoUpWordResourcesGetStringYesCarProductDetailsNoCarProductDetails = myAutoUpWord.getResources().getString(R.string.yes_car_product_details);
                } else {
                    myAutoUpWordResourcesGetStringYesCarProductDetailsNoCarProductDetails = myAutoUpWord.getResources().getString(R.string.no_car_product_details);
                }
                if (safeUnboxOtherProductIsAutoUp) {
                    androidxAppcompatResourcesGetDrawableMyAutoUpAdImgContextYesNo = androidx.appcompat.content.res.AppCompatResources.getDrawable(myAutoUpAdImg.getContext(), R.drawable.yes);
                } else {
                    androidxAppcompatResourcesGetDrawableMyAutoUpAdImgContextYesNo = androidx.appcompat.content.res.AppCompatResources.getDrawable(myAutoUpAdImg.getContext(), R.drawable.no);
                }
                // The video-upload flag picks its word and icon in the same way as auto-up above,
                // using the same yes/no resources.
                if (safeUnboxOtherProductIsVideoUpload) {
                    myVideoAdWordAndroidStringYesCarProductDetailsNoCarProductDetails = myVideoAdWord.getResources().getString(R.string.yes_car_product_details);
                } else {
                    myVideoAdWordAndroidStringYesCarProductDetailsNoCarProductDetails = myVideoAdWord.getResources().getString(R.string.no_car_product_details);
                }
                if (safeUnboxOtherProductIsVideoUpload) {
                    androidxAppcompatResourcesGetDrawableMyVideoAdImgContextYesNo = androidx.appcompat.content.res.AppCompatResources.getDrawable(myVideoAdImg.getContext(), R.drawable.yes);
                } else {
                    androidxAppcompatResourcesGetDrawableMyVideoAdImgContextYesNo = androidx.appcompat.content.res.AppCompatResources.getDrawable(myVideoAdImg.getContext(), R.drawable.no);
                }
                // favCount is treated as a marker when it is a dash: the value "-" (any case)
                // hides both the count and its image. Example: "12" gives VISIBLE and "-" gives
                // GONE.
                favCountAndroidVisibility = (favCountEqualsIgnoreCaseDash) ? android.view.View.GONE : android.view.View.VISIBLE;
                // Example: confirmationCode null gives GONE for btnSendSms, and "A1" gives
                // VISIBLE.
                btnSendSmsAndroidVisibility = (otherProductConfirmationCodeIsNull) ? android.view.View.GONE : android.view.View.VISIBLE;
        }
        // All view writes sit under the same mask as the computation, so no view is written when
        // neither bit 0x1 nor bit 0x2 was set.
        if ((dirtyFlags & 0x3L) != 0) {

            this.btnSendSms.setVisibility(btnSendSmsAndroidVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.categoryOtherProductDetails, otherProductCategoryNameTranslated);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.comments, commentsAndroidStringShowCommentsText);
            this.contactStatLayout.setVisibility(otherProductIsContactStatVisibilityAndroidVISIBLEAndroidGONE);
            this.contactsDataInfoBtn.setVisibility(otherProductIsContactStatVisibilityAndroidVISIBLEAndroidGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.favCount, favCount);
            this.favCount.setVisibility(favCountAndroidVisibility);
            this.favCountImage.setVisibility(favCountAndroidVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, mboundView10AndroidStringCallCount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView11, mboundView11AndroidStringSmsCount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView13, otherProductFormattedId);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.myAutoUpAdImg, androidxAppcompatResourcesGetDrawableMyAutoUpAdImgContextYesNo);
            this.myAutoUpAdImg.setVisibility(otherProductIsAutoUpAndroidVISIBLEAndroidGONE);
            this.myAutoUpLabel.setVisibility(otherProductIsAutoUpAndroidVISIBLEAndroidGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.myAutoUpWord, myAutoUpWordResourcesGetStringYesCarProductDetailsNoCarProductDetails);
            this.myAutoUpWord.setVisibility(otherProductIsAutoUpAndroidVISIBLEAndroidGONE);
            // The city text fills two views, myCityCarProductDetails and
            // myCityMainCarProductDetails.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.myCityCarProductDetails, otherProductCityWithParent);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.myCityMainCarProductDetails, otherProductCityWithParent);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.myCommonInfoCarProductDetails, otherProductTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.myCreatedDateCarProductDetails, otherProductCreatedDateFormatted);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.myCreditCarProductDetails, androidxAppcompatResourcesGetDrawableMyCreditCarProductDetailsContextYesNo);
            // The published date fills two views, myDateCarProductDetails and
            // myPublishedDateCarProductDetails.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.myDateCarProductDetails, otherProductPublishedDateFormatted);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.myDescriptionCarProductDetails, otherProductDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.myPublishedDateCarProductDetails, otherProductPublishedDateFormatted);
            // The seller phone number is shown as given, with no formatting.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mySellerPhoneCarProductDetails, otherProductSellerPhoneNumber);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.myVideoAdImg, androidxAppcompatResourcesGetDrawableMyVideoAdImgContextYesNo);
            this.myVideoAdImg.setVisibility(myVideoAdWordAndroidVisibility);
            this.myVideoAdLabel.setVisibility(myVideoAdWordAndroidVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.myVideoAdWord, myVideoAdWordAndroidStringYesCarProductDetailsNoCarProductDetails);
            this.myVideoAdWord.setVisibility(myVideoAdWordAndroidVisibility);
            // viewCount arrives as a string and is shown unchanged.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.myViewCountCarProductDetails, otherProductViewCount);
            this.newProduct.setVisibility(otherProductIsNewProductAndroidVISIBLEAndroidGONE);
            // The text and visibility of the review count are set separately. The number is filled
            // in even while review-enabled keeps the view hidden.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.reviewCountCarProductDetails, reviewCountCarProductDetailsAndroidStringValueOfReviewCountCarProductDetails);
            this.reviewCountCarProductDetails.setVisibility(otherProductIsReviewEnabledAndroidVISIBLEAndroidGONE);
            this.reviewImageCarProductDetails.setVisibility(otherProductIsReviewEnabledAndroidVISIBLEAndroidGONE);
            this.showReviewCard.setVisibility(otherProductIsReviewEnabledAndroidVISIBLEAndroidGONE);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
