// Stand-in for Realm Kotlin (io.realm.kotlin): Realm has no usable JVM build here (its JVM library
// has no Linux Arm build and needs a Gradle-only compiler plugin), so objects are kept and queried
// in memory by io.realm.standin.ObjectStore. Only the members the app calls.
package io.realm.kotlin.types.annotations

/** Marks the property that identifies an object: copyToRealm keeps one object per value. */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FIELD)
annotation class PrimaryKey
