/*
 * Holds typed references to a form's views for either of two layouts, each with its own
 * constructor. The two constructors take the views in different orders, and for several fields as
 * different classes, so each field is declared with a type both can assign. The first constructor
 * reuses its formLayout argument as the root, while the second takes a separate FrameLayout root.
 * Either way getRoot returns the private root field, and callers read the other views directly
 * from public final fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;

import androidx.viewbinding.ViewBinding;

// Shared by two layouts; fields whose views differ between them use a common supertype.
public final class EditorBinding implements androidx.viewbinding.ViewBinding {
  // The layout root, which getRoot returns: the first constructor argument.
  private final android.view.View root;

  public final TextView nameText;

  public final LinearLayout formLayout;

  public final TextView emailText;

  public final LinearLayout passwordRow;

  public final TextView phoneText;

  public final TextView addressText;

  public final TextView cityText;

  public final TextView stateText;

  public final TextView zipText;

  public final LinearLayout countryRow;

  public final TextView countryText;

  /**
   * A LinearLayout, which is a ViewGroup, from the first constructor or a Space from the second,
   * so only View is common to both.
   */
  public final View divider1;

  public final LinearLayout dobRow;

  public final TextView dobText;

  /**
   * An ImageButton from the first constructor or a ViewPager2 from the second. Test with
   * instanceof before casting.
   */
  public final View divider2;

  public final ImageView photoIcon;

  public final LinearLayout genderRow;

  public final TextView genderText;

  public final FrameLayout photoFrame;

  public final LinearLayout notesRow;

  public final TextView notesText;

  public final FrameLayout signatureFrame;

  public final ImageView signatureImage;

  public final ImageView stampImage;

  public final TextView submitText;

  public final TextView cancelText;

  public final ProgressBar submitBar;

  public final View divider3;

  public final NestedScrollView formScroll;

  public final LinearLayout termsRow;

  public final LinearLayout privacyRow;

  public final View divider4;

  /**
   * An EditText in the first constructor and a TextView in the second. Through this field getText
   * returns a CharSequence; reaching the Editable needs a cast that holds only for the first
   * layout.
   */
  public final TextView termsText;

  public final LinearLayout consentRow;

  public final TextView privacyText;

  public final LinearLayout optionRow;

  public final FrameLayout optionFrame;

  public final TextView optionText;

  public final View divider5;

  public final View divider6;

  public final RecyclerView optionList;

  public final View divider7;

  public final LinearLayout actionRow;

  public final View divider8;

  public final LinearLayout extraRow;

  public final View divider9;

  public final View divider10;

  public final LinearLayout footerRow;

  /**
   * Object because the first constructor passes a FrameLayout and the second a ViewBinding, which
   * share no narrower type. For example, instanceof ViewBinding is true only when the second
   * constructor built this binding.
   */
  public final Object holderA;

  public final LinearLayout toolbarRow;

  public final View divider11;

  public final LinearLayout hintRow;

  public final View divider12;

  /**
   * An ImageView or a ViewBinding, typed Object for the same reason as holderA.
   */
  public final Object holderB;

  public final LinearLayout statusRow;

  /**
   * Same split as holderB: an ImageView from the first constructor, a ViewBinding from the second.
   */
  public final Object holderC;

  public final LinearLayout badgeRow;

  public final ImageView badgeIcon;

  public final LinearLayout progressRow;

  public final View spacer;

  /**
   * A MaterialCheckBox in the first layout and a plain View in the second. Reading a checked state
   * needs an instanceof test and a cast.
   */
  public final View spacer2;

  /**
   * A MaterialCheckBox, which is a TextView subclass, from the first constructor; a TextView from
   * the second. errorText below follows the same split.
   */
  public final TextView helperText;

  public final TextView errorText;

  public final ImageView errorIcon;

  /**
   * A FormBinding from the first constructor, a TextView from the second.
   */
  public final Object holderD;

  /**
   * Parameters come in a different order from the fields and from the other constructor, so a call
   * must follow this list, not the field list. The compiler picks between the overloads by
   * parameter type, starting with a LinearLayout first argument here versus a FrameLayout in the
   * other.
   */
  public EditorBinding(LinearLayout formLayout, LinearLayout passwordRow, ImageButton divider2,
      LinearLayout countryRow, TextView nameText, RecyclerView optionList, TextView emailText,
      LinearLayout dobRow, EditText termsText, LinearLayout genderRow, LinearLayout notesRow,
      ProgressBar submitBar, MaterialButton divider6, LinearLayout termsRow, LinearLayout privacyRow,
      TextView phoneText, RecyclerView divider4, FrameLayout photoFrame, LinearLayout consentRow,
      TextView addressText, ImageView photoIcon, LinearLayout optionRow, FrameLayout signatureFrame,
      ImageView signatureImage, TextView cityText, ImageView stampImage, ImageView badgeIcon,
      FrameLayout optionFrame, FrameLayout divider7, EditText privacyText, LinearLayout actionRow,
      MaterialCheckBox spacer2, EditText optionText, FormBinding holderD, ImageButton divider3,
      EditText divider5, LinearLayout extraRow, TextView stateText, LinearLayout footerRow,
      TextView zipText, TextView countryText, LinearLayout toolbarRow, MaterialCheckBox helperText,
      LinearLayout hintRow, MaterialCheckBox errorText, NestedScrollView formScroll, TextView dobText,
      FrameLayout divider8, LinearLayout statusRow, TextView genderText, ImageView errorIcon,
      LinearLayout badgeRow, TextView notesText, LinearLayout progressRow, FrameLayout divider9,
      ImageView divider11, ImageView divider12, TextView submitText, TextView cancelText,
      ImageView holderB, ImageView holderC, FrameLayout divider10, FrameLayout holderA,
      LinearLayout divider1, View spacer) {
    // root aliases formLayout, so getRoot() == formLayout holds only for bindings from this
    // constructor. The other constructor's root is a FrameLayout and can never be the same object
    // as a LinearLayout.
    this.root = formLayout;
    this.formLayout = formLayout;
    this.passwordRow = passwordRow;
    this.divider2 = divider2;
    this.countryRow = countryRow;
    this.nameText = nameText;
    this.optionList = optionList;
    this.emailText = emailText;
    this.dobRow = dobRow;
    this.termsText = termsText;
    this.genderRow = genderRow;
    this.notesRow = notesRow;
    this.submitBar = submitBar;
    // Here divider6 is a MaterialButton, divider4 a RecyclerView and divider3 an ImageButton. The
    // divider fields hold whatever view each layout puts in that slot.
    this.divider6 = divider6;
    this.termsRow = termsRow;
    this.privacyRow = privacyRow;
    this.phoneText = phoneText;
    this.divider4 = divider4;
    this.photoFrame = photoFrame;
    this.consentRow = consentRow;
    this.addressText = addressText;
    this.photoIcon = photoIcon;
    this.optionRow = optionRow;
    this.signatureFrame = signatureFrame;
    this.signatureImage = signatureImage;
    this.cityText = cityText;
    this.stampImage = stampImage;
    this.badgeIcon = badgeIcon;
    this.optionFrame = optionFrame;
    this.divider7 = divider7;
    this.privacyText = privacyText;
    this.actionRow = actionRow;
    this.spacer2 = spacer2;
    this.optionText = optionText;
    this.holderD = holderD;
    this.divider3 = divider3;
    this.divider5 = divider5;
    this.extraRow = extraRow;
    this.stateText = stateText;
    this.footerRow = footerRow;
    this.zipText = zipText;
    this.countryText = countryText;
    this.toolbarRow = toolbarRow;
    this.helperText = helperText;
    this.hintRow = hintRow;
    this.errorText = errorText;
    this.formScroll = formScroll;
    this.dobText = dobText;
    this.divider8 = divider8;
    this.statusRow = statusRow;
    this.genderText = genderText;
    this.errorIcon = errorIcon;
    this.badgeRow = badgeRow;
    this.notesText = notesText;
    this.progressRow = progressRow;
    this.divider9 = divider9;
    this.divider11 = divider11;
    this.divider12 = divider12;
    this.submitText = submitText;
    this.cancelText = cancelText;
    this.holderB = holderB;
    this.holderC = holderC;
    this.divider10 = divider10;
    this.holderA = holderA;
    this.divider1 = divider1;
    this.spacer = spacer;
  }

  // The root view is passed in but not stored.
  public EditorBinding(FrameLayout root, TextView nameText, LinearLayout formLayout,
      TextView emailText, LinearLayout passwordRow, TextView phoneText, TextView addressText,
      TextView cityText, TextView stateText, TextView zipText, LinearLayout countryRow,
      TextView countryText, Space divider1, LinearLayout dobRow, TextView dobText,
      ViewPager2 divider2, ImageView photoIcon, LinearLayout genderRow, TextView genderText,
      FrameLayout photoFrame, LinearLayout notesRow, TextView notesText, FrameLayout signatureFrame,
      ImageView signatureImage, ImageView stampImage, TextView submitText, TextView cancelText,
      ProgressBar submitBar, TextView divider3, NestedScrollView formScroll, LinearLayout termsRow,
      LinearLayout privacyRow, TextView divider4, TextView termsText, LinearLayout consentRow,
      TextView privacyText, LinearLayout optionRow, FrameLayout optionFrame, TextView optionText,
      ProgressBar divider5, ProgressBar divider6, RecyclerView optionList, TextView divider7,
      LinearLayout actionRow, TextView divider8, LinearLayout extraRow, TextView divider9,
      TextView divider10, LinearLayout footerRow, ViewBinding holderA,
      LinearLayout toolbarRow, TextView divider11, LinearLayout hintRow, TextView divider12,
      ViewBinding holderB, LinearLayout statusRow, ViewBinding holderC,
      LinearLayout badgeRow, ImageView badgeIcon, LinearLayout progressRow, View spacer,
      View spacer2, TextView helperText, TextView errorText, ImageView errorIcon,
      TextView holderD) {
    // Here root is a distinct FrameLayout, separate from formLayout.
    this.root = root;
    this.nameText = nameText;
    this.formLayout = formLayout;
    this.emailText = emailText;
    this.passwordRow = passwordRow;
    this.phoneText = phoneText;
    this.addressText = addressText;
    this.cityText = cityText;
    this.stateText = stateText;
    this.zipText = zipText;
    this.countryRow = countryRow;
    this.countryText = countryText;
    this.divider1 = divider1;
    this.dobRow = dobRow;
    this.dobText = dobText;
    this.divider2 = divider2;
    this.photoIcon = photoIcon;
    this.genderRow = genderRow;
    this.genderText = genderText;
    this.photoFrame = photoFrame;
    this.notesRow = notesRow;
    this.notesText = notesText;
    this.signatureFrame = signatureFrame;
    this.signatureImage = signatureImage;
    this.stampImage = stampImage;
    this.submitText = submitText;
    this.cancelText = cancelText;
    this.submitBar = submitBar;
    this.divider3 = divider3;
    this.formScroll = formScroll;
    this.termsRow = termsRow;
    this.privacyRow = privacyRow;
    this.divider4 = divider4;
    this.termsText = termsText;
    this.consentRow = consentRow;
    this.privacyText = privacyText;
    this.optionRow = optionRow;
    this.optionFrame = optionFrame;
    this.optionText = optionText;
    this.divider5 = divider5;
    // divider5 and divider6 are ProgressBars in this layout, whereas the first constructor passes
    // an EditText and a MaterialButton.
    this.divider6 = divider6;
    this.optionList = optionList;
    this.divider7 = divider7;
    this.actionRow = actionRow;
    this.divider8 = divider8;
    this.extraRow = extraRow;
    this.divider9 = divider9;
    this.divider10 = divider10;
    this.footerRow = footerRow;
    this.holderA = holderA;
    this.toolbarRow = toolbarRow;
    this.divider11 = divider11;
    this.hintRow = hintRow;
    this.divider12 = divider12;
    this.holderB = holderB;
    this.statusRow = statusRow;
    this.holderC = holderC;
    this.badgeRow = badgeRow;
    this.badgeIcon = badgeIcon;
    this.progressRow = progressRow;
    this.spacer = spacer;
    this.spacer2 = spacer2;
    this.helperText = helperText;
    this.errorText = errorText;
    this.errorIcon = errorIcon;
    this.holderD = holderD;
  }

  @Override
  public android.view.View getRoot() {
    // Returns the root chosen by whichever constructor ran: formLayout for the first, the
    // FrameLayout argument for the second.
    return root;
  }
}
