package com.tm.rentedex.myProducts.cars.form

import com.tm.rentedex.carProduct.body.CarBodyTypeItem
import com.tm.rentedex.carProduct.brand.CarBrandItem
import com.tm.rentedex.carProduct.brand.CarModelItem
import com.tm.rentedex.carProduct.brand.SelectedBrand
import com.tm.rentedex.carProduct.search.CarDriveSelection
import com.tm.rentedex.carProduct.search.CarEngineSelection
import com.tm.rentedex.carProduct.search.CarTransmissionSelection
import com.tm.rentedex.common.city.CitySelection

// The names the car form reads these classes' members by; each stands for the member it returns.

internal val CarProductTrim.variants: List<CarProductTrimAttribute> get() = attributes
internal val CarProductTrimAttribute.drive: String? get() = driveType
internal val CarProductTrimAttribute.engineVolume: Double? get() = engine

internal val SelectedBrand.logoUrl: String? get() = brandImageUrl
internal val CarBrandItem.logoUrl: String? get() = imageUrl
internal val CarModelItem.yearFrom: String? get() = yearStart
internal val CarModelItem.yearTo: String? get() = yearEnd
internal fun CarBodyTypeItem.localizedName(isRussian: Boolean): String = getDisplayName(isRussian)

internal val CitySelection.displayName: String? get() = cityLabel
internal val CitySelection.name: String? get() = cityName
internal fun CitySelection.isEmpty(): Boolean = isCityIdEmpty()

internal val CarDriveSelection.drives: List<String> get() = codes
internal fun CarDriveSelection.isEmpty(): Boolean = codes.isEmpty()
internal fun CarEngineSelection.isEmpty(): Boolean = volumes.isEmpty()
internal fun CarEngineSelection.displayText(): String = formatVolumes()
internal val CarTransmissionSelection.transmissions: List<String> get() = codes
