/*
 * Empty marker interface that narrows Tagged, with the same annotations.
 */
package app.marker

import app.tracking.Tracked
import app.annotation.Keep

@Flagged @Keep @Tracked
interface TaggedSecondary : Tagged
