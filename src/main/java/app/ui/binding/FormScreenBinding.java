/*
 * Holds typed references to the views of a long form screen rooted at a LinearLayout: EditText
 * inputs, MaterialCheckBoxes, a submit button next to a progress bar, a RecyclerView, a
 * NestedScrollView, and many rows, labels, icons and frames. The class has no bind or inflate
 * method, so whoever builds it must find every view and pass each one to the constructor in its
 * exact position. All fields are public and final and are set once there. getRoot exposes the root
 * so the screen can be attached.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;

import androidx.viewbinding.ViewBinding;

import app.ui.binding.FormBinding;

public final class FormScreenBinding implements ViewBinding {
  /**
   * The root that getRoot returns. Nothing here checks that the other views lie beneath it.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final LinearLayout searchLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ImageView logoImage;

  /**
   * Rows, labels and hints appear in a repeating order, for example formRowOne, then labelOne,
   * then hintOne. That grouping exists only in names and parameter order; the constructor links
   * none of them.
   */
  @NonNull
  public final LinearLayout formRowOne;

  @NonNull
  public final TextView labelOne;

  @NonNull
  public final TextView hintOne;

  @NonNull
  public final LinearLayout formRowTwo;

  @NonNull
  public final TextView labelTwo;

  @NonNull
  public final TextView hintTwo;

  @NonNull
  public final LinearLayout linearTen;

  @NonNull
  public final TextView labelThree;

  @NonNull
  public final TextView hintThree;

  @NonNull
  public final LinearLayout formRowFour;

  @NonNull
  public final LinearLayout formRowFive;

  /**
   * The binding stores no checked state of its own. isChecked on this field, or on termsCheck,
   * newsCheck or privacyCheck, gives the widget's current value at the time of the call.
   */
  @NonNull
  public final MaterialCheckBox rememberCheck;

  /**
   * This EditText, like passwordInput, confirmInput, phoneInput and codeInput, keeps its typed
   * text in the widget itself. getText reads it at the time of the call, and the binding holds no
   * copy.
   */
  @NonNull
  public final EditText emailInput;

  @NonNull
  public final LinearLayout formRowSix;

  @NonNull
  public final TextView labelFour;

  @NonNull
  public final TextView hintFour;

  @NonNull
  public final LinearLayout formRowSeven;

  @NonNull
  public final LinearLayout formRowEight;

  /**
   * progressBar and submitButton are adjacent parameters. Both are plain references, and this
   * class toggles neither one's visibility or enabled state.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final MaterialButton submitButton;

  @NonNull
  public final LinearLayout formRowNine;

  @NonNull
  public final TextView labelFive;

  @NonNull
  public final TextView hintFive;

  @NonNull
  public final LinearLayout formRowTen;

  @NonNull
  public final MaterialCheckBox termsCheck;

  @NonNull
  public final LinearLayout formRowEleven;

  @NonNull
  public final LinearLayout formRowTwelve;

  @NonNull
  public final TextView labelSix;

  /**
   * A RecyclerView lays out no rows until it has both an adapter and a layout manager; this
   * binding sets neither.
   */
  @NonNull
  public final RecyclerView itemList;

  /**
   * frameOne through frameEight are FrameLayouts. Children added to them at run time are not
   * tracked by any field here.
   */
  @NonNull
  public final FrameLayout frameOne;

  @NonNull
  public final LinearLayout linearThirteen;

  @NonNull
  public final TextView labelSeven;

  @NonNull
  public final ImageView iconOne;

  @NonNull
  public final LinearLayout linearFourteen;

  @NonNull
  public final FrameLayout frameTwo;

  @NonNull
  public final ImageView iconTwo;

  @NonNull
  public final TextView labelEight;

  @NonNull
  public final ImageView iconThree;

  @NonNull
  public final ImageView iconFour;

  @NonNull
  public final FrameLayout frameThree;

  @NonNull
  public final FrameLayout frameFour;

  @NonNull
  public final EditText passwordInput;

  @NonNull
  public final EditText confirmInput;

  /**
   * Unlike its neighbours, this field holds an object of type FormBinding from this package rather
   * than an android widget. Anything inside it is reached through that object's own members.
   */
  @NonNull
  public final FormBinding sectionHandle;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final EditText phoneInput;

  @NonNull
  public final TextView labelNine;

  @NonNull
  public final LinearLayout linearFifteen;

  @NonNull
  public final TextView labelTen;

  @NonNull
  public final TextView labelEleven;

  @NonNull
  public final LinearLayout linearSixteen;

  @NonNull
  public final MaterialCheckBox newsCheck;

  @NonNull
  public final LinearLayout linearSeventeen;

  @NonNull
  public final MaterialCheckBox privacyCheck;

  /**
   * A NestedScrollView accepts only one direct child. The constructor call must place this
   * argument right after privacyCheck to match its parameter position.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final LinearLayout linearEighteen;

  @NonNull
  public final LinearLayout linearNineteen;

  @NonNull
  public final TextView labelTwelve;

  @NonNull
  public final LinearLayout linearTwenty;

  @NonNull
  public final TextView labelThirteen;

  @NonNull
  public final TextView labelFourteen;

  @NonNull
  public final FrameLayout frameFive;

  @NonNull
  public final LinearLayout linearTwentyOne;

  @NonNull
  public final TextView labelFifteen;

  @NonNull
  public final ImageView iconFive;

  @NonNull
  public final LinearLayout linearTwentyTwo;

  @NonNull
  public final TextView labelSixteen;

  @NonNull
  public final LinearLayout linearTwentyThree;

  @NonNull
  public final FrameLayout frameSix;

  @NonNull
  public final ImageView iconSix;

  @NonNull
  public final ImageView iconSeven;

  @NonNull
  public final TextView labelSeventeen;

  @NonNull
  public final TextView labelEighteen;

  @NonNull
  public final ImageView iconEight;

  @NonNull
  public final ImageView iconNine;

  @NonNull
  public final FrameLayout frameSeven;

  @NonNull
  public final FrameLayout frameEight;

  @NonNull
  public final EditText codeInput;

  @NonNull
  public final LinearLayout linearTwentyFour;

  @NonNull
  public final TextView labelNineteen;

  @NonNull
  public final TextView labelTwenty;

  @NonNull
  public final LinearLayout linearTwentyFive;

  /**
   * Typed as plain View, so only View methods are reachable without a cast.
   */
  @NonNull
  public final View dividerView;

  public FormScreenBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout headerLayout,
      @NonNull ImageButton backButton, @NonNull LinearLayout searchLayout,
      @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull ImageView logoImage,
      @NonNull LinearLayout formRowOne, @NonNull TextView labelOne, @NonNull TextView hintOne,
      @NonNull LinearLayout formRowTwo, @NonNull TextView labelTwo, @NonNull TextView hintTwo,
      @NonNull LinearLayout linearTen, @NonNull TextView labelThree, @NonNull TextView hintThree,
      @NonNull LinearLayout formRowFour, @NonNull LinearLayout formRowFive,
      @NonNull MaterialCheckBox rememberCheck, @NonNull EditText emailInput,
      @NonNull LinearLayout formRowSix, @NonNull TextView labelFour, @NonNull TextView hintFour,
      @NonNull LinearLayout formRowSeven, @NonNull LinearLayout formRowEight,
      @NonNull ProgressBar progressBar, @NonNull MaterialButton submitButton,
      @NonNull LinearLayout formRowNine, @NonNull TextView labelFive, @NonNull TextView hintFive,
      @NonNull LinearLayout formRowTen, @NonNull MaterialCheckBox termsCheck,
      @NonNull LinearLayout formRowEleven, @NonNull LinearLayout formRowTwelve,
      @NonNull TextView labelSix, @NonNull RecyclerView itemList, @NonNull FrameLayout frameOne,
      @NonNull LinearLayout linearThirteen, @NonNull TextView labelSeven,
      @NonNull ImageView iconOne, @NonNull LinearLayout linearFourteen,
      @NonNull FrameLayout frameTwo, @NonNull ImageView iconTwo, @NonNull TextView labelEight,
      @NonNull ImageView iconThree, @NonNull ImageView iconFour,
      @NonNull FrameLayout frameThree, @NonNull FrameLayout frameFour,
      @NonNull EditText passwordInput, @NonNull EditText confirmInput,
      @NonNull FormBinding sectionHandle, @NonNull ImageButton closeButton,
      @NonNull EditText phoneInput, @NonNull TextView labelNine, @NonNull LinearLayout linearFifteen,
      @NonNull TextView labelTen, @NonNull TextView labelEleven,
      @NonNull LinearLayout linearSixteen, @NonNull MaterialCheckBox newsCheck,
      @NonNull LinearLayout linearSeventeen, @NonNull MaterialCheckBox privacyCheck,
      @NonNull NestedScrollView scrollView, @NonNull LinearLayout linearEighteen,
      @NonNull LinearLayout linearNineteen, @NonNull TextView labelTwelve,
      @NonNull LinearLayout linearTwenty, @NonNull TextView labelThirteen,
      @NonNull TextView labelFourteen, @NonNull FrameLayout frameFive,
      @NonNull LinearLayout linearTwentyOne, @NonNull TextView labelFifteen,
      @NonNull ImageView iconFive, @NonNull LinearLayout linearTwentyTwo,
      @NonNull TextView labelSixteen, @NonNull LinearLayout linearTwentyThree,
      @NonNull FrameLayout frameSix, @NonNull ImageView iconSix, @NonNull ImageView iconSeven,
      @NonNull TextView labelSeventeen, @NonNull TextView labelEighteen,
      @NonNull ImageView iconEight, @NonNull ImageView iconNine, @NonNull FrameLayout frameSeven,
      @NonNull FrameLayout frameEight, @NonNull EditText codeInput,
      @NonNull LinearLayout linearTwentyFour, @NonNull TextView labelNineteen,
      @NonNull TextView labelTwenty, @NonNull LinearLayout linearTwentyFive,
      @NonNull View dividerView) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.backButton = backButton;
    this.searchLayout = searchLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.logoImage = logoImage;
    this.formRowOne = formRowOne;
    this.labelOne = labelOne;
    this.hintOne = hintOne;
    this.formRowTwo = formRowTwo;
    this.labelTwo = labelTwo;
    this.hintTwo = hintTwo;
    this.linearTen = linearTen;
    this.labelThree = labelThree;
    this.hintThree = hintThree;
    this.formRowFour = formRowFour;
    this.formRowFive = formRowFive;
    this.rememberCheck = rememberCheck;
    this.emailInput = emailInput;
    this.formRowSix = formRowSix;
    this.labelFour = labelFour;
    this.hintFour = hintFour;
    this.formRowSeven = formRowSeven;
    this.formRowEight = formRowEight;
    this.progressBar = progressBar;
    this.submitButton = submitButton;
    this.formRowNine = formRowNine;
    this.labelFive = labelFive;
    this.hintFive = hintFive;
    this.formRowTen = formRowTen;
    this.termsCheck = termsCheck;
    this.formRowEleven = formRowEleven;
    this.formRowTwelve = formRowTwelve;
    this.labelSix = labelSix;
    this.itemList = itemList;
    this.frameOne = frameOne;
    this.linearThirteen = linearThirteen;
    this.labelSeven = labelSeven;
    this.iconOne = iconOne;
    this.linearFourteen = linearFourteen;
    this.frameTwo = frameTwo;
    this.iconTwo = iconTwo;
    this.labelEight = labelEight;
    this.iconThree = iconThree;
    this.iconFour = iconFour;
    this.frameThree = frameThree;
    this.frameFour = frameFour;
    this.passwordInput = passwordInput;
    this.confirmInput = confirmInput;
    this.sectionHandle = sectionHandle;
    this.closeButton = closeButton;
    this.phoneInput = phoneInput;
    this.labelNine = labelNine;
    this.linearFifteen = linearFifteen;
    this.labelTen = labelTen;
    this.labelEleven = labelEleven;
    this.linearSixteen = linearSixteen;
    this.newsCheck = newsCheck;
    this.linearSeventeen = linearSeventeen;
    this.privacyCheck = privacyCheck;
    this.scrollView = scrollView;
    this.linearEighteen = linearEighteen;
    this.linearNineteen = linearNineteen;
    this.labelTwelve = labelTwelve;
    this.linearTwenty = linearTwenty;
    this.labelThirteen = labelThirteen;
    this.labelFourteen = labelFourteen;
    this.frameFive = frameFive;
    this.linearTwentyOne = linearTwentyOne;
    this.labelFifteen = labelFifteen;
    this.iconFive = iconFive;
    this.linearTwentyTwo = linearTwentyTwo;
    this.labelSixteen = labelSixteen;
    this.linearTwentyThree = linearTwentyThree;
    this.frameSix = frameSix;
    this.iconSix = iconSix;
    this.iconSeven = iconSeven;
    this.labelSeventeen = labelSeventeen;
    this.labelEighteen = labelEighteen;
    this.iconEight = iconEight;
    this.iconNine = iconNine;
    this.frameSeven = frameSeven;
    this.frameEight = frameEight;
    this.codeInput = codeInput;
    this.linearTwentyFour = linearTwentyFour;
    this.labelNineteen = labelNineteen;
    this.labelTwenty = labelTwenty;
    this.linearTwentyFive = linearTwentyFive;
    this.dividerView = dividerView;
  }

  /**
   * Returns the LinearLayout root given as the first constructor argument, widened to View as
   * ViewBinding requires. Generic code can attach the screen through it without knowing any other
   * field.
   */
  @Override
  public android.view.View getRoot() {
    return rootView;
  }
}
