package com.tm.rentedex.businessAccount

/** The business types grid of the directory, under the name the shared callbacks give it. */
typealias BusinessAccountTypesFragment = BusinessAccountCategoryFragment

/** The contacts page of a business profile, under the name the shared callbacks give it. */
typealias BusinessProfileContactsFragment = BusinessContactsFragment

/** The media grid page of a business profile, under the name the shared callbacks give it. */
typealias BusinessProfileGalleryGridFragment = BusinessFollowersFragment
