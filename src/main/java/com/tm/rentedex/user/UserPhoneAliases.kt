package com.tm.rentedex.user

/*
 * Other names under which the listing forms (myProducts) and the product screens reach the phone
 * classes of this package.
 */

typealias UserPhonesRepository = UserPhoneRepository

typealias PhoneConfirmed = AuthSuccess

typealias PhoneAlreadyConfirmed = AlreadyConfirmed

typealias PhoneConfirmFailed = AuthRejected

typealias PhoneConfirmUnavailable = EmptyResult

typealias PhoneConfirmError = CodeSent

typealias AddPhoneFailed = EmptyResult

typealias PhoneNumber = PhoneNumbers
