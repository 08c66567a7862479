package app.json.serializers;

import internal.NotificationHelper;
import internal.ItemsStateObserver;

/**
 * Holds a constant and creates the unquoted literal descriptor when the class is loaded.
 */
public abstract class JsonLiteralConstants {
    public static final int LITERAL_TYPE = 0;

    static {
        // Runs once, when the class loads; the created descriptor is not kept here.
        ItemsStateObserver.createDescriptor("kotlinx.serialization.json.JsonUnquotedLiteral", NotificationHelper.instance);
    }
}
