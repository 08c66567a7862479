/*
 * Binds one Part object onto a part-details screen, turning its strings, counts and flags into
 * texts, yes/no icons and VISIBLE/GONE states. The constructor maps the inflated layout into a
 * 66-slot array, passes the typed views to the base class and calls invalidateAll so that the
 * first pass runs. setPart, called directly or through setVariable, listens to the new Part, sets
 * dirty bit 0x1 and requests a rebind. A whole-object change notification from that Part sets the
 * same bit through onFieldChange. executeBindings then takes and clears mDirtyFlags, reads every
 * getter once and writes all views whenever bit 0x1 or 0x2 is set. After construction, every
 * access to mDirtyFlags goes through synchronized(this), because setters and the binding pass may
 * run at different times.
 */
package com.tm.rentedex.databinding;

import android.view.View;

import com.tm.rentedex.R;
import com.tm.rentedex.carProductPart.Part;

/**
 * Concrete binding for the part-details layout. mPart and the public view fields such as
 * btnSendSms are not declared here, so they come from FragmentMyPartDetailsBinding.
 */
public class FragmentMyPartDetailsBindingImpl extends FragmentMyPartDetailsBinding  {

    /**
     * Null because the layout includes no other binding layouts, so mapBindings has no nested
     * bindings to create.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps a view id to its slot in the bindings array. Views that have an id but no binding
     * expression get slots 35 to 65.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Each slot number here must match the cast applied to that slot in the constructor. For
        // example, appbar goes to slot 36, and slot 36 is cast to AppBarLayout.
        sViewsWithIds.put(R.id.part_details, 35);
        sViewsWithIds.put(R.id.appbar, 36);
        sViewsWithIds.put(R.id.collapsing, 37);
        sViewsWithIds.put(R.id.small_slider, 38);
        sViewsWithIds.put(R.id.pager, 39);
        sViewsWithIds.put(R.id.layout_dots, 40);
        sViewsWithIds.put(R.id.nested_scroll_view, 41);
        sViewsWithIds.put(R.id.my_viewImage_CarProductDetails, 42);
        sViewsWithIds.put(R.id.isVip_partDetails, 43);
        sViewsWithIds.put(R.id.my_info_image_CarProductDetails, 44);
        sViewsWithIds.put(R.id.id_layout, 45);
        sViewsWithIds.put(R.id.id_label, 46);
        sViewsWithIds.put(R.id.name_label_CarProductDetails, 47);
        sViewsWithIds.put(R.id.part_category_label_CarProductDetails, 48);
        sViewsWithIds.put(R.id.my_model_label_CarProductDetails, 49);
        sViewsWithIds.put(R.id.my_price_label_CarProductDetails, 50);
        sViewsWithIds.put(R.id.my_city_label_CarProductDetails, 51);
        sViewsWithIds.put(R.id.my_seller_phone_label_CarProductDetails, 52);
        sViewsWithIds.put(R.id.phone_numbers, 53);
        sViewsWithIds.put(R.id.my_published_date_label_CarProductDetails, 54);
        sViewsWithIds.put(R.id.my_created_date_label_CarProductDetails, 55);
        sViewsWithIds.put(R.id.my_status_CarProductDetails, 56);
        sViewsWithIds.put(R.id.comments_progressBar, 57);
        sViewsWithIds.put(R.id.reviews_recyclerview, 58);
        sViewsWithIds.put(R.id.new_more_comment_layout, 59);
        sViewsWithIds.put(R.id.more_comment_btn, 60);
        sViewsWithIds.put(R.id.load_more_comments_progressBar, 61);
        sViewsWithIds.put(R.id.my_part_details_progress_bar, 62);
        sViewsWithIds.put(R.id.groupbutton, 63);
        sViewsWithIds.put(R.id.remove_btn, 64);
        sViewsWithIds.put(R.id.extra_btn, 65);
    }
    // views
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Bound text views without an id, reachable only through these fields: slot 11 gets the
     * call-count text, slot 12 the SMS-count text and slot 14 the formatted id.
     */
    private final android.widget.TextView mboundView11;
    private final android.widget.TextView mboundView12;
    private final android.widget.TextView mboundView14;

    /**
     * Entry point used with an inflated root view; the private constructor below does the real
     * setup once the views are mapped.
     */
    public FragmentMyPartDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 66 is the slot count, indices 0 to 65. Slot 0 is the root RelativeLayout, slots 1 to 34
        // are views found through their binding tags, and slots 35 to 65 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 66, sIncludes, sViewsWithIds));
    }
    private FragmentMyPartDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves a single observed-object slot, which setPart fills with the Part as slot
        // 0. The casts are positional and must follow the base class constructor's parameter
        // order; a swap between two views of the same type would still compile but bind the wrong
        // view.
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.AppBarLayout) bindings[36]
            , (com.google.android.material.button.MaterialButton) bindings[31]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[37]
            , (android.widget.TextView) bindings[34]
            , (android.widget.ProgressBar) bindings[57]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.ImageView) bindings[13]
            , (androidx.appcompat.widget.AppCompatButton) bindings[65]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[63]
            , (android.widget.TextView) bindings[46]
            , (android.widget.LinearLayout) bindings[45]
            , (android.widget.ImageView) bindings[43]
            , (android.widget.LinearLayout) bindings[40]
            , (android.widget.ProgressBar) bindings[61]
            , (android.widget.TextView) bindings[60]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[51]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[55]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[32]
            , (android.widget.ImageView) bindings[44]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[49]
            , (android.widget.ProgressBar) bindings[62]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[50]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[54]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[52]
            , (android.widget.TextView) bindings[56]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[42]
            , (android.widget.TextView) bindings[47]
            , (androidx.core.widget.NestedScrollView) bindings[41]
            , (android.widget.LinearLayout) bindings[59]
            , (android.widget.LinearLayout) bindings[19]
            , (androidx.viewpager.widget.ViewPager) bindings[39]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[48]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[35]
            , (android.widget.TextView) bindings[15]
            , (android.widget.LinearLayout) bindings[53]
            , (androidx.appcompat.widget.AppCompatButton) bindings[64]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[58]
            , (androidx.cardview.widget.CardView) bindings[33]
            , (android.widget.RelativeLayout) bindings[38]
            );
        // Clears the binding tags that mapBindings used to locate these views, so each of them
        // ends up with a null tag.
        this.btnSendSms.setTag(null);
        this.comments.setTag(null);
        this.contactStatLayout.setTag(null);
        this.contactsDataInfoBtn.setTag(null);
        this.favCount.setTag(null);
        this.favCountImage.setTag(null);
        // The root is kept here rather than in the base class because it takes no part in the base
        // class's named view fields.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView14 = (android.widget.TextView) bindings[14];
        this.mboundView14.setTag(null);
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
        this.myModelCarProductDetails.setTag(null);
        this.myPriceCarProductDetails.setTag(null);
        this.myPriceMainCarProductDetails.setTag(null);
        this.myPublishedDateCarProductDetails.setTag(null);
        this.mySellerPhoneCarProductDetails.setTag(null);
        this.myVideoAdImg.setTag(null);
        this.myVideoAdLabel.setTag(null);
        this.myVideoAdWord.setTag(null);
        this.myViewCountCarProductDetails.setTag(null);
        this.newProduct.setTag(null);
        this.partCategoryCarProductDetails.setTag(null);
        this.partNameCarProductDetails.setTag(null);
        this.reviewCountCarProductDetails.setTag(null);
        this.reviewImageCarProductDetails.setTag(null);
        this.showReviewCard.setTag(null);
        // Links the root view back to this binding object, so the binding can be looked up from
        // the view.
        setRootTag(root);
        // Sets bit 0x2 so that the first executeBindings writes every view even before a Part is
        // set. With part still null, the booleans stay false, so the review, contact, auto-up,
        // video, new-product and send-SMS views come out GONE.
        invalidateAll();
    }

    /**
     * Marks everything for rebinding and schedules a pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so this also drops a pending 0x1. That is harmless,
                // because executeBindings tests the combined mask 0x3 and does the same full
                // refresh for either bit.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Reports whether a pass is still owed.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, that is, between a setPart, a whole-object change or
            // invalidateAll and the next executeBindings, which clears the field.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Generic setter that the binding framework uses to assign layout variables by numeric id.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 11, the same id that setPart passes to notifyPropertyChanged, is
        // accepted. A non-null value that is not a Part throws ClassCastException at the cast. Any
        // other id leaves the state untouched and returns false.
        if (11 == variableId) {
            setPart((Part) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Replaces the bound Part and schedules a refresh of all views from it.
     */
    @Override
    public void setPart(Part Part) {
        // Registers this binding as a listener on the new Part in local slot 0 and drops the
        // listener on the previous object. Later change notifications from the Part therefore
        // arrive through onFieldChange with localFieldId 0.
        updateRegistration(0, Part);
        this.mPart = Part;
        synchronized(this) {
            // Bit 0x1 means the Part changed. It is set under the same lock that executeBindings
            // uses to read and clear the flags, so the set cannot be lost between that read and
            // the clear.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        // Schedules executeBindings instead of running it here, so several setter calls before the
        // next pass lead to one refresh.
        super.requestRebind();
    }

    /**
     * Dispatches a change notification from an observed object by its local slot.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered object, so any other slot returns false and triggers no
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangePart((Part) object, fieldId);
        }
        return false;
    }
    /**
     * Decides whether a notification from the Part should dirty the binding.
     */
    private boolean onChangePart(Part object, int fieldId) {
        // Only field id 0, the id used when all properties change at once, marks the Part dirty. A
        // notification naming any single property returns false, and the screen keeps its old
        // values until a whole-object notification, a new setPart or invalidateAll.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Recomputes every displayed value from the current Part and pushes those values into the
     * views.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes the pending bits and resets the field in one locked step. A setPart that lands
        // while the views below are being written sets 0x1 again and causes another pass, instead
        // of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every local starts at its null, 0 or false default. When part is null, these defaults
        // are what reach the views; for example, reviewCountText becomes "0".
        java.lang.String commentsText = null;
        java.lang.String callCountText = null;
        java.lang.String smsCountText = null;
        java.lang.String reviewCountText = null;
        int partCommentCount = 0;
        java.lang.String modelName = null;
        java.lang.String formattedId = null;
        java.lang.String viewCount = null;
        java.lang.String confirmationCode = null;
        boolean reviewEnabled = false;
        android.graphics.drawable.Drawable myAutoUpAdImgAndroidDrawableYesAndroidDrawableNo = null;
        java.lang.String favCount = null;
        java.lang.String partCategory = null;
        boolean autoUp = false;
        boolean isContactVisible = false;
        android.graphics.drawable.Drawable myVideoAdImgAndroidDrawableYesAndroidDrawableNo = null;
        java.lang.String cityName = null;
        int btnSendSmsAndroidVisibilityVISIBLEGoneVisible = 0;
        java.lang.String pSellerPhone = null;
        java.lang.String totalCalls = null;
        java.lang.String partName = null;
        int newProductAndroidVisibilityVISIBLEGoneVisible = 0;
        int contactStatLayoutAndroidVisibilityVISIBLEGoneVisible = 0;
        int autoUpAndroidVisibilityVISIBLEGoneVisible = 0;
        int videoAndroidVisibilityVISIBLEGoneVisible = 0;
        int reviewAndroidVisibilityVISIBLEGoneVisible = 0;
        int favCountVisibilityGoneVisible = 0;
        java.lang.String totalSMS = null;
        java.lang.String publishedDate = null;
        boolean isVideoUploaded = false;
        boolean isNewProduct = false;
        java.lang.String createdDate = null;
        java.lang.String priceVlaueFormatted = null;
        java.lang.String description = null;
        android.graphics.drawable.Drawable myCreditCarProductDetailsAndroidDrawableYesAndroidDrawableNo = null;

        // Reads mPart once, so all the getters below use the same object even if setPart swaps it
        // during this pass.
        com.tm.rentedex.carProductPart.Part part = mPart;
        java.lang.String myAutoUpWordAndroidStringNoCarProductDetailsMyAutoUpWordAndroidStringYesCarProductDetails = null;
        java.lang.String myVideoAdWordAndroidStringNoCarProductDetailsMyVideoAdWordAndroidStringYesCarProductDetails = null;

        // 0x3 combines bit 0x1 (Part changed) and bit 0x2 (invalidate all). Either bit recomputes
        // every value, because nothing here tracks single fields.
        if ((dirtyFlags & 0x3L) != 0) {

            // Each getter is called once per pass. A value shown in two views, such as cityName or
            // priceVlaueFormatted, is fetched once and reused.
            if (part != null) {
                // read part.publishedDateFormatted
                publishedDate = part.getPublishedDateFormatted();
                // read part.priceValueFormatted
                priceVlaueFormatted = part.getPriceValueFormatted();
                // read part.reviewEnabled
                reviewEnabled = part.isReviewEnabled();
                // read part.formattedId
                formattedId = part.getFormattedId();
                // read part.totalCalls
                totalCalls = part.getTotalCalls();
                // read part.description
                description = part.getDescription();
                // read part.contactStatVisibility
                isContactVisible = part.isContactStatVisibility();
                // read part.sellerPhoneNumber
                pSellerPhone = part.getSellerPhoneNumber();
                // read part.favCount
                favCount = part.getFavCount();
                // read part.cityWithParent
                cityName = part.getCityWithParent();
                // read part.viewCount
                viewCount = part.getViewCount();
                // read part.autoUp
                autoUp = part.isAutoUp();
                // read part.name
                partName = part.getName();
                // read part.reviewCount
                partCommentCount = part.getReviewCount();
                // read part.createdDateFormatted
                createdDate = part.getCreatedDateFormatted();
                // read part.productDetails
                modelName = part.getProductDetails();
                // read part.partCategoryDetails
                partCategory = part.getPartCategoryDetails();
                // read part.newProduct
                isNewProduct = part.isNewProduct();
                // read part.videoUpload
                isVideoUploaded = part.isVideoUpload();
                // read part.totalSms
                totalSMS = part.getTotalSms();
                // read part.confirmationCode
                confirmationCode = part.getConfirmationCode();
            }
        // These ORs change only the local dirtyFlags copy, never mDirtyFlags. None of them touches
        // bits 0x1 or 0x2, so the mask tests that follow still give the same result.
        if((dirtyFlags & 0x3L) != 0) {
            if(reviewEnabled) {
                    dirtyFlags |= 0x2000L;
            }
            else {
                    dirtyFlags |= 0x1000L;
            }
        }
        if((dirtyFlags & 0x3L) != 0) {
            if(isContactVisible) {
                    dirtyFlags |= 0x80L;
            }
            else {
                    dirtyFlags |= 0x40L;
            }
        }
        if((dirtyFlags & 0x3L) != 0) {
            if(autoUp) {
                    dirtyFlags |= 0x2000000L;
            }
            else {
                    dirtyFlags |= 0x1000000L;
            }
        }
        if((dirtyFlags & 0x3L) != 0) {
            if(isNewProduct) {
                    dirtyFlags |= 0x808000L;
            }
            else {
                    dirtyFlags |= 0x404000L;
            }
        }
        if((dirtyFlags & 0x3L) != 0) {
            if(isVideoUploaded) {
                    dirtyFlags |= 0x200000L;
            }
            else {
                    dirtyFlags |= 0x100000L;
            }
        }

            // reviewEnabled drives three views at once: the review count text, its icon and
            // showReviewCard.
            reviewAndroidVisibilityVISIBLEGoneVisible = ((reviewEnabled) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // The call-count resource string is used as a format pattern, with totalCalls as its
            // only argument. If the pattern has more placeholders than arguments, String.format
            // throws.
            callCountText = java.lang.String.format(mboundView11.getResources().getString(R.string.call_count), totalCalls);
            contactStatLayoutAndroidVisibilityVISIBLEGoneVisible = ((isContactVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // safeUnbox of a freshly boxed primitive returns the same value, so autoUpUnboxed
            // always equals autoUp.
            boolean autoUpUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(java.lang.Boolean.valueOf(autoUp));
            autoUpAndroidVisibilityVISIBLEGoneVisible = ((autoUp) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // For example, a review count of 7 becomes the text "7" here. The same 7 is passed as
            // an Integer to the show-comments pattern on the next line.
            reviewCountText = java.lang.String.valueOf(partCommentCount);
            commentsText = java.lang.String.format(comments.getResources().getString(R.string.show_comments_text), partCommentCount);
            android.content.Context myCreditCarProductDetailsAndroidDrawableYesAndroidDrawableNoObject = myCreditCarProductDetails.getContext();
            // The credit icon is chosen from isNewProduct: a new product shows the yes drawable,
            // and any other product shows the no drawable. The drawable is loaded through the
            // view's own Context, so that view's theme applies.
            myCreditCarProductDetailsAndroidDrawableYesAndroidDrawableNo = (isNewProduct) ? androidx.appcompat.content.res.AppCompatResources.getDrawable(myCreditCarProductDetailsAndroidDrawableYesAndroidDrawableNoObject, R.drawable.yes) : androidx.appcompat.content.res.AppCompatResources.getDrawable(myCreditCarProductDetailsAndroidDrawableYesAndroidDrawableNoObject, R.drawable.no);
            newProductAndroidVisibilityVISIBLEGoneVisible = ((isNewProduct) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            boolean videoUploadUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(java.lang.Boolean.valueOf(isVideoUploaded));
            videoAndroidVisibilityVISIBLEGoneVisible = ((isVideoUploaded) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // Built like the call-count text, from the SMS-count pattern and totalSMS.
            smsCountText = java.lang.String.format(mboundView12.getResources().getString(R.string.sms_count), totalSMS);
            // the send-SMS button is only shown once a confirmation code exists
            boolean hasConfirmationCode = (confirmationCode) != (null);
        if((dirtyFlags & 0x3L) != 0) {
            if(autoUpUnboxed) {
                    dirtyFlags |= 0xa00L;
            }
            else {
                    dirtyFlags |= 0x500L;
            }
        }
        if((dirtyFlags & 0x3L) != 0) {
            if(videoUploadUnboxed) {
                    dirtyFlags |= 0x20008L;
            }
            else {
                    dirtyFlags |= 0x10004L;
            }
        }
        if((dirtyFlags & 0x3L) != 0) {
            if(hasConfirmationCode) {
                    dirtyFlags |= 0x40000L;
            }
            else {
                    dirtyFlags |= 0x80000L;
            }
        }
            // A fav count of exactly "-" hides both the count and its icon. Null or any other
            // text, such as "12", leaves both visible; a null count then sets an empty text.
            boolean favCountHidden = (favCount)!=null&&(favCount).equalsIgnoreCase("-");
        if((dirtyFlags & 0x3L) != 0) {
            if(favCountHidden) {
                    dirtyFlags |= 0x20L;
            }
            else {
                    dirtyFlags |= 0x10L;
            }
        }
            android.content.Context myAutoUpAdImgAndroidDrawableYesAndroidDrawableNoObject = myAutoUpAdImg.getContext();
            // Auto-up and video reuse the same yes and no drawables and strings, so changing those
            // resources changes both rows together.
            myAutoUpAdImgAndroidDrawableYesAndroidDrawableNo = (autoUpUnboxed) ? androidx.appcompat.content.res.AppCompatResources.getDrawable(myAutoUpAdImgAndroidDrawableYesAndroidDrawableNoObject, R.drawable.yes) : androidx.appcompat.content.res.AppCompatResources.getDrawable(myAutoUpAdImgAndroidDrawableYesAndroidDrawableNoObject, R.drawable.no);
            myAutoUpWordAndroidStringNoCarProductDetailsMyAutoUpWordAndroidStringYesCarProductDetails = (autoUpUnboxed) ? (myAutoUpWord.getResources().getString(R.string.yes_car_product_details)) : (myAutoUpWord.getResources().getString(R.string.no_car_product_details));
            myVideoAdWordAndroidStringNoCarProductDetailsMyVideoAdWordAndroidStringYesCarProductDetails = (videoUploadUnboxed) ? (myVideoAdWord.getResources().getString(R.string.yes_car_product_details)) : (myVideoAdWord.getResources().getString(R.string.no_car_product_details));
            myVideoAdImgAndroidDrawableYesAndroidDrawableNo = (videoUploadUnboxed) ? androidx.appcompat.content.res.AppCompatResources.getDrawable(myVideoAdImg.getContext(), R.drawable.yes) : androidx.appcompat.content.res.AppCompatResources.getDrawable(myVideoAdImg.getContext(), R.drawable.no);
            // Send-SMS visibility depends only on whether confirmationCode is non-null.
            btnSendSmsAndroidVisibilityVISIBLEGoneVisible = ((hasConfirmationCode) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // The ternary is inverted compared with the others, because favCountHidden true means
            // GONE.
            favCountVisibilityGoneVisible = ((favCountHidden) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // All views are written whenever bit 0x1 or 0x2 was pending.
        // TextViewBindingAdapter.setText skips the update when the new text equals the current
        // one.
        if ((dirtyFlags & 0x3L) != 0) {

            this.btnSendSms.setVisibility(btnSendSmsAndroidVisibilityVISIBLEGoneVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.comments, commentsText);
            this.contactStatLayout.setVisibility(contactStatLayoutAndroidVisibilityVISIBLEGoneVisible);
            // The contact-data button shares the contact-stat layout's visibility, so both appear
            // or vanish together.
            this.contactsDataInfoBtn.setVisibility(contactStatLayoutAndroidVisibilityVISIBLEGoneVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.favCount, favCount);
            // The count text and its image share one visibility value, computed from
            // favCountHidden.
            this.favCount.setVisibility(favCountVisibilityGoneVisible);
            this.favCountImage.setVisibility(favCountVisibilityGoneVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView11, callCountText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView12, smsCountText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView14, formattedId);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.myAutoUpAdImg, myAutoUpAdImgAndroidDrawableYesAndroidDrawableNo);
            // The auto-up image, label and word all share one visibility, so the whole row is
            // hidden when autoUp is false.
            this.myAutoUpAdImg.setVisibility(autoUpAndroidVisibilityVISIBLEGoneVisible);
            this.myAutoUpLabel.setVisibility(autoUpAndroidVisibilityVISIBLEGoneVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.myAutoUpWord, myAutoUpWordAndroidStringNoCarProductDetailsMyAutoUpWordAndroidStringYesCarProductDetails);
            this.myAutoUpWord.setVisibility(autoUpAndroidVisibilityVISIBLEGoneVisible);
            // cityName fills both the detail row and the main header view.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.myCityCarProductDetails, cityName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.myCityMainCarProductDetails, cityName);
            // partName fills both the common-info view and the part-name view.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.myCommonInfoCarProductDetails, partName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.myCreatedDateCarProductDetails, createdDate);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.myCreditCarProductDetails, myCreditCarProductDetailsAndroidDrawableYesAndroidDrawableNo);
            // publishedDate fills two views, myDateCarProductDetails and
            // myPublishedDateCarProductDetails.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.myDateCarProductDetails, publishedDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.myDescriptionCarProductDetails, description);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.myModelCarProductDetails, modelName);
            // The formatted price is shown in both the detail row and the main price view.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.myPriceCarProductDetails, priceVlaueFormatted);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.myPriceMainCarProductDetails, priceVlaueFormatted);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.myPublishedDateCarProductDetails, publishedDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mySellerPhoneCarProductDetails, pSellerPhone);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.myVideoAdImg, myVideoAdImgAndroidDrawableYesAndroidDrawableNo);
            // The video image, label and word share one visibility, mirroring the auto-up row.
            this.myVideoAdImg.setVisibility(videoAndroidVisibilityVISIBLEGoneVisible);
            this.myVideoAdLabel.setVisibility(videoAndroidVisibilityVISIBLEGoneVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.myVideoAdWord, myVideoAdWordAndroidStringNoCarProductDetailsMyVideoAdWordAndroidStringYesCarProductDetails);
            this.myVideoAdWord.setVisibility(videoAndroidVisibilityVISIBLEGoneVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.myViewCountCarProductDetails, viewCount);
            // newProduct is shown only when isNewProduct is true; the credit icon above is chosen
            // from the same flag.
            this.newProduct.setVisibility(newProductAndroidVisibilityVISIBLEGoneVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.partCategoryCarProductDetails, partCategory);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.partNameCarProductDetails, partName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.reviewCountCarProductDetails, reviewCountText);
            // The review count, the review icon and showReviewCard all follow reviewEnabled, so
            // disabling reviews hides all three.
            this.reviewCountCarProductDetails.setVisibility(reviewAndroidVisibilityVISIBLEGoneVisible);
            this.reviewImageCarProductDetails.setVisibility(reviewAndroidVisibilityVISIBLEGoneVisible);
            this.showReviewCard.setVisibility(reviewAndroidVisibilityVISIBLEGoneVisible);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
