package com.tm.rentedex.user

/** A session logout that did not succeed (no session, no answer or a false status). */
data object DeviceCountUnavailable : ApprovalState
