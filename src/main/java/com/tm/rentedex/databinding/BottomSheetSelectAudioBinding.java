/*
 * Gives typed access to the views of the bottom_sheet_select_audio layout under a ConstraintLayout
 * root: a progress bar, a list, a search field, title text with its container, a help label and a
 * divider. Both inflate overloads hand the new tree to bind. That method resolves the seven
 * children in a fixed order and either returns a fully populated holder or throws. The fields are
 * final and non-null, so once a binding exists every view reference can be used directly.
 */
package com.tm.rentedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tm.rentedex.R;

public final class BottomSheetSelectAudioBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final TextView selectSongHelpIcon;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout titleContainer;

  @NonNull
  public final View topDivider;

  private BottomSheetSelectAudioBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView,
      @NonNull SearchView searchView, @NonNull TextView selectSongHelpIcon, @NonNull TextView title,
      @NonNull LinearLayout titleContainer, @NonNull View topDivider) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.searchView = searchView;
    this.selectSongHelpIcon = selectSongHelpIcon;
    this.title = title;
    this.titleContainer = titleContainer;
    this.topDivider = topDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetSelectAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing a null parent with attachToParent false yields a detached view, which is exactly what
   * the single-argument overload does.
   */
  @NonNull
  public static BottomSheetSelectAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_sheet_select_audio, parent, false);
    // The layout was inflated with attachToRoot false and is attached here by hand. That way the
    // inflated view is the layout's own root rather than the parent, which is what bind needs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetSelectAudioBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block replaces a chain of early exits. Any null lookup breaks out to the shared
    // error path below, and at that point id still holds the ID of the failed lookup.
    missingId: {
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.searchView;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.select_song_help_icon;
      TextView selectSongHelpIcon = ViewBindings.findChildViewById(rootView, id);
      if (selectSongHelpIcon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.titleContainer;
      LinearLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      id = R.id.top_divider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      return new BottomSheetSelectAudioBinding((ConstraintLayout) rootView, progressBar,
          recyclerView, searchView, selectSongHelpIcon, title, titleContainer, topDivider);
    }
    // getResourceName turns the numeric ID into its full resource name, in the form
    // package:id/entry, so the message points at the missing entry in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
