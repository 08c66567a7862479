/*
 * Declares the bound views and bindable variables of the item_news_dashboard layout, along with
 * factory methods that create it or attach it to an existing view. A subclass constructor hands in
 * newsImg, newsTitle and newsWindow. mNews and mAdapter are read back by the getters and filled by
 * the abstract setters, which ItemNewsDashboardBindingImpl implements by setting dirty bits and
 * scheduling a rebind. Every inflate and bind overload ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.item_news_dashboard, passing DataBindingUtil's default
 * component unless one is given.
 */
package com.tm.rentedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tm.rentedex.R;
import com.tm.rentedex.news.NewsDashboardAdapter;
import com.tm.rentedex.news.NewsModel;

public abstract class ItemNewsDashboardBinding extends ViewDataBinding {
  @NonNull
  public final ImageView newsImg;

  @NonNull
  public final TextView newsTitle;

  @NonNull
  public final ConstraintLayout newsWindow;

  @Bindable
  protected NewsModel mNews;

  @Bindable
  protected NewsDashboardAdapter mAdapter;

  protected ItemNewsDashboardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView newsImg, TextView newsTitle, ConstraintLayout newsWindow) {
    // _localFieldCount is the number of observable fields the subclass tracks;
    // ItemNewsDashboardBindingImpl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.newsImg = newsImg;
    this.newsTitle = newsTitle;
    this.newsWindow = newsWindow;
  }

  /**
   * For the views to update, an implementation has to store the value in mNews and request a
   * rebind; getNews only returns the field.
   */
  public abstract void setNews(@Nullable NewsModel news);

  @Nullable
  public NewsModel getNews() {
    return mNews;
  }

  public abstract void setAdapter(@Nullable NewsDashboardAdapter adapter);

  @Nullable
  public NewsDashboardAdapter getAdapter() {
    return mAdapter;
  }

  @NonNull
  public static ItemNewsDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil's default component so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemNewsDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot are passed through unchanged, along with the layout id and the given
    // component.
    return ViewDataBinding.<ItemNewsDashboardBinding>inflateInternal(inflater, R.layout.item_news_dashboard, root, attachToRoot, component);
  }

  @NonNull
  public static ItemNewsDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemNewsDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching.
    return ViewDataBinding.<ItemNewsDashboardBinding>inflateInternal(inflater, R.layout.item_news_dashboard, null, false, component);
  }

  @NonNull
  public static ItemNewsDashboardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemNewsDashboardBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding made for R.layout.item_news_dashboard is of this type; any
    // other result throws ClassCastException.
    return (ItemNewsDashboardBinding)bind(component, view, R.layout.item_news_dashboard);
  }
}
