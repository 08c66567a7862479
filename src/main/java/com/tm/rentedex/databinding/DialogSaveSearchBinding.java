/*
 * Maps the dialog_save_search layout, a LinearLayout root, onto typed fields for its submit
 * button, text input, notification checkbox and two text views. inflate builds the view tree and
 * passes it to bind. bind resolves the five children in a fixed order and either returns a fully
 * filled instance or throws, naming the first id it could not find.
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

public final class DialogSaveSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btSubmit;

  @NonNull
  public final EditText etPost;

  @NonNull
  public final AppCompatCheckBox notificationEnabledCheckbox;

  @NonNull
  public final TextView savedSearchHelpIcon;

  @NonNull
  public final TextView searchName;

  private DialogSaveSearchBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btSubmit, @NonNull EditText etPost,
      @NonNull AppCompatCheckBox notificationEnabledCheckbox,
      @NonNull TextView savedSearchHelpIcon, @NonNull TextView searchName) {
    this.rootView = rootView;
    this.btSubmit = btSubmit;
    this.etPost = etPost;
    this.notificationEnabledCheckbox = notificationEnabledCheckbox;
    this.savedSearchHelpIcon = savedSearchHelpIcon;
    this.searchName = searchName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSaveSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached: with a null parent, the root's layout_width and layout_height have no
    // parent to build layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSaveSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; the root is added by hand so bind always
    // receives the layout root rather than the parent.
    View root = inflater.inflate(R.layout.dialog_save_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSaveSearchBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump straight to the shared error path below, with
    // id still set to the view that was missing.
    missingId: {
      id = R.id.bt_submit;
      AppCompatButton btSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btSubmit == null) {
        break missingId;
      }

      id = R.id.et_post;
      EditText etPost = ViewBindings.findChildViewById(rootView, id);
      if (etPost == null) {
        break missingId;
      }

      id = R.id.notificationEnabledCheckbox;
      AppCompatCheckBox notificationEnabledCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (notificationEnabledCheckbox == null) {
        break missingId;
      }

      id = R.id.saved_search_help_icon;
      TextView savedSearchHelpIcon = ViewBindings.findChildViewById(rootView, id);
      if (savedSearchHelpIcon == null) {
        break missingId;
      }

      id = R.id.search_name;
      TextView searchName = ViewBindings.findChildViewById(rootView, id);
      if (searchName == null) {
        break missingId;
      }

      // The cast succeeds only if the passed view is a LinearLayout; any other root type throws
      // ClassCastException.
      return new DialogSaveSearchBinding((LinearLayout) rootView, btSubmit, etPost,
          notificationEnabledCheckbox, savedSearchHelpIcon, searchName);
    }
    // Reached only after a break; getResourceName turns the numeric id into its package:type/name
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
