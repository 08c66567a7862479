/*
 * Holds typed references to the twenty-three views of the contact statistics layout, plus its
 * LinearLayout root. Both inflate overloads build the tree from
 * R.layout.activity_my_contacts_stats and pass it to bind, which callers may also use directly on
 * a tree they already have. bind looks each required id up in a fixed order. It stops at the first
 * absent one with a NullPointerException carrying that id's resource name. Only after every lookup
 * succeeds does it call the private constructor, so a returned binding never holds a null field.
 * Most field names differ from the ids they are bound to, so each field below states its id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import com.github.mikephil.charting.charts.LineChart;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.tm.rentedex.R;

/** The views of activity_my_contacts_stats: contact statistics of one of my listings. The names are the ones ContactsStatActivity and its state renderer (StateBindingCollector) use. */
public final class ActivityMyContactsStatsBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to LinearLayout there; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the view with id statsStatusBar, kept as a plain View.
   */
  @NonNull
  public final View extraView;

  /**
   * Holds the view with id statsBack.
   */
  @NonNull
  public final ImageView backButton;

  /**
   * Holds the NestedScrollView with id statsContent.
   */
  @NonNull
  public final NestedScrollView overlayView;

  /**
   * Holds the view with id statsContentColumn.
   */
  @NonNull
  public final LinearLayout legendContainer;

  /**
   * Holds the view with id statsProductImage.
   */
  @NonNull
  public final ImageView iconImage;

  /**
   * Holds the view with id statsProductTitle.
   */
  @NonNull
  public final TextView captionText;

  /**
   * Holds the view with id statsProductPrice.
   */
  @NonNull
  public final TextView unitText;

  /**
   * Holds the view with id statsProductSubtitle.
   */
  @NonNull
  public final TextView valueText;

  /**
   * Holds the TextView with id statsViewCount.
   */
  @NonNull
  public final TextView gridView;

  /**
   * Holds the view with id statsFavCount.
   */
  @NonNull
  public final TextView maxText;

  /**
   * Holds the view with id statsViewsHeader.
   */
  @NonNull
  public final LinearLayout playerContainer;

  /**
   * Holds the TextView with id statsViewsDates.
   */
  @NonNull
  public final TextView markerView;

  /**
   * Holds the view with id statsViewsCard.
   */
  @NonNull
  public final FrameLayout playerFrame;

  /**
   * Holds the LineChart with id statsViewsChart.
   */
  @NonNull
  public final LineChart secondaryChart;

  /**
   * Holds the view with id statsContactsHeader.
   */
  @NonNull
  public final LinearLayout headerLayout;

  /**
   * Holds the view with id statsContactsDates.
   */
  @NonNull
  public final TextView titleText;

  /**
   * Holds the view with id statsContactsCard.
   */
  @NonNull
  public final FrameLayout rootFrame;

  /**
   * Holds the LineChart with id statsContactsChart.
   */
  @NonNull
  public final LineChart chartContainer;

  /**
   * Holds the view with id statsTotalCalls.
   */
  @NonNull
  public final TextView minText;

  /**
   * Holds the view with id statsTotalSms.
   */
  @NonNull
  public final TextView totalSmsText;

  /**
   * Holds the view with id statsByPhone.
   */
  @NonNull
  public final LinearLayout timelineContainer;

  /**
   * Holds the view with id statsProgress.
   */
  @NonNull
  public final ProgressBar progressBar;

  /**
   * Holds the LinearLayout with id statsRetry.
   */
  @NonNull
  public final LinearLayout controlsLayout;

  /**
   * Only stores what bind already resolved; it checks nothing itself.
   */
  private ActivityMyContactsStatsBinding(@NonNull LinearLayout rootView, @NonNull View extraView, @NonNull ImageView backButton, @NonNull NestedScrollView overlayView, @NonNull LinearLayout legendContainer, @NonNull ImageView iconImage, @NonNull TextView captionText, @NonNull TextView unitText, @NonNull TextView valueText, @NonNull TextView gridView, @NonNull TextView maxText, @NonNull LinearLayout playerContainer, @NonNull TextView markerView, @NonNull FrameLayout playerFrame, @NonNull LineChart secondaryChart, @NonNull LinearLayout headerLayout, @NonNull TextView titleText, @NonNull FrameLayout rootFrame, @NonNull LineChart chartContainer, @NonNull TextView minText, @NonNull TextView totalSmsText, @NonNull LinearLayout timelineContainer, @NonNull ProgressBar progressBar, @NonNull LinearLayout controlsLayout) {
    this.rootView = rootView;
    this.extraView = extraView;
    this.backButton = backButton;
    this.overlayView = overlayView;
    this.legendContainer = legendContainer;
    this.iconImage = iconImage;
    this.captionText = captionText;
    this.unitText = unitText;
    this.valueText = valueText;
    this.gridView = gridView;
    this.maxText = maxText;
    this.playerContainer = playerContainer;
    this.markerView = markerView;
    this.playerFrame = playerFrame;
    this.secondaryChart = secondaryChart;
    this.headerLayout = headerLayout;
    this.titleText = titleText;
    this.rootFrame = rootFrame;
    this.chartContainer = chartContainer;
    this.minText = minText;
    this.totalSmsText = totalSmsText;
    this.timelineContainer = timelineContainer;
    this.progressBar = progressBar;
    this.controlsLayout = controlsLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyContactsStatsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is left unattached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyContactsStatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; a given parent only shapes root's layout params.
    // attachToParent true therefore requires a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.activity_my_contacts_stats, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after any attach, so a failed bind leaves root already added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityMyContactsStatsBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so that, after any break, it names the lookup that failed.
    int id;
    missingId: {
      id = R.id.statsStatusBar;
      // The generic lookup infers each local's type; a view of another type under that id would
      // fail with a ClassCastException, not the missing-view error.
      View extraView = ViewBindings.findChildViewById(rootView, id);
      if (extraView == null) {
        break missingId;
      }

      id = R.id.statsBack;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.statsContent;
      NestedScrollView overlayView = ViewBindings.findChildViewById(rootView, id);
      if (overlayView == null) {
        break missingId;
      }

      id = R.id.statsContentColumn;
      LinearLayout legendContainer = ViewBindings.findChildViewById(rootView, id);
      if (legendContainer == null) {
        break missingId;
      }

      id = R.id.statsProductImage;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.statsProductTitle;
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = R.id.statsProductPrice;
      TextView unitText = ViewBindings.findChildViewById(rootView, id);
      if (unitText == null) {
        break missingId;
      }

      id = R.id.statsProductSubtitle;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.statsViewCount;
      TextView gridView = ViewBindings.findChildViewById(rootView, id);
      if (gridView == null) {
        break missingId;
      }

      id = R.id.statsFavCount;
      TextView maxText = ViewBindings.findChildViewById(rootView, id);
      if (maxText == null) {
        break missingId;
      }

      id = R.id.statsViewsHeader;
      LinearLayout playerContainer = ViewBindings.findChildViewById(rootView, id);
      if (playerContainer == null) {
        break missingId;
      }

      id = R.id.statsViewsDates;
      TextView markerView = ViewBindings.findChildViewById(rootView, id);
      if (markerView == null) {
        break missingId;
      }

      id = R.id.statsViewsCard;
      FrameLayout playerFrame = ViewBindings.findChildViewById(rootView, id);
      if (playerFrame == null) {
        break missingId;
      }

      id = R.id.statsViewsChart;
      LineChart secondaryChart = ViewBindings.findChildViewById(rootView, id);
      if (secondaryChart == null) {
        break missingId;
      }

      id = R.id.statsContactsHeader;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.statsContactsDates;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.statsContactsCard;
      FrameLayout rootFrame = ViewBindings.findChildViewById(rootView, id);
      if (rootFrame == null) {
        break missingId;
      }

      id = R.id.statsContactsChart;
      LineChart chartContainer = ViewBindings.findChildViewById(rootView, id);
      if (chartContainer == null) {
        break missingId;
      }

      id = R.id.statsTotalCalls;
      TextView minText = ViewBindings.findChildViewById(rootView, id);
      if (minText == null) {
        break missingId;
      }

      id = R.id.statsTotalSms;
      TextView totalSmsText = ViewBindings.findChildViewById(rootView, id);
      if (totalSmsText == null) {
        break missingId;
      }

      id = R.id.statsByPhone;
      LinearLayout timelineContainer = ViewBindings.findChildViewById(rootView, id);
      if (timelineContainer == null) {
        break missingId;
      }

      id = R.id.statsProgress;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.statsRetry;
      LinearLayout controlsLayout = ViewBindings.findChildViewById(rootView, id);
      if (controlsLayout == null) {
        break missingId;
      }

      // Reached only when all twenty-three lookups succeed.
      return new ActivityMyContactsStatsBinding((LinearLayout) rootView, extraView, backButton, overlayView, legendContainer, iconImage, captionText, unitText, valueText, gridView, maxText, playerContainer, markerView, playerFrame, secondaryChart, headerLayout, titleText, rootFrame, chartContainer, minText, totalSmsText, timelineContainer, progressBar, controlsLayout);
    }
    // For example, if only statsRetry is absent, twenty-two lookups pass, id holds
    // R.id.statsRetry, and the message ends in "<package>:id/statsRetry". Any later absent id goes
    // unreported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
