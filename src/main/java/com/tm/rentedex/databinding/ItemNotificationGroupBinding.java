/*
 * Exposes the grouped notification row layout as a typed object with four final view fields and
 * two bindable variables: the NotificationData summarising the group and the NotificationAdapter
 * that handles its clicks. Static inflate and bind methods tie an instance to
 * R.layout.item_notification_group, the non-deprecated ones using the library's default binding
 * component. Its setters are abstract and implemented by ItemNotificationGroupBindingImpl, which
 * also turns a click into the adapter's group handler.
 */
package com.tm.rentedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.balysv.materialripple.MaterialRippleLayout;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.tm.rentedex.R;
import com.tm.rentedex.notifications.NotificationAdapter;
import com.tm.rentedex.notifications.NotificationData;

@SuppressWarnings({"unchecked","deprecation"})
public abstract class ItemNotificationGroupBinding extends ViewDataBinding {
  @NonNull
  public final TextView content;

  @NonNull
  public final MaterialRippleLayout lytParent;

  @NonNull
  public final CircularImageView notificationIcon;

  @NonNull
  public final TextView title;

  // Group item last given to setItem and returned by getItem; null until set.
  @Bindable
  protected NotificationData mItem;

  // Adapter read when the row is clicked; null until setAdapter runs.
  @Bindable
  protected NotificationAdapter mAdapter;

  // Receives views already resolved by the subclass; the fields never change afterwards.
  protected ItemNotificationGroupBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView content, MaterialRippleLayout lytParent,
      CircularImageView notificationIcon, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.lytParent = lytParent;
    this.notificationIcon = notificationIcon;
    this.title = title;
  }

  public abstract void setItem(@Nullable NotificationData item);

  @Nullable
  public NotificationData getItem() {
    return mItem;
  }

  public abstract void setAdapter(@Nullable NotificationAdapter adapter);

  @Nullable
  public NotificationAdapter getAdapter() {
    return mAdapter;
  }

  @NonNull
  public static ItemNotificationGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemNotificationGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemNotificationGroupBinding>inflateInternal(inflater, R.layout.item_notification_group, root, attachToRoot, component);
  }

  @NonNull
  public static ItemNotificationGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds an unattached row with no parent; the caller adds it to a hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemNotificationGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemNotificationGroupBinding>inflateInternal(inflater, R.layout.item_notification_group, null, false, component);
  }

  public static ItemNotificationGroupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemNotificationGroupBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from item_notification_group.
    return (ItemNotificationGroupBinding)bind(component, view, R.layout.item_notification_group);
  }
}
