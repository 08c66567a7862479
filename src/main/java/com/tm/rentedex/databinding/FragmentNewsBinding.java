/*
 * Wraps an inflated news-tab view tree so callers reach its seven required child views through
 * final fields. Both inflate overloads end in bind, and bind can also take a root inflated
 * elsewhere. bind looks every child up in a fixed order and builds the binding only when all are
 * found; otherwise it throws, naming the first absent resource. Fields are set once in the
 * constructor, so each instance stays tied to the one view tree it was bound from.
 */
package com.tm.rentedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.tm.rentedex.R;

/**
 * Binds fragment_news: the news tab, its menu and search buttons, two page buttons over a pager,
 * and the category chips.
 */
public final class FragmentNewsBinding implements ViewBinding {
  /**
   * Private and returned by getRoot with the narrower LinearLayout type; bind casts whatever root
   * it receives to this type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final ImageButton menuButton;

  @NonNull
  public final TextView firstPageButton;

  @NonNull
  public final TextView secondPageButton;

  @NonNull
  public final ImageButton searchButton;

  @NonNull
  public final RecyclerView chipRecyclerView;

  @NonNull
  public final ViewPager2 viewPager;

  public FragmentNewsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout headerLayout, @NonNull ImageButton menuButton, @NonNull TextView firstPageButton, @NonNull TextView secondPageButton, @NonNull ImageButton searchButton, @NonNull RecyclerView chipRecyclerView, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.menuButton = menuButton;
    this.firstPageButton = firstPageButton;
    this.secondPageButton = secondPageButton;
    this.searchButton = searchButton;
    this.chipRecyclerView = chipRecyclerView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build fitting LayoutParams for the root, while attaching is
    // left to addView below; attachToParent true therefore requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewsBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break out of this labeled block leaves it naming the view
    // that was not found.
    missingId: {
      id = R.id.headerLayout;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.menuButton;
      ImageButton menuButton = ViewBindings.findChildViewById(rootView, id);
      if (menuButton == null) {
        break missingId;
      }

      id = R.id.firstPageButton;
      TextView firstPageButton = ViewBindings.findChildViewById(rootView, id);
      if (firstPageButton == null) {
        break missingId;
      }

      id = R.id.secondPageButton;
      TextView secondPageButton = ViewBindings.findChildViewById(rootView, id);
      if (secondPageButton == null) {
        break missingId;
      }

      id = R.id.searchButton;
      ImageButton searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.chipRecyclerView;
      RecyclerView chipRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (chipRecyclerView == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }
      return new FragmentNewsBinding((LinearLayout) rootView, headerLayout, menuButton, firstPageButton, secondPageButton, searchButton, chipRecyclerView, viewPager);
    }
    // Example: if menuButton is absent, id still equals R.id.menuButton and the message ends with
    // its full name in package:id/menuButton form; later lookups are never tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
