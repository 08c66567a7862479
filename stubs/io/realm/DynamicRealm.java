// Stand-in for Realm Java (io.realm): Realm Java ships only Android natives and needs a Gradle-only
// build plugin, so it has no usable JVM build here; objects are kept and queried in memory by
// io.realm.standin.ObjectStore. Only the members the app calls.
package io.realm;

/**
 * The Realm a migration step works on. The stand-in's store never holds an older schema, so
 * nothing runs a migration; the schema here is only a description that the step edits.
 */
public class DynamicRealm {

    private final RealmSchema schema;

    DynamicRealm(RealmSchema schema) {
        this.schema = schema;
    }

    public RealmSchema getSchema() {
        return schema;
    }
}
