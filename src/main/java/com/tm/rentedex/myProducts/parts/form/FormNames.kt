package com.tm.rentedex.myProducts.parts.form

/*
 * The part form's helpers under the names the form activity calls them by: each name stands for
 * the helper class of this package that does that job.
 */

/** The form's click listeners, chosen by their action number. */
typealias FormClickListener = PartFormClickListener

/** The form's activity-result launchers' callbacks and its insets listener, chosen by kind. */
typealias FormResultCallback = PartProductFormCallback

/** The form's lazy values (error resolver, product reader) and deferred actions (rules link). */
typealias FormSupplier = PartFormLazyProvider

/** The photo and video upload callbacks: 0 extra photos, 1 the main photo, 2 the video. */
typealias FormItemCallback = ItemUploadCallback

/** The photo list's and option list's callbacks. */
typealias FormAdapterCallback = PartFormCallback

/** The photo source dialog's listener. */
typealias FormDialogListener = ProductFormDialogListener
