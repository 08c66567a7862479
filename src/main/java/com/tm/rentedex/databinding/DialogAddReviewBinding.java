/*
 * Binds the dialog_add_review layout to typed fields: a LinearLayout root with cancel and submit
 * buttons, a terms checkbox with its text, a review EditText and a user nickname TextView. inflate
 * builds the tree and hands its root to bind. bind looks the six children up in declaration order
 * and builds the binding only when all are present. The checkbox, the terms text and the submit
 * button are independent fields, and nothing here ties them together.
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
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tm.rentedex.R;
import com.tm.rentedex.R;

public final class DialogAddReviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btCancel;

  @NonNull
  public final AppCompatButton btSubmit;

  @NonNull
  public final AppCompatCheckBox commentTermsCheckbox;

  @NonNull
  public final TextView commentsTermsText;

  @NonNull
  public final EditText etPost;

  @NonNull
  public final TextView userNick;

  private DialogAddReviewBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton btCancel,
      @NonNull AppCompatButton btSubmit, @NonNull AppCompatCheckBox commentTermsCheckbox,
      @NonNull TextView commentsTermsText, @NonNull EditText etPost, @NonNull TextView userNick) {
    this.rootView = rootView;
    this.btCancel = btCancel;
    this.btSubmit = btSubmit;
    this.commentTermsCheckbox = commentTermsCheckbox;
    this.commentsTermsText = commentsTermsText;
    this.etPost = etPost;
    this.userNick = userNick;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation with attachToRoot false lets the parent supply layout params only; attaching is
    // left to the addView call, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_add_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddReviewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups stop at the first miss. For example, if comment_terms_checkbox is absent, bind has
    // already found the two buttons, reports comment_terms_checkbox, and never checks
    // comments_terms_text, et_post or user_nick.
    missingId: {
      id = R.id.bt_cancel;
      AppCompatButton btCancel = ViewBindings.findChildViewById(rootView, id);
      if (btCancel == null) {
        break missingId;
      }

      id = R.id.bt_submit;
      AppCompatButton btSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btSubmit == null) {
        break missingId;
      }

      id = R.id.comment_terms_checkbox;
      AppCompatCheckBox commentTermsCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (commentTermsCheckbox == null) {
        break missingId;
      }

      id = R.id.comments_terms_text;
      TextView commentsTermsText = ViewBindings.findChildViewById(rootView, id);
      if (commentsTermsText == null) {
        break missingId;
      }

      id = R.id.et_post;
      EditText etPost = ViewBindings.findChildViewById(rootView, id);
      if (etPost == null) {
        break missingId;
      }

      id = R.id.user_nick;
      TextView userNick = ViewBindings.findChildViewById(rootView, id);
      if (userNick == null) {
        break missingId;
      }

      // Reached only when all six views were found; the cast requires the root to be a
      // LinearLayout.
      return new DialogAddReviewBinding((LinearLayout) rootView, btCancel, btSubmit,
          commentTermsCheckbox, commentsTermsText, etPost, userNick);
    }
    // id still holds the failed lookup here; getResourceName turns it into a readable name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
