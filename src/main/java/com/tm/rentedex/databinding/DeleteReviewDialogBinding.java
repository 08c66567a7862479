/*
 * Binds the delete_review_dialog layout to typed final fields: a LinearLayout root with cancel and
 * submit buttons, a reason EditText, a RadioGroup and five reason RadioButtons. Dialog code
 * obtains an instance through inflate, which builds the tree and calls bind, or through bind on a
 * tree it already holds. bind resolves the nine ids one by one in field declaration order and
 * constructs the binding only after all are found, so every public field is non-null once
 * construction succeeds. The group and its buttons are looked up separately, so their nesting is
 * not checked here.
 */
package com.tm.rentedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tm.rentedex.R;
import com.tm.rentedex.R;

public final class DeleteReviewDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btCancel;

  @NonNull
  public final AppCompatButton btSubmit;

  @NonNull
  public final EditText deleteReason;

  @NonNull
  public final RadioButton irrelevantType;

  @NonNull
  public final RadioGroup mainRadioGroup;

  @NonNull
  public final RadioButton notTrueType;

  @NonNull
  public final RadioButton offensiveType;

  @NonNull
  public final RadioButton otherType;

  @NonNull
  public final RadioButton spamType;

  private DeleteReviewDialogBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btCancel, @NonNull AppCompatButton btSubmit,
      @NonNull EditText deleteReason, @NonNull RadioButton irrelevantType,
      @NonNull RadioGroup mainRadioGroup, @NonNull RadioButton notTrueType,
      @NonNull RadioButton offensiveType, @NonNull RadioButton otherType,
      @NonNull RadioButton spamType) {
    this.rootView = rootView;
    this.btCancel = btCancel;
    this.btSubmit = btSubmit;
    this.deleteReason = deleteReason;
    this.irrelevantType = irrelevantType;
    this.mainRadioGroup = mainRadioGroup;
    this.notTrueType = notTrueType;
    this.offensiveType = offensiveType;
    this.otherType = otherType;
    this.spamType = spamType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeleteReviewDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeleteReviewDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so the parent, if any, only shapes layout params; attaching is a
    // separate addView step that needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.delete_review_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeleteReviewDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Nine sequential checks mean only the first missing view is reported. For example, if the
    // layout lacked both delete_reason and spam_type, the exception would name delete_reason, and
    // spam_type would never be looked up.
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

      id = R.id.delete_reason;
      EditText deleteReason = ViewBindings.findChildViewById(rootView, id);
      if (deleteReason == null) {
        break missingId;
      }

      id = R.id.irrelevant_type;
      RadioButton irrelevantType = ViewBindings.findChildViewById(rootView, id);
      if (irrelevantType == null) {
        break missingId;
      }

      id = R.id.mainRadioGroup;
      RadioGroup mainRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (mainRadioGroup == null) {
        break missingId;
      }

      id = R.id.not_true_type;
      RadioButton notTrueType = ViewBindings.findChildViewById(rootView, id);
      if (notTrueType == null) {
        break missingId;
      }

      id = R.id.offensive_type;
      RadioButton offensiveType = ViewBindings.findChildViewById(rootView, id);
      if (offensiveType == null) {
        break missingId;
      }

      id = R.id.other_type;
      RadioButton otherType = ViewBindings.findChildViewById(rootView, id);
      if (otherType == null) {
        break missingId;
      }

      id = R.id.spam_type;
      RadioButton spamType = ViewBindings.findChildViewById(rootView, id);
      if (spamType == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null; the cast requires the root to be a
      // LinearLayout and throws a ClassCastException otherwise.
      return new DeleteReviewDialogBinding((LinearLayout) rootView, btCancel, btSubmit, deleteReason,
          irrelevantType, mainRadioGroup, notTrueType, offensiveType, otherType, spamType);
    }
    // getResourceName converts the stored int id into its resource name for the message, and can
    // itself throw Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
