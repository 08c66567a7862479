/*
 * Hand-written binding for the package screen. inflate builds the layout with no parent, then
 * finds each view by id. The error block is wrapped in its own ListStateBinding. Arguments are
 * positional, so their order must match the constructor's fields.
 */
package com.tm.rentedex.user

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tm.rentedex.R
import com.tm.rentedex.databinding.ListStateBinding

/** Views of the package screen (layout activity_package_details), under the names its callers read. */
class PackageDetailsBinding(
    val root: LinearLayout,
    /** Spacer that takes the status bar's height. */
    val topInset: View,
    val backButton: ImageButton,
    /** The error block with its retry button. */
    val stateHolder: ListStateBinding,
    val progressBar: ProgressBar,
    /** The package itself: period, status and items. */
    val content: LinearLayout,
    /** The period, "start - end". */
    val periodText: TextView,
    val statusText: TextView,
    val recycler: RecyclerView,
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): PackageDetailsBinding {
            // With no parent, the root's layout_ attributes are not applied. setContentView later
            // gives the root match-parent size.
            val root = inflater.inflate(R.layout.activity_package_details, null, false) as LinearLayout
            // Each findViewById result is typed by its parameter. A missing id gives null, which
            // fails Kotlin's non-null parameter check right here.
            return PackageDetailsBinding(
                root,
                root.findViewById(R.id.package_top_inset),
                root.findViewById(R.id.package_back),
                ListStateBinding.bind(root.findViewById(R.id.package_state)),
                root.findViewById(R.id.package_progress),
                root.findViewById(R.id.package_content),
                root.findViewById(R.id.package_period),
                root.findViewById(R.id.package_status),
                root.findViewById(R.id.package_items),
            )
        }
    }
}
