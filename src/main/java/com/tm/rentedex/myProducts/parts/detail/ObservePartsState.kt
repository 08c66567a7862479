package com.tm.rentedex.myProducts.parts.detail

import androidx.lifecycle.h

suspend fun PartDetailFragment.ObservePartsState(){
    // The collecting block runs on viewLifecycleOwner, not on the fragment itself.
    viewLifecycleOwner.h {
        CollectPartsState()
    }
}
