// Stand-in for Realm Java (io.realm): Realm Java ships only Android natives and needs a Gradle-only
// build plugin, so it has no usable JVM build here; objects are kept and queried in memory by
// io.realm.standin.ObjectStore. Only the members the app calls.
package io.realm;

import io.realm.standin.ObjectStore;
import io.realm.standin.Predicate;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

/**
 * Conditions are joined by AND unless or() comes between them (AND binds first, as in Realm's
 * query language, which this builds and hands to the shared parser).
 */
public class RealmQuery<E> {

    private final Realm realm;
    private final Class<E> clazz;
    private final StringBuilder filter = new StringBuilder();
    private final List<Object> args = new ArrayList<>();
    private final List<Pair<String, Boolean>> sorts = new ArrayList<>();
    private boolean or;

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    /**
     * Realm Java checks at each condition that the Realm is open and on its thread; here the open
     * check waits until run().
     */
    private RealmQuery<E> condition(String fieldName, Object value) {
        ObjectStore.Companion.path(clazz, fieldName);
        if (filter.length() > 0) {
            filter.append(or ? " OR " : " AND ");
        }
        or = false;
        filter.append(fieldName).append(" == $").append(args.size());
        args.add(value);
        return this;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return condition(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return condition(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        return condition(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return condition(fieldName, value);
    }

    public RealmQuery<E> or() {
        or = true;
        return this;
    }

    /** Orders by [fieldName]; a later sort orders first, keeping earlier ones for ties. */
    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        ObjectStore.Companion.path(clazz, fieldName);
        sorts.add(new Pair<>(fieldName, sortOrder == Sort.ASCENDING));
        return this;
    }

    private List<E> run(Integer limit) {
        realm.checkOpen();
        String text = filter.length() == 0 ? "TRUEPREDICATE" : filter.toString();
        Predicate predicate = Predicate.Companion.parse(clazz, text, args.toArray());
        return realm.store.select(clazz, predicate, sorts, limit);
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(run(null));
    }

    /** The first object found, or null. */
    public E findFirst() {
        List<E> found = run(1);
        return found.isEmpty() ? null : found.get(0);
    }

    public long count() {
        return run(null).size();
    }
}
