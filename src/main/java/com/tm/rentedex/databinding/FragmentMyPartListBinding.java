/*
 * Binds the views of the fragment_my_part_list layout to typed fields, so callers reach them
 * without repeated lookups. Either inflate overload inflates the layout and passes its root to
 * bind, or a caller runs bind on a root it already has. bind looks up each required child by id in
 * a fixed order. It builds the object only when every child is found, and otherwise throws an
 * exception naming the first absent id. The instance keeps only final references into the inflated
 * hierarchy and holds no other state.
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
 * The constructor is private, so instances come only from bind, and every field below is non-null
 * on any object returned.
 */
public final class FragmentMyPartListBinding implements ViewBinding {
  /**
   * This is the root returned by getRoot. bind casts the root to RelativeLayout without a check,
   * so a root of any other type fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button activeBtn;

  @NonNull
  public final FloatingActionButton addPartButton;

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
   * This is the same object as rootView. It is taken from the root rather than looked up, so it
   * can never cause the missing-view error.
   */
  @NonNull
  public final RelativeLayout fragmentMyPartListLayout;

  @NonNull
  public final TextView limitMapTxt;

  @NonNull
  public final LinearLayout lytNoConnection;

  @NonNull
  public final ProgressBar myPartListProgressBar;

  @NonNull
  public final SwipeRefreshLayout myPartSwipeRefreshLayout;

  @NonNull
  public final LinearLayout retryLayout;

  @NonNull
  public final View viewScrim;

  /**
   * It only stores references and does no checks. That is why it is reached solely from bind,
   * after every lookup has succeeded.
   */
  private FragmentMyPartListBinding(@NonNull RelativeLayout rootView, @NonNull Button activeBtn,
      @NonNull FloatingActionButton addPartButton, @NonNull Button archiveBtn,
      @NonNull ImageButton btnFilter, @NonNull RecyclerView carsRecyclerView,
      @NonNull LinearLayout categoryLayout, @NonNull RecyclerView categoryRecyclerView,
      @NonNull RecyclerView categoryRecyclerViewVertical, @NonNull ImageView errorImage,
      @NonNull TextView errorText, @NonNull RelativeLayout fragmentMyPartListLayout,
      @NonNull TextView limitMapTxt, @NonNull LinearLayout lytNoConnection,
      @NonNull ProgressBar myPartListProgressBar,
      @NonNull SwipeRefreshLayout myPartSwipeRefreshLayout, @NonNull LinearLayout retryLayout,
      @NonNull View viewScrim) {
    this.rootView = rootView;
    this.activeBtn = activeBtn;
    this.addPartButton = addPartButton;
    this.archiveBtn = archiveBtn;
    this.btnFilter = btnFilter;
    this.carsRecyclerView = carsRecyclerView;
    this.categoryLayout = categoryLayout;
    this.categoryRecyclerView = categoryRecyclerView;
    this.categoryRecyclerViewVertical = categoryRecyclerViewVertical;
    this.errorImage = errorImage;
    this.errorText = errorText;
    this.fragmentMyPartListLayout = fragmentMyPartListLayout;
    this.limitMapTxt = limitMapTxt;
    this.lytNoConnection = lytNoConnection;
    this.myPartListProgressBar = myPartListProgressBar;
    this.myPartSwipeRefreshLayout = myPartSwipeRefreshLayout;
    this.retryLayout = retryLayout;
    this.viewScrim = viewScrim;
  }

  /**
   * It returns the layout root, the view a caller adds to a hierarchy; every other field is a
   * descendant of it except fragmentMyPartListLayout, which is the root itself.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is passed, so the root gets no parent-derived layout params and is left detached;
   * the caller must place getRoot itself.
   */
  @NonNull
  public static FragmentMyPartListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyPartListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than the parent. A given
    // parent still supplies layout params, and the addView below does the attaching.
    View root = inflater.inflate(R.layout.fragment_my_part_list, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind checks that every required child exists, so a layout lacking any of these ids fails
    // here, at inflate time.
    return bind(root);
  }

  /**
   * It works on any root whose layout holds these ids. Lookup order decides what is reported. For
   * example, if archive_btn and error_text are both absent, the block breaks at the third lookup,
   * the later lookups never run, and the message names archive_btn.
   */
  @NonNull
  public static FragmentMyPartListBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's id.
    int id;
    missingId: {
      id = R.id.active_btn;
      Button activeBtn = ViewBindings.findChildViewById(rootView, id);
      if (activeBtn == null) {
        break missingId;
      }

      id = R.id.add_part_button;
      FloatingActionButton addPartButton = ViewBindings.findChildViewById(rootView, id);
      if (addPartButton == null) {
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

      // The root is used directly because findChildViewById searches the root's children and skips
      // the root itself, so a lookup by id could not return it.
      RelativeLayout fragmentMyPartListLayout = (RelativeLayout) rootView;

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

      id = R.id.my_part_list_progress_bar;
      ProgressBar myPartListProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (myPartListProgressBar == null) {
        break missingId;
      }

      id = R.id.my_part_swipe_refresh_layout;
      SwipeRefreshLayout myPartSwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (myPartSwipeRefreshLayout == null) {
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

      // This line is reached only when all lookups have succeeded. The same root goes in twice, as
      // rootView and as fragmentMyPartListLayout.
      return new FragmentMyPartListBinding((RelativeLayout) rootView, activeBtn, addPartButton,
          archiveBtn, btnFilter, carsRecyclerView, categoryLayout, categoryRecyclerView,
          categoryRecyclerViewVertical, errorImage, errorText, fragmentMyPartListLayout, limitMapTxt,
          lytNoConnection, myPartListProgressBar, myPartSwipeRefreshLayout, retryLayout, viewScrim);
    }
    // id still holds the failed lookup's id. getResourceName turns it into a readable
    // package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so an incomplete layout crashes the caller without any
    // throws clause, rather than yielding a binding with null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
