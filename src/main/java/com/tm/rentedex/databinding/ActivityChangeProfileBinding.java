/*
 * Binds the activity_change_profile layout to typed, final view fields so that callers can reach
 * its views without their own id lookups. Both inflate overloads build the view tree and pass its
 * root to bind. bind casts the root to LinearLayout and then looks up twelve child views by id, in
 * a fixed order. A binding is created only if every one of them is found. If one is missing, bind
 * throws a NullPointerException naming the resource id of the first lookup that failed.
 */
package com.tm.rentedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tm.rentedex.R;

/**
 * Holds one reference per required view of the layout. Instances come only from bind, because the
 * constructor is private.
 */
public final class ActivityChangeProfileBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot. It is the same object that is stored in
   * activityChangeProfile.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not found by an id lookup. bind fills it with the root itself, cast to LinearLayout, so this
   * field and rootView always refer to one view.
   */
  @NonNull
  public final LinearLayout activityChangeProfile;

  @NonNull
  public final Button premiumGetButton;

  @NonNull
  public final ImageView premiumIconChangeProfile;

  @NonNull
  public final TextView premiumProfileDescription;

  @NonNull
  public final RelativeLayout premiumProfileLayout;

  @NonNull
  public final TextView premiumProfileTextTitle;

  @NonNull
  public final Button premiumTestButton;

  @NonNull
  public final TextView profileTitle2;

  @NonNull
  public final TextView standardProfileDescription;

  @NonNull
  public final RelativeLayout standardProfileLayout;

  @NonNull
  public final TextView standardProfileTextTitle;

  @NonNull
  public final ImageView standartIconChangeProfile;

  @NonNull
  public final Toolbar toolbarProfileChange;

  /**
   * Only stores references. Every null check has already passed in bind before this runs, which is
   * why each parameter can be marked non-null.
   */
  private ActivityChangeProfileBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityChangeProfile, @NonNull Button premiumGetButton,
      @NonNull ImageView premiumIconChangeProfile, @NonNull TextView premiumProfileDescription,
      @NonNull RelativeLayout premiumProfileLayout, @NonNull TextView premiumProfileTextTitle,
      @NonNull Button premiumTestButton, @NonNull TextView profileTitle2,
      @NonNull TextView standardProfileDescription, @NonNull RelativeLayout standardProfileLayout,
      @NonNull TextView standardProfileTextTitle, @NonNull ImageView standartIconChangeProfile,
      @NonNull Toolbar toolbarProfileChange) {
    this.rootView = rootView;
    this.activityChangeProfile = activityChangeProfile;
    this.premiumGetButton = premiumGetButton;
    this.premiumIconChangeProfile = premiumIconChangeProfile;
    this.premiumProfileDescription = premiumProfileDescription;
    this.premiumProfileLayout = premiumProfileLayout;
    this.premiumProfileTextTitle = premiumProfileTextTitle;
    this.premiumTestButton = premiumTestButton;
    this.profileTitle2 = profileTitle2;
    this.standardProfileDescription = standardProfileDescription;
    this.standardProfileLayout = standardProfileLayout;
    this.standardProfileTextTitle = standardProfileTextTitle;
    this.standartIconChangeProfile = standartIconChangeProfile;
    this.toolbarProfileChange = toolbarProfileChange;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attaching, so the root gets no layout parameters from a container.
   * The caller must place getRoot() into a window or view itself.
   */
  @NonNull
  public static ActivityChangeProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangeProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, because the third argument is always false. parent, if given,
    // only lets the root's layout parameters be generated for that container. Attaching is a
    // separate step after inflation.
    View root = inflater.inflate(R.layout.activity_change_profile, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it with
    // no check.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the same root whether or not it was attached, so the lookups do not depend on
    // attachToParent.
    return bind(root);
  }

  @NonNull
  public static ActivityChangeProfileBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // Labeled block: any missing view breaks out to the throw after the block and skips the
    // constructor call. Reaching the return means every lookup succeeded.
    missingId: {
      // The root is cast rather than looked up. If the layout's root is not a LinearLayout, a
      // ClassCastException is thrown here before any id is checked.
      LinearLayout activityChangeProfile = (LinearLayout) rootView;

      // Lookups stop at the first miss. For example, if premium_get_button and
      // toolbar_profile_change are both absent, id still holds R.id.premium_get_button when the
      // block is left. Only that name reaches the message.
      id = R.id.premium_get_button;
      Button premiumGetButton = ViewBindings.findChildViewById(rootView, id);
      if (premiumGetButton == null) {
        break missingId;
      }

      id = R.id.premium_icon_change_profile;
      ImageView premiumIconChangeProfile = ViewBindings.findChildViewById(rootView, id);
      if (premiumIconChangeProfile == null) {
        break missingId;
      }

      id = R.id.premium_profile_description;
      TextView premiumProfileDescription = ViewBindings.findChildViewById(rootView, id);
      if (premiumProfileDescription == null) {
        break missingId;
      }

      id = R.id.premium_profile_layout;
      RelativeLayout premiumProfileLayout = ViewBindings.findChildViewById(rootView, id);
      if (premiumProfileLayout == null) {
        break missingId;
      }

      id = R.id.premium_profile_text_title;
      TextView premiumProfileTextTitle = ViewBindings.findChildViewById(rootView, id);
      if (premiumProfileTextTitle == null) {
        break missingId;
      }

      id = R.id.premium_test_button;
      Button premiumTestButton = ViewBindings.findChildViewById(rootView, id);
      if (premiumTestButton == null) {
        break missingId;
      }

      id = R.id.profile_title2;
      TextView profileTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (profileTitle2 == null) {
        break missingId;
      }

      id = R.id.standard_profile_description;
      TextView standardProfileDescription = ViewBindings.findChildViewById(rootView, id);
      if (standardProfileDescription == null) {
        break missingId;
      }

      id = R.id.standard_profile_layout;
      RelativeLayout standardProfileLayout = ViewBindings.findChildViewById(rootView, id);
      if (standardProfileLayout == null) {
        break missingId;
      }

      id = R.id.standard_profile_text_title;
      TextView standardProfileTextTitle = ViewBindings.findChildViewById(rootView, id);
      if (standardProfileTextTitle == null) {
        break missingId;
      }

      id = R.id.standart_icon_change_profile;
      ImageView standartIconChangeProfile = ViewBindings.findChildViewById(rootView, id);
      if (standartIconChangeProfile == null) {
        break missingId;
      }

      id = R.id.toolbar_profile_change;
      Toolbar toolbarProfileChange = ViewBindings.findChildViewById(rootView, id);
      if (toolbarProfileChange == null) {
        break missingId;
      }

      // The root is passed twice: once as rootView and once as activityChangeProfile.
      return new ActivityChangeProfileBinding((LinearLayout) rootView, activityChangeProfile,
          premiumGetButton, premiumIconChangeProfile, premiumProfileDescription,
          premiumProfileLayout, premiumProfileTextTitle, premiumTestButton, profileTitle2,
          standardProfileDescription, standardProfileLayout, standardProfileTextTitle,
          standartIconChangeProfile, toolbarProfileChange);
    }
    // id holds the id of the lookup that returned null. getResourceName turns it into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
