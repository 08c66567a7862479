/*
 * Declares the bound views and variables of the item_news_grid layout: an elapsed-time text and an
 * AppCompatImageView, with a NewsModel and a NearestNewsAdapter as bindable values. Subclass
 * constructors supply the views. The abstract setters, implemented in ItemNewsGridBindingImpl,
 * store the values and schedule a rebind, while the getters just return the fields. Every factory
 * method resolves to ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.item_news_grid, using DataBindingUtil's default component unless a component is passed.
 */
package com.tm.rentedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tm.rentedex.R;
import com.tm.rentedex.news.NearestNewsAdapter;
import com.tm.rentedex.news.NewsModel;

public abstract class ItemNewsGridBinding extends ViewDataBinding {
  @NonNull
  public final TextView elapsedTime;

  @NonNull
  public final AppCompatImageView imageView;

  @Bindable
  protected NewsModel mNews;

  @Bindable
  protected NearestNewsAdapter mAdapter;

  protected ItemNewsGridBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView elapsedTime, AppCompatImageView imageView) {
    // _localFieldCount tells the base how many observable fields to track; ItemNewsGridBindingImpl
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.elapsedTime = elapsedTime;
    this.imageView = imageView;
  }

  public abstract void setNews(@Nullable NewsModel news);

  @Nullable
  public NewsModel getNews() {
    return mNews;
  }

  /**
   * In ItemNewsGridBindingImpl, a cell click hands the current news to the adapter set here.
   */
  public abstract void setAdapter(@Nullable NearestNewsAdapter adapter);

  @Nullable
  public NearestNewsAdapter getAdapter() {
    return mAdapter;
  }

  @NonNull
  public static ItemNewsGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemNewsGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot are passed through unchanged with the layout id and the given
    // component.
    return ViewDataBinding.<ItemNewsGridBinding>inflateInternal(inflater, R.layout.item_news_grid, root, attachToRoot, component);
  }

  @NonNull
  public static ItemNewsGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemNewsGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching.
    return ViewDataBinding.<ItemNewsGridBinding>inflateInternal(inflater, R.layout.item_news_grid, null, false, component);
  }

  @NonNull
  public static ItemNewsGridBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemNewsGridBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding made for R.layout.item_news_grid is of this type; any other
    // result throws ClassCastException.
    return (ItemNewsGridBinding)bind(component, view, R.layout.item_news_grid);
  }
}
