/*
 * Binds the three required child views of the fragment_news_main layout to typed fields, with a
 * LinearLayout root. inflate builds the layout and passes the root to bind. bind resolves appbar,
 * pager and tab_layout in that order and builds the object only when all three exist; otherwise it
 * throws, naming the first missing id.
 */
package com.tm.rentedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.tm.rentedex.R;

/**
 * The constructor is private, so instances come only from bind, with all three fields non-null.
 */
public final class FragmentNewsMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final TabLayout tabLayout;

  private FragmentNewsMainBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull ViewPager2 pager, @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.pager = pager;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewsMainBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back detached, since no parent is given.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewsMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_news_main, parent, false);
    // attachToParent true needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * If pager and tab_layout are both absent, the break occurs at the second lookup, so the message
   * names pager.
   */
  @NonNull
  public static FragmentNewsMainBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's id.
    int id;
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // The root must be a LinearLayout; the unchecked cast throws ClassCastException otherwise.
      return new FragmentNewsMainBinding((LinearLayout) rootView, appbar, pager, tabLayout);
    }
    // getResourceName formats the id that failed as package:type/name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
