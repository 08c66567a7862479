// Stand-in for Realm Java (io.realm): Realm Java ships only Android natives and needs a Gradle-only
// build plugin, so it has no usable JVM build here; objects are kept and queried in memory by
// io.realm.standin.ObjectStore. Only the members the app calls.
package io.realm;

import java.util.ArrayList;

/** A model's list of linked objects; deleting a linked object takes it out of the list. */
public class RealmList<E> extends ArrayList<E> {
    public RealmList() {
    }
}
