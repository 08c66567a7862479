package com.tm.rentedex.myProducts.parts.detail

/** The info tab's click listener, under the name the tab uses. */
typealias PartDetailFragment3ClickListener = PartDetailClickListener2

/** The info tab's lazy values (view model factory, settings, phone manager), under the name the tab uses. */
typealias PartDetailFragment3Provider = PartDetailViewModelFactory

/** The info tab of my part detail, under the name the review menus use. */
typealias MyPartDetailFragment = PartDetailFragment3

/** The sender of my part's listing actions, under the name the package and path requests use. */
typealias ProductDetailResponseHandler = ProductResponseParser
