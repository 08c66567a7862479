/*
 * Renders UI state objects from a flow onto one of two screens, chosen by the mode fixed at
 * construction. Mode 0 casts the target and each value to the market price types, and any other
 * mode casts them to the contacts statistics types, so a mismatched target or value throws
 * ClassCastException on the first emit. Each emit rewrites view visibility and text from the
 * state, clears and re-inflates the dynamic rows, and in the contacts mode refills two line
 * charts. Equality and hashing go through a BoundState built from the target, its activity class
 * and a signature string. Because emit touches views, the flow must be collected on the main
 * thread.
 */
package com.tm.rentedex.carProduct.marketPrice

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import chartdata.ChartPoint
import chartdata.LineChartData
import chartdata.LineSeries
import com.tm.rentedex.utils.AlertPositiveClickListener
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.data.LineDataSet
import com.bumptech.glide.Glide
import com.tm.rentedex.BaseLocalizedActivity
import com.tm.rentedex.R
import com.tm.rentedex.myProducts.common.stats.ContactsStatActivity
import com.tm.rentedex.myProducts.common.stats.ContactsStatUiState
import dialogs.AlertDialogBuilder
import kotlin.jvm.internal.FunctionAdapter
import kotlinx.coroutines.flow.FlowCollector
import androidx.viewbinding.ViewBindings

/**
 * Collects UI states and forwards them to the `bindState` of either
 * [MarketPriceActivity] (mode 0) or [ContactsStatActivity] (any other mode).
 */
class StateBindingCollector(
    val target: BaseLocalizedActivity,
    val mode: Int
) : FlowCollector<Any?>, FunctionAdapter {

    /**
     * A new BoundState is built on each call. Because it is a data class, delegates from two
     * collectors holding the same activity in the same mode compare equal, which equals and
     * hashCode below depend on. The cast fails with ClassCastException if the target's type does
     * not match the mode.
     */
    override fun getFunctionDelegate(): Function<*> =
        when (mode) {
            0 -> BoundState(
                target as MarketPriceActivity,
                MarketPriceActivity::class.java,
                "bindState(Lcom/tm/rentedex/carProduct/marketPrice/MarketPriceUiState;)V"
            )

            else -> BoundState(
                target as ContactsStatActivity,
                ContactsStatActivity::class.java,
                "bindState(Lcom/tm/rentedex/myProducts/common/stats/ContactsStatUiState;)V"
            )
        }

    /**
     * Renders one state by writing to the activity's binding views directly, with no diffing.
     * Every view the state controls is set on each call, so a state fully replaces what the
     * previous state showed.
     */
    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {
                val state = value as MarketPriceUiState
                val activity = target as MarketPriceActivity
                val apiError = state.apiError
                // An error message takes priority only until activity.initialized becomes true.
                // The first state with a non-blank apiError shows the dialog and skips all view
                // updates. Later states with an error fall through to normal rendering, so the
                // dialog appears at most once per activity instance.
                if (!apiError.isNullOrBlank() && !activity.initialized) {
                    activity.initialized = true
                    val dialog = AlertDialogBuilder(activity)
                    dialog.setTitle(R.string.error)
                    dialog.a.g = apiError
                    val positiveBuilder = dialog.setPositiveButton(R.string.ok, AlertPositiveClickListener(1, activity))
                    positiveBuilder.a.n = MarketPriceDismissListener(0, activity)
                    positiveBuilder.f()
                } else {
                    // Loading overrides everything else. For example, with isLoading true, error
                    // true and a non-null page, only loadingBar is visible, and headerLayout and
                    // scrollView are gone.
                    val isLoading = state.isLoading
                    activity.binding.loadingBar.visibility = if (isLoading) View.VISIBLE else View.GONE
                    activity.binding.headerLayout.visibility =
                        if (state.error && !isLoading) View.VISIBLE else View.GONE
                    val page = state.page
                    activity.binding.scrollView.visibility =
                        if (page != null && !isLoading) View.VISIBLE else View.GONE
                    // The page is bound even while loading, so its content is already in place
                    // when a later state hides the loading bar and shows scrollView.
                    if (page != null) {
                        val current = page.current
                        val showCard = current != null
                        activity.binding.subtitleText.visibility =
                            if (showCard) View.VISIBLE else View.GONE
                        activity.binding.container.visibility =
                            if (showCard) View.VISIBLE else View.GONE
                        if (current != null) {
                            activity.binding.statusText.text = current.priceText
                            // Falls back to page.fallbackMessage when the current diff label is
                            // null or blank. For example, diffLabel "" with fallbackMessage "No
                            // data" shows "No data". If both are blank, diffText is null and
                            // titleText is hidden.
                            val diffText = current.diffLabel?.takeIf { !it.isBlank() }
                                ?: page.fallbackMessage?.takeIf { !it.isBlank() }
                            activity.binding.titleText.visibility =
                                if (diffText != null && !diffText.isBlank()) {
                                    View.VISIBLE
                                } else {
                                    View.GONE
                                }
                            activity.binding.titleText.text = diffText
                            // The colour is chosen from current.diffLabel, not diffText, so a
                            // fallback message is always gray. Only the exact, case-sensitive "UP"
                            // gives red; any other direction, including null, gives green.
                            if (!current.diffLabel.isNullOrBlank()) {
                                val color = ContextCompat.getColor(
                                    activity,
                                    if (current.diffDirection == "UP") {
                                        R.color.red
                                    } else {
                                        R.color.green
                                    }
                                )
                                activity.binding.titleText.setTextColor(color)
                            } else {
                                val color = ContextCompat.getColor(activity, R.color.gray)
                                activity.binding.titleText.setTextColor(color)
                            }
                            val imageUrl = current.imageUrl
                            // Glide uses empty1 both as the placeholder and on load failure. A
                            // null or blank URL sets empty1 directly, which also replaces any
                            // image left from an earlier state.
                            if (!imageUrl.isNullOrBlank()) {
                                val placeholder =
                                    Glide.with(activity.binding.iconImage).load(imageUrl)
                                        .placeholder(R.drawable.empty1)
                                        .error(R.drawable.empty1)
                                placeholder.into(activity.binding.iconImage)
                            } else {
                                activity.binding.iconImage.setImageResource(R.drawable.empty1)
                            }
                        }
                        val similar = page.similar
                        // A null similar block hides its caption and info views. When it is
                        // present, each optional text inside it is shown only if it is non-blank.
                        val hasSimilar = similar != null
                        activity.binding.captionText.visibility =
                            if (hasSimilar) View.VISIBLE else View.GONE
                        activity.binding.infoLayout.visibility =
                            if (hasSimilar) View.VISIBLE else View.GONE
                        // Without similar data, only bottomLayout is hidden here. captionText and
                        // infoLayout were already hidden above.
                        if (similar == null) {
                            activity.binding.bottomLayout.visibility = View.GONE
                        } else {
                            activity.binding.secondaryText.text = similar.name
                            // Each optional field is turned into null when blank. Its text is
                            // still assigned, so a null clears text left from a previous state.
                            val countText = similar.sampleCountText?.takeIf { !it.isBlank() }
                            activity.binding.primaryText.visibility =
                                if (countText != null) View.VISIBLE else View.GONE
                            activity.binding.primaryText.text = countText
                            val note = similar.note?.takeIf { !it.isBlank() }
                            activity.binding.sideLayout.visibility =
                                if (note != null) View.VISIBLE else View.GONE
                            activity.binding.countText.text = note
                            val priceText = similar.priceText?.takeIf { !it.isBlank() }
                            // One price value controls three views together: divider, emptyText
                            // and extraText are shown or hidden as a group.
                            activity.binding.divider.visibility =
                                if (priceText != null) View.VISIBLE else View.GONE
                            activity.binding.emptyText.visibility =
                                if (priceText != null) View.VISIBLE else View.GONE
                            activity.binding.extraText.visibility =
                                if (priceText != null) View.VISIBLE else View.GONE
                            activity.binding.extraText.text = priceText
                            val message = similar.message?.takeIf { !it.isBlank() }
                            activity.binding.bottomLayout.visibility =
                                if (message != null) View.VISIBLE else View.GONE
                            activity.binding.durationText.text = message
                            val brandImageUrl = similar.brandImageUrl
                            // Unlike iconImage, the thumbnail is hidden when there is no brand
                            // image instead of showing the placeholder.
                            if (!brandImageUrl.isNullOrBlank()) {
                                activity.binding.thumbnail.visibility = View.VISIBLE
                                val placeholder =
                                    Glide.with(activity.binding.thumbnail).load(brandImageUrl)
                                        .placeholder(R.drawable.empty1)
                                        .error(R.drawable.empty1)
                                placeholder.into(activity.binding.thumbnail)
                            } else {
                                activity.binding.thumbnail.visibility = View.GONE
                            }
                        }
                        // Clearing first keeps repeated emits from piling up duplicate rows. It
                        // runs even when helperGroups is empty, so old rows disappear.
                        activity.binding.contentLayout.removeAllViews()
                        val helperGroups = page.helperGroups
                        activity.binding.contentLayout.visibility =
                            if (helperGroups.isNotEmpty()) View.VISIBLE else View.GONE
                        if (helperGroups.isNotEmpty()) {
                            val inflater = LayoutInflater.from(activity)
                            // Each group adds one header view and then one row per value. For
                            // example, groups with 3 values and 1 value add 2 headers and 4 rows,
                            // for 6 children.
                            helperGroups.forEach { group ->
                                val titleView = (inflater.inflate(
                                    R.layout.item_section_header,
                                    activity.binding.contentLayout,
                                    false
                                ) ?: throw NullPointerException("rootView")) as TextView
                                titleView.text = group.title
                                activity.binding.contentLayout.addView(titleView)
                                group.values.forEach { helperValue ->
                                    val rowView = inflater.inflate(
                                        R.layout.item_section_value,
                                        activity.binding.contentLayout,
                                        false
                                    )
                                    // The row must contain both TextViews. If an ID is missing, a
                                    // NullPointerException is thrown that names the resource,
                                    // which stops the whole emit.
                                    val nameView = ViewBindings.findChildViewById<View>(rowView, R.id.secondaryText) as TextView?
                                        ?: throw NullPointerException("Missing required view with ID: ${rowView.resources.getResourceName(R.id.secondaryText)}")
                                    val priceView = ViewBindings.findChildViewById<View>(rowView, R.id.primaryText) as TextView?
                                        ?: throw NullPointerException("Missing required view with ID: ${rowView.resources.getResourceName(R.id.primaryText)}")
                                    val rowLayout = rowView as LinearLayout
                                    nameView.text = helperValue.name
                                    val diffLabel = helperValue.diffLabel?.takeIf { !it.isBlank() }
                                    val priceText = helperValue.priceText
                                    // With a diff label, the two parts are coloured separately.
                                    // For example, "+5%" and "1 000" give "+5%  1 000" (10 chars):
                                    // range 0–3 is red or green by direction, and range 3–10,
                                    // which includes the two spaces, is grayTXT.
                                    val displayedPrice: CharSequence? =
                                        if (diffLabel == null) {
                                            priceText
                                        } else {
                                            val combined = diffLabel + "  " + priceText
                                            SpannableString(combined).also { span ->
                                                span.setSpan(
                                                    ForegroundColorSpan(
                                                        ContextCompat.getColor(
                                                            activity,
                                                            if (helperValue.diffDirection == "UP") {
                                                                R.color.red
                                                            } else {
                                                                R.color.green
                                                            }
                                                        )
                                                    ),
                                                    0,
                                                    diffLabel.length,
                                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                                )
                                                span.setSpan(
                                                    ForegroundColorSpan(
                                                        ContextCompat.getColor(activity, R.color.grayTXT)
                                                    ),
                                                    diffLabel.length,
                                                    combined.length,
                                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                                )
                                            }
                                        }
                                    // Without a diff label, the plain price text keeps the row
                                    // layout's own text colour.
                                    priceView.text = displayedPrice
                                    activity.binding.contentLayout.addView(rowLayout)
                                }
                            }
                        }
                        // A null or blank note hides bodyText and clears its text.
                        val note = page.note?.takeIf { !it.isBlank() }
                        activity.binding.bodyText.visibility =
                            if (note != null) View.VISIBLE else View.GONE
                        activity.binding.bodyText.text = note
                    }
                }
            }

            else -> {
                // This mode has no error dialog. Loading, error and page visibility follow the
                // same rules as mode 0, with progressBar, controlsLayout and overlayView.
                val state = value as ContactsStatUiState
                val activity = target as ContactsStatActivity
                activity.binding.progressBar.visibility =
                    if (state.isLoading) View.VISIBLE else View.GONE
                val isLoading = state.isLoading
                activity.binding.controlsLayout.visibility =
                    if (state.error && !isLoading) View.VISIBLE else View.GONE
                val page = state.page
                (activity.binding.overlayView as NestedScrollView).visibility =
                    if (page != null && !isLoading) View.VISIBLE else View.GONE
                // All content below is rebuilt only when a page exists. Without a page, views keep
                // whatever an earlier state put there, hidden behind the gone overlay.
                if (page != null) {
                    (activity.binding.minText as TextView).text = page.totalCalls
                    (activity.binding.totalSmsText as TextView).text = page.totalSms
                    (activity.binding.timelineContainer as LinearLayout).removeAllViews()
                    // Rows in timelineContainer are rebuilt from scratch on each emit, one per
                    // phone, after clearing the old ones.
                    val inflaterz = LayoutInflater.from(activity)
                    for (phone in page.phones) {
                        val rowView = inflaterz.inflate(
                            R.layout.layout_marker_view,
                            activity.binding.timelineContainer as LinearLayout,
                            false
                        )
                        // Each of the four TextViews must exist in layout_marker_view; a missing
                        // one throws a NullPointerException naming the ID.
                        val callsView = ViewBindings.findChildViewById<View>(rowView, R.id.unknownText) as TextView?
                            ?: throw NullPointerException("Missing required view with ID: ${rowView.resources.getResourceName(R.id.unknownText)}")
                        val mainLabelView = ViewBindings.findChildViewById<View>(rowView, R.id.sameSideForAllTickText) as TextView?
                            ?: throw NullPointerException("Missing required view with ID: ${rowView.resources.getResourceName(R.id.sameSideForAllTickText)}")
                        val phoneView = ViewBindings.findChildViewById<View>(rowView, R.id.titleAxisLeftText) as TextView?
                            ?: throw NullPointerException("Missing required view with ID: ${rowView.resources.getResourceName(R.id.titleAxisLeftText)}")
                        val smsView = ViewBindings.findChildViewById<View>(rowView, R.id.titleAxisRightText) as TextView?
                            ?: throw NullPointerException("Missing required view with ID: ${rowView.resources.getResourceName(R.id.titleAxisRightText)}")
                        val rowLayout = rowView as LinearLayout
                        // Only digits are kept for formatting, so separators such as spaces,
                        // dashes or brackets do not affect the grouping.
                        var normalizedPhone = phone.phone
                        val digitsBuilder = StringBuilder()
                        for (digit in normalizedPhone) {
                            if (Character.isDigit(digit)) {
                                digitsBuilder.append(digit)
                            }
                        }
                        val phoneDigits = digitsBuilder.toString()
                        // Formats the first 11 digits as "+XXX XX XX XX XX"
                        if (phoneDigits.length >= 11) {
                            val group1 = phoneDigits.substring(0, 3)
                            val group2 = phoneDigits.substring(3, 5)
                            val group3 = phoneDigits.substring(5, 7)
                            val group4 = phoneDigits.substring(7, 9)
                            val group5 = phoneDigits.substring(9, 11)
                            val formattedPhone = buildString {
                                append("+")
                                append(group1)
                                append(" ")
                                append(group2)
                                append(" ")
                                append(group3)
                                append(" ")
                                append(group4)
                                append(" ")
                                append(group5)
                            }
                            normalizedPhone = formattedPhone
                        }
                        phoneView.text = normalizedPhone
                        // The label is a string resource picked by isMain, so it follows the app's
                        // locale.
                        mainLabelView.setText(
                            if (phone.isMain) R.string.main else R.string.notMain
                        )
                        // Counts are shown as plain numbers with no grouping or formatting.
                        callsView.text = phone.calls.toString()
                        smsView.text = phone.sms.toString()
                        (activity.binding.timelineContainer as LinearLayout).addView(rowLayout)
                    }
                    val viewSeries = page.viewSeries
                    // An empty view series hides both playerContainer and playerFrame and leaves
                    // secondaryChart untouched.
                    val showViewChart = viewSeries.isNotEmpty()
                    (activity.binding.playerContainer as LinearLayout).visibility =
                        if (showViewChart) View.VISIBLE else View.GONE
                    activity.binding.playerFrame.visibility =
                        if (showViewChart) View.VISIBLE else View.GONE
                    // The same dateRange is the caption for both charts, on markerView here and on
                    // titleText below.
                    val dateRange = page.dateRange
                    if (showViewChart) {
                        (activity.binding.markerView as TextView).text = dateRange
                        // The x value of each point is its list index, so label i and point i come
                        // from the same element. For example, three elements give x values 0, 1
                        // and 2.
                        val labels = viewSeries.map { it.dateLabel }.toTypedArray()
                        // 10 is only the initial capacity; the list grows for longer series.
                        val entries = ArrayList<ChartPoint>(10)
                        for (index in viewSeries.indices) {
                            entries.add(
                                ChartPoint(
                                    index.toFloat(),
                                    viewSeries[index].value
                                )
                            )
                        }
                        val dataSet = LineSeries("", entries)
                        dataSet.setColor(ContextCompat.getColor(activity, R.color.purple_200))
                        dataSet.applyDefaultStyle()
                        dataSet.drawCirclesEnabled = false
                        dataSet.drawCircleHoleEnabled = false
                        dataSet.drawValuesEnabled = false
                        dataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER)
                        // The chart is configured with the labels before data is set. The contact
                        // chart passes true where this call passes false.
                        activity.configureChart(
                            activity.binding.secondaryChart as LineChart,
                            labels,
                            false
                        )
                        // After setData, notifyDataSetChanged and invalidate make the
                        // MPAndroidChart view recompute its ranges and redraw; without them, the
                        // old data may stay on screen.
                        val lineData = LineChartData(dataSet)
                        (activity.binding.secondaryChart as LineChart).setData(lineData)
                        (activity.binding.secondaryChart as LineChart).notifyDataSetChanged()
                        (activity.binding.secondaryChart as LineChart).invalidate()
                    }
                    val contactSeries = page.contactSeries
                    // The flag is true when contactSeries is non-empty, and then headerLayout and
                    // rootFrame are shown.
                    val hideContactSummary = contactSeries.isNotEmpty()
                    activity.binding.headerLayout.visibility =
                        if (hideContactSummary) View.VISIBLE else View.GONE
                    activity.binding.rootFrame.visibility =
                        if (hideContactSummary) View.VISIBLE else View.GONE
                    if (hideContactSummary) {
                        activity.binding.titleText.text = dateRange
                        val labels = contactSeries.map { it.dateLabel }.toTypedArray()
                        // Calls and SMS points share the same x indices, so both lines line up
                        // against the one label array.
                        val callEntries = ArrayList<ChartPoint>(10)
                        for (index in contactSeries.indices) {
                            callEntries.add(
                                ChartPoint(
                                    index.toFloat(),
                                    contactSeries[index].calls
                                )
                            )
                        }

                        val smsEntries = ArrayList<ChartPoint>(10)
                        for (index in contactSeries.indices) {
                            smsEntries.add(
                                ChartPoint(
                                    index.toFloat(),
                                    contactSeries[index].sms
                                )
                            )
                        }
                        // Legend names come from string resources. The SMS line is dashed and uses
                        // a different colour so the two series can be told apart.
                        val callDataSet = LineSeries(activity.getString(R.string.calls), callEntries)
                        callDataSet.setColor(ContextCompat.getColor(activity, R.color.green))
                        callDataSet.applyDefaultStyle()
                        callDataSet.drawCirclesEnabled = false
                        callDataSet.drawValuesEnabled = false
                        callDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER)
                        val smsDataSet = LineSeries(activity.getString(R.string.sms), smsEntries)
                        smsDataSet.setColor(ContextCompat.getColor(activity, R.color.purple_500))
                        smsDataSet.applyDefaultStyle()
                        smsDataSet.enableDashedLine(10.0f, 5.0f, 0.0f)
                        smsDataSet.drawCirclesEnabled = false
                        smsDataSet.drawValuesEnabled = false
                        smsDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER)
                        activity.configureChart(
                            activity.binding.chartContainer as LineChart,
                            labels,
                            true
                        )
                        (activity.binding.chartContainer as LineChart).getLegend().setForm(Legend.LegendForm.LINE)
                        (activity.binding.chartContainer as LineChart).getLegend().textColor =
                            ContextCompat.getColor(activity, R.color.gray)
                        (activity.binding.chartContainer as LineChart).setExtraLeftOffset(5.0f)
                        (activity.binding.chartContainer as LineChart).setExtraTopOffset(0.0f)
                        (activity.binding.chartContainer as LineChart).setExtraRightOffset(0.0f)
                        (activity.binding.chartContainer as LineChart).setExtraBottomOffset(10.0f)
                        // Both series go into one data object, so they are drawn together on
                        // chartContainer.
                        val lineData2 = LineChartData(callDataSet, smsDataSet)
                        (activity.binding.chartContainer as LineChart).setData(lineData2)
                        (activity.binding.chartContainer as LineChart).notifyDataSetChanged()
                        (activity.binding.chartContainer as LineChart).invalidate()
                    }
                }
            }
        }
    }

    /**
     * Equality ignores the collector's class and compares only function delegates, so any
     * FlowCollector that is also a FunctionAdapter with an equal delegate counts as equal.
     */
    override fun equals(other: Any?): Boolean =
        other is FlowCollector<*> && other is FunctionAdapter && functionDelegate == other.functionDelegate

    /**
     * Derived from the same delegate as equals, so equal collectors always have equal hash codes.
     */
    override fun hashCode(): Int = functionDelegate.hashCode()
}

/**
 * What a collector forwards to: the screen and the signature of its state binder. Two collectors
 * of the same screen and state type are equal.
 */
private data class BoundState(val receiver: Any, val owner: Class<*>, val signature: String) : Function<Unit>
