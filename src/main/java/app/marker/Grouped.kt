/*
 * Empty marker interface extending Tagged, parent of GroupedFirst and GroupedSecond.
 */
package app.marker

import app.tracking.Tracked
import app.annotation.Keep

@Flagged @Keep @Tracked
interface Grouped : Tagged
