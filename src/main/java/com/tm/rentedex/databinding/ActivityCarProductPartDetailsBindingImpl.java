/*
 * Binds a car-part listing and a premium flag onto the views of a details screen. The constructor
 * takes its views from an 81-slot array. Each setter records which input changed in a bit mask and
 * asks for a rebind. executeBindings later reads and clears that mask, derives texts, drawables
 * and visibilities from the Part and its Sender, and writes only the groups whose inputs changed.
 * Bit 0x1 marks the part, 0x2 the premium flag and 0x4 a full refresh, and changes inside an
 * observed Part reach the same 0x1 bit through onFieldChange.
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
import com.tm.rentedex.carProductPart.Part;
import com.tm.rentedex.common.Sender;

public class ActivityCarProductPartDetailsBindingImpl extends ActivityCarProductPartDetailsBinding  {

    /**
     * Null because the layout has no included layouts for mapBindings to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the layout ids of views that have an id but no bound expression to fixed slots 35 to 80
     * of the bindings array, so mapBindings can place them by id.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.coordinator_layout, 35);
        sViewsWithIds.put(R.id.appbar, 36);
        sViewsWithIds.put(R.id.collapsing, 37);
        sViewsWithIds.put(R.id.small_slider, 38);
        sViewsWithIds.put(R.id.pager, 39);
        sViewsWithIds.put(R.id.layout_dots, 40);
        sViewsWithIds.put(R.id.custom_toolbar, 41);
        sViewsWithIds.put(R.id.nested_scroll_view, 42);
        sViewsWithIds.put(R.id.shortMainData_CarProductPartDetails, 43);
        sViewsWithIds.put(R.id.viewImage_CarProductPartDetails, 44);
        sViewsWithIds.put(R.id.info_image_CarProductPartDetails, 45);
        sViewsWithIds.put(R.id.detailed_info_label_CarProductPartDetails, 46);
        sViewsWithIds.put(R.id.showImages_CarProductPartDetails, 47);
        sViewsWithIds.put(R.id.name_label_CarProductPartDetails, 48);
        sViewsWithIds.put(R.id.part_category_label_CarProductPartDetails, 49);
        sViewsWithIds.put(R.id.model_label_CarProductPartDetails, 50);
        sViewsWithIds.put(R.id.price_label_CarProductPartDetails, 51);
        sViewsWithIds.put(R.id.city_label_CarProductPartDetails, 52);
        sViewsWithIds.put(R.id.published_date_label_CarProductPartDetails, 53);
        sViewsWithIds.put(R.id.seller_phone_label_CarProductPartDetails, 54);
        sViewsWithIds.put(R.id.user_phone_label, 55);
        sViewsWithIds.put(R.id.right_icon, 56);
        sViewsWithIds.put(R.id.adViewWrapper, 57);
        sViewsWithIds.put(R.id.custom_ad_view_parts, 58);
        sViewsWithIds.put(R.id.adv_txt, 59);
        sViewsWithIds.put(R.id.reportLayout_CarProductPartDetails, 60);
        sViewsWithIds.put(R.id.comments_progressBar, 61);
        sViewsWithIds.put(R.id.reviews_recyclerview, 62);
        sViewsWithIds.put(R.id.new_more_comment_layout, 63);
        sViewsWithIds.put(R.id.more_comment_btn, 64);
        sViewsWithIds.put(R.id.load_more_comments_progressBar, 65);
        sViewsWithIds.put(R.id.business_products_layout, 66);
        sViewsWithIds.put(R.id.business_products_recycler_view, 67);
        sViewsWithIds.put(R.id.similar_product_layout_part, 68);
        sViewsWithIds.put(R.id.similar_product_label, 69);
        sViewsWithIds.put(R.id.grid_view_parts, 70);
        sViewsWithIds.put(R.id.progressBarDetails, 71);
        sViewsWithIds.put(R.id.lyt_no_connection, 72);
        sViewsWithIds.put(R.id.error_image, 73);
        sViewsWithIds.put(R.id.error_text, 74);
        sViewsWithIds.put(R.id.retry_layout, 75);
        sViewsWithIds.put(R.id.floating_btn, 76);
        sViewsWithIds.put(R.id.call_user_layout, 77);
        sViewsWithIds.put(R.id.call_user_button, 78);
        sViewsWithIds.put(R.id.text_user_button, 79);
        sViewsWithIds.put(R.id.open_link_btn, 80);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView15;
    @NonNull
    private final android.widget.LinearLayout mboundView21;
    /**
     * This plain View and mboundView31 both take the sender-not-null visibility, so they show or
     * hide together with businessSender.
     */
    @NonNull
    private final android.view.View mboundView25;
    @NonNull
    private final android.widget.ImageView mboundView27;
    @NonNull
    private final android.widget.TextView mboundView28;
    @NonNull
    private final android.widget.TextView mboundView30;
    @NonNull
    private final android.view.View mboundView31;
    /**
     * Card whose visibility follows the part's review-enabled flag, together with the review count
     * and review image.
     */
    @NonNull
    private final androidx.cardview.widget.CardView mboundView33;
    // dirty flags
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * mapBindings walks the root's view tree into an array of 81 slots. Slots 0 to 34 hold the
     * views that carry bound expressions, and slots 35 to 80 are filled from sViewsWithIds.
     */
    public ActivityCarProductPartDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 81, sIncludes, sViewsWithIds));
    }
    /**
     * The 1 passed to the parent is the number of observed fields, which is only the Part at local
     * field id 0. The casts must match the parent constructor's parameter order, or construction
     * fails with a ClassCastException.
     */
    private ActivityCarProductPartDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[57]
            , (android.widget.TextView) bindings[59]
            , (com.google.android.material.appbar.AppBarLayout) bindings[36]
            , (android.widget.LinearLayout) bindings[66]
            , (androidx.recyclerview.widget.RecyclerView) bindings[67]
            , (android.widget.RelativeLayout) bindings[26]
            , (androidx.appcompat.widget.AppCompatButton) bindings[78]
            , (android.widget.LinearLayout) bindings[77]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[52]
            , (android.widget.TextView) bindings[3]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[37]
            , (android.widget.TextView) bindings[34]
            , (android.widget.ProgressBar) bindings[61]
            , (android.widget.TextView) bindings[1]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[35]
            , (android.widget.ImageView) bindings[58]
            , (androidx.appcompat.widget.Toolbar) bindings[41]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[46]
            , (android.widget.ImageView) bindings[73]
            , (android.widget.TextView) bindings[74]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[76]
            , (androidx.recyclerview.widget.RecyclerView) bindings[70]
            , (android.widget.ImageView) bindings[45]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[40]
            , (android.widget.ProgressBar) bindings[65]
            , (android.widget.LinearLayout) bindings[72]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[50]
            , (android.widget.TextView) bindings[64]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.TextView) bindings[48]
            , (androidx.core.widget.NestedScrollView) bindings[42]
            , (android.widget.LinearLayout) bindings[63]
            , (android.widget.LinearLayout) bindings[17]
            , (androidx.appcompat.widget.AppCompatButton) bindings[80]
            , (androidx.viewpager.widget.ViewPager) bindings[39]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[49]
            , (android.widget.TextView) bindings[12]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[51]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ProgressBar) bindings[71]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[53]
            , (android.widget.RelativeLayout) bindings[60]
            , (android.widget.LinearLayout) bindings[75]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[62]
            , (android.widget.ImageButton) bindings[56]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[54]
            , (android.widget.TextView) bindings[29]
            , (android.widget.RelativeLayout) bindings[43]
            , (android.widget.TextView) bindings[47]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[69]
            , (android.widget.RelativeLayout) bindings[68]
            , (android.widget.RelativeLayout) bindings[38]
            , (androidx.appcompat.widget.AppCompatButton) bindings[79]
            , (android.widget.TextView) bindings[55]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[44]
            );
        // Bound views are located through their layout tags, and each tag is cleared here once the
        // view has been captured.
        this.businessSender.setTag(null);
        this.cityCarProductPartDetails.setTag(null);
        this.cityMainCarProductPartDetails.setTag(null);
        this.comments.setTag(null);
        this.commonInfoCarProductPartDetails.setTag(null);
        this.dateCarProductDetails.setTag(null);
        this.descriptionCarProductPartDetails.setTag(null);
        this.favCount.setTag(null);
        this.favCountImage.setTag(null);
        this.isSoldCarProductDetails.setTag(null);
        // Views that receive values but have no field in the parent binding are kept in these
        // private fields.
        this.mboundView15 = (android.widget.LinearLayout) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView21 = (android.widget.LinearLayout) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView25 = (android.view.View) bindings[25];
        this.mboundView25.setTag(null);
        this.mboundView27 = (android.widget.ImageView) bindings[27];
        this.mboundView27.setTag(null);
        this.mboundView28 = (android.widget.TextView) bindings[28];
        this.mboundView28.setTag(null);
        this.mboundView30 = (android.widget.TextView) bindings[30];
        this.mboundView30.setTag(null);
        this.mboundView31 = (android.view.View) bindings[31];
        this.mboundView31.setTag(null);
        this.mboundView33 = (androidx.cardview.widget.CardView) bindings[33];
        this.mboundView33.setTag(null);
        this.modelCarProductPartDetails.setTag(null);
        this.myCreditCarProductDetails.setTag(null);
        this.newProduct.setTag(null);
        this.partCategoryCarProductPartDetails.setTag(null);
        this.partNameCarProductPartDetails.setTag(null);
        this.phoneNumbers.setTag(null);
        this.priceCarProductPartDetails.setTag(null);
        this.priceMainCarProductPartDetails.setTag(null);
        this.publishedDateCarProductPartDetails.setTag(null);
        this.reviewCountCarProductDetails.setTag(null);
        this.reviewImageCarProductDetails.setTag(null);
        this.rootLayout.setTag(null);
        this.sellerPhoneCarProductPartDetails.setTag(null);
        this.senderPhoneNumber.setTag(null);
        this.showNoteBtn.setTag(null);
        this.showNumberTxt.setTag(null);
        this.viewCountCarProductDetails.setTag(null);
        // Attaches this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        // Replaces the all-ones starting mask with 0x4. Because 0x4 lies inside both 0x5 and 0x6,
        // the first executeBindings writes every bound view even when no variable has been set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR drops any pending 0x1 or 0x2 bits, which is harmless
                // because 0x4 alone already selects both the part group and the premium group.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only the bits 0x1, 0x2 and 0x4 ever reach this field, so any nonzero value means a
            // group still waits to be written.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 13 and 11 are the same ids the two setters pass to notifyPropertyChanged. An unknown id
        // returns false and changes nothing, and a value of the wrong type throws
        // ClassCastException from the cast.
        if (13 == variableId) {
            setPremiumStatus((java.lang.Boolean) variable);
        }
        else if (11 == variableId) {
            setPart((com.tm.rentedex.carProductPart.Part) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPremiumStatus(@Nullable java.lang.Boolean PremiumStatus) {
        // A Boolean cannot report its own changes, so nothing is registered here. The views only
        // update when this setter is called again.
        this.mPremiumStatus = PremiumStatus;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setPart(@Nullable com.tm.rentedex.carProductPart.Part Part) {
        // Registers the new Part in observed slot 0 in place of the previous one, so later
        // property changes on that Part arrive through onFieldChange.
        updateRegistration(0, Part);
        this.mPart = Part;
        synchronized(this) {
            // Done under the same lock that executeBindings uses to read and clear the mask, so a
            // flag set while binding runs is not lost.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered observable. Any other local id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangePart((com.tm.rentedex.carProductPart.Part) object, fieldId);
        }
        return false;
    }
    private boolean onChangePart(com.tm.rentedex.carProductPart.Part Part, int fieldId) {
        // Only field id 0 marks the part dirty. A notification carrying any other property id
        // returns false and leaves the views as they are.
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
        // The mask is copied and cleared in one locked step. Setter calls that arrive after this
        // point set fresh bits and cause another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both inputs are read once after the snapshot, so one pass works with a single consistent
        // Part and flag.
        java.lang.Boolean premiumStatus = mPremiumStatus;
        Part part = mPart;
        // Each default of 0 equals View.VISIBLE and each default string is null. These defaults
        // are written only when their group is dirty, and by then the branch below has replaced
        // them.
        int premiumStatusVisibility = 0;
        java.lang.String partCityWithParent = null;
        java.lang.String partPublishedDateFormatted = null;
        java.lang.String partPriceValueFormatted = null;
        java.lang.String partDescription = null;
        java.lang.String partSellerPhoneNumber = null;
        java.lang.String partFavCount = null;
        java.lang.String partViewCount = null;
        java.lang.String partName = null;
        java.lang.String partProductDetails = null;
        java.lang.String partPartCategoryDetails = null;
        java.lang.String partSenderImageUrl = null;
        java.lang.String partSenderLocaleName = null;
        java.lang.String partSenderLocaleDesc = null;
        java.lang.String partReviewCountString = null;
        java.lang.String commentsText = null;
        Drawable partIsNewProductDrawable = null;
        int partIsReviewEnabledVisibility = 0;
        int partIsNewProductVisibility = 0;
        int partVipVisibility = 0;
        int partSenderNullVisibility = 0;
        int partSenderNotNullVisibility = 0;
        int partFavCountVisibility = 0;
        int partSellerPhoneNumberVisibility = 0;
        int showNumberVisibility = 0;
        int partPriceValueVisibility = 0;

        // Premium group: runs when 0x2 (flag set) or 0x4 (full refresh) is in the snapshot.
        if ((dirtyFlags & 0x6L) != 0) {

                // read premiumStatus.booleanValue()
                boolean premiumStatusBooleanValue = ViewDataBinding.safeUnbox(premiumStatus);
            if((dirtyFlags & 0x6L) != 0) {
                if(premiumStatusBooleanValue) {
                        dirtyFlags |= 0x1000000L;
                }
                else {
                        dirtyFlags |= 0x800000L;
                }
            }

                // A null flag unboxes to false, so the note button is hidden until the flag is set
                // to true.
                premiumStatusVisibility = premiumStatusBooleanValue ? View.VISIBLE : View.GONE;
        }
        // Part group: runs for 0x1 (new Part or one of its properties changed) or 0x4. Every text,
        // drawable and visibility taken from the part is derived inside this block.
        if ((dirtyFlags & 0x5L) != 0) {
                boolean partReviewEnabled = false;
                int partReviewCount = 0;
                boolean partIsNewProduct = false;
                java.lang.Boolean partVip = null;
                Sender partSender = null;

                // With a null part, every string stays null, the booleans stay false and the
                // review count stays 0. The screen then shows the "no" drawable, hides the review,
                // VIP and price views, takes the sender-missing layout and shows the short-number
                // text.
                if (part != null) {
                    partPublishedDateFormatted = part.getPublishedDateFormatted();
                    partPriceValueFormatted = part.getPriceValueFormatted();
                    partReviewEnabled = part.isReviewEnabled();
                    partDescription = part.getDescription();
                    partSellerPhoneNumber = part.getSellerPhoneNumber();
                    partFavCount = part.getFavCount();
                    partCityWithParent = part.getCityWithParent();
                    partViewCount = part.getViewCount();
                    partName = part.getName();
                    partReviewCount = part.getReviewCount();
                    partProductDetails = part.getProductDetails();
                    partPartCategoryDetails = part.getPartCategoryDetails();
                    partIsNewProduct = part.isNewProduct();
                    partVip = part.getVip();
                    partSender = part.getSender();
                }
            if((dirtyFlags & 0x5L) != 0) {
                dirtyFlags |= partReviewEnabled ? 0x1000L : 0x800L;
            }
            if((dirtyFlags & 0x5L) != 0) {
                dirtyFlags |= partIsNewProduct ? 0x440000L : 0x220000L;
            }

                // The trimmed copy serves only the emptiness test, while the views receive the
                // untrimmed text. For example, a price of "  " trims to length 0, so the price row
                // is hidden.
                java.lang.String partPriceValueFormattedTrim = null;
                if (partPriceValueFormatted != null) {
                    partPriceValueFormattedTrim = partPriceValueFormatted.trim();
                }
                partIsReviewEnabledVisibility = partReviewEnabled ? View.VISIBLE : View.GONE;
                partReviewCountString = String.valueOf(partReviewCount);
                // Fills the show_comments_text resource with the review count. For example, a
                // count of 3 formats the resource with 3, and a null part formats it with 0.
                commentsText = String.format(comments.getResources().getString(R.string.show_comments_text), Integer.valueOf(partReviewCount));
                // Chooses between the yes and no drawables from the new-product flag, using the
                // context of the view that will display the image.
                partIsNewProductDrawable = AppCompatResources.getDrawable(myCreditCarProductDetails.getContext(), partIsNewProduct ? R.drawable.yes : R.drawable.no);
                partIsNewProductVisibility = partIsNewProduct ? View.VISIBLE : View.GONE;
                // A null VIP value unboxes to false, which hides isSoldCarProductDetails.
                boolean partVipBooleanValue = ViewDataBinding.safeUnbox(partVip);
                boolean partSenderNull = partSender == null;
                boolean partSenderNotNull = partSender != null;
            if((dirtyFlags & 0x5L) != 0) {
                dirtyFlags |= partVipBooleanValue ? 0x100000L : 0x80000L;
            }
            if((dirtyFlags & 0x5L) != 0) {
                dirtyFlags |= partSenderNull ? 0x4000L : 0x2000L;
            }
            if((dirtyFlags & 0x5L) != 0) {
                dirtyFlags |= partSenderNotNull ? 0x400L : 0x200L;
            }
                // Measures the untrimmed phone text, and a null number counts as length 0.
                int partSellerPhoneNumberLength = partSellerPhoneNumber != null ? partSellerPhoneNumber.length() : 0;
                // a favourite count of "-" hides the counter
                boolean partFavCountIsDash = false;
                // A null favourite count is not treated as a dash, so the counter stays visible
                // with null text.
                if (partFavCount != null) {
                    partFavCountIsDash = partFavCount.equalsIgnoreCase("-");
                }
            if((dirtyFlags & 0x5L) != 0) {
                dirtyFlags |= partFavCountIsDash ? 0x100L : 0x80L;
            }
                // With no sender, the image URL, name and description remain null and are written
                // to the sender views as such.
                if (partSender != null) {
                    partSenderImageUrl = partSender.getImageUrl();
                    partSenderLocaleName = partSender.getLocaleName();
                    partSenderLocaleDesc = partSender.getLocaleDesc();
                }
                // The length of the trimmed price, or 0 when there is no price text.
                int partPriceValueLength = partPriceValueFormattedTrim != null ? partPriceValueFormattedTrim.length() : 0;
                partVipVisibility = partVipBooleanValue ? View.VISIBLE : View.GONE;
                partSenderNullVisibility = partSenderNull ? View.VISIBLE : View.GONE;
                partSenderNotNullVisibility = partSenderNotNull ? View.VISIBLE : View.GONE;
                // numbers shorter than 5 characters are shown through the "show number" text instead
                boolean partSellerPhoneNumberShort = partSellerPhoneNumberLength < 5;
                partFavCountVisibility = partFavCountIsDash ? View.GONE : View.VISIBLE;
            if((dirtyFlags & 0x5L) != 0) {
                dirtyFlags |= partSellerPhoneNumberShort ? 0x10010L : 0x8008L;
            }
                boolean partPriceValueEmpty = partPriceValueLength == 0;
                // Example: "0501234" has length 7, so the seller phone view shows and
                // showNumberTxt hides. An empty or null number has length 0, so the seller phone
                // view hides and showNumberTxt shows.
                partSellerPhoneNumberVisibility = partSellerPhoneNumberShort ? View.GONE : View.VISIBLE;
                showNumberVisibility = partSellerPhoneNumberShort ? View.VISIBLE : View.GONE;
                // A price that is empty after trimming hides both mboundView15 and
                // priceMainCarProductPartDetails.
                partPriceValueVisibility = partPriceValueEmpty ? View.GONE : View.VISIBLE;
            if((dirtyFlags & 0x5L) != 0) {
                dirtyFlags |= partPriceValueEmpty ? 0x40L : 0x20L;
            }
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {
            // The business sender block shows only when the part has a Sender.
            this.businessSender.setVisibility(partSenderNotNullVisibility);
            TextViewBindingAdapter.setText(this.cityCarProductPartDetails, partCityWithParent);
            TextViewBindingAdapter.setText(this.cityMainCarProductPartDetails, partCityWithParent);
            TextViewBindingAdapter.setText(this.comments, commentsText);
            TextViewBindingAdapter.setText(this.commonInfoCarProductPartDetails, partName);
            TextViewBindingAdapter.setText(this.dateCarProductDetails, partPublishedDateFormatted);
            TextViewBindingAdapter.setText(this.descriptionCarProductPartDetails, partDescription);
            // The raw favourite string is written even when it is "-", but the visibility set next
            // hides it together with its icon.
            TextViewBindingAdapter.setText(this.favCount, partFavCount);
            this.favCount.setVisibility(partFavCountVisibility);
            this.favCountImage.setVisibility(partFavCountVisibility);
            this.isSoldCarProductDetails.setVisibility(partVipVisibility);
            this.mboundView15.setVisibility(partPriceValueVisibility);
            // mboundView21 and phoneNumbers share the sender-null visibility, so exactly one of
            // the two layouts, sender or phone numbers, is shown for a given part.
            this.mboundView21.setVisibility(partSenderNullVisibility);
            this.mboundView25.setVisibility(partSenderNotNullVisibility);
            // Passes the sender image URL, which is null when there is no sender, to the static
            // setter on CarProduct.
            CarProduct.setSenderImage(this.mboundView27, partSenderImageUrl);
            TextViewBindingAdapter.setText(this.mboundView28, partSenderLocaleName);
            TextViewBindingAdapter.setText(this.mboundView30, partSenderLocaleDesc);
            this.mboundView31.setVisibility(partSenderNotNullVisibility);
            this.mboundView33.setVisibility(partIsReviewEnabledVisibility);
            TextViewBindingAdapter.setText(this.modelCarProductPartDetails, partProductDetails);
            // Sets the drawable that was chosen from isNewProduct, alongside the newProduct
            // visibility on the following line.
            ImageViewBindingAdapter.setImageDrawable(this.myCreditCarProductDetails, partIsNewProductDrawable);
            this.newProduct.setVisibility(partIsNewProductVisibility);
            TextViewBindingAdapter.setText(this.partCategoryCarProductPartDetails, partPartCategoryDetails);
            TextViewBindingAdapter.setText(this.partNameCarProductPartDetails, partName);
            this.phoneNumbers.setVisibility(partSenderNullVisibility);
            // Both price views receive the same untrimmed text, but only the main one and
            // mboundView15 are toggled by the emptiness test.
            TextViewBindingAdapter.setText(this.priceCarProductPartDetails, partPriceValueFormatted);
            TextViewBindingAdapter.setText(this.priceMainCarProductPartDetails, partPriceValueFormatted);
            this.priceMainCarProductPartDetails.setVisibility(partPriceValueVisibility);
            TextViewBindingAdapter.setText(this.publishedDateCarProductPartDetails, partPublishedDateFormatted);
            TextViewBindingAdapter.setText(this.reviewCountCarProductDetails, partReviewCountString);
            this.reviewCountCarProductDetails.setVisibility(partIsReviewEnabledVisibility);
            this.reviewImageCarProductDetails.setVisibility(partIsReviewEnabledVisibility);
            // The number text is written whatever its length, and the length check decides through
            // the next line whether it is visible.
            TextViewBindingAdapter.setText(this.sellerPhoneCarProductPartDetails, partSellerPhoneNumber);
            this.sellerPhoneCarProductPartDetails.setVisibility(partSellerPhoneNumberVisibility);
            // senderPhoneNumber receives the same number without any visibility change made here.
            TextViewBindingAdapter.setText(this.senderPhoneNumber, partSellerPhoneNumber);
            this.showNumberTxt.setVisibility(showNumberVisibility);
            // Writes the view count string exactly as the part returns it.
            TextViewBindingAdapter.setText(this.viewCountCarProductDetails, partViewCount);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Written only in the premium group, so a Part change alone does not touch the note
            // button's visibility.
            this.showNoteBtn.setVisibility(premiumStatusVisibility);
        }
    }
}
