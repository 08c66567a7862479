/*
 * Abstract data-binding class for the item_select_part_type_layout layout. It exposes the
 * cityParentLayout view and one bindable PartTypeCommon variable. Its static inflate and bind
 * methods pass the layout id to ViewDataBinding, which creates the concrete subclass. Callers
 * inflate or bind first, then call setPartType. The subclass stores that value in mPartType and
 * requests a rebind, and getPartType reads the field back.
 */
package com.tm.rentedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tm.rentedex.R;
import com.tm.rentedex.common.PartTypeCommon;

public abstract class ItemSelectPartTypeLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout cityParentLayout;

  /**
   * Holds the value last passed to setPartType; only the subclass writes it, and it may be null.
   */
  @Bindable
  protected PartTypeCommon mPartType;

  protected ItemSelectPartTypeLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout cityParentLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cityParentLayout = cityParentLayout;
  }

  public abstract void setPartType(@Nullable PartTypeCommon partType);

  @Nullable
  public PartTypeCommon getPartType() {
    return mPartType;
  }

  @NonNull
  public static ItemSelectPartTypeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default binding component; when attachToRoot is true, root is the parent that
    // receives the inflated view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSelectPartTypeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemSelectPartTypeLayoutBinding>inflateInternal(inflater, R.layout.item_select_part_type_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSelectPartTypeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSelectPartTypeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a
    // container.
    return ViewDataBinding.<ItemSelectPartTypeLayoutBinding>inflateInternal(inflater, R.layout.item_select_part_type_layout, null, false, component);
  }

  @NonNull
  public static ItemSelectPartTypeLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSelectPartTypeLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view inflated from item_select_part_type_layout, whose layout id
    // is passed so the base class picks the matching binding.
    return (ItemSelectPartTypeLayoutBinding)bind(component, view, R.layout.item_select_part_type_layout);
  }
}
