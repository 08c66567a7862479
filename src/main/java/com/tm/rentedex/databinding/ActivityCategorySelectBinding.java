/*
 * Binds the activity_category_select layout by looking up its eight required children under the
 * root and storing them in final fields. inflate is the usual entry point, and bind handles a tree
 * that already exists. The constructor also stores the view found under category_select_empty a
 * second time in w, so categorySelectEmpty and w are always the same view, and it keeps the view
 * found under category_select_progress in y. Binding fails with a NullPointerException at the
 * first id that is not found.
 */
package com.tm.rentedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tm.rentedex.R;

/**
 * Binds activity_category_select: a list of categories to pick from, under a title bar, with a
 * continue button.
 */
public final class ActivityCategorySelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout categorySelectTopBar;

  @NonNull
  public final ImageButton categorySelectBack;

  @NonNull
  public final TextView categorySelectTitle;

  @NonNull
  public final TextView categorySelectEmpty;

  /** The empty text again, under the name the category loader reads. */
  @NonNull
  public final TextView w;

  /** The spinner shown while the categories load with none cached. */
  @NonNull
  public final ProgressBar y;

  @NonNull
  public final RecyclerView categorySelectList;

  @NonNull
  public final TextView categorySelectContinue;

  @NonNull
  public final View categorySelectBottomSpace;

  public ActivityCategorySelectBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout categorySelectTopBar, @NonNull ImageButton categorySelectBack, @NonNull TextView categorySelectTitle, @NonNull TextView categorySelectEmpty, @NonNull ProgressBar y, @NonNull RecyclerView categorySelectList, @NonNull TextView categorySelectContinue, @NonNull View categorySelectBottomSpace) {
    this.rootView = rootView;
    this.categorySelectTopBar = categorySelectTopBar;
    this.categorySelectBack = categorySelectBack;
    this.categorySelectTitle = categorySelectTitle;
    this.categorySelectEmpty = categorySelectEmpty;
    // w receives the same argument as categorySelectEmpty, so changes through either field affect
    // one view; the constructor has no parameter of its own for it.
    this.w = categorySelectEmpty;
    this.y = y;
    this.categorySelectList = categorySelectList;
    this.categorySelectContinue = categorySelectContinue;
    this.categorySelectBottomSpace = categorySelectBottomSpace;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCategorySelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with attaching off, which keeps the later addView from running.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCategorySelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout's own root. The optional
    // addView below then attaches it, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_category_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCategorySelectBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump past the constructor straight to the error
    // path.
    missingId: {
      id = R.id.category_select_top_bar;
      LinearLayout categorySelectTopBar = ViewBindings.findChildViewById(rootView, id);
      if (categorySelectTopBar == null) {
        break missingId;
      }

      id = R.id.category_select_back;
      ImageButton categorySelectBack = ViewBindings.findChildViewById(rootView, id);
      if (categorySelectBack == null) {
        break missingId;
      }

      id = R.id.category_select_title;
      TextView categorySelectTitle = ViewBindings.findChildViewById(rootView, id);
      if (categorySelectTitle == null) {
        break missingId;
      }

      id = R.id.category_select_empty;
      TextView categorySelectEmpty = ViewBindings.findChildViewById(rootView, id);
      if (categorySelectEmpty == null) {
        break missingId;
      }

      id = R.id.category_select_progress;
      // Stored under y, matching the constructor parameter of the same name.
      ProgressBar y = ViewBindings.findChildViewById(rootView, id);
      if (y == null) {
        break missingId;
      }

      id = R.id.category_select_list;
      RecyclerView categorySelectList = ViewBindings.findChildViewById(rootView, id);
      if (categorySelectList == null) {
        break missingId;
      }

      id = R.id.category_select_continue;
      TextView categorySelectContinue = ViewBindings.findChildViewById(rootView, id);
      if (categorySelectContinue == null) {
        break missingId;
      }

      id = R.id.category_select_bottom_space;
      View categorySelectBottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (categorySelectBottomSpace == null) {
        break missingId;
      }
      // The cast needs a LinearLayout root; the constructor then fills w from categorySelectEmpty
      // itself, so bind passes that view only once.
      return new ActivityCategorySelectBinding((LinearLayout) rootView, categorySelectTopBar, categorySelectBack, categorySelectTitle, categorySelectEmpty, y, categorySelectList, categorySelectContinue, categorySelectBottomSpace);
    }
    // id is whichever lookup failed first and later ids are never tried, so a layout missing two
    // views reports only the earlier one, such as category_select_title before
    // category_select_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
