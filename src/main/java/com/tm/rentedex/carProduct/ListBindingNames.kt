package com.tm.rentedex.carProduct

import android.view.View
import android.widget.ImageButton
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.tm.rentedex.databinding.CarProductListBinding

// The car list's views under the short names its state collector and click handler read.

/** The car results list. */
val CarProductListBinding.L: RecyclerView get() = resultsList

/** The frame that shows a picked car's details beside the list (wide screens). */
val CarProductListBinding.v: View? get() = contentView

/** The text shown when no car matches. */
val CarProductListBinding.w: View? get() = emptyText

/** The pull-to-refresh frame around the list. */
val CarProductListBinding.Q: SwipeRefreshLayout get() = refreshView

/** The sort/filter button, tinted while a sort order is chosen. */
val CarProductListBinding.P: ImageButton get() = filterIconButton

/** The app bar above the list. */
val CarProductListBinding.z: AppBarLayout get() = appBar

/** The scroll-to-top button. */
val CarProductListBinding.y: FloatingActionButton get() = fab
