package com.tm.rentedex.businessAccount.follows

/** The loading row at the end of a paged list: the news list's loading row. */
typealias LoadingViewHolder = com.tm.rentedex.news.NewsDashboardAdapter.LoadingViewHolder
