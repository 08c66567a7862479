/*
 * View binding for item_slider_advertising. It inflates the layout and finds its title text view
 * and image view by id, holding them in final fields beside the LinearLayout root. Both inflate
 * overloads end in bind, which either returns a complete binding or throws, naming the first id it
 * could not find.
 */
package com.tm.rentedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tm.rentedex.R;

public final class ItemSliderAdvertisingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView advTitle;

  @NonNull
  public final ImageView sliderAdv;

  private ItemSliderAdvertisingBinding(@NonNull LinearLayout rootView, @NonNull TextView advTitle,
      @NonNull ImageView sliderAdv) {
    this.rootView = rootView;
    this.advTitle = advTitle;
    this.sliderAdv = sliderAdv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSliderAdvertisingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSliderAdvertisingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout root itself for bind; a true
    // value would return the parent. Attaching is done by addView below, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_slider_advertising, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSliderAdvertisingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup so that, after the break, it still holds the id of the view
      // that was not found.
      id = R.id.adv_title;
      TextView advTitle = ViewBindings.findChildViewById(rootView, id);
      if (advTitle == null) {
        break missingId;
      }

      id = R.id.slider_adv;
      ImageView sliderAdv = ViewBindings.findChildViewById(rootView, id);
      if (sliderAdv == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new ItemSliderAdvertisingBinding((LinearLayout) rootView, advTitle, sliderAdv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with the resource name of the missing id, for example the adv_title entry
    // when the title view is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
