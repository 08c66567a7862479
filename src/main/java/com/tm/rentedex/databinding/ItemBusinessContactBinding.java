/*
 * Gives typed access to the icon, subtitle and main text of a business-contact row built on a
 * LinearLayout. Either inflate overload produces the view and passes it to bind. bind resolves the
 * three children and returns a binding only when every one is present.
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

/**
 * Binds item_business_contact: one contact of a business profile (phone, address, site...),
 * with its icon.
 */
public final class ItemBusinessContactBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView leadingIcon;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView rowText;

  public ItemBusinessContactBinding(@NonNull LinearLayout rootView, @NonNull ImageView leadingIcon, @NonNull TextView subtitleText, @NonNull TextView rowText) {
    this.rootView = rootView;
    this.leadingIcon = leadingIcon;
    this.subtitleText = subtitleText;
    this.rowText = rowText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBusinessContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBusinessContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_business_contact, parent, false);
    // Attaching is done here rather than by the inflater; parent must be non-null whenever
    // attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBusinessContactBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Field names differ from the layout ids: leadingIcon comes from business_contact_icon,
      // subtitleText from business_contact_subtitle and rowText from business_contact_text.
      // Renaming an id in the layout therefore means changing the lookup here.
      id = R.id.business_contact_icon;
      ImageView leadingIcon = ViewBindings.findChildViewById(rootView, id);
      if (leadingIcon == null) {
        break missingId;
      }

      id = R.id.business_contact_subtitle;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.business_contact_text;
      TextView rowText = ViewBindings.findChildViewById(rootView, id);
      if (rowText == null) {
        break missingId;
      }
      return new ItemBusinessContactBinding((LinearLayout) rootView, leadingIcon, subtitleText, rowText);
    }
    // Reports the layout id name, e.g. business_contact_text, not the field name rowText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
