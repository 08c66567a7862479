/*
 * Binds the fragment_my_car_product_list layout to a final class of typed view references through
 * view binding, with no bindable variables. inflate inflates the layout and passes its root to
 * bind. bind looks up each child by id and throws if any is missing; otherwise it builds the
 * instance through the private constructor. The root RelativeLayout is held twice: as rootView,
 * which getRoot returns, and as the public field fragmentMyCarProductListLayout.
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

/**
 * Final, and created only by bind because the constructor is private. Every child reference it
 * holds was therefore checked for null before construction.
 */
public final class FragmentMyCarProductListBinding implements ViewBinding {
  /**
   * Returned by getRoot; this is the same object as fragmentMyCarProductListLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button activeBtn;

  @NonNull
  public final FloatingActionButton addCarProductButton;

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
   * bind fills this field by casting rootView itself, not by an id lookup.
   */
  @NonNull
  public final RelativeLayout fragmentMyCarProductListLayout;

  @NonNull
  public final TextView limitMapTxt;

  @NonNull
  public final LinearLayout lytNoConnection;

  @NonNull
  public final ProgressBar myCarProductListProgressBar;

  @NonNull
  public final SwipeRefreshLayout myCarProductSwipeRefreshLayout;

  @NonNull
  public final LinearLayout retryLayout;

  @NonNull
  public final View viewScrim;

  /**
   * Private, so bind, after its null checks, is the only place an instance is created; each
   * argument is copied without further checks.
   */
  private FragmentMyCarProductListBinding(@NonNull RelativeLayout rootView,
      @NonNull Button activeBtn, @NonNull FloatingActionButton addCarProductButton,
      @NonNull Button archiveBtn, @NonNull ImageButton btnFilter,
      @NonNull RecyclerView carsRecyclerView, @NonNull LinearLayout categoryLayout,
      @NonNull RecyclerView categoryRecyclerView,
      @NonNull RecyclerView categoryRecyclerViewVertical, @NonNull ImageView errorImage,
      @NonNull TextView errorText, @NonNull RelativeLayout fragmentMyCarProductListLayout,
      @NonNull TextView limitMapTxt, @NonNull LinearLayout lytNoConnection,
      @NonNull ProgressBar myCarProductListProgressBar,
      @NonNull SwipeRefreshLayout myCarProductSwipeRefreshLayout,
      @NonNull LinearLayout retryLayout, @NonNull View viewScrim) {
    this.rootView = rootView;
    this.activeBtn = activeBtn;
    this.addCarProductButton = addCarProductButton;
    this.archiveBtn = archiveBtn;
    this.btnFilter = btnFilter;
    this.carsRecyclerView = carsRecyclerView;
    this.categoryLayout = categoryLayout;
    this.categoryRecyclerView = categoryRecyclerView;
    this.categoryRecyclerViewVertical = categoryRecyclerViewVertical;
    this.errorImage = errorImage;
    this.errorText = errorText;
    this.fragmentMyCarProductListLayout = fragmentMyCarProductListLayout;
    this.limitMapTxt = limitMapTxt;
    this.lytNoConnection = lytNoConnection;
    this.myCarProductListProgressBar = myCarProductListProgressBar;
    this.myCarProductSwipeRefreshLayout = myCarProductSwipeRefreshLayout;
    this.retryLayout = retryLayout;
    this.viewScrim = viewScrim;
  }

  /**
   * Narrows the View return type of ViewBinding to RelativeLayout, the type that bind cast the
   * root to.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the caller must attach getRoot() to a hierarchy itself.
   */
  @NonNull
  public static FragmentMyCarProductListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Requires a non-null parent whenever attachToParent is true; otherwise parent.addView throws
   * NullPointerException. When parent is given but not attached to, it still supplies layout
   * parameters during inflation.
   */
  @NonNull
  public static FragmentMyCarProductListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so that inflate never attaches the view; the step below decides that on
    // its own.
    View root = inflater.inflate(R.layout.fragment_my_car_product_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the view is attached, so if a child is missing, bind throws even though
    // root is already inside parent.
    return bind(root);
  }

  /**
   * Looks up each required child by id in a fixed order and stops at the first one that is absent.
   * For example, if every view exists except retry_layout, id still holds R.id.retry_layout when
   * the block is left, the error names that id, and view_scrim is never looked up.
   */
  @NonNull
  public static FragmentMyCarProductListBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block; id then names it in the error.
    int id;
    missingId: {
      id = R.id.active_btn;
      // findChildViewById searches the children of rootView and returns null when none has the id;
      // the same null test follows every lookup.
      Button activeBtn = ViewBindings.findChildViewById(rootView, id);
      if (activeBtn == null) {
        break missingId;
      }

      id = R.id.add_car_product_button;
      FloatingActionButton addCarProductButton = ViewBindings.findChildViewById(rootView, id);
      if (addCarProductButton == null) {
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

      // The root itself is this view, so it needs no id lookup or null check; the cast throws
      // ClassCastException if rootView is not a RelativeLayout.
      RelativeLayout fragmentMyCarProductListLayout = (RelativeLayout) rootView;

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

      id = R.id.my_car_product_list_progress_bar;
      ProgressBar myCarProductListProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (myCarProductListProgressBar == null) {
        break missingId;
      }

      id = R.id.my_car_product_swipe_refresh_layout;
      SwipeRefreshLayout myCarProductSwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (myCarProductSwipeRefreshLayout == null) {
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

      // Reached only when every lookup above has found its view; rootView is cast again here for
      // the private rootView field.
      return new FragmentMyCarProductListBinding((RelativeLayout) rootView, activeBtn,
          addCarProductButton, archiveBtn, btnFilter, carsRecyclerView, categoryLayout,
          categoryRecyclerView, categoryRecyclerViewVertical, errorImage, errorText,
          fragmentMyCarProductListLayout, limitMapTxt, lytNoConnection, myCarProductListProgressBar,
          myCarProductSwipeRefreshLayout, retryLayout, viewScrim);
    }
    // Gives the full resource name for the error text, for example "com.tm.rentedex:id/view_scrim"
    // when the scrim view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
