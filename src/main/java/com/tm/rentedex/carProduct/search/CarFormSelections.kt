package com.tm.rentedex.carProduct.search

/* The members the car form reads on the search's drive, transmission and engine selections. */

val CarDriveSelection.drives: List<String> get() = codes

fun CarDriveSelection.isEmpty(): Boolean = codes.isEmpty()

val CarTransmissionSelection.transmissions: List<String> get() = codes

fun CarEngineSelection.isEmpty(): Boolean = volumes.isEmpty()

fun CarEngineSelection.displayText(): String = formatVolumes()
