// Stand-in for Realm Java (io.realm): Realm Java ships only Android natives and needs a Gradle-only
// build plugin, so it has no usable JVM build here; objects are kept and queried in memory by
// io.realm.standin.ObjectStore. Only the members the app calls.
package io.realm;

import java.util.LinkedHashMap;
import java.util.Map;

/** The classes of a Realm file, by name. */
public class RealmSchema {

    private final Map<String, RealmObjectSchema> classes = new LinkedHashMap<>();

    /**
     * Starts empty, unlike Realm Java's schema, which holds every class already in the file.
     */
    RealmSchema() {
    }

    /** The class [className], or null when the file has none of that name. */
    public RealmObjectSchema get(String className) {
        return classes.get(className);
    }

    public RealmObjectSchema create(String className) {
        if (classes.containsKey(className)) {
            throw new IllegalArgumentException("Class already exists: " + className);
        }
        RealmObjectSchema created = new RealmObjectSchema(className);
        classes.put(className, created);
        return created;
    }
}
