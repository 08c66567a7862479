// Stand-in for Realm Java (io.realm): Realm Java ships only Android natives and needs a Gradle-only
// build plugin, so it has no usable JVM build here; objects are kept and queried in memory by
// io.realm.standin.ObjectStore. Only the members the app calls.
package io.realm;

import java.util.AbstractList;
import java.util.List;

/** The objects a query found, in its order; a snapshot taken when findAll() ran. */
public class RealmResults<E> extends AbstractList<E> {

    private final List<E> items;

    /**
     * Realm Java's results update live; these never change after the query.
     */
    RealmResults(List<E> items) {
        this.items = items;
    }

    @Override
    public E get(int location) {
        return items.get(location);
    }

    @Override
    public int size() {
        return items.size();
    }
}
