/*
 * Root empty marker interface extended by Grouped, TaggedPrimary and TaggedSecondary.
 */
package app.marker

import app.tracking.Tracked
import app.annotation.Keep

@Flagged @Keep @Tracked
interface Tagged
