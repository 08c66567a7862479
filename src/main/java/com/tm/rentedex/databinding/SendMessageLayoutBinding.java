/*
 * Binds send_message_layout, a LinearLayout holding an ImageView and an EditText, to typed fields.
 * Callers inflate through either inflate overload or pass an existing view to bind. bind resolves
 * btn_chat_send before msg_type and stores both, together with the root, in an immutable holder.
 */
package com.tm.rentedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tm.rentedex.R;

public final class SendMessageLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnChatSend;

  @NonNull
  public final EditText msgType;

  private SendMessageLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnChatSend,
      @NonNull EditText msgType) {
    this.rootView = rootView;
    this.btnChatSend = btnChatSend;
    this.msgType = msgType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SendMessageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SendMessageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. The view is attached by addView below, which fails
    // on a null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.send_message_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SendMessageLayoutBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a failed lookup reports its name.
    int id;
    // If btn_chat_send is missing, msg_type is never looked up, so the error names only the first
    // absent id.
    missingId: {
      id = R.id.btn_chat_send;
      ImageView btnChatSend = ViewBindings.findChildViewById(rootView, id);
      if (btnChatSend == null) {
        break missingId;
      }

      id = R.id.msg_type;
      EditText msgType = ViewBindings.findChildViewById(rootView, id);
      if (msgType == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new SendMessageLayoutBinding((LinearLayout) rootView, btnChatSend, msgType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
