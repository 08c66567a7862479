/*
 * Holds typed references to the views of the activity_car_product_part_details layout, plus two
 * bindable variables: a Part and a premium flag. The static inflate factories build an instance by
 * inflating that layout, and the bind factories attach one to a root view that was already
 * inflated. Both routes end in ViewDataBinding helpers keyed by
 * R.layout.activity_car_product_part_details. The constructor takes every view and stores it in a
 * final field, so the set of views is fixed once the object exists. Values reach the layout
 * through the abstract setPart and setPremiumStatus, while the getters only read the protected
 * fields back.
 */
package com.tm.rentedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.tm.rentedex.R;
import com.tm.rentedex.carProductPart.Part;

/**
 * Abstract because the setters that push mPart and mPremiumStatus into the views are left to a
 * subclass. Callers get an instance through the inflate or bind factories, since the constructor
 * is protected.
 */
public abstract class ActivityCarProductPartDetailsBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout adViewWrapper;

    @NonNull
    public final TextView advTxt;

    @NonNull
    public final AppBarLayout appbar;

    @NonNull
    public final LinearLayout businessProductsLayout;

    @NonNull
    public final RecyclerView businessProductsRecyclerView;

    @NonNull
    public final RelativeLayout businessSender;

    @NonNull
    public final AppCompatButton callUserButton;

    @NonNull
    public final LinearLayout callUserLayout;

    @NonNull
    public final TextView cityCarProductPartDetails;

    @NonNull
    public final TextView cityLabelCarProductPartDetails;

    @NonNull
    public final TextView cityMainCarProductPartDetails;

    @NonNull
    public final CollapsingToolbarLayout collapsing;

    @NonNull
    public final TextView comments;

    @NonNull
    public final ProgressBar commentsProgressBar;

    @NonNull
    public final TextView commonInfoCarProductPartDetails;

    @NonNull
    public final CoordinatorLayout coordinatorLayout;

    @NonNull
    public final ImageView customAdViewParts;

    @NonNull
    public final Toolbar customToolbar;

    @NonNull
    public final TextView dateCarProductDetails;

    @NonNull
    public final TextView descriptionCarProductPartDetails;

    @NonNull
    public final TextView detailedInfoLabelCarProductPartDetails;

    @NonNull
    public final ImageView errorImage;

    @NonNull
    public final TextView errorText;

    @NonNull
    public final TextView favCount;

    @NonNull
    public final ImageView favCountImage;

    @NonNull
    public final FloatingActionButton floatingBtn;

    @NonNull
    public final RecyclerView gridViewParts;

    @NonNull
    public final ImageView infoImageCarProductPartDetails;

    @NonNull
    public final ImageView isSoldCarProductDetails;

    @NonNull
    public final LinearLayout layoutDots;

    @NonNull
    public final ProgressBar loadMoreCommentsProgressBar;

    @NonNull
    public final LinearLayout lytNoConnection;

    @NonNull
    public final TextView modelCarProductPartDetails;

    @NonNull
    public final TextView modelLabelCarProductPartDetails;

    @NonNull
    public final TextView moreCommentBtn;

    @NonNull
    public final ImageView myCreditCarProductDetails;

    @NonNull
    public final TextView nameLabelCarProductPartDetails;

    @NonNull
    public final NestedScrollView nestedScrollView;

    @NonNull
    public final LinearLayout newMoreCommentLayout;

    @NonNull
    public final LinearLayout newProduct;

    @NonNull
    public final AppCompatButton openLinkBtn;

    @NonNull
    public final ViewPager pager;

    @NonNull
    public final TextView partCategoryCarProductPartDetails;

    @NonNull
    public final TextView partCategoryLabelCarProductPartDetails;

    @NonNull
    public final TextView partNameCarProductPartDetails;

    @NonNull
    public final LinearLayout phoneNumbers;

    @NonNull
    public final TextView priceCarProductPartDetails;

    @NonNull
    public final TextView priceLabelCarProductPartDetails;

    @NonNull
    public final TextView priceMainCarProductPartDetails;

    @NonNull
    public final ProgressBar progressBarDetails;

    @NonNull
    public final TextView publishedDateCarProductPartDetails;

    @NonNull
    public final TextView publishedDateLabelCarProductPartDetails;

    @NonNull
    public final RelativeLayout reportLayoutCarProductPartDetails;

    @NonNull
    public final LinearLayout retryLayout;

    @NonNull
    public final TextView reviewCountCarProductDetails;

    @NonNull
    public final ImageView reviewImageCarProductDetails;

    @NonNull
    public final RecyclerView reviewsRecyclerview;

    @NonNull
    public final ImageButton rightIcon;

    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final TextView sellerPhoneCarProductPartDetails;

    @NonNull
    public final TextView sellerPhoneLabelCarProductPartDetails;

    @NonNull
    public final TextView senderPhoneNumber;

    @NonNull
    public final RelativeLayout shortMainDataCarProductPartDetails;

    @NonNull
    public final TextView showImagesCarProductPartDetails;

    @NonNull
    public final TextView showNoteBtn;

    @NonNull
    public final TextView showNumberTxt;

    @NonNull
    public final TextView similarProductLabel;

    @NonNull
    public final RelativeLayout similarProductLayoutPart;

    @NonNull
    public final RelativeLayout smallSlider;

    @NonNull
    public final AppCompatButton textUserButton;

    @NonNull
    public final TextView userPhoneLabel;

    @NonNull
    public final TextView viewCountCarProductDetails;

    @NonNull
    public final ImageView viewImageCarProductPartDetails;

    @Bindable
    protected Part mPart;

    /**
     * A boxed Boolean rather than a boolean, so the premium flag has three states: true, false,
     * and null while nothing has been assigned. A reader must handle null before unboxing.
     */
    @Bindable
    protected Boolean mPremiumStatus;

    /**
     * Takes the views strictly in the declared parameter order. Two arguments of the same type,
     * such as two TextViews, can be swapped without a compile error and would wire the wrong views
     * to the fields, so any caller and this signature must change together.
     */
    protected ActivityCarProductPartDetailsBinding(Object _bindingComponent, View _root,
        int _localFieldCount, LinearLayout adViewWrapper, TextView advTxt, AppBarLayout appbar,
        LinearLayout businessProductsLayout, RecyclerView businessProductsRecyclerView,
        RelativeLayout businessSender, AppCompatButton callUserButton, LinearLayout callUserLayout,
        TextView cityCarProductPartDetails, TextView cityLabelCarProductPartDetails,
        TextView cityMainCarProductPartDetails, CollapsingToolbarLayout collapsing,
        TextView comments, ProgressBar commentsProgressBar,
        TextView commonInfoCarProductPartDetails, CoordinatorLayout coordinatorLayout,
        ImageView customAdViewParts, Toolbar customToolbar, TextView dateCarProductDetails,
        TextView descriptionCarProductPartDetails, TextView detailedInfoLabelCarProductPartDetails,
        ImageView errorImage, TextView errorText, TextView favCount, ImageView favCountImage,
        FloatingActionButton floatingBtn, RecyclerView gridViewParts,
        ImageView infoImageCarProductPartDetails, ImageView isSoldCarProductDetails,
        LinearLayout layoutDots, ProgressBar loadMoreCommentsProgressBar,
        LinearLayout lytNoConnection, TextView modelCarProductPartDetails,
        TextView modelLabelCarProductPartDetails, TextView moreCommentBtn,
        ImageView myCreditCarProductDetails, TextView nameLabelCarProductPartDetails,
        NestedScrollView nestedScrollView, LinearLayout newMoreCommentLayout,
        LinearLayout newProduct, AppCompatButton openLinkBtn, ViewPager pager,
        TextView partCategoryCarProductPartDetails,
        TextView partCategoryLabelCarProductPartDetails,
        TextView partNameCarProductPartDetails, LinearLayout phoneNumbers,
        TextView priceCarProductPartDetails, TextView priceLabelCarProductPartDetails,
        TextView priceMainCarProductPartDetails, ProgressBar progressBarDetails,
        TextView publishedDateCarProductPartDetails,
        TextView publishedDateLabelCarProductPartDetails,
        RelativeLayout reportLayoutCarProductPartDetails, LinearLayout retryLayout,
        TextView reviewCountCarProductDetails, ImageView reviewImageCarProductDetails,
        RecyclerView reviewsRecyclerview, ImageButton rightIcon, RelativeLayout rootLayout,
        TextView sellerPhoneCarProductPartDetails, TextView sellerPhoneLabelCarProductPartDetails,
        TextView senderPhoneNumber, RelativeLayout shortMainDataCarProductPartDetails,
        TextView showImagesCarProductPartDetails, TextView showNoteBtn, TextView showNumberTxt,
        TextView similarProductLabel, RelativeLayout similarProductLayoutPart,
        RelativeLayout smallSlider, AppCompatButton textUserButton, TextView userPhoneLabel,
        TextView viewCountCarProductDetails, ImageView viewImageCarProductPartDetails) {
        // Java requires the base class to be set up first. It receives the binding component, the
        // inflated root view and _localFieldCount, the number of observable local fields the base
        // class tracks for this binding.
        super(_bindingComponent, _root, _localFieldCount);
        // Each view argument is copied into the field of the same name, one to one. Because the
        // fields are final, each must be assigned exactly once in this constructor or the class
        // will not compile.
        this.adViewWrapper = adViewWrapper;
        this.advTxt = advTxt;
        this.appbar = appbar;
        this.businessProductsLayout = businessProductsLayout;
        this.businessProductsRecyclerView = businessProductsRecyclerView;
        this.businessSender = businessSender;
        this.callUserButton = callUserButton;
        this.callUserLayout = callUserLayout;
        this.cityCarProductPartDetails = cityCarProductPartDetails;
        this.cityLabelCarProductPartDetails = cityLabelCarProductPartDetails;
        this.cityMainCarProductPartDetails = cityMainCarProductPartDetails;
        this.collapsing = collapsing;
        this.comments = comments;
        this.commentsProgressBar = commentsProgressBar;
        this.commonInfoCarProductPartDetails = commonInfoCarProductPartDetails;
        this.coordinatorLayout = coordinatorLayout;
        this.customAdViewParts = customAdViewParts;
        this.customToolbar = customToolbar;
        this.dateCarProductDetails = dateCarProductDetails;
        this.descriptionCarProductPartDetails = descriptionCarProductPartDetails;
        this.detailedInfoLabelCarProductPartDetails = detailedInfoLabelCarProductPartDetails;
        this.errorImage = errorImage;
        this.errorText = errorText;
        this.favCount = favCount;
        this.favCountImage = favCountImage;
        this.floatingBtn = floatingBtn;
        this.gridViewParts = gridViewParts;
        this.infoImageCarProductPartDetails = infoImageCarProductPartDetails;
        this.isSoldCarProductDetails = isSoldCarProductDetails;
        this.layoutDots = layoutDots;
        this.loadMoreCommentsProgressBar = loadMoreCommentsProgressBar;
        this.lytNoConnection = lytNoConnection;
        this.modelCarProductPartDetails = modelCarProductPartDetails;
        this.modelLabelCarProductPartDetails = modelLabelCarProductPartDetails;
        this.moreCommentBtn = moreCommentBtn;
        this.myCreditCarProductDetails = myCreditCarProductDetails;
        this.nameLabelCarProductPartDetails = nameLabelCarProductPartDetails;
        this.nestedScrollView = nestedScrollView;
        this.newMoreCommentLayout = newMoreCommentLayout;
        this.newProduct = newProduct;
        this.openLinkBtn = openLinkBtn;
        this.pager = pager;
        this.partCategoryCarProductPartDetails = partCategoryCarProductPartDetails;
        this.partCategoryLabelCarProductPartDetails = partCategoryLabelCarProductPartDetails;
        this.partNameCarProductPartDetails = partNameCarProductPartDetails;
        this.phoneNumbers = phoneNumbers;
        this.priceCarProductPartDetails = priceCarProductPartDetails;
        this.priceLabelCarProductPartDetails = priceLabelCarProductPartDetails;
        this.priceMainCarProductPartDetails = priceMainCarProductPartDetails;
        this.progressBarDetails = progressBarDetails;
        this.publishedDateCarProductPartDetails = publishedDateCarProductPartDetails;
        this.publishedDateLabelCarProductPartDetails = publishedDateLabelCarProductPartDetails;
        this.reportLayoutCarProductPartDetails = reportLayoutCarProductPartDetails;
        this.retryLayout = retryLayout;
        this.reviewCountCarProductDetails = reviewCountCarProductDetails;
        this.reviewImageCarProductDetails = reviewImageCarProductDetails;
        this.reviewsRecyclerview = reviewsRecyclerview;
        this.rightIcon = rightIcon;
        this.rootLayout = rootLayout;
        this.sellerPhoneCarProductPartDetails = sellerPhoneCarProductPartDetails;
        this.sellerPhoneLabelCarProductPartDetails = sellerPhoneLabelCarProductPartDetails;
        this.senderPhoneNumber = senderPhoneNumber;
        this.shortMainDataCarProductPartDetails = shortMainDataCarProductPartDetails;
        this.showImagesCarProductPartDetails = showImagesCarProductPartDetails;
        this.showNoteBtn = showNoteBtn;
        this.showNumberTxt = showNumberTxt;
        this.similarProductLabel = similarProductLabel;
        this.similarProductLayoutPart = similarProductLayoutPart;
        this.smallSlider = smallSlider;
        this.textUserButton = textUserButton;
        this.userPhoneLabel = userPhoneLabel;
        this.viewCountCarProductDetails = viewCountCarProductDetails;
        this.viewImageCarProductPartDetails = viewImageCarProductPartDetails;
    }

    /**
     * Abstract setter, so a subclass decides how the Part reaches the views and whether mPart is
     * updated. The annotation allows null, so implementations have to handle a cleared part.
     */
    public abstract void setPart(@Nullable Part part);

    @Nullable
    public Part getPart() {
        // Returns the stored field with no lookup or copy of its own. Before anything assigns
        // mPart, this yields null, Java's default for an object field.
        return mPart;
    }

    /**
     * Same pattern as setPart. Passing null is permitted, and null is distinct from Boolean.FALSE
     * for anything that reads getPremiumStatus.
     */
    public abstract void setPremiumStatus(@Nullable Boolean premiumStatus);

    @Nullable
    public Boolean getPremiumStatus() {
        // Returns the boxed value as stored. Writing if (getPremiumStatus()) would throw a
        // NullPointerException while the value is still null, whereas
        // Boolean.TRUE.equals(getPremiumStatus()) treats null as false.
        return mPremiumStatus;
    }

    /**
     * root supplies layout parameters for the inflated tree, and attachToRoot set to true also
     * adds that tree to root. This forwards to the four-argument overload with DataBindingUtil's
     * default component, which is null unless one was registered through setDefaultComponent.
     */
    @NonNull
    public static ActivityCarProductPartDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Deprecated overload that lets a caller pass its own binding component. The non-deprecated
     * forms reach it by passing the default component instead.
     */
    @NonNull
    @Deprecated
    public static ActivityCarProductPartDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout through DataBindingUtil and returns its binding. The
        // explicit type argument fixes the return type, so no cast is needed here, unlike in bind
        // below.
        return ViewDataBinding.<ActivityCarProductPartDetailsBinding>inflateInternal(inflater, R.layout.activity_car_product_part_details, root, attachToRoot, component);
    }

    /**
     * Inflates without a parent, for example before Activity.setContentView(binding.getRoot()).
     * With no root, the tree is not attached, and the layout_ attributes on its top view are not
     * turned into layout parameters at this point.
     */
    @NonNull
    public static ActivityCarProductPartDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityCarProductPartDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Passes null and false together, matching LayoutInflater's rule that attaching needs a
        // parent. It uses the same layout id as every other factory, so all paths produce the same
        // view tree.
        return ViewDataBinding.<ActivityCarProductPartDetailsBinding>inflateInternal(inflater, R.layout.activity_car_product_part_details, null, false, component);
    }

    /**
     * For a view tree already inflated elsewhere, such as by setContentView with the layout id. It
     * wraps that tree using the default component instead of inflating again.
     */
    @NonNull
    public static ActivityCarProductPartDetailsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityCarProductPartDetailsBinding bind(@NonNull View view,
            @Nullable Object component) {
        // Delegates to ViewDataBinding's static bind with this layout id and casts the result to
        // this type. The view passed in should be the root of activity_car_product_part_details,
        // because the binding is resolved for that layout.
        return (ActivityCarProductPartDetailsBinding)bind(component, view, R.layout.activity_car_product_part_details);
    }
}
