// Stand-in for Realm Java (io.realm): Realm Java ships only Android natives and needs a Gradle-only
// build plugin, so it has no usable JVM build here; objects are kept and queried in memory by
// io.realm.standin.ObjectStore. Only the members the app calls.
package io.realm;

import io.realm.standin.ObjectStore;

import java.io.Closeable;

/**
 * One Realm instance over the default Realm, the same store that Realm Kotlin's default
 * configuration opens. A closed instance can't be used any more.
 */
public class Realm implements Closeable {

    final ObjectStore store;
    private boolean closed;

    private Realm(ObjectStore store) {
        this.store = store;
    }

    /**
     * Realm Java needs Realm.init first and caches one instance per thread; here no init is needed
     * and each call makes a new instance.
     */
    public static Realm getDefaultInstance() {
        return new Realm(ObjectStore.Companion.named("default.realm"));
    }

    /**
     * Realm Java also rejects other threads; this checks only closing.
     */
    void checkOpen() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    public <E> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        return new RealmQuery<>(this, clazz);
    }

    public void beginTransaction() {
        checkOpen();
        store.begin();
    }

    public void commitTransaction() {
        checkOpen();
        store.commit();
    }

    /** Rolls back every change made since beginTransaction(). */
    public void cancelTransaction() {
        checkOpen();
        store.cancel();
    }

    public boolean isInTransaction() {
        checkOpen();
        return store.getInTransaction();
    }

    /** Stores and returns a new object of [clazz] made by its no-argument constructor. */
    public <E> E createObject(Class<E> clazz) {
        checkOpen();
        E object;
        try {
            object = clazz.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(clazz.getSimpleName() + " needs a public no-argument constructor", e);
        }
        store.add(object);
        return object;
    }

    /** Deletes every object of [clazz]; needs a write transaction. */
    public void delete(Class<?> clazz) {
        checkOpen();
        store.removeAll(clazz);
    }

    @Override
    public void close() {
        closed = true;
    }
}
