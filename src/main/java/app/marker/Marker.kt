/*
 * Empty marker interface with no supertype, annotated like its siblings.
 */
package app.marker

import app.tracking.Tracked
import app.annotation.Keep

@Flagged @Keep @Tracked
interface Marker
