package com.tm.rentedex.common

/** The names the listing forms' price field uses for the amount watcher and its reader. */
typealias SuffixTextWatcher = AmountTextWatcher

typealias SuffixAccessibilityDelegate = AmountAccessibilityDelegate
