/*
 * Wraps the language_dialog layout: a LinearLayout root holding a radio group and the Russian and
 * Turkmen radio buttons. inflate inflates without attaching, adds the view to the parent when
 * asked, then calls bind. bind looks up each required child by id in a fixed order and aborts with
 * a NullPointerException naming the first one it cannot find. The result keeps direct references,
 * so later code needs no lookups.
 */
package com.tm.rentedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tm.rentedex.R;

public final class LanguageDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioGroup radiogroup1;

  @NonNull
  public final RadioButton russianLang;

  @NonNull
  public final RadioButton turkmenLang;

  /**
   * Private, so instances come only from inflate and bind, which check every view first.
   */
  private LanguageDialogBinding(@NonNull LinearLayout rootView, @NonNull RadioGroup radiogroup1,
      @NonNull RadioButton russianLang, @NonNull RadioButton turkmenLang) {
    this.rootView = rootView;
    this.radiogroup1 = radiogroup1;
    this.russianLang = russianLang;
    this.turkmenLang = turkmenLang;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LanguageDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LanguageDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; addView throws NullPointerException if
    // attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.language_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LanguageDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and reports its id below.
    int id;
    missingId: {
      // id is updated before each lookup, so after a break it still holds the id of the view that
      // was missing.
      id = R.id.radiogroup1;
      RadioGroup radiogroup1 = ViewBindings.findChildViewById(rootView, id);
      if (radiogroup1 == null) {
        break missingId;
      }

      id = R.id.russian_lang;
      RadioButton russianLang = ViewBindings.findChildViewById(rootView, id);
      if (russianLang == null) {
        break missingId;
      }

      id = R.id.turkmen_lang;
      RadioButton turkmenLang = ViewBindings.findChildViewById(rootView, id);
      if (turkmenLang == null) {
        break missingId;
      }

      // Assumes the layout root is a LinearLayout; any other root type throws ClassCastException.
      return new LanguageDialogBinding((LinearLayout) rootView, radiogroup1, russianLang,
          turkmenLang);
    }
    // getResourceName gives the full package:type/entry name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
