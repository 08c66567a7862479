/*
 * Applies values from the notification flows to the notification screen, with the work chosen by
 * mode. In mode 0, each NotificationChipState becomes rows grouped under today, yesterday, week
 * and older headers; the rows go to the fragment's adapter, and the loading, refresh and
 * empty-error views are set to match. In any other mode, a NotificationPageFailure becomes a short
 * toast, but only when its key matches the event type on screen. Mode 0 returns early when the
 * fragment has no binding, so nothing is rendered while the view is gone.
 */
package com.tm.rentedex.notification

import android.view.View
import android.widget.Toast
import com.tm.rentedex.R
import kotlinx.coroutines.flow.FlowCollector
import java.util.Calendar
import java.util.concurrent.TimeUnit

/** Mode 0 renders notification list states; any other mode shows toasts for page failures. */
class NotificationUiCollector(
  private val fragment: NotificationFragment,
  private val mode: Int
) : FlowCollector<Any?> {
  override suspend fun emit(value: Any?) {
    when (mode) {
      0 -> {
        // A mode-0 collector must receive NotificationChipState values; any other type makes this
        // cast throw.
        val chipState = value as NotificationChipState
        val binding = fragment.binding ?: return
        val items = chipState.items
        // Midnight at the start of today in the device time zone; each item's date is also cut to
        // midnight, so the difference counts whole calendar days.
        val todayCal = Calendar.getInstance().apply {
          set(Calendar.HOUR_OF_DAY, 0)
          set(Calendar.MINUTE, 0)
          set(Calendar.SECOND, 0)
          set(Calendar.MILLISECOND, 0)
        }
        var hasToday = false
        var hasYesterday = false
        var hasWeek = false
        var hasOlder = false
        val rows = ArrayList<ListItem>()
        for (item in items) {
          val createdAt = item.createdAtMillis
          // Items with no timestamp go under the older header.
          var group = R.string.notification_group_older
          if (createdAt != null) {
            val date = Calendar.getInstance().apply {
              timeInMillis = createdAt
              set(Calendar.HOUR_OF_DAY, 0)
              set(Calendar.MINUTE, 0)
              set(Calendar.SECOND, 0)
              set(Calendar.MILLISECOND, 0)
            }
            // The conversion truncates toward zero: an item from yesterday at 23:00 is cut to
            // yesterday's midnight, giving 24 hours and so 1 day. A timestamp on a later day than
            // today gives a negative count and falls to older.
            val days = TimeUnit.DAYS.convert(
              todayCal.timeInMillis - date.timeInMillis,
              TimeUnit.MILLISECONDS
            )
            group = when {
              days == 0L -> R.string.notification_group_today
              days == 1L -> R.string.notification_group_yesterday
              // Days 2 to 6 before today count as the week group, so anything 7 or more days back
              // is older.
              days > 1L && days <= 6L -> R.string.notification_group_week
              else -> R.string.notification_group_older
            }
          }
          // Each header is added once, before the first item of its group in the order given.
          // Items are not reordered, so if a group's items are not next to each other in the
          // input, later ones follow other groups' rows without a new header.
          if (group == R.string.notification_group_today) {
            if (!hasToday) {
              hasToday = true
              rows.add(HeaderItem(group))
            }
          } else if (group == R.string.notification_group_yesterday) {
            if (!hasYesterday) {
              hasYesterday = true
              rows.add(HeaderItem(group))
            }
          } else if (group == R.string.notification_group_week) {
            if (!hasWeek) {
              hasWeek = true
              rows.add(HeaderItem(group))
            }
          } else {
            if (!hasOlder) {
              hasOlder = true
              rows.add(HeaderItem(group))
            }
          }
          // A divider is drawn only between two consecutive notifications
          val showDivider = rows.lastOrNull() is ItemWithDivider
          rows.add(ItemWithDivider(item, showDivider = showDivider))
        }
        val error = chipState.error
        // The empty-error view needs both an error and no items. An empty list without an error
        // just shows the empty list container, and an error that arrives with items still lists
        // them.
        val showEmpty = error != null && items.isEmpty()
        fragment.adapter.submitList(rows)
        binding.containerFrame.visibility = if (showEmpty) View.GONE else View.VISIBLE
        val loading = chipState.loading
        // The centered bar covers a load with nothing listed yet; once items exist, loading shows
        // as the pull-to-refresh spinner instead.
        binding.loadingBar.visibility =
          if (loading && items.isEmpty() && !showEmpty) View.VISIBLE else View.GONE
        binding.refreshLayout.isRefreshing = loading && items.isNotEmpty()
        binding.rootLayout.visibility = if (showEmpty) View.VISIBLE else View.GONE
        if (showEmpty) {
          val binding2 = fragment.binding
          if (binding2 != null) {
            val message = binding2.primaryText
            val title = binding2.titleText
            val icon = binding2.iconImage
            val networkImage = binding2.thumbImage
            val container = binding2.rootLayout
            val codeText = binding2.secondaryText
            // Network errors show the network image with no background and hide the code line;
            // other errors show the icon on the code shape background.
            if (error != null && error.network) {
              container.background = null
              networkImage.visibility = View.VISIBLE
              icon.visibility = View.GONE
              title.setText(R.string.notification_empty_network_description)
              message.setText(R.string.notification_empty_network_primary)
              codeText.visibility = View.GONE
            } else {
              container.setBackgroundResource(R.drawable.shape_code)
              networkImage.visibility = View.GONE
              icon.visibility = View.VISIBLE
              title.setText(R.string.notification_empty_description)
              message.setText(R.string.notification_empty_primary)
              // A code that is null or only whitespace hides the code line; a code such as " 500 "
              // is trimmed to "500" and inserted into the notification_error_with_code text.
              val code = error?.code?.trim() ?: ""
              codeText.visibility = if (code.isNotEmpty()) View.VISIBLE else View.GONE
              if (code.isNotEmpty()) {
                codeText.text = fragment.getString(R.string.notification_error_with_code, code)
              }
            }
          }
        }
      }
      else -> {
        val failure = value as NotificationPageFailure
        // Blank or null event types are normalised to "", the same key form used when the list
        // states are looked up.
        val currentEventType = fragment.eventType?.takeIf { !it.isBlank() } ?: ""
        // Only failures of the event type on screen are reported
        if (failure.key != currentEventType) {
          return
        }
        // Network failures use the no-internet text; every other failure uses the generic message.
        val messageRes = if (failure.network) R.string.error_no_internet else R.string.notification_error_generic
        Toast.makeText(fragment.requireContext(), messageRes, Toast.LENGTH_SHORT).show()
      }
    }
  }
}
