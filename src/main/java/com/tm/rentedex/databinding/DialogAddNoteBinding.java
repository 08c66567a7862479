/*
 * Binds the dialog_add_note layout to typed fields: a LinearLayout root with cancel, delete and
 * save buttons, an EditText for the note, a title and a counter TextView. inflate produces the
 * tree and delegates to bind. bind finds the six child views in declaration order and either
 * returns a fully populated binding or throws a NullPointerException naming the first absent id.
 * The counter and the edit text are separate fields, and nothing here connects them.
 */
package com.tm.rentedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tm.rentedex.R;
import com.tm.rentedex.R;

public final class DialogAddNoteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btCancel;

  @NonNull
  public final AppCompatButton btDelete;

  @NonNull
  public final AppCompatButton btSave;

  @NonNull
  public final EditText etPost;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvCounter;

  private DialogAddNoteBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton btCancel,
      @NonNull AppCompatButton btDelete, @NonNull AppCompatButton btSave,
      @NonNull EditText etPost, @NonNull TextView title, @NonNull TextView tvCounter) {
    this.rootView = rootView;
    this.btCancel = btCancel;
    this.btDelete = btDelete;
    this.btSave = btSave;
    this.etPost = etPost;
    this.title = title;
    this.tvCounter = tvCounter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddNoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so a given parent only supplies layout params; the optional
    // addView below performs the attach and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_add_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddNoteBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The six lookups run bt_cancel, bt_delete, bt_save, et_post, title, tv_counter, and the first
    // null leaves the block with id still set to it. For example, a missing title stops the search
    // before tv_counter is tried.
    missingId: {
      id = R.id.bt_cancel;
      AppCompatButton btCancel = ViewBindings.findChildViewById(rootView, id);
      if (btCancel == null) {
        break missingId;
      }

      id = R.id.bt_delete;
      AppCompatButton btDelete = ViewBindings.findChildViewById(rootView, id);
      if (btDelete == null) {
        break missingId;
      }

      id = R.id.bt_save;
      AppCompatButton btSave = ViewBindings.findChildViewById(rootView, id);
      if (btSave == null) {
        break missingId;
      }

      id = R.id.et_post;
      EditText etPost = ViewBindings.findChildViewById(rootView, id);
      if (etPost == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_counter;
      TextView tvCounter = ViewBindings.findChildViewById(rootView, id);
      if (tvCounter == null) {
        break missingId;
      }

      // Every field is non-null at this point; the cast requires the root to be a LinearLayout.
      return new DialogAddNoteBinding((LinearLayout) rootView, btCancel, btDelete, btSave, etPost,
          title, tvCounter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
