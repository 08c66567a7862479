package app.meta

/**
 * Marks an annotation of app/marker whose meaning does not change.
 */
annotation class Stable
