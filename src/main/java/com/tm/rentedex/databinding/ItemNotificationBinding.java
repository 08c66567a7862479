/*
 * Exposes the notification row layout as a typed object: seven view references held as final
 * fields, plus two bindable variables, the NotificationData shown in the row and the
 * NotificationAdapter that receives its clicks. Callers create an instance through the static
 * inflate methods, or attach one to an existing row view through bind, all tied to
 * R.layout.item_notification. The non-deprecated overloads pass the library's default binding
 * component. The data setters are abstract, so ItemNotificationBindingImpl decides how a new item
 * or adapter turns into view updates.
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
public abstract class ItemNotificationBinding extends ViewDataBinding {
  @NonNull
  public final TextView content;

  @NonNull
  public final TextView date;

  @NonNull
  public final MaterialRippleLayout lytParent;

  @NonNull
  public final CircularImageView notificationIcon;

  @NonNull
  public final View read;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView type;

  // Latest item passed to setItem, returned unchanged by getItem; it stays null until one is set.
  @Bindable
  protected NotificationData mItem;

  // Adapter consulted when the row is clicked; null until setAdapter is called.
  @Bindable
  protected NotificationAdapter mAdapter;

  // Views arrive already resolved, so each @NonNull field must be non-null at construction;
  // _localFieldCount is handed to the base class unchanged.
  protected ItemNotificationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView content, TextView date, MaterialRippleLayout lytParent,
      CircularImageView notificationIcon, View read, TextView title, TextView type) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.date = date;
    this.lytParent = lytParent;
    this.notificationIcon = notificationIcon;
    this.read = read;
    this.title = title;
    this.type = type;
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
  public static ItemNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemNotificationBinding>inflateInternal(inflater, R.layout.item_notification, root, attachToRoot, component);
  }

  @NonNull
  public static ItemNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the returned root to a
    // hierarchy itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemNotificationBinding>inflateInternal(inflater, R.layout.item_notification, null, false, component);
  }

  public static ItemNotificationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemNotificationBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from item_notification.
    return (ItemNotificationBinding)bind(component, view, R.layout.item_notification);
  }
}
