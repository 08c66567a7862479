/*
 * Inflates the item_chat_left layout and keeps typed references to its root RelativeLayout, the
 * left message container, the date text and the message text. The inflate overloads always inflate
 * without attaching and add the root to the parent only when attachToParent is set. Both then call
 * bind, which looks up the three children in a fixed order and throws a NullPointerException
 * carrying the resource name of the first one that is absent.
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

public final class ItemChatLeftBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout leftMessageContent;

  @NonNull
  public final TextView messageDate;

  @NonNull
  public final TextView txtMsg;

  private ItemChatLeftBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout leftMessageContent, @NonNull TextView messageDate,
      @NonNull TextView txtMsg) {
    this.rootView = rootView;
    this.leftMessageContent = leftMessageContent;
    this.messageDate = messageDate;
    this.txtMsg = txtMsg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatLeftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and calling addView afterwards means bind always receives the
    // layout's own root rather than the parent; parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_chat_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatLeftBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in the order container, date, text. For example, if both message_date and
    // txt_msg are missing, the break happens at message_date and that is the id reported.
    missingId: {
      id = R.id.left_message_content;
      LinearLayout leftMessageContent = ViewBindings.findChildViewById(rootView, id);
      if (leftMessageContent == null) {
        break missingId;
      }

      id = R.id.message_date;
      TextView messageDate = ViewBindings.findChildViewById(rootView, id);
      if (messageDate == null) {
        break missingId;
      }

      id = R.id.txt_msg;
      TextView txtMsg = ViewBindings.findChildViewById(rootView, id);
      if (txtMsg == null) {
        break missingId;
      }

      // The cast assumes item_chat_left's top-level view is a RelativeLayout; any other root fails
      // with ClassCastException.
      return new ItemChatLeftBinding((RelativeLayout) rootView, leftMessageContent, messageDate,
          txtMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
