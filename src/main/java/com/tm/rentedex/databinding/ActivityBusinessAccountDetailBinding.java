/*
 * Holds typed references to the views of activity_business_account_detail, including a nested
 * ListStateBinding for the included header block. bind checks eleven required ids in field order,
 * then binds the header view through ListStateBinding. A missing id among those lookups fails with
 * a NullPointerException naming it. Nothing here links the tabs to the pager; the binding only
 * stores them.
 */
package com.tm.rentedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.tm.rentedex.R;

/**
 * Binds activity_business_account_detail: a business profile page, its listings, home and
 * gallery tabs over their pager, with the list state block (list_state, under header) shown
 * while the profile loads or when it failed.
 */
public final class ActivityBusinessAccountDetailBinding implements ViewBinding {
  /**
   * The top view, cast to LinearLayout in bind and returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final LinearLayout businessAccountDetailTabs;

  /**
   * A container LinearLayout; its label and count are separate TextViews bound below.
   */
  @NonNull
  public final LinearLayout tabListings;

  @NonNull
  public final TextView tabListingsLabel;

  @NonNull
  public final TextView tabListingsCount;

  @NonNull
  public final TextView tabHome;

  @NonNull
  public final TextView tabGallery;

  @NonNull
  public final ViewPager2 businessAccountDetailPager;

  @NonNull
  public final ProgressBar businessAccountDetailProgress;

  /**
   * A binding of its own, so its inner views are reached as header's fields rather than directly
   * from this class.
   */
  @NonNull
  public final ListStateBinding header;

  /**
   * Stores the twelve arguments as given; only bind checks that each view exists.
   */
  public ActivityBusinessAccountDetailBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout contentContainer, @NonNull ImageView backButton, @NonNull LinearLayout businessAccountDetailTabs, @NonNull LinearLayout tabListings, @NonNull TextView tabListingsLabel, @NonNull TextView tabListingsCount, @NonNull TextView tabHome, @NonNull TextView tabGallery, @NonNull ViewPager2 businessAccountDetailPager, @NonNull ProgressBar businessAccountDetailProgress, @NonNull ListStateBinding header) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.backButton = backButton;
    this.businessAccountDetailTabs = businessAccountDetailTabs;
    this.tabListings = tabListings;
    this.tabListingsLabel = tabListingsLabel;
    this.tabListingsCount = tabListingsCount;
    this.tabHome = tabHome;
    this.tabGallery = tabGallery;
    this.businessAccountDetailPager = businessAccountDetailPager;
    this.businessAccountDetailProgress = businessAccountDetailProgress;
    this.header = header;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBusinessAccountDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBusinessAccountDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the root only when asked, so bind always receives the layout's
    // own root; a true attachToParent needs a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.activity_business_account_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBusinessAccountDetailBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so breaking out leaves id naming the first view that was not
    // found; the order of these checks decides which id is reported when several are missing.
    missingId: {
      id = R.id.contentContainer;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.backButton;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.businessAccountDetailTabs;
      LinearLayout businessAccountDetailTabs = ViewBindings.findChildViewById(rootView, id);
      if (businessAccountDetailTabs == null) {
        break missingId;
      }

      id = R.id.tabListings;
      LinearLayout tabListings = ViewBindings.findChildViewById(rootView, id);
      if (tabListings == null) {
        break missingId;
      }

      id = R.id.tabListingsLabel;
      TextView tabListingsLabel = ViewBindings.findChildViewById(rootView, id);
      if (tabListingsLabel == null) {
        break missingId;
      }

      id = R.id.tabListingsCount;
      TextView tabListingsCount = ViewBindings.findChildViewById(rootView, id);
      if (tabListingsCount == null) {
        break missingId;
      }

      id = R.id.tabHome;
      TextView tabHome = ViewBindings.findChildViewById(rootView, id);
      if (tabHome == null) {
        break missingId;
      }

      id = R.id.tabGallery;
      TextView tabGallery = ViewBindings.findChildViewById(rootView, id);
      if (tabGallery == null) {
        break missingId;
      }

      id = R.id.businessAccountDetailPager;
      ViewPager2 businessAccountDetailPager = ViewBindings.findChildViewById(rootView, id);
      if (businessAccountDetailPager == null) {
        break missingId;
      }

      id = R.id.businessAccountDetailProgress;
      ProgressBar businessAccountDetailProgress = ViewBindings.findChildViewById(rootView, id);
      if (businessAccountDetailProgress == null) {
        break missingId;
      }

      // The header is looked up as a plain View so that its absence is reported here;
      // ListStateBinding.bind then receives it as its root.
      id = R.id.header;
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }
      ListStateBinding header = ListStateBinding.bind(headerView);
      // Throws ClassCastException if the root is not a LinearLayout.
      return new ActivityBusinessAccountDetailBinding((LinearLayout) rootView, contentContainer, backButton, businessAccountDetailTabs, tabListings, tabListingsLabel, tabListingsCount, tabHome, tabGallery, businessAccountDetailPager, businessAccountDetailProgress, header);
    }
    // Reached only by a break, with id holding the missing view's id, which getResourceName
    // expands for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
