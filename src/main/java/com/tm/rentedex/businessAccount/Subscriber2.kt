package com.tm.rentedex.businessAccount

/** The rows of a business profile's contact list: headers, descriptions, contacts and maps. */
sealed class Subscriber2 : BusinessAccountBase()
