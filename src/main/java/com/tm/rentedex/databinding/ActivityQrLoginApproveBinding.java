/*
 * Gives the QR login approval screen typed handles to its card, loading indicator, detail rows and
 * buttons. There is no inflate method: the caller supplies an already inflated root to bind, which
 * looks up fifteen ids in order and throws at the first one absent. Five rows are found as plain
 * views and wrapped in DetailRowBinding only after every lookup has passed. The constructor fills
 * each pair of alias fields from one argument, so both names always refer to the same view.
 */
package com.tm.rentedex.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ui.binding.DetailRowBinding;
import com.tm.rentedex.R;

/**
 * Binds activity_qr_login_approve: the card that shows a QR login request of another device with
 * its detail rows, and the approve, reject and close buttons. QrLoginApproveActivity and
 * QrLoginStateCollector name the same views under two sets of names; both are kept here, each
 * pair holding the same view.
 */
public final class ActivityQrLoginApproveBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout cardLayout;

  /**
   * Held under two names; progressBar below is the same object.
   */
  @NonNull
  public final ProgressBar loadingIndicator;
  /**
   * Alias of loadingIndicator, assigned from the same argument.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout requestRootLayout;
  /**
   * Alias of requestRootLayout.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView requestSeparator;
  /**
   * Alias of requestSeparator.
   */
  @NonNull
  public final TextView horizontalLine;

  /**
   * First of five DetailRowBinding rows; each wraps the view found under the id of the same name.
   */
  @NonNull
  public final DetailRowBinding rowPrimary;
  @NonNull
  public final DetailRowBinding rowSecondary;
  @NonNull
  public final DetailRowBinding rowTertiary;
  @NonNull
  public final DetailRowBinding rowThreat;
  /**
   * Wraps the view under id seekInside with the same DetailRowBinding as the four rows above.
   */
  @NonNull
  public final DetailRowBinding seekInside;

  @NonNull
  public final TextView requestLazyTrailing;
  /**
   * Alias of requestLazyTrailing.
   */
  @NonNull
  public final TextView btnSkip;

  /**
   * Has no alias, unlike the fields around it.
   */
  @NonNull
  public final TextView storyIcon;

  @NonNull
  public final LinearLayout requestControlRow;
  /**
   * Alias of requestControlRow.
   */
  @NonNull
  public final LinearLayout endLayout;

  @NonNull
  public final Button btnApprove;
  /**
   * Alias of btnApprove.
   */
  @NonNull
  public final Button btnNext;

  @NonNull
  public final Button btnReject;
  /**
   * Alias of btnReject.
   */
  @NonNull
  public final Button storyCircle;

  @NonNull
  public final Button btnClose;
  /**
   * Alias of btnClose.
   */
  @NonNull
  public final Button nextLayout;

  /**
   * Private, so bind is the only way in; it takes sixteen arguments and assigns them to
   * twenty-four fields, the extra eight being second names for existing arguments.
   */
  private ActivityQrLoginApproveBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout cardLayout,
      @NonNull ProgressBar loadingIndicator, @NonNull LinearLayout requestRootLayout,
      @NonNull TextView requestSeparator, @NonNull DetailRowBinding rowPrimary,
      @NonNull DetailRowBinding rowSecondary, @NonNull DetailRowBinding rowTertiary,
      @NonNull DetailRowBinding rowThreat, @NonNull DetailRowBinding seekInside,
      @NonNull TextView requestLazyTrailing, @NonNull TextView storyIcon,
      @NonNull LinearLayout requestControlRow, @NonNull Button btnApprove,
      @NonNull Button btnReject, @NonNull Button btnClose) {
    this.rootView = rootView;
    this.cardLayout = cardLayout;
    this.loadingIndicator = loadingIndicator;
    this.progressBar = loadingIndicator;
    this.requestRootLayout = requestRootLayout;
    this.rootLayout = requestRootLayout;
    this.requestSeparator = requestSeparator;
    this.horizontalLine = requestSeparator;
    this.rowPrimary = rowPrimary;
    this.rowSecondary = rowSecondary;
    this.rowTertiary = rowTertiary;
    this.rowThreat = rowThreat;
    this.seekInside = seekInside;
    this.requestLazyTrailing = requestLazyTrailing;
    this.btnSkip = requestLazyTrailing;
    this.storyIcon = storyIcon;
    this.requestControlRow = requestControlRow;
    this.endLayout = requestControlRow;
    this.btnApprove = btnApprove;
    this.btnNext = btnApprove;
    this.btnReject = btnReject;
    this.storyCircle = btnReject;
    this.btnClose = btnClose;
    this.nextLayout = btnClose;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQrLoginApproveBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves the missing view's id for the exception.
    missingId: {
      id = R.id.cardLayout;
      LinearLayout cardLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardLayout == null) {
        break missingId;
      }
      id = R.id.loadingIndicator;
      ProgressBar loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }
      id = R.id.requestRootLayout;
      LinearLayout requestRootLayout = ViewBindings.findChildViewById(rootView, id);
      if (requestRootLayout == null) {
        break missingId;
      }
      id = R.id.requestSeparator;
      TextView requestSeparator = ViewBindings.findChildViewById(rootView, id);
      if (requestSeparator == null) {
        break missingId;
      }
      id = R.id.rowPrimary;
      // Kept as a plain View because the row's own binding is built later, so a missing row is
      // reported by id before any row is bound.
      View rowPrimary = ViewBindings.findChildViewById(rootView, id);
      if (rowPrimary == null) {
        break missingId;
      }
      id = R.id.rowSecondary;
      View rowSecondary = ViewBindings.findChildViewById(rootView, id);
      if (rowSecondary == null) {
        break missingId;
      }
      id = R.id.rowTertiary;
      View rowTertiary = ViewBindings.findChildViewById(rootView, id);
      if (rowTertiary == null) {
        break missingId;
      }
      id = R.id.rowThreat;
      View rowThreat = ViewBindings.findChildViewById(rootView, id);
      if (rowThreat == null) {
        break missingId;
      }
      id = R.id.seekInside;
      View seekInside = ViewBindings.findChildViewById(rootView, id);
      if (seekInside == null) {
        break missingId;
      }
      id = R.id.requestLazyTrailing;
      TextView requestLazyTrailing = ViewBindings.findChildViewById(rootView, id);
      if (requestLazyTrailing == null) {
        break missingId;
      }
      id = R.id.storyIcon;
      TextView storyIcon = ViewBindings.findChildViewById(rootView, id);
      if (storyIcon == null) {
        break missingId;
      }
      id = R.id.requestControlRow;
      LinearLayout requestControlRow = ViewBindings.findChildViewById(rootView, id);
      if (requestControlRow == null) {
        break missingId;
      }
      id = R.id.btnApprove;
      // The generic result is cast to Button on assignment; a different class under btnApprove
      // throws ClassCastException rather than breaking to the message.
      Button btnApprove = ViewBindings.findChildViewById(rootView, id);
      if (btnApprove == null) {
        break missingId;
      }
      id = R.id.btnReject;
      Button btnReject = ViewBindings.findChildViewById(rootView, id);
      if (btnReject == null) {
        break missingId;
      }
      id = R.id.btnClose;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }
      // Requires a FrameLayout root; the five DetailRowBinding.bind calls run only here, after all
      // fifteen ids were found.
      return new ActivityQrLoginApproveBinding((FrameLayout) rootView, cardLayout, loadingIndicator,
          requestRootLayout, requestSeparator, DetailRowBinding.bind(rowPrimary),
          DetailRowBinding.bind(rowSecondary), DetailRowBinding.bind(rowTertiary),
          DetailRowBinding.bind(rowThreat), DetailRowBinding.bind(seekInside), requestLazyTrailing,
          storyIcon, requestControlRow, btnApprove, btnReject, btnClose);
    }
    // Resolves to package:type/entry, so a missing rowThreat gives a message ending in
    // id/rowThreat.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
