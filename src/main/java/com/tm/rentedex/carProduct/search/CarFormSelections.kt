package com.tm.rentedex.carProduct.search

/*
 * The car form's names for the search's drive, transmission and engine selections and their
 * options: the same classes, read with the members the form calls.
 */

typealias DriveOption = CarDriveType

typealias TransmissionOption = CarTransmissionType

typealias DriveSelection = CarDriveSelection

typealias TransmissionSelection = CarTransmissionSelection

typealias EngineSelection = CarEngineSelection

val CarDriveSelection.drives: List<String> get() = codes

fun CarDriveSelection.isEmpty(): Boolean = codes.isEmpty()

val CarTransmissionSelection.transmissions: List<String> get() = codes

fun CarEngineSelection.isEmpty(): Boolean = volumes.isEmpty()

fun CarEngineSelection.displayText(): String = formatVolumes()
