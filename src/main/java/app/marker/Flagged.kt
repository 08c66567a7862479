/*
 * Declares a marker annotation that is stored in compiled class files but not visible through
 * runtime reflection.
 */
package app.marker

import java.lang.annotation.Documented
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention
import app.annotation.Scoped
import app.annotation.Keep
import app.meta.Stable
import app.meta.Sticky

@Documented @Retention(AnnotationRetention.BINARY) @Scoped
@Stable @Sticky @Keep
annotation class Flagged
