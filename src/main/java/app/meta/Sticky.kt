package app.meta

/**
 * Marks an annotation of app/marker that stays on the marked type.
 */
annotation class Sticky
