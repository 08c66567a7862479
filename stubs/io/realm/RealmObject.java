// Stand-in for Realm Java (io.realm): Realm Java ships only Android natives and needs a Gradle-only
// build plugin, so it has no usable JVM build here; objects are kept and queried in memory by
// io.realm.standin.ObjectStore. Only the members the app calls.
package io.realm;

import io.realm.standin.ObjectStore;

/** Base class of the app's Realm Java models. */
public abstract class RealmObject {

    /** Removes this object from the Realm that holds it; needs a write transaction. */
    public final void deleteFromRealm() {
        ObjectStore store = ObjectStore.Companion.holding(this);
        if (store == null) {
            throw new IllegalStateException("Object malformed: missing object in Realm. It is not stored or already deleted.");
        }
        // In Realm Java, reading a deleted object throws; here it still works.
        store.remove(this);
    }
}
