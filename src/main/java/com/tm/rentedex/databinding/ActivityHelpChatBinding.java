/*
 * Binds the help chat layout, rooted at a LinearLayout, to an object with typed references to its
 * views. Both inflate methods end in bind, and bind can also be called on an existing view tree.
 * bind looks up each required child by id in a fixed order and throws at the first one that is
 * absent. Only after every lookup succeeds does it call the private constructor, so every field is
 * non-null.
 */
package com.tm.rentedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tm.rentedex.R;

public final class ActivityHelpChatBinding implements ViewBinding {
  /**
   * Root of the bound tree; the same object is also stored in rootLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout chatProgressBar;

  @NonNull
  public final RelativeLayout connectionStatus;

  @NonNull
  public final ImageView errorImage;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final ListView listMsg;

  @NonNull
  public final LinearLayout lytNoConnection;

  @NonNull
  public final LinearLayout retryLayout;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final View statusBarView;

  /**
   * Private, so bind is the only way to obtain an instance.
   */
  private ActivityHelpChatBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout chatProgressBar, @NonNull RelativeLayout connectionStatus,
      @NonNull ImageView errorImage, @NonNull TextView errorText, @NonNull ListView listMsg,
      @NonNull LinearLayout lytNoConnection, @NonNull LinearLayout retryLayout,
      @NonNull LinearLayout rootLayout, @NonNull View statusBarView) {
    this.rootView = rootView;
    this.chatProgressBar = chatProgressBar;
    this.connectionStatus = connectionStatus;
    this.errorImage = errorImage;
    this.errorText = errorText;
    this.listMsg = listMsg;
    this.lytNoConnection = lytNoConnection;
    this.retryLayout = retryLayout;
    this.rootLayout = rootLayout;
    this.statusBarView = statusBarView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHelpChatBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout parameters from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHelpChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; attaching is done by addView below, so attachToParent true
    // needs a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.activity_help_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHelpChatBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a null result breaks out with id naming the absent
    // view, and the code after the block turns that id into the error message.
    missingId: {
      id = R.id.chat_progress_bar;
      RelativeLayout chatProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (chatProgressBar == null) {
        break missingId;
      }

      id = R.id.connection_status;
      RelativeLayout connectionStatus = ViewBindings.findChildViewById(rootView, id);
      if (connectionStatus == null) {
        break missingId;
      }

      id = R.id.error_image;
      ImageView errorImage = ViewBindings.findChildViewById(rootView, id);
      if (errorImage == null) {
        break missingId;
      }

      id = R.id.error_text;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.list_msg;
      ListView listMsg = ViewBindings.findChildViewById(rootView, id);
      if (listMsg == null) {
        break missingId;
      }

      id = R.id.lyt_no_connection;
      LinearLayout lytNoConnection = ViewBindings.findChildViewById(rootView, id);
      if (lytNoConnection == null) {
        break missingId;
      }

      id = R.id.retry_layout;
      LinearLayout retryLayout = ViewBindings.findChildViewById(rootView, id);
      if (retryLayout == null) {
        break missingId;
      }

      // The root itself is rootLayout, so there is no lookup and id is not changed; a root that is
      // not a LinearLayout throws ClassCastException here.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.status_bar_view;
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      return new ActivityHelpChatBinding((LinearLayout) rootView, chatProgressBar, connectionStatus,
          errorImage, errorText, listMsg, lytNoConnection, retryLayout, rootLayout, statusBarView);
    }
    // getResourceName gives the id's package:type/name form. For example, if chat_progress_bar and
    // connection_status are found but error_image is absent, the message names error_image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
