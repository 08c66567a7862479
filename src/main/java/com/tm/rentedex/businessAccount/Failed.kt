/*
 * Event that carries a failure message.
 */
package com.tm.rentedex.businessAccount

data class Failed(val message: String) : BusinessAccountEvent()
