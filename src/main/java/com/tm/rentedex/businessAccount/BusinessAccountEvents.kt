package com.tm.rentedex.businessAccount

/** The server accepted the change. */
object Success : BusinessAccountEvent()

/** There was nothing to send, so no request was made. */
object NothingToSave : BusinessAccountEvent()
