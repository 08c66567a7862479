package com.tm.rentedex.common.city

/** The names the searches open the city picker under. */
typealias CitySelectionActivity = SelectCityActivity

typealias CityActivity = SelectCityActivity
