/*
 * Hand-written binding for the devices screen. inflate builds the layout with no parent and finds
 * each view by id. It binds the current-device row with DeviceItemBinding.bind, so that row comes
 * from the layout rather than being inflated. Arguments are positional and must follow the field
 * order.
 */
package com.tm.rentedex.user

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import com.tm.rentedex.R

/** Views of the devices screen (layout activity_user_devices). */
class UserDevicesBinding(
    val root: LinearLayout,
    val topInsetView: View,
    val scrollView: ScrollView,
    val backButton: ImageButton,
    val menuButton: ImageButton,
    val scanButton: TextView,
    val logoutAllButton: TextView,
    val progress: ProgressBar,
    val currentDeviceContainer: LinearLayout,
    val currentDevice: DeviceItemBinding,
    val devicesContainer: LinearLayout,
    val noDevicesText: TextView,
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): UserDevicesBinding {
            // The layout's root must be a LinearLayout, or this cast throws ClassCastException.
            val root = inflater.inflate(R.layout.activity_user_devices, null, false) as LinearLayout
            // A missing id yields null, which fails Kotlin's non-null parameter check when the
            // binding is built.
            return UserDevicesBinding(
                root,
                root.findViewById(R.id.devices_top_inset),
                root.findViewById(R.id.devices_scroll),
                root.findViewById(R.id.devices_back),
                root.findViewById(R.id.devices_menu),
                root.findViewById(R.id.devices_scan),
                root.findViewById(R.id.devices_logout_all),
                root.findViewById(R.id.devices_progress),
                root.findViewById(R.id.devices_current_container),
                DeviceItemBinding.bind(root.findViewById(R.id.devices_current)),
                root.findViewById(R.id.devices_others),
                root.findViewById(R.id.devices_none),
            )
        }
    }
}
