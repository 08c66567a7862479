package com.tm.rentedex.businessAccount

/** The listings of a business profile page come from the business account loader. */
typealias BusinessListingsRepository = BusinessAccountLoader

/** A facelet chip of a profile's listings (a brand, category or subcategory with its count). */
typealias ProfileResult = BusinessProfileFacelet

/** The listings list of a business profile page is the product list adapter in its profile mode. */
typealias ProductAdListAdapter = ProductListAdapter
