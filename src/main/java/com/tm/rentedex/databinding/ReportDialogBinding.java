/*
 * Binds the report_dialog layout: a LinearLayout root holding a RadioGroup, four RadioButtons and
 * an EditText, each exposed as a final public field. A binding comes either from inflate, which
 * creates the view tree and passes it to bind, or from bind called on an existing tree. bind
 * resolves the six children one after another. It either returns a fully populated binding or
 * throws a NullPointerException naming the first id it could not find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tm.rentedex.R;

public final class ReportDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton noCommunicationReport;

  @NonNull
  public final RadioButton notRealProductReport;

  @NonNull
  public final RadioButton otherReport;

  @NonNull
  public final EditText otherReportReason;

  @NonNull
  public final RadioButton productSoldReport;

  @NonNull
  public final RadioGroup radiogroupReport;

  private ReportDialogBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton noCommunicationReport, @NonNull RadioButton notRealProductReport,
      @NonNull RadioButton otherReport, @NonNull EditText otherReportReason,
      @NonNull RadioButton productSoldReport, @NonNull RadioGroup radiogroupReport) {
    this.rootView = rootView;
    this.noCommunicationReport = noCommunicationReport;
    this.notRealProductReport = notRealProductReport;
    this.otherReport = otherReport;
    this.otherReportReason = otherReportReason;
    this.productSoldReport = productSoldReport;
    this.radiogroupReport = radiogroupReport;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached tree: no parent is given and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and then calling addView keeps root as the dialog's own
    // LinearLayout. With true, the inflater would return the parent. The parent is passed only so
    // that its layout params are applied.
    View root = inflater.inflate(R.layout.report_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportDialogBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Lookups run in field order, and the block breaks on the first null. So a tree lacking both
    // no_communication_report and other_report fails on no_communication_report, and the later ids
    // are never searched.
    missingId: {
      id = R.id.no_communication_report;
      RadioButton noCommunicationReport = ViewBindings.findChildViewById(rootView, id);
      if (noCommunicationReport == null) {
        break missingId;
      }

      id = R.id.not_real_product_report;
      RadioButton notRealProductReport = ViewBindings.findChildViewById(rootView, id);
      if (notRealProductReport == null) {
        break missingId;
      }

      id = R.id.other_report;
      RadioButton otherReport = ViewBindings.findChildViewById(rootView, id);
      if (otherReport == null) {
        break missingId;
      }

      id = R.id.other_report_reason;
      EditText otherReportReason = ViewBindings.findChildViewById(rootView, id);
      if (otherReportReason == null) {
        break missingId;
      }

      id = R.id.product_sold_report;
      RadioButton productSoldReport = ViewBindings.findChildViewById(rootView, id);
      if (productSoldReport == null) {
        break missingId;
      }

      id = R.id.radiogroupReport;
      RadioGroup radiogroupReport = ViewBindings.findChildViewById(rootView, id);
      if (radiogroupReport == null) {
        break missingId;
      }

      // Reached only after all six children are found; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new ReportDialogBinding((LinearLayout) rootView, noCommunicationReport,
          notRealProductReport, otherReport, otherReportReason, productSoldReport,
          radiogroupReport);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
