package com.tm.rentedex.carProductPart.search

/** The filter dialogs' confirm button under the name the search form's click listener uses. */
internal typealias ChoiceConfirmListener = SearchFilterClickListener
