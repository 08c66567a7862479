/*
 * Declares the binding for the item_profile_info layout. It exposes the PhotoView as a public
 * field and holds two bindable variables, a ProfileInfoAdapter and a ProfileInfoAttribute. Static
 * inflate and bind factories create or attach the binding, and overloads without a component use
 * DataBindingUtil's default component. The concrete subclass implements both setters, and its
 * rebind and click handling read the protected fields declared here.
 */
package com.tm.rentedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.chrisbanes.photoview.PhotoView;
import com.tm.rentedex.R;
import com.tm.rentedex.businessAccount.ProfileInfoAdapter;
import com.tm.rentedex.businessAccount.ProfileInfoAttribute;

public abstract class ItemProfileInfoBinding extends ViewDataBinding {
  /**
   * Assigned once in the constructor from the view the subclass located by id.
   */
  @NonNull
  public final PhotoView image;

  @Bindable
  protected ProfileInfoAdapter mAdapter;

  @Bindable
  protected ProfileInfoAttribute mAttribute;

  protected ItemProfileInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PhotoView image) {
    super(_bindingComponent, _root, _localFieldCount);
    // The image is kept as a field so callers can use it directly; no binding expression targets
    // it.
    this.image = image;
  }

  public abstract void setAdapter(@Nullable ProfileInfoAdapter adapter);

  @Nullable
  public ProfileInfoAdapter getAdapter() {
    return mAdapter;
  }

  public abstract void setAttribute(@Nullable ProfileInfoAttribute attribute);

  @Nullable
  public ProfileInfoAttribute getAttribute() {
    return mAttribute;
  }

  @NonNull
  public static ItemProfileInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemProfileInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates by layout id and attaches to root only when attachToRoot is true.
    return ViewDataBinding.<ItemProfileInfoBinding>inflateInternal(inflater, R.layout.item_profile_info, root, attachToRoot, component);
  }

  @NonNull
  public static ItemProfileInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemProfileInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach; the caller decides where the view goes.
    return ViewDataBinding.<ItemProfileInfoBinding>inflateInternal(inflater, R.layout.item_profile_info, null, false, component);
  }

  public static ItemProfileInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @Deprecated
  public static ItemProfileInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for this layout id on the given view, cast to this type.
    return (ItemProfileInfoBinding)bind(component, view, R.layout.item_profile_info);
  }
}
