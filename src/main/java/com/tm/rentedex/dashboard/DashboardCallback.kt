package com.tm.rentedex.dashboard

/** The story-group row callback of the home page's list adapter: the row click handler itself. */
typealias DashboardCallback = DashboardItemClickHandler
