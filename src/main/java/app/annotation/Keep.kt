package app.annotation

/**
 * Marks a type of app/marker that is to be kept as it is.
 */
annotation class Keep
