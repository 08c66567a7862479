package app.tracking

/**
 * Marks a marker interface of app/marker as tracked.
 */
annotation class Tracked
