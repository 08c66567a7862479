/*
 * Declares the data-binding contract for the news item layout: references to a divider, a main
 * ImageView and a MaterialRippleLayout parent, plus one bindable NewsModel variable. setNews is
 * abstract, so a subclass decides how a new value is shown, while getNews returns the stored
 * field. Each inflate and bind overload passes R.layout.item_news to ViewDataBinding's
 * inflateInternal or bind, and uses DataBindingUtil's default component when none is supplied.
 */
package com.tm.rentedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.balysv.materialripple.MaterialRippleLayout;
import com.tm.rentedex.R;
import com.tm.rentedex.news.NewsModel;

public abstract class ItemNewsBinding extends ViewDataBinding {
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView mainImg;

  @NonNull
  public final MaterialRippleLayout newsParent;

  /**
   * The news entry for this row; null is allowed and is what getNews returns until a value is set.
   */
  @Bindable
  protected NewsModel mNews;

  protected ItemNewsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, ImageView mainImg, MaterialRippleLayout newsParent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.mainImg = mainImg;
    this.newsParent = newsParent;
  }

  public abstract void setNews(@Nullable NewsModel news);

  @Nullable
  public NewsModel getNews() {
    return mNews;
  }

  @NonNull
  public static ItemNewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the default component, which is null unless the app has set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemNewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemNewsBinding>inflateInternal(inflater, R.layout.item_news, root, attachToRoot, component);
  }

  @NonNull
  public static ItemNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment, so the caller adds the root to a container.
    return ViewDataBinding.<ItemNewsBinding>inflateInternal(inflater, R.layout.item_news, null, false, component);
  }

  public static ItemNewsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemNewsBinding bind(@NonNull View view, @Nullable Object component) {
    // The inherited bind resolves the binding for the item_news layout id, and the result is cast
    // to this type.
    return (ItemNewsBinding)bind(component, view, R.layout.item_news);
  }
}
