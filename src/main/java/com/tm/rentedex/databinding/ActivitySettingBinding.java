/*
 * Holds direct references to the views of the settings layout so callers can reach them without
 * repeated lookups. A caller either inflates the activity_setting layout through one of the two
 * inflate overloads or hands an already inflated tree to bind. Both paths end in bind, which looks
 * up twenty-six descendants by id, casts the root to ConstraintLayout and passes everything to the
 * private constructor. If any required descendant is absent, bind throws a NullPointerException
 * naming the first missing id, so a returned instance has every field set. Fields are final and
 * assigned once, so the binding keeps pointing at the views it was built from.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tm.rentedex.R;

public final class ActivitySettingBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and exposed only through getRoot; bind fills it with the
   * same object it stores in rootLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout commentTermsInfo;

  /**
   * Rows of the screen are RelativeLayout containers, and the key and value TextViews that follow
   * them are found from the root rather than from inside a row, so the layout file alone ties a
   * row to its texts.
   */
  @NonNull
  public final RelativeLayout communicationInfo;

  @NonNull
  public final TextView communicationKey;

  @NonNull
  public final TextView communicationValue;

  @NonNull
  public final TextView defaultCityName;

  @NonNull
  public final RelativeLayout helpInfo;

  @NonNull
  public final TextView helpKey;

  @NonNull
  public final TextView helpValue;

  @NonNull
  public final RelativeLayout privacyPolicyLayout;

  /**
   * Same instance as the private rootView, taken by casting the bound root rather than by an id
   * lookup; either reference changes the same container.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView settingsAdditionalTitle;

  @NonNull
  public final RelativeLayout settingsDataMode;

  @NonNull
  public final TextView settingsDataModeKey;

  @NonNull
  public final TextView settingsDataModeValue;

  @NonNull
  public final RelativeLayout settingsDefaultCity;

  @NonNull
  public final RelativeLayout settingsLanguage;

  @NonNull
  public final TextView settingsLanguageKey;

  @NonNull
  public final TextView settingsLanguageValue;

  @NonNull
  public final TextView settingsPreferencesTitle;

  @NonNull
  public final TextView settingsVersionKey;

  @NonNull
  public final RelativeLayout settingsVersionLayout;

  @NonNull
  public final TextView settingsVersionValue;

  /**
   * The only LinearLayout among the bound views; if its type changes in the layout, the typed
   * assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final LinearLayout shareApp;

  /**
   * Typed as plain View, so a widget of any class carrying the status_bar_view id satisfies bind.
   */
  @NonNull
  public final View statusBarView;

  @NonNull
  public final RelativeLayout termsInfo;

  @NonNull
  public final TextView termsKey;

  @NonNull
  public final TextView termsValue;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * it stores references and does no lookup of its own.
   */
  private ActivitySettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout commentTermsInfo, @NonNull RelativeLayout communicationInfo,
      @NonNull TextView communicationKey, @NonNull TextView communicationValue,
      @NonNull TextView defaultCityName, @NonNull RelativeLayout helpInfo,
      @NonNull TextView helpKey, @NonNull TextView helpValue,
      @NonNull RelativeLayout privacyPolicyLayout, @NonNull ConstraintLayout rootLayout,
      @NonNull TextView settingsAdditionalTitle, @NonNull RelativeLayout settingsDataMode,
      @NonNull TextView settingsDataModeKey, @NonNull TextView settingsDataModeValue,
      @NonNull RelativeLayout settingsDefaultCity, @NonNull RelativeLayout settingsLanguage,
      @NonNull TextView settingsLanguageKey, @NonNull TextView settingsLanguageValue,
      @NonNull TextView settingsPreferencesTitle, @NonNull TextView settingsVersionKey,
      @NonNull RelativeLayout settingsVersionLayout, @NonNull TextView settingsVersionValue,
      @NonNull LinearLayout shareApp, @NonNull View statusBarView,
      @NonNull RelativeLayout termsInfo, @NonNull TextView termsKey, @NonNull TextView termsValue) {
    this.rootView = rootView;
    this.commentTermsInfo = commentTermsInfo;
    this.communicationInfo = communicationInfo;
    this.communicationKey = communicationKey;
    this.communicationValue = communicationValue;
    this.defaultCityName = defaultCityName;
    this.helpInfo = helpInfo;
    this.helpKey = helpKey;
    this.helpValue = helpValue;
    this.privacyPolicyLayout = privacyPolicyLayout;
    this.rootLayout = rootLayout;
    this.settingsAdditionalTitle = settingsAdditionalTitle;
    this.settingsDataMode = settingsDataMode;
    this.settingsDataModeKey = settingsDataModeKey;
    this.settingsDataModeValue = settingsDataModeValue;
    this.settingsDefaultCity = settingsDefaultCity;
    this.settingsLanguage = settingsLanguage;
    this.settingsLanguageKey = settingsLanguageKey;
    this.settingsLanguageValue = settingsLanguageValue;
    this.settingsPreferencesTitle = settingsPreferencesTitle;
    this.settingsVersionKey = settingsVersionKey;
    this.settingsVersionLayout = settingsVersionLayout;
    this.settingsVersionValue = settingsVersionValue;
    this.shareApp = shareApp;
    this.statusBarView = statusBarView;
    this.termsInfo = termsInfo;
    this.termsKey = termsKey;
    this.termsValue = termsValue;
  }

  /**
   * Returns the root typed as ConstraintLayout, narrower than the View the interface declares, so
   * callers get layout-specific methods without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no LayoutParams from a container and is not attached
   * anywhere; placing it is left to the caller.
   */
  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation always passes false for attaching, so the inflater uses parent only to build
   * LayoutParams for the root, and attaching, when asked, happens through addView afterward.
   * attachToParent set to true with a null parent throws a NullPointerException at addView.
   */
  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the optional attach, so if a required view is missing the exception is
    // thrown even though the root has already been added to parent.
    return bind(root);
  }

  /**
   * Accepts any tree whose root is a ConstraintLayout containing the required ids, not only one
   * inflated from activity_setting. Each lookup assigns id before searching, so when a search
   * returns null and the labeled block is left, id still holds the one that failed; lookups run in
   * field order and stop at the first miss.
   */
  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Example: if communication_info is absent, this lookup succeeds, id becomes
      // R.id.communication_info, the next search returns null, and the exception message names
      // that resource.
      id = R.id.comment_terms_info;
      RelativeLayout commentTermsInfo = ViewBindings.findChildViewById(rootView, id);
      if (commentTermsInfo == null) {
        break missingId;
      }

      id = R.id.communication_info;
      RelativeLayout communicationInfo = ViewBindings.findChildViewById(rootView, id);
      if (communicationInfo == null) {
        break missingId;
      }

      id = R.id.communication_key;
      TextView communicationKey = ViewBindings.findChildViewById(rootView, id);
      if (communicationKey == null) {
        break missingId;
      }

      id = R.id.communication_value;
      TextView communicationValue = ViewBindings.findChildViewById(rootView, id);
      if (communicationValue == null) {
        break missingId;
      }

      id = R.id.default_city_name;
      TextView defaultCityName = ViewBindings.findChildViewById(rootView, id);
      if (defaultCityName == null) {
        break missingId;
      }

      id = R.id.help_info;
      RelativeLayout helpInfo = ViewBindings.findChildViewById(rootView, id);
      if (helpInfo == null) {
        break missingId;
      }

      id = R.id.help_key;
      TextView helpKey = ViewBindings.findChildViewById(rootView, id);
      if (helpKey == null) {
        break missingId;
      }

      id = R.id.help_value;
      TextView helpValue = ViewBindings.findChildViewById(rootView, id);
      if (helpValue == null) {
        break missingId;
      }

      id = R.id.privacyPolicyLayout;
      RelativeLayout privacyPolicyLayout = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyLayout == null) {
        break missingId;
      }

      // The root is taken by cast, not looked up by id; a root of another type throws
      // ClassCastException here, before the remaining lookups run, and is never reached if an
      // earlier lookup already failed.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.settings_additional_title;
      TextView settingsAdditionalTitle = ViewBindings.findChildViewById(rootView, id);
      if (settingsAdditionalTitle == null) {
        break missingId;
      }

      id = R.id.settings_data_mode;
      RelativeLayout settingsDataMode = ViewBindings.findChildViewById(rootView, id);
      if (settingsDataMode == null) {
        break missingId;
      }

      id = R.id.settings_data_mode_key;
      TextView settingsDataModeKey = ViewBindings.findChildViewById(rootView, id);
      if (settingsDataModeKey == null) {
        break missingId;
      }

      id = R.id.settings_data_mode_value;
      TextView settingsDataModeValue = ViewBindings.findChildViewById(rootView, id);
      if (settingsDataModeValue == null) {
        break missingId;
      }

      id = R.id.settings_defaultCity;
      RelativeLayout settingsDefaultCity = ViewBindings.findChildViewById(rootView, id);
      if (settingsDefaultCity == null) {
        break missingId;
      }

      id = R.id.settings_language;
      RelativeLayout settingsLanguage = ViewBindings.findChildViewById(rootView, id);
      if (settingsLanguage == null) {
        break missingId;
      }

      id = R.id.settings_language_key;
      TextView settingsLanguageKey = ViewBindings.findChildViewById(rootView, id);
      if (settingsLanguageKey == null) {
        break missingId;
      }

      id = R.id.settings_language_value;
      TextView settingsLanguageValue = ViewBindings.findChildViewById(rootView, id);
      if (settingsLanguageValue == null) {
        break missingId;
      }

      id = R.id.settings_preferences_title;
      TextView settingsPreferencesTitle = ViewBindings.findChildViewById(rootView, id);
      if (settingsPreferencesTitle == null) {
        break missingId;
      }

      id = R.id.settings_version_key;
      TextView settingsVersionKey = ViewBindings.findChildViewById(rootView, id);
      if (settingsVersionKey == null) {
        break missingId;
      }

      id = R.id.settings_version_layout;
      RelativeLayout settingsVersionLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingsVersionLayout == null) {
        break missingId;
      }

      id = R.id.settings_version_value;
      TextView settingsVersionValue = ViewBindings.findChildViewById(rootView, id);
      if (settingsVersionValue == null) {
        break missingId;
      }

      id = R.id.share_app;
      LinearLayout shareApp = ViewBindings.findChildViewById(rootView, id);
      if (shareApp == null) {
        break missingId;
      }

      id = R.id.status_bar_view;
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.terms_info;
      RelativeLayout termsInfo = ViewBindings.findChildViewById(rootView, id);
      if (termsInfo == null) {
        break missingId;
      }

      id = R.id.terms_key;
      TextView termsKey = ViewBindings.findChildViewById(rootView, id);
      if (termsKey == null) {
        break missingId;
      }

      id = R.id.terms_value;
      TextView termsValue = ViewBindings.findChildViewById(rootView, id);
      if (termsValue == null) {
        break missingId;
      }

      // The root is cast a second time for the constructor; both casts yield the same object, so
      // rootView and rootLayout are identical.
      return new ActivitySettingBinding((ConstraintLayout) rootView, commentTermsInfo,
          communicationInfo, communicationKey, communicationValue, defaultCityName, helpInfo,
          helpKey, helpValue, privacyPolicyLayout, rootLayout, settingsAdditionalTitle,
          settingsDataMode, settingsDataModeKey, settingsDataModeValue, settingsDefaultCity,
          settingsLanguage, settingsLanguageKey, settingsLanguageValue, settingsPreferencesTitle,
          settingsVersionKey, settingsVersionLayout, settingsVersionValue, shareApp, statusBarView,
          termsInfo, termsKey, termsValue);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form and throws Resources.NotFoundException instead if the root's
    // resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by that name, so the failing view can be read
    // straight from the stack trace.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
