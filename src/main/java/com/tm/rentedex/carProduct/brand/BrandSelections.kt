package com.tm.rentedex.carProduct.brand

/** The car form's names for the brand picker's repository and result types. */
typealias BrandRepository = CarBrandRepository

typealias BrandModelSelection = CarBrandModelSelection

typealias BrandSelection = SelectedBrand
