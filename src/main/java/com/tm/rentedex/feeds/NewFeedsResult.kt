package com.tm.rentedex.feeds

/** Result of a new-feeds fetch: the events count. */
class NewFeedsResult(val eventsCount: Int)
