/*
 * Marker annotation for properties, retained at runtime so reflection can see it.
 */
package app.json.serializers

@kotlinx.serialization.ExperimentalSerializationApi
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.PROPERTY)
public annotation class q_2
