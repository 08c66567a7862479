package com.tm.rentedex.favorite

/** The commit callback of a resubmitted favourites list: the runnable that clears the pending reload. */
typealias ListSubmitCallback = FavoriteRefreshRunnable
