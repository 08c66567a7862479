/*
 * Exposes the fragment_business_account layout as a root LinearLayout holding a LinearLayout, an
 * ImageButton, two TextViews and a ViewPager2. inflate inflates the layout and then calls bind.
 * bind finds the five children by id in order and builds the binding only when all of them exist;
 * otherwise it throws, naming the first missing id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.tm.rentedex.R;

/**
 * Binds fragment_business_account: the business directory's two pages under their tabs.
 */
public final class FragmentBusinessAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout topBar;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final TextView tabFirst;

  @NonNull
  public final TextView tabSecond;

  @NonNull
  public final ViewPager2 pager;

  /**
   * Only assigns the fields; the null checks are done in bind before it gets here.
   */
  public FragmentBusinessAccountBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout topBar, @NonNull ImageButton closeButton, @NonNull TextView tabFirst, @NonNull TextView tabSecond, @NonNull ViewPager2 pager) {
    this.rootView = rootView;
    this.topBar = topBar;
    this.closeButton = closeButton;
    this.tabFirst = tabFirst;
    this.tabSecond = tabSecond;
    this.pager = pager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBusinessAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBusinessAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent is used only for the root's layout params. The root joins parent through addView
    // when attachToParent is true, which throws if parent is null.
    View root = inflater.inflate(R.layout.fragment_business_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBusinessAccountBinding bind(@NonNull View rootView) {
    int id;
    // Each miss breaks to the throw below with id set to that lookup. For example, a missing pager
    // leaves id at R.id.business_account_pager after four lookups succeed.
    missingId: {
      id = R.id.business_account_top_bar;
      LinearLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.business_account_close;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.business_account_tab_first;
      TextView tabFirst = ViewBindings.findChildViewById(rootView, id);
      if (tabFirst == null) {
        break missingId;
      }

      id = R.id.business_account_tab_second;
      TextView tabSecond = ViewBindings.findChildViewById(rootView, id);
      if (tabSecond == null) {
        break missingId;
      }

      id = R.id.business_account_pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }
      // The cast needs rootView to be a LinearLayout.
      return new FragmentBusinessAccountBinding((LinearLayout) rootView, topBar, closeButton, tabFirst, tabSecond, pager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
