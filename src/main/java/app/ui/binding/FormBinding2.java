/*
 * Holds typed references to one layout's views, plus a nested FormBinding, and exposes them to
 * callers as public final fields. Its only constructor takes every view in the same order as the
 * fields are declared and copies each one into its field. The first argument doubles as the root
 * that getRoot returns. Nothing here looks views up, so the creator must supply all of them.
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

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;

import app.ui.binding.FormBinding;

/**
 * Instances keep no state beyond the references assigned once in the constructor.
 */
public final class FormBinding2 implements androidx.viewbinding.ViewBinding {
  // The layout root, which getRoot returns: the first constructor argument.
  private final android.view.View root;

  /**
   * Also the root: getRoot returns this same view.
   */
  public final LinearLayout headerLayout;

  public final LinearLayout bodyLayout;

  public final ImageButton closeButton;

  public final ImageView logoImage;

  public final LinearLayout toolbarLayout;

  public final TextView titleText;

  public final TextView subtitleText;

  public final LinearLayout listRow;

  public final TextView countText;

  public final RecyclerView itemList;

  public final TextView emptyText;

  public final LinearLayout searchRow;

  /**
   * searchInput, noteInput, commentInput and tagInput are EditTexts, so getText gives an Editable
   * that callers can change in place.
   */
  public final EditText searchInput;

  public final LinearLayout filterRow;

  public final LinearLayout sortRow;

  public final ProgressBar loadingBar;

  public final MaterialButton applyButton;

  public final LinearLayout leftPanel;

  public final LinearLayout rightPanel;

  public final TextView sectionText;

  public final RecyclerView secondList;

  public final FrameLayout tabFrame;

  public final LinearLayout tabRow;

  public final TextView tabText;

  public final ImageView tabIcon;

  public final LinearLayout chipRow;

  public final FrameLayout chipFrame;

  public final ImageView chipIcon;

  public final TextView chipText;

  public final ImageView previewImage;

  public final ImageView thumbImage;

  public final FrameLayout previewFrame;

  public final FrameLayout dialogFrame;

  public final EditText noteInput;

  public final LinearLayout noteRow;

  /**
   * agreeCheck, saleCheck and stockCheck are MaterialCheckBoxes, so isChecked and setChecked are
   * reachable without a cast.
   */
  public final MaterialCheckBox agreeCheck;

  public final EditText commentInput;

  /**
   * A nested binding object, not a view. It is stored as passed, and nothing here calls anything
   * on it.
   */
  public final FormBinding stateModel;

  public final ImageButton micButton;

  public final EditText tagInput;

  public final TextView tagText;

  public final LinearLayout tagRow;

  public final TextView priceText;

  public final TextView oldPriceText;

  public final LinearLayout discountRow;

  public final MaterialCheckBox saleCheck;

  public final LinearLayout stockRow;

  public final MaterialCheckBox stockCheck;

  public final NestedScrollView mainScroll;

  public final TextView footnoteText;

  public final FrameLayout footerFrame;

  public final LinearLayout footerRow;

  public final TextView footerText;

  public final ImageView footerIcon;

  public final LinearLayout actionRow;

  public final TextView actionText;

  public final LinearLayout rateRow;

  public final FrameLayout rateFrame;

  /**
   * rateIcon, rateStar, rateBadge and rateHalf are all ImageViews and sit close together in the
   * argument list. A swap at the call site compiles and binds the wrong image.
   */
  public final ImageView rateIcon;

  public final ImageView rateStar;

  public final TextView rateText;

  public final TextView rateLabel;

  public final ImageView rateBadge;

  public final ImageView rateHalf;

  public final FrameLayout ratingFrame;

  public final FrameLayout ratingOverlay;

  public final LinearLayout ratingRow;

  /**
   * The only field typed as plain View.
   */
  public final View ratingDivider;

  /**
   * Takes no separate root parameter, unlike PagerBinding or PlaybackBinding. The parameters
   * mirror the field order one for one, so adding a view means adding a field, a parameter at the
   * matching place and an assignment.
   */
  public FormBinding2(LinearLayout headerLayout, LinearLayout bodyLayout, ImageButton closeButton,
      ImageView logoImage, LinearLayout toolbarLayout, TextView titleText, TextView subtitleText,
      LinearLayout listRow, TextView countText, RecyclerView itemList, TextView emptyText,
      LinearLayout searchRow, EditText searchInput, LinearLayout filterRow, LinearLayout sortRow,
      ProgressBar loadingBar, MaterialButton applyButton, LinearLayout leftPanel,
      LinearLayout rightPanel, TextView sectionText, RecyclerView secondList, FrameLayout tabFrame,
      LinearLayout tabRow, TextView tabText, ImageView tabIcon, LinearLayout chipRow,
      FrameLayout chipFrame, ImageView chipIcon, TextView chipText, ImageView previewImage,
      ImageView thumbImage, FrameLayout previewFrame, FrameLayout dialogFrame, EditText noteInput,
      LinearLayout noteRow, MaterialCheckBox agreeCheck, EditText commentInput,
      FormBinding stateModel, ImageButton micButton, EditText tagInput, TextView tagText,
      LinearLayout tagRow, TextView priceText, TextView oldPriceText, LinearLayout discountRow,
      MaterialCheckBox saleCheck, LinearLayout stockRow, MaterialCheckBox stockCheck,
      NestedScrollView mainScroll, TextView footnoteText, FrameLayout footerFrame,
      LinearLayout footerRow, TextView footerText, ImageView footerIcon, LinearLayout actionRow,
      TextView actionText, LinearLayout rateRow, FrameLayout rateFrame, ImageView rateIcon,
      ImageView rateStar, TextView rateText, TextView rateLabel, ImageView rateBadge,
      ImageView rateHalf, FrameLayout ratingFrame, FrameLayout ratingOverlay,
      LinearLayout ratingRow, View ratingDivider) {
    // root and headerLayout refer to the same object, so getRoot() == headerLayout always holds.
    this.root = headerLayout;
    this.headerLayout = headerLayout;
    this.bodyLayout = bodyLayout;
    this.closeButton = closeButton;
    this.logoImage = logoImage;
    this.toolbarLayout = toolbarLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.listRow = listRow;
    this.countText = countText;
    this.itemList = itemList;
    this.emptyText = emptyText;
    this.searchRow = searchRow;
    this.searchInput = searchInput;
    this.filterRow = filterRow;
    this.sortRow = sortRow;
    this.loadingBar = loadingBar;
    this.applyButton = applyButton;
    this.leftPanel = leftPanel;
    this.rightPanel = rightPanel;
    this.sectionText = sectionText;
    this.secondList = secondList;
    this.tabFrame = tabFrame;
    this.tabRow = tabRow;
    this.tabText = tabText;
    this.tabIcon = tabIcon;
    this.chipRow = chipRow;
    this.chipFrame = chipFrame;
    this.chipIcon = chipIcon;
    this.chipText = chipText;
    this.previewImage = previewImage;
    this.thumbImage = thumbImage;
    this.previewFrame = previewFrame;
    this.dialogFrame = dialogFrame;
    this.noteInput = noteInput;
    this.noteRow = noteRow;
    this.agreeCheck = agreeCheck;
    this.commentInput = commentInput;
    this.stateModel = stateModel;
    this.micButton = micButton;
    this.tagInput = tagInput;
    this.tagText = tagText;
    this.tagRow = tagRow;
    this.priceText = priceText;
    this.oldPriceText = oldPriceText;
    this.discountRow = discountRow;
    this.saleCheck = saleCheck;
    this.stockRow = stockRow;
    this.stockCheck = stockCheck;
    this.mainScroll = mainScroll;
    this.footnoteText = footnoteText;
    this.footerFrame = footerFrame;
    this.footerRow = footerRow;
    this.footerText = footerText;
    this.footerIcon = footerIcon;
    this.actionRow = actionRow;
    this.actionText = actionText;
    this.rateRow = rateRow;
    this.rateFrame = rateFrame;
    this.rateIcon = rateIcon;
    this.rateStar = rateStar;
    this.rateText = rateText;
    this.rateLabel = rateLabel;
    this.rateBadge = rateBadge;
    this.rateHalf = rateHalf;
    this.ratingFrame = ratingFrame;
    this.ratingOverlay = ratingOverlay;
    this.ratingRow = ratingRow;
    // The constructor does no checks, so every field holds exactly what was passed, null included.
    this.ratingDivider = ratingDivider;
  }

  @Override
  public android.view.View getRoot() {
    // Returns headerLayout, so a null headerLayout argument makes this return null.
    return root;
  }
}
