/*
 * Inflates the item_chat_right layout and keeps typed references to its root RelativeLayout, the
 * date text, the right message container and the message text. Neither inflate overload passes
 * attach to the inflater; when attachToParent is true the root is added with addView afterwards.
 * bind then finds the three children by id, stopping at the first one that is absent, and throws a
 * NullPointerException naming that id's resource.
 */
package com.tm.rentedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tm.rentedex.R;

public final class ItemChatRightBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView messageDate;

  @NonNull
  public final LinearLayout rightMessageContent;

  @NonNull
  public final TextView txtMsg;

  private ItemChatRightBinding(@NonNull RelativeLayout rootView, @NonNull TextView messageDate,
      @NonNull LinearLayout rightMessageContent, @NonNull TextView txtMsg) {
    this.rootView = rootView;
    this.messageDate = messageDate;
    this.rightMessageContent = rightMessageContent;
    this.txtMsg = txtMsg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added by hand after inflation, so bind always works on the inflated layout root;
    // a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.item_chat_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatRightBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in the order date, container, text, unlike the left-hand binding, so when
    // more than one view is missing the first in this order is the id reported.
    missingId: {
      id = R.id.message_date;
      TextView messageDate = ViewBindings.findChildViewById(rootView, id);
      if (messageDate == null) {
        break missingId;
      }

      id = R.id.right_message_content;
      LinearLayout rightMessageContent = ViewBindings.findChildViewById(rootView, id);
      if (rightMessageContent == null) {
        break missingId;
      }

      id = R.id.txt_msg;
      TextView txtMsg = ViewBindings.findChildViewById(rootView, id);
      if (txtMsg == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed; a layout whose root has
      // another type throws ClassCastException.
      return new ItemChatRightBinding((RelativeLayout) rootView, messageDate, rightMessageContent,
          txtMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
