package com.tm.rentedex.carProduct.search

import androidx.recyclerview.widget.RecyclerView

/** The chip strips' horizontal swipe handling, as Kotlin callers attach it ([ScrollListenerUtil]). */
fun RecyclerView.attachScrollListener() = ScrollListenerUtil.attachScrollListener(this)
