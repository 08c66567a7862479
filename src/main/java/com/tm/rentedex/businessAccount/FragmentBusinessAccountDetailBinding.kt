/*
 * Hand-written ViewBinding for the business detail layout. The private constructor takes the
 * inflated FrameLayout root and looks up every child once with findViewById. inflate is the only
 * way to build it; it inflates without attaching to parent, so parent only supplies layout params
 * and the caller adds the view. stateHolder wraps an included list-state view in its own binding,
 * and those child views are reached through it.
 */
package com.tm.rentedex.businessAccount

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.tm.rentedex.R
import com.tm.rentedex.databinding.ListStateBinding

/** The views of fragment_business_account_detail, the home page of a business profile. */
class FragmentBusinessAccountDetailBinding private constructor(private val rootView: FrameLayout) : ViewBinding {
    /**
     * contentFrame and getRoot return the same FrameLayout.
     */
    val contentFrame: FrameLayout = rootView
    /**
     * A missing id makes findViewById return null, which these non-null properties reject at
     * construction. A view of another type fails its cast at construction in the same way.
     */
    val backButton: ImageButton = rootView.findViewById(R.id.business_detail_back)
    val imageView: ImageView = rootView.findViewById(R.id.business_detail_image)
    val nameText: TextView = rootView.findViewById(R.id.business_detail_name)
    val sinceText: TextView = rootView.findViewById(R.id.business_detail_since)
    val followersText: TextView = rootView.findViewById(R.id.business_detail_followers)
    val descriptionText: TextView = rootView.findViewById(R.id.business_detail_description)
    val followButton: Button = rootView.findViewById(R.id.business_detail_follow)
    val followProgress: ProgressBar = rootView.findViewById(R.id.business_detail_follow_progress)
    val storiesButton: Button = rootView.findViewById(R.id.business_detail_stories)
    val shareButton: Button = rootView.findViewById(R.id.business_detail_share)
    val selectButton: TextView = rootView.findViewById(R.id.business_detail_select)
    val videoView: ImageView = rootView.findViewById(R.id.business_detail_video)
    val captionText: TextView = rootView.findViewById(R.id.business_detail_caption)
    val markerView: RecyclerView = rootView.findViewById(R.id.business_detail_chips)
    val listingsRecyclerView: RecyclerView = rootView.findViewById(R.id.business_detail_listings)
    val stateHolder: ListStateBinding = ListStateBinding.bind(rootView.findViewById<View>(R.id.business_detail_state))
    val overlayView: FrameLayout = rootView.findViewById(R.id.business_detail_overlay)

    override fun getRoot(): FrameLayout = rootView

    companion object {
        /**
         * Casting the root to FrameLayout throws if the layout's top view is another type.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?): FragmentBusinessAccountDetailBinding =
            FragmentBusinessAccountDetailBinding(
                inflater.inflate(R.layout.fragment_business_account_detail, parent, false) as FrameLayout
            )
    }
}
