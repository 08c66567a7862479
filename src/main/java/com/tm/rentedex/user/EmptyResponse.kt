package com.tm.rentedex.user

/** An auth request that got no readable JSON answer (network failure or another error). */
internal data object EmptyResponse : SessionCallback
