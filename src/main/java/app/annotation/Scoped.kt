package app.annotation

/**
 * Marks an annotation of app/marker that applies within one scope.
 */
annotation class Scoped
