/*
 * Gives the car search form fragment typed access to its NestedScrollView root and fifty child
 * views: LinearLayout containers, ImageViews, TextViews, two EditTexts and three
 * MaterialCheckBoxes. Both inflate overloads end in bind, which looks up every child by an id
 * carrying the car_search_ prefix. The binding is built only when all fifty views are present;
 * otherwise bind throws, naming the first id it could not find.
 */
package com.tm.rentedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import com.google.android.material.checkbox.MaterialCheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tm.rentedex.R;

/**
 * Views of fragment_car_search_form: the car search form (the field names are those of SettingsFormBinding, which the form was written against).
 */
public final class FragmentCarSearchFormBinding implements ViewBinding {
  /**
   * The binding's real root, returned by getRoot; it is not the same view as the rootLayout field.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Found under car_search_linkedinContainer and distinct from linkedinLayout, which has its own
   * id further down.
   */
  @NonNull
  public final LinearLayout linkedinContainer;

  @NonNull
  public final ImageView deleteIcon;

  @NonNull
  public final TextView deleteView;

  @NonNull
  public final LinearLayout photoLayout;

  /**
   * A separate ImageView from avatarImage; each has its own id, so setting one leaves the other
   * unchanged.
   */
  @NonNull
  public final ImageView photoImage;

  @NonNull
  public final TextView photoLabelView;

  @NonNull
  public final LinearLayout nameLayout;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final TextView emailView;

  @NonNull
  public final LinearLayout phoneLayout;

  @NonNull
  public final TextView phoneView;

  @NonNull
  public final TextView addressView;

  @NonNull
  public final LinearLayout notesLayout;

  @NonNull
  public final TextView notesView;

  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final TextView saveView;

  @NonNull
  public final TextView cancelView;

  /**
   * One of only two EditText-typed views here; every other text view is exposed as a plain
   * TextView, so EditText-only methods are reachable through these two fields alone.
   */
  @NonNull
  public final EditText lastNameField;

  @NonNull
  public final EditText firstNameField;

  @NonNull
  public final LinearLayout passwordLayout;

  @NonNull
  public final TextView genderView;

  @NonNull
  public final TextView countryView;

  /**
   * Despite its name, this is a child LinearLayout found under car_search_rootLayout; getRoot
   * returns the NestedScrollView, not this view.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView labelView;

  @NonNull
  public final LinearLayout addressLayout;

  @NonNull
  public final TextView cityView;

  @NonNull
  public final TextView zipView;

  @NonNull
  public final LinearLayout countryLayout;

  @NonNull
  public final TextView regionView;

  @NonNull
  public final TextView regionLabelView;

  /**
   * Found under car_search_linkedinLayout and distinct from linkedinContainer above.
   */
  @NonNull
  public final LinearLayout linkedinLayout;

  @NonNull
  public final TextView twitterView;

  @NonNull
  public final TextView facebookView;

  @NonNull
  public final LinearLayout genderLayout;

  @NonNull
  public final TextView passwordView;

  @NonNull
  public final TextView confirmView;

  @NonNull
  public final LinearLayout optionsLayout;

  /**
   * Typed as MaterialCheckBox, so bind requires the view under car_search_termsCheckBox to be one;
   * the same holds for the newsletter and confirm checkboxes.
   */
  @NonNull
  public final MaterialCheckBox termsCheckBox;

  @NonNull
  public final LinearLayout socialLayout;

  @NonNull
  public final MaterialCheckBox newsletterCheckBox;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final MaterialCheckBox confirmCheckBox;

  @NonNull
  public final LinearLayout ageLayout;

  @NonNull
  public final TextView ageView;

  @NonNull
  public final LinearLayout birthdayLayout;

  @NonNull
  public final TextView birthdayView;

  @NonNull
  public final LinearLayout twitterLayout;

  @NonNull
  public final LinearLayout facebookLayout;

  /**
   * Private, unlike the public constructors of the other bindings in this package, so instances
   * come only from bind and the inflate overloads that call it.
   */
  private FragmentCarSearchFormBinding(@NonNull NestedScrollView rootView, @NonNull LinearLayout linkedinContainer, @NonNull ImageView deleteIcon, @NonNull TextView deleteView, @NonNull LinearLayout photoLayout, @NonNull ImageView photoImage, @NonNull TextView photoLabelView, @NonNull LinearLayout nameLayout, @NonNull ImageView avatarImage, @NonNull TextView nameView, @NonNull TextView emailView, @NonNull LinearLayout phoneLayout, @NonNull TextView phoneView, @NonNull TextView addressView, @NonNull LinearLayout notesLayout, @NonNull TextView notesView, @NonNull LinearLayout buttonLayout, @NonNull TextView saveView, @NonNull TextView cancelView, @NonNull EditText lastNameField, @NonNull EditText firstNameField, @NonNull LinearLayout passwordLayout, @NonNull TextView genderView, @NonNull TextView countryView, @NonNull LinearLayout rootLayout, @NonNull TextView titleView, @NonNull TextView labelView, @NonNull LinearLayout addressLayout, @NonNull TextView cityView, @NonNull TextView zipView, @NonNull LinearLayout countryLayout, @NonNull TextView regionView, @NonNull TextView regionLabelView, @NonNull LinearLayout linkedinLayout, @NonNull TextView twitterView, @NonNull TextView facebookView, @NonNull LinearLayout genderLayout, @NonNull TextView passwordView, @NonNull TextView confirmView, @NonNull LinearLayout optionsLayout, @NonNull MaterialCheckBox termsCheckBox, @NonNull LinearLayout socialLayout, @NonNull MaterialCheckBox newsletterCheckBox, @NonNull LinearLayout footerLayout, @NonNull MaterialCheckBox confirmCheckBox, @NonNull LinearLayout ageLayout, @NonNull TextView ageView, @NonNull LinearLayout birthdayLayout, @NonNull TextView birthdayView, @NonNull LinearLayout twitterLayout, @NonNull LinearLayout facebookLayout) {
    this.rootView = rootView;
    this.linkedinContainer = linkedinContainer;
    this.deleteIcon = deleteIcon;
    this.deleteView = deleteView;
    this.photoLayout = photoLayout;
    this.photoImage = photoImage;
    this.photoLabelView = photoLabelView;
    this.nameLayout = nameLayout;
    this.avatarImage = avatarImage;
    this.nameView = nameView;
    this.emailView = emailView;
    this.phoneLayout = phoneLayout;
    this.phoneView = phoneView;
    this.addressView = addressView;
    this.notesLayout = notesLayout;
    this.notesView = notesView;
    this.buttonLayout = buttonLayout;
    this.saveView = saveView;
    this.cancelView = cancelView;
    this.lastNameField = lastNameField;
    this.firstNameField = firstNameField;
    this.passwordLayout = passwordLayout;
    this.genderView = genderView;
    this.countryView = countryView;
    this.rootLayout = rootLayout;
    this.titleView = titleView;
    this.labelView = labelView;
    this.addressLayout = addressLayout;
    this.cityView = cityView;
    this.zipView = zipView;
    this.countryLayout = countryLayout;
    this.regionView = regionView;
    this.regionLabelView = regionLabelView;
    this.linkedinLayout = linkedinLayout;
    this.twitterView = twitterView;
    this.facebookView = facebookView;
    this.genderLayout = genderLayout;
    this.passwordView = passwordView;
    this.confirmView = confirmView;
    this.optionsLayout = optionsLayout;
    this.termsCheckBox = termsCheckBox;
    this.socialLayout = socialLayout;
    this.newsletterCheckBox = newsletterCheckBox;
    this.footerLayout = footerLayout;
    this.confirmCheckBox = confirmCheckBox;
    this.ageLayout = ageLayout;
    this.ageView = ageView;
    this.birthdayLayout = birthdayLayout;
    this.birthdayView = birthdayView;
    this.twitterLayout = twitterLayout;
    this.facebookLayout = facebookLayout;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCarSearchFormBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent layout params; the caller attaches the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCarSearchFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching
    // happens below when requested.
    View root = inflater.inflate(R.layout.fragment_car_search_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Performs fifty lookups in the same order as the fields and constructor parameters, and returns
   * only after all of them succeed.
   */
  @NonNull
  public static FragmentCarSearchFormBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding the id that
    // failed. For example, if car_search_deleteIcon is missing, the block is left with id equal to
    // R.id.car_search_deleteIcon, and the remaining forty-eight lookups never run.
    missingId: {
      // Every id carries the car_search_ prefix while the fields drop it, so a field name maps to
      // its id by adding that prefix.
      id = R.id.car_search_linkedinContainer;
      LinearLayout linkedinContainer = ViewBindings.findChildViewById(rootView, id);
      if (linkedinContainer == null) {
        break missingId;
      }

      id = R.id.car_search_deleteIcon;
      ImageView deleteIcon = ViewBindings.findChildViewById(rootView, id);
      if (deleteIcon == null) {
        break missingId;
      }

      id = R.id.car_search_deleteView;
      TextView deleteView = ViewBindings.findChildViewById(rootView, id);
      if (deleteView == null) {
        break missingId;
      }

      id = R.id.car_search_photoLayout;
      LinearLayout photoLayout = ViewBindings.findChildViewById(rootView, id);
      if (photoLayout == null) {
        break missingId;
      }

      id = R.id.car_search_photoImage;
      ImageView photoImage = ViewBindings.findChildViewById(rootView, id);
      if (photoImage == null) {
        break missingId;
      }

      id = R.id.car_search_photoLabelView;
      TextView photoLabelView = ViewBindings.findChildViewById(rootView, id);
      if (photoLabelView == null) {
        break missingId;
      }

      id = R.id.car_search_nameLayout;
      LinearLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameLayout == null) {
        break missingId;
      }

      id = R.id.car_search_avatarImage;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.car_search_nameView;
      TextView nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      id = R.id.car_search_emailView;
      TextView emailView = ViewBindings.findChildViewById(rootView, id);
      if (emailView == null) {
        break missingId;
      }

      id = R.id.car_search_phoneLayout;
      LinearLayout phoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneLayout == null) {
        break missingId;
      }

      id = R.id.car_search_phoneView;
      TextView phoneView = ViewBindings.findChildViewById(rootView, id);
      if (phoneView == null) {
        break missingId;
      }

      id = R.id.car_search_addressView;
      TextView addressView = ViewBindings.findChildViewById(rootView, id);
      if (addressView == null) {
        break missingId;
      }

      id = R.id.car_search_notesLayout;
      LinearLayout notesLayout = ViewBindings.findChildViewById(rootView, id);
      if (notesLayout == null) {
        break missingId;
      }

      id = R.id.car_search_notesView;
      TextView notesView = ViewBindings.findChildViewById(rootView, id);
      if (notesView == null) {
        break missingId;
      }

      id = R.id.car_search_buttonLayout;
      LinearLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.car_search_saveView;
      TextView saveView = ViewBindings.findChildViewById(rootView, id);
      if (saveView == null) {
        break missingId;
      }

      id = R.id.car_search_cancelView;
      TextView cancelView = ViewBindings.findChildViewById(rootView, id);
      if (cancelView == null) {
        break missingId;
      }

      // If the view under this id is a TextView but not an EditText, the generic lookup's result
      // fails when it is assigned here. That raises ClassCastException rather than the
      // NullPointerException at the end of bind.
      id = R.id.car_search_lastNameField;
      EditText lastNameField = ViewBindings.findChildViewById(rootView, id);
      if (lastNameField == null) {
        break missingId;
      }

      id = R.id.car_search_firstNameField;
      EditText firstNameField = ViewBindings.findChildViewById(rootView, id);
      if (firstNameField == null) {
        break missingId;
      }

      id = R.id.car_search_passwordLayout;
      LinearLayout passwordLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }

      id = R.id.car_search_genderView;
      TextView genderView = ViewBindings.findChildViewById(rootView, id);
      if (genderView == null) {
        break missingId;
      }

      id = R.id.car_search_countryView;
      TextView countryView = ViewBindings.findChildViewById(rootView, id);
      if (countryView == null) {
        break missingId;
      }

      // Looked up among the root's children like any other view, so it is never the
      // NestedScrollView itself.
      id = R.id.car_search_rootLayout;
      LinearLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.car_search_titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.car_search_labelView;
      TextView labelView = ViewBindings.findChildViewById(rootView, id);
      if (labelView == null) {
        break missingId;
      }

      id = R.id.car_search_addressLayout;
      LinearLayout addressLayout = ViewBindings.findChildViewById(rootView, id);
      if (addressLayout == null) {
        break missingId;
      }

      id = R.id.car_search_cityView;
      TextView cityView = ViewBindings.findChildViewById(rootView, id);
      if (cityView == null) {
        break missingId;
      }

      id = R.id.car_search_zipView;
      TextView zipView = ViewBindings.findChildViewById(rootView, id);
      if (zipView == null) {
        break missingId;
      }

      id = R.id.car_search_countryLayout;
      LinearLayout countryLayout = ViewBindings.findChildViewById(rootView, id);
      if (countryLayout == null) {
        break missingId;
      }

      id = R.id.car_search_regionView;
      TextView regionView = ViewBindings.findChildViewById(rootView, id);
      if (regionView == null) {
        break missingId;
      }

      id = R.id.car_search_regionLabelView;
      TextView regionLabelView = ViewBindings.findChildViewById(rootView, id);
      if (regionLabelView == null) {
        break missingId;
      }

      id = R.id.car_search_linkedinLayout;
      LinearLayout linkedinLayout = ViewBindings.findChildViewById(rootView, id);
      if (linkedinLayout == null) {
        break missingId;
      }

      id = R.id.car_search_twitterView;
      TextView twitterView = ViewBindings.findChildViewById(rootView, id);
      if (twitterView == null) {
        break missingId;
      }

      id = R.id.car_search_facebookView;
      TextView facebookView = ViewBindings.findChildViewById(rootView, id);
      if (facebookView == null) {
        break missingId;
      }

      id = R.id.car_search_genderLayout;
      LinearLayout genderLayout = ViewBindings.findChildViewById(rootView, id);
      if (genderLayout == null) {
        break missingId;
      }

      id = R.id.car_search_passwordView;
      TextView passwordView = ViewBindings.findChildViewById(rootView, id);
      if (passwordView == null) {
        break missingId;
      }

      id = R.id.car_search_confirmView;
      TextView confirmView = ViewBindings.findChildViewById(rootView, id);
      if (confirmView == null) {
        break missingId;
      }

      id = R.id.car_search_optionsLayout;
      LinearLayout optionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (optionsLayout == null) {
        break missingId;
      }

      // The first of three checkbox lookups; each needs a MaterialCheckBox in the layout, or the
      // assignment throws ClassCastException.
      id = R.id.car_search_termsCheckBox;
      MaterialCheckBox termsCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (termsCheckBox == null) {
        break missingId;
      }

      id = R.id.car_search_socialLayout;
      LinearLayout socialLayout = ViewBindings.findChildViewById(rootView, id);
      if (socialLayout == null) {
        break missingId;
      }

      id = R.id.car_search_newsletterCheckBox;
      MaterialCheckBox newsletterCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (newsletterCheckBox == null) {
        break missingId;
      }

      id = R.id.car_search_footerLayout;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.car_search_confirmCheckBox;
      MaterialCheckBox confirmCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (confirmCheckBox == null) {
        break missingId;
      }

      id = R.id.car_search_ageLayout;
      LinearLayout ageLayout = ViewBindings.findChildViewById(rootView, id);
      if (ageLayout == null) {
        break missingId;
      }

      id = R.id.car_search_ageView;
      TextView ageView = ViewBindings.findChildViewById(rootView, id);
      if (ageView == null) {
        break missingId;
      }

      id = R.id.car_search_birthdayLayout;
      LinearLayout birthdayLayout = ViewBindings.findChildViewById(rootView, id);
      if (birthdayLayout == null) {
        break missingId;
      }

      id = R.id.car_search_birthdayView;
      TextView birthdayView = ViewBindings.findChildViewById(rootView, id);
      if (birthdayView == null) {
        break missingId;
      }

      id = R.id.car_search_twitterLayout;
      LinearLayout twitterLayout = ViewBindings.findChildViewById(rootView, id);
      if (twitterLayout == null) {
        break missingId;
      }

      // The last lookup; reaching past it means every one of the fifty views was found.
      id = R.id.car_search_facebookLayout;
      LinearLayout facebookLayout = ViewBindings.findChildViewById(rootView, id);
      if (facebookLayout == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Many neighbours share a type
      // (nameView and emailView are both TextView, for example), so a swap would still compile and
      // bind the wrong views without any error.
      return new FragmentCarSearchFormBinding((NestedScrollView) rootView, linkedinContainer, deleteIcon, deleteView, photoLayout, photoImage, photoLabelView, nameLayout, avatarImage, nameView, emailView, phoneLayout, phoneView, addressView, notesLayout, notesView, buttonLayout, saveView, cancelView, lastNameField, firstNameField, passwordLayout, genderView, countryView, rootLayout, titleView, labelView, addressLayout, cityView, zipView, countryLayout, regionView, regionLabelView, linkedinLayout, twitterView, facebookView, genderLayout, passwordView, confirmView, optionsLayout, termsCheckBox, socialLayout, newsletterCheckBox, footerLayout, confirmCheckBox, ageLayout, ageView, birthdayLayout, birthdayView, twitterLayout, facebookLayout);
    }
    // Only the first missing id reaches the message; later missing views are found only after this
    // one is added to the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
