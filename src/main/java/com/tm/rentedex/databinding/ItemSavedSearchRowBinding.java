/*
 * Wraps a saved search row: a title row with the name, a notification icon and an expand button,
 * then a details part holding the lines container, the content, a Material checkbox and the edit
 * and delete actions. inflate creates the row and calls bind; bind finds the ten children in a
 * fixed order and throws, naming the first missing id, if any is absent. The checkbox field ties
 * this binding to the Material Components MaterialCheckBox type. All fields are final, so the
 * binding stays tied to the tree returned by getRoot.
 */
package com.tm.rentedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.tm.rentedex.R;

/**
 * Binds item_saved_search_row: a saved search, with its name, the filters it holds, the
 * notification switch and the edit and delete actions.
 */
public final class ItemSavedSearchRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout titleRow;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ImageView notificationIcon;

  /**
   * An ImageButton distinct from the title row, so it can take its own clicks apart from the row
   * around it.
   */
  @NonNull
  public final ImageButton expandButton;

  /**
   * Kept apart from the title row, so the details part, with its lines, content, checkbox and
   * actions, can be shown or hidden as a whole while the title stays.
   */
  @NonNull
  public final LinearLayout detailsLayout;

  @NonNull
  public final LinearLayout linesContainer;

  @NonNull
  public final LinearLayout contentLayout;

  /**
   * The layout's saved_search_check element must be a MaterialCheckBox or subclass; a plain
   * CheckBox there makes the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final MaterialCheckBox checkBox;

  @NonNull
  public final LinearLayout editLayout;

  @NonNull
  public final LinearLayout deleteLayout;

  /**
   * Stores the eleven references unchecked; a directly built binding must supply views from one
   * tree.
   */
  public ItemSavedSearchRowBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout titleRow, @NonNull TextView nameText, @NonNull ImageView notificationIcon, @NonNull ImageButton expandButton, @NonNull LinearLayout detailsLayout, @NonNull LinearLayout linesContainer, @NonNull LinearLayout contentLayout, @NonNull MaterialCheckBox checkBox, @NonNull LinearLayout editLayout, @NonNull LinearLayout deleteLayout) {
    this.rootView = rootView;
    this.titleRow = titleRow;
    this.nameText = nameText;
    this.notificationIcon = notificationIcon;
    this.expandButton = expandButton;
    this.detailsLayout = detailsLayout;
    this.linesContainer = linesContainer;
    this.contentLayout = contentLayout;
    this.checkBox = checkBox;
    this.editLayout = editLayout;
    this.deleteLayout = deleteLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSavedSearchRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSavedSearchRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent requires a non-null parent, because attaching is done by addView after
    // inflation.
    View root = inflater.inflate(R.layout.item_saved_search_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSavedSearchRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Ids are set before each search, so the first missing child in this order is named; with
      // saved_search_details and saved_search_delete both absent, id stops at
      // saved_search_details.
      id = R.id.saved_search_title_row;
      LinearLayout titleRow = ViewBindings.findChildViewById(rootView, id);
      if (titleRow == null) {
        break missingId;
      }

      id = R.id.saved_search_name;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.saved_search_notification;
      ImageView notificationIcon = ViewBindings.findChildViewById(rootView, id);
      if (notificationIcon == null) {
        break missingId;
      }

      id = R.id.saved_search_expand;
      ImageButton expandButton = ViewBindings.findChildViewById(rootView, id);
      if (expandButton == null) {
        break missingId;
      }

      id = R.id.saved_search_details;
      LinearLayout detailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailsLayout == null) {
        break missingId;
      }

      id = R.id.saved_search_lines;
      LinearLayout linesContainer = ViewBindings.findChildViewById(rootView, id);
      if (linesContainer == null) {
        break missingId;
      }

      id = R.id.saved_search_content;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.saved_search_check;
      // findChildViewById casts to whatever type the variable declares, so this line is where a
      // wrong view type surfaces, not inside the lookup.
      MaterialCheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.saved_search_edit;
      LinearLayout editLayout = ViewBindings.findChildViewById(rootView, id);
      if (editLayout == null) {
        break missingId;
      }

      id = R.id.saved_search_delete;
      LinearLayout deleteLayout = ViewBindings.findChildViewById(rootView, id);
      if (deleteLayout == null) {
        break missingId;
      }
      // Reached only after all ten lookups succeeded; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new ItemSavedSearchRowBinding((LinearLayout) rootView, titleRow, nameText, notificationIcon, expandButton, detailsLayout, linesContainer, contentLayout, checkBox, editLayout, deleteLayout);
    }
    // The resource name, not the raw int, goes into the message, so the failure names the view
    // that is missing from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
