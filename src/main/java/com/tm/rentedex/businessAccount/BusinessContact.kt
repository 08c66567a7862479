package com.tm.rentedex.businessAccount

/** A business's contact with its phone, as BusinessContactsFragment's requireValidPhone reads it. */
class BusinessContact(val phone: String?)
