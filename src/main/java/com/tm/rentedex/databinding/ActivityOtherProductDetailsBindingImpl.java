/*
 * Fills the other-product details screen from an OtherProduct model and a nullable premium
 * Boolean, turning model fields into texts, a yes/no drawable and show/hide states. The
 * constructor collects the inflated views into a 77-slot array, keeps the bound ones, and calls
 * invalidateAll so the first pass fills every view. The setters and the product's change callback
 * record what changed as bits in mDirtyFlags: 0x1 for the product, 0x2 for the premium status and
 * 0x4 for everything. They then ask for a rebind. executeBindings takes and clears those bits
 * under the object lock, derives values only for groups whose bits are set, and writes them to the
 * views.
 */
package com.tm.rentedex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;

import com.tm.rentedex.R;

/**
 * Only the observed product and the stored premium flag feed the views; the id-only views from
 * sViewsWithIds are handed to the base class and get no values here.
 */
public class ActivityOtherProductDetailsBindingImpl extends ActivityOtherProductDetailsBinding  {

    /**
     * Null because the layout has no included sub-layouts for mapBindings to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with ids but no binding expressions get fixed slots 32 to 76 of the bindings
        // array, after the bound views in slots 0 to 31. That is why the constructor asks
        // mapBindings for 77 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.coordinator_layout, 32);
        sViewsWithIds.put(R.id.appbar, 33);
        sViewsWithIds.put(R.id.collapsing, 34);
        sViewsWithIds.put(R.id.small_slider, 35);
        sViewsWithIds.put(R.id.pager, 36);
        sViewsWithIds.put(R.id.layout_dots, 37);
        sViewsWithIds.put(R.id.custom_toolbar, 38);
        sViewsWithIds.put(R.id.nested_scroll_view, 39);
        sViewsWithIds.put(R.id.shortMainData_OtherProductDetails, 40);
        sViewsWithIds.put(R.id.viewImage_OtherProductDetails, 41);
        sViewsWithIds.put(R.id.info_image_OtherProductDetails, 42);
        sViewsWithIds.put(R.id.detailed_info_label_OtherProductDetails, 43);
        sViewsWithIds.put(R.id.showImages_OtherProductDetails, 44);
        sViewsWithIds.put(R.id.category_label_OtherProductDetails, 45);
        sViewsWithIds.put(R.id.city_label_OtherProductDetails, 46);
        sViewsWithIds.put(R.id.published_date_label_CarProductDetails, 47);
        sViewsWithIds.put(R.id.price_label_OtherProductDetails, 48);
        sViewsWithIds.put(R.id.seller_phone_label_OtherProductDetails, 49);
        sViewsWithIds.put(R.id.user_phone_label, 50);
        sViewsWithIds.put(R.id.right_icon, 51);
        sViewsWithIds.put(R.id.adViewWrapper, 52);
        sViewsWithIds.put(R.id.custom_ad_view_other, 53);
        sViewsWithIds.put(R.id.adv_txt, 54);
        sViewsWithIds.put(R.id.attrs_recycler_view, 55);
        sViewsWithIds.put(R.id.reportLayout_OtherProductDetails, 56);
        sViewsWithIds.put(R.id.comments_progressBar, 57);
        sViewsWithIds.put(R.id.reviews_recyclerview, 58);
        sViewsWithIds.put(R.id.new_more_comment_layout, 59);
        sViewsWithIds.put(R.id.more_comment_btn, 60);
        sViewsWithIds.put(R.id.load_more_comments_progressBar, 61);
        sViewsWithIds.put(R.id.business_products_layout, 62);
        sViewsWithIds.put(R.id.business_products_recycler_view, 63);
        sViewsWithIds.put(R.id.similar_product_layout_product, 64);
        sViewsWithIds.put(R.id.similar_product_label, 65);
        sViewsWithIds.put(R.id.grid_view_parts, 66);
        sViewsWithIds.put(R.id.floating_btn, 67);
        sViewsWithIds.put(R.id.progressbar_otherProductDetails, 68);
        sViewsWithIds.put(R.id.lyt_no_connection, 69);
        sViewsWithIds.put(R.id.error_image, 70);
        sViewsWithIds.put(R.id.error_text, 71);
        sViewsWithIds.put(R.id.retry_layout, 72);
        sViewsWithIds.put(R.id.call_user_layout, 73);
        sViewsWithIds.put(R.id.call_user_button, 74);
        sViewsWithIds.put(R.id.text_user_button, 75);
        sViewsWithIds.put(R.id.open_link_btn, 76);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView18;
    /**
     * A plain View shown and hidden with the sender group, together with mboundView28 and
     * businessSender.
     */
    @NonNull
    private final android.view.View mboundView22;
    @NonNull
    private final android.widget.ImageView mboundView24;
    @NonNull
    private final android.widget.TextView mboundView25;
    @NonNull
    private final android.widget.TextView mboundView27;
    @NonNull
    private final android.view.View mboundView28;
    /**
     * A card that is visible only while the product has reviews enabled.
     */
    @NonNull
    private final androidx.cardview.widget.CardView mboundView30;
    // variables
    private long mDirtyFlags = -1L;

    public ActivityOtherProductDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and fills the slot array that the private constructor
        // casts entry by entry. A slot holding the wrong view type fails there with a
        // ClassCastException.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 77, sIncludes, sViewsWithIds));
    }
    private ActivityOtherProductDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves a single observable-field slot, which matches the one registration id 0
        // that setOtherProduct uses.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[52]
            , (android.widget.TextView) bindings[54]
            , (com.google.android.material.appbar.AppBarLayout) bindings[33]
            , (androidx.recyclerview.widget.RecyclerView) bindings[55]
            , (android.widget.LinearLayout) bindings[62]
            , (androidx.recyclerview.widget.RecyclerView) bindings[63]
            , (android.widget.RelativeLayout) bindings[23]
            , (androidx.appcompat.widget.AppCompatButton) bindings[74]
            , (android.widget.LinearLayout) bindings[73]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[12]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[34]
            , (android.widget.TextView) bindings[31]
            , (android.widget.ProgressBar) bindings[57]
            , (android.widget.TextView) bindings[1]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[32]
            , (android.widget.ImageView) bindings[53]
            , (androidx.appcompat.widget.Toolbar) bindings[38]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[43]
            , (android.widget.ImageView) bindings[70]
            , (android.widget.TextView) bindings[71]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[67]
            , (androidx.recyclerview.widget.RecyclerView) bindings[66]
            , (android.widget.ImageView) bindings[42]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[37]
            , (android.widget.ProgressBar) bindings[61]
            , (android.widget.LinearLayout) bindings[69]
            , (android.widget.TextView) bindings[60]
            , (android.widget.ImageView) bindings[17]
            , (androidx.core.widget.NestedScrollView) bindings[39]
            , (android.widget.LinearLayout) bindings[59]
            , (android.widget.LinearLayout) bindings[16]
            , (androidx.appcompat.widget.AppCompatButton) bindings[76]
            , (androidx.viewpager.widget.ViewPager) bindings[36]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.TextView) bindings[48]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.ProgressBar) bindings[68]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[47]
            , (android.widget.RelativeLayout) bindings[56]
            , (android.widget.LinearLayout) bindings[72]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[58]
            , (android.widget.ImageButton) bindings[51]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[49]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[26]
            , (android.widget.RelativeLayout) bindings[40]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[65]
            , (android.widget.RelativeLayout) bindings[64]
            , (android.widget.RelativeLayout) bindings[35]
            , (androidx.appcompat.widget.AppCompatButton) bindings[75]
            , (android.widget.TextView) bindings[50]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[41]
            );
        // Once a bound view is held in a field, its tag is reset to null.
        this.businessSender.setTag(null);
        this.categoryOtherProductDetails.setTag(null);
        this.cityMainOtherProductDetails.setTag(null);
        this.cityOtherProductDetails.setTag(null);
        this.comments.setTag(null);
        this.commonInfoOtherProductDetails.setTag(null);
        this.dateOtherProductDetails.setTag(null);
        this.descriptionOtherProductDetails.setTag(null);
        this.favCount.setTag(null);
        this.favCountImage.setTag(null);
        this.isSoldOtherProductDetails.setTag(null);
        // These bound views have no field in the base class, so they are cast from their slots and
        // kept here.
        this.mboundView18 = (android.widget.LinearLayout) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView22 = (android.view.View) bindings[22];
        this.mboundView22.setTag(null);
        this.mboundView24 = (android.widget.ImageView) bindings[24];
        this.mboundView24.setTag(null);
        this.mboundView25 = (android.widget.TextView) bindings[25];
        this.mboundView25.setTag(null);
        this.mboundView27 = (android.widget.TextView) bindings[27];
        this.mboundView27.setTag(null);
        this.mboundView28 = (android.view.View) bindings[28];
        this.mboundView28.setTag(null);
        this.mboundView30 = (androidx.cardview.widget.CardView) bindings[30];
        this.mboundView30.setTag(null);
        this.myCreditCarProductDetails.setTag(null);
        this.newProduct.setTag(null);
        this.phoneNumbers.setTag(null);
        this.priceLayout.setTag(null);
        this.priceValue.setTag(null);
        this.publishedDateCarProductDetails.setTag(null);
        this.reviewCountCarProductDetails.setTag(null);
        this.reviewImageCarProductDetails.setTag(null);
        this.rootLayout.setTag(null);
        this.sellerPhoneOtherProductDetails.setTag(null);
        this.senderPhoneNumber.setTag(null);
        this.showNoteBtn.setTag(null);
        this.showNumberTxt.setTag(null);
        this.viewCountOtherProductDetails.setTag(null);
        // Links the root view to this binding so the binding can be found again from the view.
        setRootTag(root);
        // Called last, after every field is assigned, because the rebind it requests reads all of
        // these views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x4 instead of OR-ing is enough, because 0x4 passes both the 0x5 test
                // (product views) and the 0x6 test (note button) in executeBindings.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit means a rebind is still owed, including one set only by
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 10 routes to the product setter and id 13 to the premium setter. Any other id returns
        // false so the caller knows the variable is not part of this layout. A value of the wrong
        // type fails the cast with ClassCastException.
        if (10 == variableId) {
            setOtherProduct((com.tm.rentedex.otherProduct.OtherProduct) variable);
        }
        else if (13 == variableId) {
            setPremiumStatus((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOtherProduct(@Nullable com.tm.rentedex.otherProduct.OtherProduct OtherProduct) {
        // Registers the new product under local slot 0, so its change notifications reach
        // onFieldChange. Passing a different object moves the listener to it, and passing null
        // leaves the product unobserved.
        updateRegistration(0, OtherProduct);
        this.mOtherProduct = OtherProduct;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Uses the same id 10 that setVariable maps to this property.
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setPremiumStatus(@Nullable java.lang.Boolean PremiumStatus) {
        // The premium value is not registered for observation, so the note button changes only
        // when this setter is called again.
        this.mPremiumStatus = PremiumStatus;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered slot. Changes from any other slot are ignored and report
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeOtherProduct((com.tm.rentedex.otherProduct.OtherProduct) object, fieldId);
        }
        return false;
    }
    private boolean onChangeOtherProduct(com.tm.rentedex.otherProduct.OtherProduct OtherProduct, int fieldId) {
        // Only a notification with field id 0 marks the product dirty. Notifications for other
        // field ids return false and schedule nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Bits are read and cleared under the lock. A setter that runs during this pass sets fresh
        // bits and schedules another rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Copies the two variables into locals so that one pass uses a consistent pair even if a
        // setter replaces them meanwhile.
        com.tm.rentedex.otherProduct.OtherProduct otherProduct = mOtherProduct;
        java.lang.Boolean premiumStatus = mPremiumStatus;
        java.lang.String otherProductTitle = null;
        java.lang.String otherProductSellerPhoneNumber = null;
        java.lang.String otherProductPublishedDateFormatted = null;
        java.lang.String otherProductDescription = null;
        java.lang.String otherProductFavCount = null;
        java.lang.String otherProductPriceValueFormatted = null;
        java.lang.String otherProductCityWithParent = null;
        java.lang.String otherProductViewCount = null;
        java.lang.String otherProductCategoryNameTranslated = null;
        java.lang.String otherProductSenderImageUrl = null;
        java.lang.String otherProductSenderLocaleName = null;
        java.lang.String otherProductSenderLocaleDesc = null;
        java.lang.String commentsAndroidStringShowComments_text = null;
        java.lang.String otherProductReviewCountText = null;
        android.graphics.drawable.Drawable otherProductIsNewProductDrawable = null;
        int otherProductIsNewProductVisibility = 0;
        int senderMissingVisibility = 0;
        int senderVisibility = 0;
        int favCountVisibility = 0;
        int isSoldVisibility = 0;
        int reviewEnabledVisibility = 0;
        int showNumberVisibility = 0;
        int sellerPhoneVisibility = 0;
        int priceLayoutVisibility = 0;
        int showNoteBtnVisibility = 0;
        // True after a product change (0x1) or a full invalidation (0x4).
        if ((dirtyFlags & 0x5L) != 0) {
            boolean otherProductIsNewProduct = false;
            com.tm.rentedex.common.Sender otherProductSender = null;
            int otherProductReviewCount = 0;
            boolean otherProductReviewEnabled = false;
            java.lang.Boolean otherProductVip = null;

                // With a null product every string stays null, each flag is false and the review
                // count is 0. This hides the new-product badge, the sender views, the sold marker,
                // the price layout and the seller phone. It shows the missing-sender group, the
                // show-number text and the fav count.
                if (otherProduct != null) {
                    otherProductTitle = otherProduct.getTitle();
                    otherProductIsNewProduct = otherProduct.isNewProduct();
                    otherProductSellerPhoneNumber = otherProduct.getSellerPhoneNumber();
                    otherProductPublishedDateFormatted = otherProduct.getPublishedDateFormatted();
                    otherProductSender = otherProduct.getSender();
                    otherProductDescription = otherProduct.getDescription();
                    otherProductReviewCount = otherProduct.getReviewCount();
                    otherProductFavCount = otherProduct.getFavCount();
                    otherProductPriceValueFormatted = otherProduct.getPriceValueFormatted();
                    otherProductCityWithParent = otherProduct.getCityWithParent();
                    otherProductViewCount = otherProduct.getViewCount();
                    otherProductReviewEnabled = otherProduct.isReviewEnabled();
                    otherProductCategoryNameTranslated = otherProduct.getCategoryNameTranslated();
                    otherProductVip = otherProduct.getVip();
                }
            if ((dirtyFlags & 0x5L) != 0) {
                if (otherProductIsNewProduct) {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x400000L;
                }
                else {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x200000L;
                }
            }
            if ((dirtyFlags & 0x5L) != 0) {
                if (otherProductReviewEnabled) {
                    dirtyFlags |= 0x400L;
                }
                else {
                    dirtyFlags |= 0x200L;
                }
            }

                // otherProduct.isNewProduct() ? View.VISIBLE : View.GONE
                otherProductIsNewProductVisibility = ((otherProductIsNewProduct) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // The same isNewProduct flag picks the yes or no drawable for
                // myCreditCarProductDetails and sets the newProduct visibility. The drawable is
                // loaded through that view's own context.
                otherProductIsNewProductDrawable = ((otherProductIsNewProduct) ? AppCompatResources.getDrawable(myCreditCarProductDetails.getContext(), R.drawable.yes) : AppCompatResources.getDrawable(myCreditCarProductDetails.getContext(), R.drawable.no));
                // Both polarities are kept because they drive two complementary view groups:
                // exactly one of them is visible.
                boolean otherProductSenderIsNull = otherProductSender == null;
                boolean otherProductSenderIsNotNull = otherProductSender != null;

                // Fills the show-comments string resource with the review count. A null product
                // formats it with 0.
                commentsAndroidStringShowComments_text = String.format(comments.getResources().getString(R.string.show_comments_text), otherProductReviewCount);
                otherProductReviewCountText = String.valueOf(otherProductReviewCount);
                // otherProduct.reviewEnabled ? View.VISIBLE : View.GONE
                reviewEnabledVisibility = ((otherProductReviewEnabled) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // safeUnbox turns a null vip Boolean into false, so the sold marker stays hidden
                // when vip is unset.
                boolean otherProductVipValue = safeUnbox(otherProductVip);
            if ((dirtyFlags & 0x5L) != 0) {
                if (otherProductSenderIsNull) { dirtyFlags |= 0x1000L; }
                else { dirtyFlags |= 0x800L; }
            }
            if ((dirtyFlags & 0x5L) != 0) {
                if (otherProductSenderIsNotNull) { dirtyFlags |= 0x40000L; }
                else { dirtyFlags |= 0x20000L; }
            }
            if ((dirtyFlags & 0x5L) != 0) {
                if (otherProductVipValue) { dirtyFlags |= 0x10000L; }
                else { dirtyFlags |= 0x8000L; }
            }

                // The length stays 0 for a null phone number, so a missing number counts as short.
                int otherProductSellerPhoneNumberLength = 0;
                if (otherProductSellerPhoneNumber != null) {
                    otherProductSellerPhoneNumberLength = otherProductSellerPhoneNumber.length();
                }
            // Without a sender, the image URL, name and description stay null and are bound as
            // null below.
            if (otherProductSender != null) {
                    otherProductSenderImageUrl = otherProductSender.getImageUrl();
                    otherProductSenderLocaleName = otherProductSender.getLocaleName();
                    otherProductSenderLocaleDesc = otherProductSender.getLocaleDesc();
            }
                // Only a fav count of exactly "-" (any case) hides the count. A null count leaves
                // it visible, as does "5".
                boolean otherProductFavCountEqualsIgnoreCaseDash = false;
                if (otherProductFavCount != null) {
                    otherProductFavCountEqualsIgnoreCaseDash = otherProductFavCount.equalsIgnoreCase("-");
                }
            if ((dirtyFlags & 0x5L) != 0) {
                if (otherProductFavCountEqualsIgnoreCaseDash) { dirtyFlags |= 0x40L; }
                else { dirtyFlags |= 0x20L; }
            }
                // Trimming means a price of only spaces counts as empty. For example, "  " trims
                // to "" with length 0, which hides the price layout.
                String otherProductPriceValueTrim = null;
                if (otherProductPriceValueFormatted != null) {
                    otherProductPriceValueTrim = otherProductPriceValueFormatted.trim();
                }

                // otherProduct.sender == null ? View.VISIBLE : View.GONE
                senderMissingVisibility = ((otherProductSenderIsNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // otherProduct.sender != null ? View.VISIBLE : View.GONE
                senderVisibility = ((otherProductSenderIsNotNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // otherProduct.vip ? View.VISIBLE : View.GONE
                isSoldVisibility = ((otherProductVipValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // A phone of 4 characters, such as "1234", is short: showNumberTxt shows and the
                // seller phone hides. "12345" has length 5, so it is not short and the reverse
                // applies.
                boolean otherProductSellerPhoneNumberIsShort = otherProductSellerPhoneNumberLength < 5;
                // otherProduct.favCount.equalsIgnoreCase("-") ? View.GONE : View.VISIBLE
                favCountVisibility = ((otherProductFavCountEqualsIgnoreCaseDash) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            if ((dirtyFlags & 0x5L) != 0) {
                if (otherProductSellerPhoneNumberIsShort) { dirtyFlags |= 0x4000L;
                    dirtyFlags |= 0x100000L; }
                else { dirtyFlags |= 0x2000L;
                    dirtyFlags |= 0x80000L; }
            }
                int otherProductPriceValueTrimLength = 0;
                if (otherProductPriceValueTrim != null) {
                    otherProductPriceValueTrimLength = otherProductPriceValueTrim.length();
                }
                // otherProduct.sellerPhoneNumber.length() < 5 ? View.VISIBLE : View.GONE
                showNumberVisibility = ((otherProductSellerPhoneNumberIsShort) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // otherProduct.sellerPhoneNumber.length() < 5 ? View.GONE : View.VISIBLE
                sellerPhoneVisibility = ((otherProductSellerPhoneNumberIsShort) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // A null price also ends up here with length 0, so priceLayout is hidden and
                // priceValue receives null.
                boolean otherProductPriceValueTrimIsEmpty = otherProductPriceValueTrimLength == 0;
            if ((dirtyFlags & 0x5L) != 0) {
                if (otherProductPriceValueTrimIsEmpty) { dirtyFlags |= 0x100L; }
                else { dirtyFlags |= 0x80L; }
            }
                // otherProduct.priceValueFormatted.trim().isEmpty() ? View.GONE : View.VISIBLE
                priceLayoutVisibility = ((otherProductPriceValueTrimIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if((dirtyFlags & 0x6L) != 0) {
                // safeUnbox maps a null premium status to false, so showNoteBtn is hidden until a
                // true value is set.
                boolean premiumStatusValue = safeUnbox(premiumStatus);
            if((dirtyFlags & 0x6L) != 0) {
                if(premiumStatusValue) {
                        dirtyFlags |= 0x1000000L;
                }
                else {
                        dirtyFlags |= 0x800000L;
                }
            }
                // premiumStatus ? View.VISIBLE : View.GONE
                showNoteBtnVisibility = ((premiumStatusValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Every product-driven view is rewritten together whenever the product changed or
        // everything was invalidated, even if only one field differs.
        if ((dirtyFlags & 0x5L) != 0) {
            this.businessSender.setVisibility((senderVisibility));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.categoryOtherProductDetails, otherProductCategoryNameTranslated);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cityMainOtherProductDetails, otherProductCityWithParent);
            // The city text is written to two views, and the published date likewise to two
            // (dateOtherProductDetails and publishedDateCarProductDetails).
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cityOtherProductDetails, otherProductCityWithParent);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.comments, commentsAndroidStringShowComments_text);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.commonInfoOtherProductDetails, otherProductTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateOtherProductDetails, otherProductPublishedDateFormatted);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionOtherProductDetails, otherProductDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.favCount, otherProductFavCount);
            this.favCount.setVisibility((favCountVisibility));
            this.favCountImage.setVisibility((favCountVisibility));
            this.isSoldOtherProductDetails.setVisibility((isSoldVisibility));
            // mboundView18 and phoneNumbers show only when there is no sender; businessSender,
            // mboundView22 and mboundView28 show only when there is one.
            this.mboundView18.setVisibility((senderMissingVisibility));
            this.mboundView22.setVisibility((senderVisibility));
            // The static CarProduct.setSenderImage call loads the sender image into mboundView24.
            // It receives a null URL when the product has no sender.
            com.tm.rentedex.carProduct.CarProduct.setSenderImage(this.mboundView24, otherProductSenderImageUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView25, otherProductSenderLocaleName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView27, otherProductSenderLocaleDesc);
            this.mboundView28.setVisibility((senderVisibility));
            // The review card, count and icon share reviewEnabledVisibility, so they appear or
            // disappear together.
            this.mboundView30.setVisibility((reviewEnabledVisibility));
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.myCreditCarProductDetails, otherProductIsNewProductDrawable);
            this.newProduct.setVisibility((otherProductIsNewProductVisibility));
            this.phoneNumbers.setVisibility((senderMissingVisibility));
            this.priceLayout.setVisibility((priceLayoutVisibility));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceValue, otherProductPriceValueFormatted);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.publishedDateCarProductDetails, otherProductPublishedDateFormatted);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.reviewCountCarProductDetails, otherProductReviewCountText);
            this.reviewCountCarProductDetails.setVisibility((reviewEnabledVisibility));
            this.reviewImageCarProductDetails.setVisibility((reviewEnabledVisibility));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sellerPhoneOtherProductDetails, otherProductSellerPhoneNumber);
            // Only sellerPhoneOtherProductDetails has its visibility switched by number length.
            // senderPhoneNumber gets the same text with its visibility left alone.
            this.sellerPhoneOtherProductDetails.setVisibility((sellerPhoneVisibility));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.senderPhoneNumber, otherProductSellerPhoneNumber);
            this.showNumberTxt.setVisibility((showNumberVisibility));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.viewCountOtherProductDetails, otherProductViewCount);
        }
        // Runs on a premium change (0x2) or full invalidation (0x4), independently of the product
        // block.
        if ((dirtyFlags & 0x6L) != 0) {
            this.showNoteBtn.setVisibility((showNoteBtnVisibility));
        }
    }
}
