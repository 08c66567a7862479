/*
 * Binds one chat message layout rooted in a LinearLayout, giving typed handles to its sender
 * label, message text and date text. The inflate overloads create the view and forward it to bind.
 * bind resolves the three children in order and throws, naming the first id it cannot find.
 */
package com.tm.rentedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tm.rentedex.R;

/**
 * Binds item_chat_message: one message of a chat, with its sender's name above it.
 */
public final class ItemChatMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView senderLabel;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView dateText;

  public ItemChatMessageBinding(@NonNull LinearLayout rootView, @NonNull TextView senderLabel, @NonNull TextView messageText, @NonNull TextView dateText) {
    this.rootView = rootView;
    this.senderLabel = senderLabel;
    this.messageText = messageText;
    this.dateText = dateText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root without layout params until it is added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_chat_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatMessageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.chat_message_sender;
      // senderLabel is required like the others, so the layout must contain the sender view for
      // every message, whatever its visibility.
      TextView senderLabel = ViewBindings.findChildViewById(rootView, id);
      if (senderLabel == null) {
        break missingId;
      }

      id = R.id.chat_message_text;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }
      // The date lookup reuses id, so an error after this point names chat_message_date rather
      // than an earlier view.
      id = R.id.chat_message_date;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }
      // Throws ClassCastException when the root is not a LinearLayout; no binding is returned in
      // that case.
      return new ItemChatMessageBinding((LinearLayout) rootView, senderLabel, messageText, dateText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
