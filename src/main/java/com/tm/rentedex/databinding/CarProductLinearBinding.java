/*
 * Wraps one inflated car_product_linear tree in final references to its ten named children and its
 * FrameLayout root. inflate produces the tree and delegates to bind; bind resolves each id and
 * throws on the first absent view, and the constructor then just stores the results. Nothing is
 * cached between bindings: each call to inflate or bind yields a new object for the tree it was
 * given.
 */
package com.tm.rentedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tm.rentedex.R;
import com.tm.rentedex.carProduct.CarProductFlagsLayout;

/**
 * Binds car_product_linear: a car listing row (photo, type icon, title, subtitle, flags, badge
 * and info line) with its VIP icon and highlight frame.
 */
public final class CarProductLinearBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final ImageView typeIcon;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final CarProductFlagsLayout flags;

  @NonNull
  public final TextView badge;

  @NonNull
  public final TextView info;

  @NonNull
  public final ImageView vipIcon;

  @NonNull
  public final FrameLayout highlightFrame;

  /**
   * Plain field assignment; callers that build the binding this way instead of through bind skip
   * the missing-view checks.
   */
  public CarProductLinearBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout container, @NonNull ImageView logo, @NonNull ImageView typeIcon, @NonNull TextView title, @NonNull TextView subtitle, @NonNull CarProductFlagsLayout flags, @NonNull TextView badge, @NonNull TextView info, @NonNull ImageView vipIcon, @NonNull FrameLayout highlightFrame) {
    this.rootView = rootView;
    this.container = container;
    this.logo = logo;
    this.typeIcon = typeIcon;
    this.title = title;
    this.subtitle = subtitle;
    this.flags = flags;
    this.badge = badge;
    this.info = info;
    this.vipIcon = vipIcon;
    this.highlightFrame = highlightFrame;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CarProductLinearBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is inflated without container layout params and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarProductLinearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. When attachToParent is true the root is added by hand, so bind
    // always receives the row's root rather than parent.
    View root = inflater.inflate(R.layout.car_product_linear, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarProductLinearBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup so the code after the labeled block can name whichever
    // view broke out.
    int id;
    missingId: {
      id = R.id.container;
      // Lookups proceed container, logo, typeIcon and on to highlightFrame; any null jumps
      // straight past the constructor call.
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.typeIcon;
      ImageView typeIcon = ViewBindings.findChildViewById(rootView, id);
      if (typeIcon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.flags;
      CarProductFlagsLayout flags = ViewBindings.findChildViewById(rootView, id);
      if (flags == null) {
        break missingId;
      }

      id = R.id.badge;
      TextView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.info;
      TextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.vipIcon;
      ImageView vipIcon = ViewBindings.findChildViewById(rootView, id);
      if (vipIcon == null) {
        break missingId;
      }

      id = R.id.highlightFrame;
      FrameLayout highlightFrame = ViewBindings.findChildViewById(rootView, id);
      if (highlightFrame == null) {
        break missingId;
      }
      // The root itself is never searched for by id: it is cast to FrameLayout, which throws
      // ClassCastException for any other root type.
      return new CarProductLinearBinding((FrameLayout) rootView, container, logo, typeIcon, title, subtitle, flags, badge, info, vipIcon, highlightFrame);
    }
    // For a layout missing badge, id still equals R.id.badge here, so the message names badge and
    // no later lookup is tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
