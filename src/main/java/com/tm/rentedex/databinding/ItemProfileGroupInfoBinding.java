/*
 * Declares the binding for the item_profile_group_info layout. It holds one bindable
 * ProfileInfoAttribute and offers static factories that either inflate the layout or attach to an
 * existing view. Overloads without a component fill in DataBindingUtil's default component and
 * delegate to the overload that takes one. The concrete subclass supplies setAttribute, which
 * stores the value and schedules the rebind that writes the attribute's name into the row.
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

import com.tm.rentedex.R;
import com.tm.rentedex.businessAccount.ProfileInfoAttribute;

public abstract class ItemProfileGroupInfoBinding extends ViewDataBinding {
  /**
   * The subclass's setAttribute writes this field, and executeBindings reads it.
   */
  @Bindable
  protected ProfileInfoAttribute mAttribute;

  protected ItemProfileGroupInfoBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setAttribute(@Nullable ProfileInfoAttribute attribute);

  @Nullable
  public ProfileInfoAttribute getAttribute() {
    return mAttribute;
  }

  @NonNull
  public static ItemProfileGroupInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemProfileGroupInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout by its id and returns the binding created for it,
    // attached to root only when attachToRoot is true.
    return ViewDataBinding.<ItemProfileGroupInfoBinding>inflateInternal(inflater, R.layout.item_profile_group_info, root, attachToRoot, component);
  }

  @NonNull
  public static ItemProfileGroupInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemProfileGroupInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The root is null and attach is false, so the returned view has no parent until the caller
    // adds it.
    return ViewDataBinding.<ItemProfileGroupInfoBinding>inflateInternal(inflater, R.layout.item_profile_group_info, null, false, component);
  }

  public static ItemProfileGroupInfoBinding bind(@NonNull View view) {
    // Uses the default component, like the inflate overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @Deprecated
  public static ItemProfileGroupInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for this layout id on the given view and casts it to this type.
    return (ItemProfileGroupInfoBinding)bind(component, view, R.layout.item_profile_group_info);
  }
}
