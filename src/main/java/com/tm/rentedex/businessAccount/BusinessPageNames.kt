package com.tm.rentedex.businessAccount

/** The business types grid of the directory, under the name the shared callbacks give it. */
typealias BusinessAccountTypesFragment = BusinessAccountCategoryFragment

/** The contacts page of a business profile, under the name the shared callbacks give it. */
typealias BusinessProfileContactsFragment = BusinessContactsFragment

/** The media grid page of a business profile, under the name the shared callbacks give it. */
typealias BusinessProfileGalleryGridFragment = BusinessFollowersFragment

/** The spacing decoration (kind 2: a two-column grid) under the name the car form gives it. */
typealias GridSpacingDecoration = SpacingItemDecoration

/** The shared touch listener (kind 1: a field's suffix) under the name the car form gives it. */
typealias SuffixTouchListener = TouchDispatchListener

/** The shared reorder callback under the name the part form gives it. */
typealias ReorderItemTouchCallback = ReorderTouchCallback

/** The shared text watcher under the name the chat gives it (kind 7: the send button). */
typealias InputTextWatcher = MultiTextWatcher
