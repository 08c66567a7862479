package com.google.android.gms.internal.mlkit_code_scanner

/** A message about a review action to show once on a detail screen (e.g. the Error with its text). */
abstract class P3_2
