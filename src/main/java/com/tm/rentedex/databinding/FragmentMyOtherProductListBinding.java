/*
 * Turns the fragment_my_other_product_list layout into an object whose final fields hold typed
 * references to its views. Both inflate overloads build the view tree from the layout resource,
 * attach it to a parent if asked, and pass the new root to bind. bind looks up each required child
 * by ID in a fixed order and hands every reference to the private constructor. If any lookup finds
 * nothing, bind throws a NullPointerException that names the missing ID. Nothing changes after
 * construction, and the root RelativeLayout is exposed both by getRoot and by
 * fragmentMyOtherProductListLayout.
 */
package com.tm.rentedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.tm.rentedex.R;

public final class FragmentMyOtherProductListBinding implements ViewBinding {
  /**
   * The view returned by getRoot. bind casts the view it was given to RelativeLayout, so this is
   * the same object as fragmentMyOtherProductListLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button activeBtn;

  @NonNull
  public final FloatingActionButton addOtherProductButton;

  @NonNull
  public final Button archiveBtn;

  @NonNull
  public final ImageButton btnFilter;

  @NonNull
  public final RecyclerView carsRecyclerView;

  @NonNull
  public final LinearLayout categoryLayout;

  @NonNull
  public final RecyclerView categoryRecyclerView;

  @NonNull
  public final RecyclerView categoryRecyclerViewVertical;

  @NonNull
  public final ImageView errorImage;

  @NonNull
  public final TextView errorText;

  /**
   * Unlike the other fields, this is not found by ID: bind fills it with the root view itself.
   */
  @NonNull
  public final RelativeLayout fragmentMyOtherProductListLayout;

  @NonNull
  public final TextView limitMapTxt;

  @NonNull
  public final LinearLayout lytNoConnection;

  @NonNull
  public final ProgressBar myOtherProductListProgressBar;

  @NonNull
  public final SwipeRefreshLayout myOtherProductSwipeRefreshLayout;

  @NonNull
  public final LinearLayout retryLayout;

  @NonNull
  public final View viewScrim;

  /**
   * Private, so instances come only from bind, after every lookup has returned a non-null view.
   */
  private FragmentMyOtherProductListBinding(@NonNull RelativeLayout rootView,
      @NonNull Button activeBtn, @NonNull FloatingActionButton addOtherProductButton,
      @NonNull Button archiveBtn, @NonNull ImageButton btnFilter,
      @NonNull RecyclerView carsRecyclerView, @NonNull LinearLayout categoryLayout,
      @NonNull RecyclerView categoryRecyclerView,
      @NonNull RecyclerView categoryRecyclerViewVertical, @NonNull ImageView errorImage,
      @NonNull TextView errorText, @NonNull RelativeLayout fragmentMyOtherProductListLayout,
      @NonNull TextView limitMapTxt, @NonNull LinearLayout lytNoConnection,
      @NonNull ProgressBar myOtherProductListProgressBar,
      @NonNull SwipeRefreshLayout myOtherProductSwipeRefreshLayout,
      @NonNull LinearLayout retryLayout, @NonNull View viewScrim) {
    this.rootView = rootView;
    this.activeBtn = activeBtn;
    this.addOtherProductButton = addOtherProductButton;
    this.archiveBtn = archiveBtn;
    this.btnFilter = btnFilter;
    this.carsRecyclerView = carsRecyclerView;
    this.categoryLayout = categoryLayout;
    this.categoryRecyclerView = categoryRecyclerView;
    this.categoryRecyclerViewVertical = categoryRecyclerViewVertical;
    this.errorImage = errorImage;
    this.errorText = errorText;
    this.fragmentMyOtherProductListLayout = fragmentMyOtherProductListLayout;
    this.limitMapTxt = limitMapTxt;
    this.lytNoConnection = lytNoConnection;
    this.myOtherProductListProgressBar = myOtherProductListProgressBar;
    this.myOtherProductSwipeRefreshLayout = myOtherProductSwipeRefreshLayout;
    this.retryLayout = retryLayout;
    this.viewScrim = viewScrim;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyOtherProductListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the caller must add getRoot() to a view hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyOtherProductListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so that LayoutInflater returns the layout's own root and not the parent;
    // bind casts that root to RelativeLayout and searches below it.
    View root = inflater.inflate(R.layout.fragment_my_other_product_list, parent, false);
    if (attachToParent) {
      // If attachToParent is true while parent is null, this call throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyOtherProductListBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup being tried, so after a break it still names the view that was
    // not found.
    int id;
    // Each failed lookup breaks out of this labeled block to the exception code below it; reaching
    // the return inside means every lookup succeeded.
    missingId: {
      id = R.id.active_btn;
      // The generic result is cast to the declared type, so a view that exists under this ID but
      // has another class throws ClassCastException here rather than leaving the block.
      Button activeBtn = ViewBindings.findChildViewById(rootView, id);
      if (activeBtn == null) {
        break missingId;
      }

      // Lookups run in source order and the first absent one stops the rest; if both retry_layout
      // and view_scrim were missing, the message would name retry_layout.
      id = R.id.add_other_product_button;
      FloatingActionButton addOtherProductButton = ViewBindings.findChildViewById(rootView, id);
      if (addOtherProductButton == null) {
        break missingId;
      }

      id = R.id.archive_btn;
      Button archiveBtn = ViewBindings.findChildViewById(rootView, id);
      if (archiveBtn == null) {
        break missingId;
      }

      id = R.id.btn_filter;
      ImageButton btnFilter = ViewBindings.findChildViewById(rootView, id);
      if (btnFilter == null) {
        break missingId;
      }

      id = R.id.cars_recycler_view;
      RecyclerView carsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (carsRecyclerView == null) {
        break missingId;
      }

      id = R.id.categoryLayout;
      LinearLayout categoryLayout = ViewBindings.findChildViewById(rootView, id);
      if (categoryLayout == null) {
        break missingId;
      }

      id = R.id.categoryRecyclerView;
      RecyclerView categoryRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (categoryRecyclerView == null) {
        break missingId;
      }

      id = R.id.categoryRecyclerViewVertical;
      RecyclerView categoryRecyclerViewVertical = ViewBindings.findChildViewById(rootView, id);
      if (categoryRecyclerViewVertical == null) {
        break missingId;
      }

      id = R.id.error_image;
      ImageView errorImage = ViewBindings.findChildViewById(rootView, id);
      if (errorImage == null) {
        break missingId;
      }

      id = R.id.error_text;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      // The root is taken by cast, not by ID lookup. A root of another class throws
      // ClassCastException here, but only if every earlier lookup succeeded.
      RelativeLayout fragmentMyOtherProductListLayout = (RelativeLayout) rootView;

      id = R.id.limitMapTxt;
      TextView limitMapTxt = ViewBindings.findChildViewById(rootView, id);
      if (limitMapTxt == null) {
        break missingId;
      }

      id = R.id.lyt_no_connection;
      LinearLayout lytNoConnection = ViewBindings.findChildViewById(rootView, id);
      if (lytNoConnection == null) {
        break missingId;
      }

      id = R.id.my_other_product_list_progress_bar;
      ProgressBar myOtherProductListProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (myOtherProductListProgressBar == null) {
        break missingId;
      }

      id = R.id.my_other_product_swipe_refresh_layout;
      SwipeRefreshLayout myOtherProductSwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (myOtherProductSwipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.retry_layout;
      LinearLayout retryLayout = ViewBindings.findChildViewById(rootView, id);
      if (retryLayout == null) {
        break missingId;
      }

      id = R.id.view_scrim;
      View viewScrim = ViewBindings.findChildViewById(rootView, id);
      if (viewScrim == null) {
        break missingId;
      }

      // rootView is cast again for the first argument, so it and fragmentMyOtherProductListLayout
      // refer to one view.
      return new FragmentMyOtherProductListBinding((RelativeLayout) rootView, activeBtn,
          addOtherProductButton, archiveBtn, btnFilter, carsRecyclerView, categoryLayout,
          categoryRecyclerView, categoryRecyclerViewVertical, errorImage, errorText,
          fragmentMyOtherProductListLayout, limitMapTxt, lytNoConnection,
          myOtherProductListProgressBar, myOtherProductSwipeRefreshLayout, retryLayout, viewScrim);
    }
    // Turns the numeric ID into its resource name, for example com.tm.rentedex:id/retry_layout, so
    // the message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // This throw is reached only through a break, so both inflate overloads pass the same failure
    // on to their callers.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
