package com.tm.rentedex.businessAccount

import android.content.Context

/** The business repository as the profile page and the home page's business section hold it. */
class ProfileRepository(context: Context) : BusinessRepository(context)
