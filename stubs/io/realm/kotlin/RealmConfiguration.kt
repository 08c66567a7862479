// Stand-in for Realm Kotlin (io.realm.kotlin): Realm has no usable JVM build here (its JVM library
// has no Linux Arm build and needs a Gradle-only compiler plugin), so objects are kept and queried
// in memory by io.realm.standin.ObjectStore. Only the members the app calls.
package io.realm.kotlin

import io.realm.kotlin.migration.AutomaticSchemaMigration
import io.realm.kotlin.types.BaseRealmObject
import kotlin.reflect.KClass

/**
 * Names the Realm to open. The stand-in's store starts empty in every process and takes objects of
 * any class, so the schema, its version and the migration are taken and never needed.
 */
class RealmConfiguration private constructor(internal val name: String) {

    class Builder(schema: Set<KClass<out BaseRealmObject>>) {
        fun schemaVersion(schemaVersion: Long): Builder = this

        fun migration(migration: AutomaticSchemaMigration): Builder = this

        fun build(): RealmConfiguration = RealmConfiguration("default.realm")
    }
}
