package com.tm.rentedex.user

/** An auth request that the server rate limited (too_many_requests, RATE_LIMITED or HTTP 429). */
internal data object TimeoutResponse : SessionCallback
