// Stand-in for Realm Java (io.realm): Realm Java ships only Android natives and needs a Gradle-only
// build plugin, so it has no usable JVM build here; objects are kept and queried in memory by
// io.realm.standin.ObjectStore. Only the members the app calls.
package io.realm;

import java.util.LinkedHashMap;
import java.util.Map;

/** One class of a Realm file: its fields, by name, with their types (or linked classes). */
public class RealmObjectSchema {

    private final String className;
    private final Map<String, Object> fields = new LinkedHashMap<>();

    RealmObjectSchema(String className) {
        this.className = className;
    }

    private RealmObjectSchema add(String fieldName, Object type) {
        if (fields.containsKey(fieldName)) {
            throw new IllegalArgumentException("Field already exists in '" + className + "': " + fieldName);
        }
        fields.put(fieldName, type);
        return this;
    }

    /**
     * Realm Java rejects field types it cannot store; here any class is taken, and the store never
     * reads these fields.
     */
    public RealmObjectSchema addField(String fieldName, Class<?> fieldType) {
        return add(fieldName, fieldType);
    }

    /** Adds a list of links to objects of [objectSchema]. */
    public RealmObjectSchema addRealmListField(String fieldName, RealmObjectSchema objectSchema) {
        return add(fieldName, objectSchema);
    }

    public RealmObjectSchema removeField(String fieldName) {
        if (fields.remove(fieldName) == null) {
            throw new IllegalStateException(fieldName + " does not exist in '" + className + "'.");
        }
        return this;
    }
}
